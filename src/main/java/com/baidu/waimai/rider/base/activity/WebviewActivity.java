/*
 * Shows a web page in an embedded WebView under a configurable title bar. The page URL, title,
 * POST body and an optional right-button link arrive as intent extras written by initIntent and
 * read in initData. initAction then sets up the title bar and the WebView and starts the first
 * load. WebClient routes later navigations: it loads some URLs in place and hands others to the
 * dialler, native pages or other apps. VideoChromeClient handles full-screen video and page
 * titles, and mPreUrl and the right button track which grade page is shown.
 */
package com.baidu.waimai.rider.base.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.baidu.waimai.rider.base.AppConfig;
import com.baidu.waimai.rider.base.BaseTitleActivity;
import com.baidu.waimai.rider.base.dialog.BusEvent;
import com.baidu.waimai.rider.base.dialog.CookieSyncTask;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.nativecall.NativePageCallUtil;

/**
 * 显示网页
 */
public class WebviewActivity extends BaseTitleActivity {
    private static final int FILECHOOSER_RESULTCODE = 1;
    String mTitle;
    String mUrl;
    WebView mWebView;
    /**
     * Set and cleared by VideoChromeClient; back and pause use it to leave full-screen video
     * first.
     */
    boolean mIsVideoFullscreen = false;
    /**
     * Set when a protocal URL is loaded in place, and cleared when back steps through WebView
     * history.
     */
    boolean mCanLeftBack = false;
    private RelativeLayout errorView;
    private boolean mShowTitle = true;
    private boolean mIsPost = false;
    private String mPostParam;
    private static final String MY_POINT_DETAIL_URL = "gradedetail";
    private static final String MY_POINT_URL = "deliverygrade";
    /**
     * The last URL loaded in place, either by the initial load or by WebClient's default branch.
     * Back checks it to decide whether to restore the right button.
     */
    private String mPreUrl;
    /**
     * Both come from the intent; showRightButton does nothing when mRightTitle is empty text.
     */
    String mRightTitle;
    String mRightUrl;

    @Override
    protected String getTitleName() {
        return "";
    }

    @Override
    protected String getLogTag() {
        return "WebviewActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(AppConfig.LayoutRes.webview);
        mWebView = (WebView) $(AppConfig.IdRes.webView);
        errorView = (RelativeLayout) $(AppConfig.IdRes.webError);
        // initData must come before initAction, which reads the URL, title and flags it fills in.
        initData();
        initAction();
    }

    /**
     * With no extras every field keeps its default. Within extras, show_title defaults to true,
     * post defaults to false, and missing strings read as null.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            mUrl = bundle.getString("url");
            mTitle = bundle.getString("title");
            mPostParam = bundle.getString("post_param");
            mShowTitle = bundle.getBoolean("show_title", true);
            mIsPost = bundle.getBoolean("post", false);
            mRightTitle = bundle.getString("right_title");
            mRightUrl = bundle.getString("right_url");
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initAction() {
        getTitleView().setLeftIconResource(AppConfig.DrawableRes.webTitleLeft);
        getTitleView().setLeftClickListener(new TitleLeftClickListener(this));
        RiderUtils.hideView(getTitleView().getRightButton());
        getTitleView().setBackgroundColor(RiderUtils.getColorRes(AppConfig.ColorRes.webTitleBar));
        getTitleView().getTitleText().setText(Html.fromHtml(mTitle == null ? "" : mTitle));

        if (!mShowTitle) {
            RiderUtils.hideView(getTitleView());
        }
        // Runs before any page loads, so a right-button title from the intent shows from the
        // start.
        showRightButton();
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setSupportZoom(true);  //支持缩放
        webSettings.setLoadsImagesAutomatically(true);  //图片加载
        webSettings.setSaveFormData(false);  //保存表格数据
        webSettings.setAllowFileAccess(true);   //允许访问文件
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);  //将图片调整到适应webview的大小
        webSettings.setUseWideViewPort(true);    //设置此属性，可任意比例缩放。大视图模式

        webSettings.setJavaScriptEnabled(true);  //支持js
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        webSettings.setUseWideViewPort(true);
        // Both bounds are strict, so level 10 and levels 17 and later skip this step.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            removeJavascriptLeak();
        }

        mWebView.setWebViewClient(new WebClient());
        mWebView.setWebChromeClient(mWebChromeClient);
        
        // A POST is sent only when the post flag is set and the body is not empty. Otherwise the
        // GET load waits for the cookie sync, and PageLoadCallback loads mUrl and shows the
        // loading dialog when the sync completes.
        if (mIsPost && !RiderUtils.isEmptyText(mPostParam)) {
            mWebView.postUrl(mUrl, mPostParam.getBytes());
            showLoadingDialog();
        } else {
            CookieSyncTask cookieSyncTask = new CookieSyncTask(this, mUrl, new PageLoadCallback(this));
            cookieSyncTask.execute();
        }
        // Recorded at once, even though a GET load only starts after the cookie sync.
        mPreUrl = mUrl;

    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void removeJavascriptLeak() {
        // remove javascript interfaces exposed by the system on Android 3.0 to 4.1
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
    }

    private final class WebClient extends WebViewClient {

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.w(getLogTag(), "shouldOverrideUrlLoading url=" + url);
            if (!RiderUtils.isEmptyText(url)) {
                // Only one of the two checks acts, so a URL containing both deliverygrade and
                // gradedetail shows the right button.
                if (url.contains(MY_POINT_URL)) {
                    showRightButton();
                } else if (url.contains(MY_POINT_DETAIL_URL)) {
                    hideRightButton();
                }
                if (url.contains("upload_img_form_h5")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else if (url.contains("protocal")) {
                    mCanLeftBack = true;
                    view.loadUrl(url);
                } else if (url.startsWith("tel:")) {
                    RiderUtils.dialPhone(WebviewActivity.this, url.replace("tel:", ""));
                } else if (url.startsWith("back:")) {
                    doFinish();
                } else if (url.startsWith("bdwm://native")) {
                    NativePageCallUtil.interceptNativePageCall(url, WebviewActivity.this);
                } else {
                    view.loadUrl(url);
                    mPreUrl = url;
                }
            }
            return true;
        }

        /**
         * Each new page hides the error view left by an earlier failure and shows the loading
         * dialog.
         */
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            errorView.setVisibility(View.GONE);
            showLoadingDialog();
        }

        @Override
        public final void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            // The dialog is dismissed as soon as any resource loads, before the page finishes.
            dismissLoadingDialog();
        }
        
        @Override
        public final void onReceivedError(WebView view, int errorCode,
                String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            errorView.setVisibility(View.VISIBLE);
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            dismissLoadingDialog();
        }

    }
    
    /**
     * Shared with onKeyDown and onPause, which call its onHideCustomView directly.
     */
    private WebChromeClient mWebChromeClient = new VideoChromeClient(this);

    /**
     * Every overload builds its intent through initIntent. Overloads without a right-button
     * argument pass empty strings for it. Overloads without a POST argument pass an empty body and
     * post false.
     */
    public static void show(final Activity activity, final String url, final String title, final boolean show_title,
                            final String postParam, final boolean post) {
        Intent intent = initIntent(activity, url, title, show_title, postParam, post, "", "");
        activity.startActivity(intent);
    }

    public static void show(final Activity activity, final String url, final String title) {
        Intent intent = initIntent(activity, url, title, true, "", false, "", "");
        activity.startActivity(intent);
    }

    public static void show(final Activity activity, final String url) {
        Intent intent = initIntent(activity, url, "", true, "", false, "", "");
        activity.startActivity(intent);
    }

    public static void show(final Activity activity, final String url, final String title, boolean showTitle) {
        Intent intent = initIntent(activity, url, title, showTitle, "", false, "", "");
        activity.startActivity(intent);
    }

    public static void show(final Activity activity, final String url, final String title, String rightUrl, String rightTitle) {
        Intent intent = initIntent(activity, url, title, true, "", false, rightUrl, rightTitle);
        activity.startActivity(intent);
    }

    private static Intent initIntent(final Activity activity, final String url, final String title, boolean showTitle,
                                     final String postParam, final boolean post, String rightUrl, String rightTitle) {
        Intent intent = new Intent();
        intent.setClass(activity, WebviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putString("post_param", postParam);
        bundle.putString("right_url", rightUrl);
        bundle.putString("right_title", rightTitle);
        bundle.putBoolean("show_title", showTitle);
        bundle.putBoolean("post", post);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Dismisses the loading dialog so it does not outlive the page. The WebView is then hidden,
     * stopped, stripped of child views and destroyed, and any exception from destroy is only
     * printed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
        RiderUtils.hideView(mWebView);
        mWebView.stopLoading();
        mWebView.removeAllViews();
        try {
            mWebView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEvent(BusEvent event) {
        super.onEvent(event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // WebView.onPause exists only from API 11, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                mWebView.onPause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // Leaving the page also ends full-screen video and puts the WebView back into the
            // layout.
            mWebChromeClient.onHideCustomView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onResume() {
        super.onResume();
        try {
            mWebView.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mIsVideoFullscreen) {
                mWebChromeClient.onHideCustomView();
            } else if (mWebView.canGoBack()) {
                mCanLeftBack = false;
                mWebView.goBack();
                // If the last URL loaded in place was a gradedetail page, which hid the right
                // button, going back shows it again. mPreUrl itself is not changed here.
                if (!RiderUtils.isEmptyText(mPreUrl) && mPreUrl.contains(MY_POINT_DETAIL_URL)) {
                    showRightButton();
                }
            } else {
                result = super.onKeyDown(keyCode, event);
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Shows the button and points it at a new page for mRightUrl; a fresh listener is installed on
     * each call.
     */
    private void showRightButton() {
        if (!RiderUtils.isEmptyText(mRightTitle)) {
            RiderUtils.showView(getTitleView().getRightButton());
            getTitleView().setRightText(mRightTitle);
            getTitleView().setRightClickListener(new RightButtonClickListener(this));
        }
    }

    private void hideRightButton() {
        RiderUtils.hideView(getTitleView().getRightButton());
        getTitleView().setRightClickListener((View.OnClickListener) null);
    }
}
