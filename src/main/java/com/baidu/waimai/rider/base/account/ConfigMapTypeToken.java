/*
 * Gson type token for Map<String, String>, used by UserSession to parse the stored config JSON.
 */
package com.baidu.waimai.rider.base.account;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class ConfigMapTypeToken extends TypeToken<Map<String, String>> {
    final UserSession outer;

    ConfigMapTypeToken(UserSession userSession) {
        this.outer = userSession;
    }
}
