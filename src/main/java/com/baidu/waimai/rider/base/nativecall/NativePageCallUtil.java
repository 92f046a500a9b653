package com.baidu.waimai.rider.base.nativecall;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.baidu.waimai.rider.base.activity.ShareWindowActivity;
import com.baidu.waimai.rider.base.dialog.EventHub;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.helper.ModuleManager;
import com.baidu.waimai.rider.base.model.ShareInfoModel;

/**
 * 处理 bdwm://native 开头的本地页面调用的工具类
 */
public final class NativePageCallUtil {

    /**
     * 根据 action 中的 pageName 打开对应的本地页面，解析出错时忽略
     * @param action
     * @param context
     */
    public static void interceptNativePageCall(String action, Context context) {

        try {
            // A missing pageName parameter yields null and ends the call quietly.
            String pageName = Uri.parse(action).getQueryParameter("pageName");
                if (pageName == null) {
                    return;

                }

                switch (pageName) {
                    case "orderList":   //打开订单
                        ModuleManager.getCommonModule().log(NativePageCallUtil.class.getSimpleName(), "interceptNativePageCall()", "action order_list" );
                        // One orderList action posts two codes, 43 and then 41.
                        EventHub.getInstance().postCode(43);
                        EventHub.getInstance().postCode(41);
                        break;
                    case "handLocation":    //手动定位
                        ModuleManager.getCommonModule().log(NativePageCallUtil.class.getSimpleName(), "interceptNativePageCall()", "action hand_location" );
                        EventHub.getInstance().postCode(42);
                        break;
                    case "share":   //分享
                        ModuleManager.getCommonModule().log(NativePageCallUtil.class.getSimpleName(), "interceptNativePageCall()", "action share" );
                        // Builds the share data from the title, imageUrl, linkUrl and description
                        // query parameters. Any that are absent are passed on as null.
                        ShareInfoModel infoModel = new ShareInfoModel();
                        Uri uri = Uri.parse(action);
                        String title = uri.getQueryParameter("title");
                        String imageUrl = uri.getQueryParameter("imageUrl");
                        String linkUrl = uri.getQueryParameter("linkUrl");
                        String content = uri.getQueryParameter("description");
                        infoModel.setTitle(title);
                        infoModel.setIcon(imageUrl);
                        infoModel.setUrl(linkUrl);
                        infoModel.setContent(content);
                        // context must be an Activity. Any other Context throws
                        // ClassCastException, which the outer catch absorbs, so no share window
                        // opens.
                        ShareWindowActivity.start((Activity) context, infoModel);
                        break;
                    default:
                        break;
                }

        } catch (Exception e) {
            // 无法解析的 action 直接忽略
        }

    }

    public static boolean dispatchAction(Context ctx, String action){
        if (RiderUtils.isEmptyText(action)) {
            ModuleManager.getPushModule().log(NativePageCallUtil.class.getSimpleName(), "dispatchAction()", "action is null");
            return false;
        } else {
            ModuleManager.getPushModule().log(NativePageCallUtil.class.getSimpleName(), "dispatchAction()", "action=" + action);
            // 如果是灰常灰常 bdwm://native 开头的，代表是本地的页面，需要在框架内部解析打开相应的页面
            if (action.startsWith("bdwm://native")) {
                interceptNativePageCall(action, ctx);
                return true;
            }
            return false;
        }
    }

}
