// Stand-in for the old WeChat open SDK (com.tencent.mm.sdk, not served by any registry; the
// WeChat app is a host that is not rebuilt), written from its callers in this project:
// makes the API. It talks to the WeChat app only when a package "com.tencent.mm" is installed on
// the device: the API level is the one that package declares in its meta-data
// "com.tencent.mm.BuildInfo.OPEN_SDK_VERSION" (0 without WeChat), and a sent request is answered
// the way WeChat answers: an intent back to the app (here to the activity that made the API, which
// hands it to handleIntent) whose extras handleIntent turns into the SDK's answer for onResp.
// The stand-in's WeChat takes every request: the answer is ERR_OK.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public final class WXAPIFactory {

    static final String WECHAT_PACKAGE = "com.tencent.mm";
    static final String EXTRA_COMMAND = "_wxapi_command_type";
    static final String EXTRA_ERRCODE = "_wxapi_baseresp_errcode";
    static final String EXTRA_TRANSACTION = "_wxapi_baseresp_transaction";
    static final int COMMAND_SENDMESSAGE_TO_WX = 2;

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return wechat(context) != null;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || intent.getIntExtra(EXTRA_COMMAND, 0) != COMMAND_SENDMESSAGE_TO_WX) {
                    return false;
                }
                SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
                resp.errCode = intent.getIntExtra(EXTRA_ERRCODE, BaseResp.ErrCode.ERR_COMM);
                resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
                handler.onResp(resp);
                return true;
            }

            @Override
            public int getWXAppSupportAPI() {
                ApplicationInfo info = wechat(context);
                return info == null || info.metaData == null ? 0 : info.metaData.getInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0);
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (wechat(context) == null || !(req instanceof SendMessageToWX.Req)) {
                    return false;
                }
                Intent answer = new Intent(context, context.getClass());
                answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                answer.putExtra(EXTRA_COMMAND, COMMAND_SENDMESSAGE_TO_WX);
                answer.putExtra(EXTRA_ERRCODE, BaseResp.ErrCode.ERR_OK);
                answer.putExtra(EXTRA_TRANSACTION, req.transaction);
                context.getApplicationContext().startActivity(answer);
                return true;
            }
        };
    }

    private static ApplicationInfo wechat(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(WECHAT_PACKAGE, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
