/*
 * Gson type token for LoginConfigModel, used by UserSession to parse the login config stored as
 * JSON.
 */
package com.baidu.waimai.rider.base.account;

import com.baidu.waimai.rider.base.model.LoginConfigModel;
import com.google.gson.reflect.TypeToken;

final class LoginConfigTypeToken extends TypeToken<LoginConfigModel> {
    final UserSession outer;

    LoginConfigTypeToken(UserSession userSession) {
        this.outer = userSession;
    }
}
