/*
 * Shows a small share window that sends a web page link to WeChat, either as a chat message or to
 * the timeline, built from a ShareInfoModel passed in the launch intent. onCreate wires the two
 * buttons, reads the model and registers the API. A button click checks for the WeChat package,
 * builds the message with a scaled thumbnail in shareWebpage and calls doFinish. Replies from
 * WeChat come back through handleIntent and are reported as toasts in onResp, and any touch the
 * views do not consume closes the window.
 */
package com.baidu.waimai.rider.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.android.common.logging.Log;
import com.baidu.waimai.rider.base.AppConfig;
import com.baidu.waimai.rider.base.BaseActivity;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.model.ShareInfoModel;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享
 */
public class ShareWindowActivity extends BaseActivity implements View.OnClickListener, IWXAPIEventHandler {

    private IWXAPI wxApi;
    private ShareInfoModel shareInfo;

    TextView timelineButton;
    TextView sessionButton;


    /**
     * Passes the model as a serializable extra under share_model, the key onCreate reads back, and
     * starts the window for a result with request code 1.
     */
    public static void start(Activity activity, ShareInfoModel model) {
        Intent intent = new Intent();
        intent.setClass(activity, ShareWindowActivity.class);  //启动

        Bundle bundle = new Bundle();
        bundle.putSerializable("share_model", model);
        intent.putExtras(bundle);

        activity.startActivityForResult(intent, 1);
    }

    /**
     * A true scene sends to a chat session and false sends to the timeline. With no share data it
     * only shows a toast and stays open; otherwise doFinish runs right after the request is sent.
     */
    private void shareWebpage(boolean scene) {
        if (shareInfo == null) {
            RiderUtils.showToast("分享失败，数据不完整");
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareInfo.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareInfo.getTitle();
        msg.description = shareInfo.getContent();
        Bitmap thumb = BitmapFactory.decodeResource(RiderUtils.getResources2(), AppConfig.DrawableRes.shareThumb);
        // The decoded resource is scaled to 150 by 150 and then recycled, since only the scaled
        // copy is kept.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
        thumb.recycle();
        msg.thumbData = bitmapToBytes(thumbBmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp makes each request's transaction string distinct.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = (scene ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline);
        wxApi.sendReq(req);
        doFinish();
    }

    /**
     * Encodes the bitmap as PNG at full quality and then recycles it, so callers must not use it
     * afterwards.
     */
    private static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        bitmap.recycle();
        byte[] data = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    public void finish() {
        super.finish();
        // No enter animation and the share window's exit animation replace the default transition.
        overridePendingTransition(0, AppConfig.AnimRes.shareWindowExit);
    }

    @Override
    protected String getLogTag() {
        return "ShareWindowActivity";
    }

    @Override
    public void onClick(View v) {
        if (!RiderUtils.isPackageInstalled("com.tencent.mm")) {
            RiderUtils.showToast("请安装微信");
            return;
        }

        if (v == timelineButton) {
            // Timeline sharing goes ahead only when the installed app's supported API value is at
            // least this number; chat sharing has no such check.
            int timelineSupportedSdkInt = 0x21020001;// 朋友圈接口
            int wxSdkVersion = wxApi.getWXAppSupportAPI();
            if (wxSdkVersion >= timelineSupportedSdkInt) {
                shareWebpage(false);
            } else {
                RiderUtils.showToast("该版本不支持朋友圈分享， 请更新");
            }
        } else if (v == sessionButton) {
            shareWebpage(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppConfig.LayoutRes.shareWindow);

        timelineButton = (TextView) findViewById(AppConfig.IdRes.shareTimeline);
        sessionButton = (TextView) findViewById(AppConfig.IdRes.shareSession);
        timelineButton.setOnClickListener(this);
        sessionButton.setOnClickListener(this);

        if (getIntent() != null && getIntent().getExtras() != null) {
            shareInfo = (ShareInfoModel) getIntent().getExtras().get("share_model");
        }

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // Lets the API deliver any response carried by the launch intent to onReq or onResp.
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest intent before handing that intent to the API.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Every response ends in a toast, including cancel and denial; only success is also
        // logged.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                RiderUtils.showToast("发送成功");
                Log.e(getLogTag(), "发送成功");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                RiderUtils.showToast("发送取消");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                RiderUtils.showToast("发送被拒绝");
                break;
            default:
                RiderUtils.showToast("发送返回");
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }
}
