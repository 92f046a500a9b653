/*
 * Wraps the host's checkUpdate(false, null, null) call in a Runnable so it can be handed to code
 * that runs it later.
 */
package com.baidu.waimai.crowdsourcing.activity;

final class LoginCheckUpdateTask implements Runnable {
    final LoginActivity hostActivity;

    LoginCheckUpdateTask(LoginActivity hostactivity) {
        hostActivity = hostactivity;
    }

    @Override
    public final void run() {
        hostActivity.checkUpdate(false, null, null);
    }
}
