/*
 * Shows a web page inside a title bar, driven by extras from the launching Intent: url, title,
 * title visibility, and right-button text and url. It hands itself to the base class as both the
 * title-bar listener and the page callback, so the web clients call back into it to set the title,
 * record the current url, flag a full-screen custom view and manage the right button. The page
 * itself is loaded through a UrlLoadTask. The back key first closes a custom view, then steps back
 * in web history, and only then falls back to the default handling.
 */
package com.baidu.waimai.rider.base.web;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.waimai.rider.base.IconIds;
import com.baidu.waimai.rider.base.UiResources;
import com.baidu.waimai.rider.base.util.AppUtils;
import com.baidu.waimai.rider.base.util.UrlLoadTask;
import com.bumptech.glide.f_2;

/**
 * WebView加载类
 */
public class RiderWebviewActivity extends BaseBridgeWebActivity implements WebPageCallback, TitleBarListener {

    String pageUrl;
    private String title;
    private boolean showTitle = true;
    String rightTitle;
    private String currentUrl;
    private boolean customViewVisible = false;
    String rightUrl;

    @Override
    protected final String getTitleText() {
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must precede super.onCreate, because the base onCreate passes the stored listener and
        // callback to the web clients.
        setup(title, this, this);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without extras, every field keeps its default: pageUrl, title and the right-button
        // strings stay null, and showTitle stays true.
        if (intent != null && intent.getExtras() != null) {
            Bundle args = intent.getExtras();
            pageUrl = args.getString("url");
            title = args.getString("title");
            showTitle = args.getBoolean("show_title", true);
            rightTitle = args.getString("right_title");
            rightUrl = args.getString("right_url");
        }

        getTitleBar().setLeftIcon(IconIds.backArrow);
        getTitleBar().setLeftClickListener(new BackClickListener(this));
        AppUtils.hideView(getTitleBar().getRightView());
        getTitleBar().setRightTextColor(AppUtils.getColor(UiResources.titleRightText));
        // The title may contain HTML markup and is rendered through Html.fromHtml; a null title
        // becomes an empty string.
        getTitleBar().getTitleView().setText(Html.fromHtml(title == null ? "" : title));
        if (!showTitle) {
            AppUtils.hideView(getTitleBar());
        }
        // Only shows the button when rightTitle is non-empty; otherwise the right view stays
        // hidden from the earlier hideView call.
        showRightButton();
        // pageUrl may still be null here if no extras were given.
        new UrlLoadTask(this, pageUrl, new UrlLoadCallback(this)).execute();
    }

    @Override
    protected final String getPageName() {
        return "WebviewActivity";
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onResume() {
        super.onResume();
        try {
            // A failure when resuming the WebView is only logged, so the activity still resumes.
            webView.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Teardown order is stop loading, detach child views, then destroy. The destroy call is
        // guarded so that an exception there cannot escape onDestroy.
        releaseResources();
        AppUtils.hideView(webView);
        webView.stopLoading();
        webView.removeAllViews();
        try {
            webView.destroy(); // 释放内存占用
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // The flag comes from setCustomViewVisible; while it is set, back only hides the
            // custom view and consumes the event.
            if (customViewVisible) {
                chromeClient.onHideCustomView();
                return true;
            } else if (webView.canGoBack()) {
                webView.goBack(); // 返回前一个页面
                // currentUrl is whatever setCurrentUrl last stored. When it contains
                // "gradedetail", the right button is shown again after going back.
                if (!AppUtils.isEmpty((CharSequence) currentUrl) && currentUrl.contains("gradedetail")) {
                    showRightButton();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // WebView.onPause is only called on API 11 and above.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                webView.onPause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // Any custom full-screen view is hidden whenever the activity pauses; errors are
            // logged and ignored.
            chromeClient.onHideCustomView();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 显示右上按钮
     */
    @Override
    public final void showRightButton() {

        if (!AppUtils.isEmpty((CharSequence) rightTitle)) {
            AppUtils.showView((getTitleBar().getRightView()));
            getTitleBar().setRightText(rightTitle);
            getTitleBar().setRightClickListener(new RightClickListener(this));
        }
    }

    /**
     * 隐藏右上按钮
     */
    @Override
    public final void hideRightButton() {
        AppUtils.hideView(getTitleBar().getRightView());
        // Clearing the listener stops clicks on the hidden view from reaching the old handler.
        getTitleBar().setRightClickListener((View.OnClickListener) null);
    }

    /**
     * 加载的页面改变标题时
     * 
     * @param title 加载页面的title
     */
    @Override
    public final void setTitleText(CharSequence title) {
        getTitleBar().getTitleView().setText(title);
    }

    @Override
    public final void onBackClick() {
        handleBack();
    }

    /**
     * 记录当前页面加载的url
     * 
     * @param url 当前页面加载的url
     */
    @Override
    public final void setCurrentUrl(String url) {
        currentUrl = url;
    }

    /**
     * 记录是否正在显示自定义视图
     * 
     * @param visible
     */
    @Override
    public final void setCustomViewVisible(boolean visible) {
        customViewVisible = visible;
    }

    /**
     * 设置标题栏右上按钮
     */
    @Override
    public final void setRightButton(String title, String picUrl, String url) {
        // The title text is set first, so it stays even when the image load below fails. The
        // loader fetches picUrl into the right view's icon, and ImageLoadCallback receives the url
        // for the button; any exception is ignored.
        getTitleBar().setRightTitle(title);
        try {
            f_2.a(this).a(picUrl).c().b()
                    .a(new ImageLoadCallback(this, url))
                    .a(getTitleBar().getRightView().getIconView());
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * 启动指定的Intent
     * 
     * @param it intent to start
     */
    @Override
    public final void openIntent(Intent it) {
        startActivity(it);
    }

}
