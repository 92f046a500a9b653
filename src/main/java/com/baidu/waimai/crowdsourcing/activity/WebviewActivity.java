/*
 * Shows a web page under the app's title bar. The static starters pack the address, the title, a
 * POST body and an optional right-side link into intent extras, and onCreate reads them back.
 * onCreate then configures the web view and loads the page, either by POST or through a cookie
 * sync task whose callback does the load; loadUrl takes the same cookie path for later addresses.
 * The back key and the title's left button both go through goBackOrFinish, which walks web history
 * before closing; the back key first leaves any full-screen custom view. rightUrls maps query-free
 * page addresses to right-side links and is seeded from the start extras.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.store.UserInfoStore;
import com.baidu.waimai.rider.base.BaseTitleActivity;
import com.baidu.waimai.rider.base.dialog.BusEvent;
import com.baidu.waimai.rider.base.dialog.CookieSyncTask;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.widge.GoBackTitleChangeWebview;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * 显示网页信息的Acitivity
 * 
 */
public class WebviewActivity extends BaseTitleActivity {
    /** 是否显示标题 */
    private boolean showTitle = true;
    /** 是否使用POST请求 */
    private boolean post = false;
    /**
     * Bound in onCreate. Every later lifecycle method dereferences it without a null check.
     */
    GoBackTitleChangeWebview webView;
    /** 网页地址 */
    String url;
    /** 网页标题 */
    String title;
    /** POST参数 */
    private String postParam;
    RelativeLayout errorView;
    /**
     * The same instance is set on the web view and is used by onKeyDown and onPause to leave
     * full-screen views, so those calls act on the client the page actually uses.
     */
    private WebChromeClient chromeClient = new WebviewChromeClient(this);
    /** 是否处于全屏自定义视图（如全屏播放视频） */
    boolean inCustomView = false;
    /** 是否使用Web History处理回退 */
    private boolean useWebHistory = true;

    private String rightTitle;

    /** 页面地址（不含参数）到右侧链接的映射 */
    HashMap<String, String> rightUrls = new HashMap<String, String>();
    /**
     * When non-empty, this link is stored in rightUrls under the starting address with its query
     * removed.
     */
    String rightUrl;

    /**
     * 实例化一个Intent
     */
    private static Intent buildIntent(Activity activity, String url, String title, String postParam, String rightUrl, String rightTitle) {
        // Each string goes under the key that onCreate reads back. show_title is always true and
        // post always false here, so every intent built by this method takes the cookie-sync load
        // path and shows the title bar.
        Intent intent = new Intent();
        intent.setClass(activity, WebviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putString("post_param", postParam);
        bundle.putString("right_url", rightUrl);
        bundle.putString("right_title", rightTitle);
        bundle.putBoolean("show_title", true);
        bundle.putBoolean("post", false);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * 跳转到WebviewActivity，若需要使用HTTPPOST请使用其它的方法
     * 
     * @param url
     *            需要访问的网页地址
     */
    public static void start(Activity activity, String url) {
        // Empty title, POST body and right link. An empty right link adds no rightUrls entry, and
        // an empty right title leaves the right button hidden.
        activity.startActivity(buildIntent(activity, url, "", "", "", ""));
    }

    public static void startWithTitle(Activity activity, String url, String title, String rightUrl, String rightTitle) {
        // The title is later rendered as HTML. The right button appears only if rightTitle is
        // non-empty.
        activity.startActivity(buildIntent(activity, url, title, "", rightUrl, rightTitle));
    }

    /** 通过反射替换WebView内部配置回调持有的WindowManager */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static void injectWindowManager(WindowManager windowManager) {
        // Follows a chain of fields by name: the declared type of mWebViewCore, then the declared
        // type of its mBrowserFrame, then the static sConfigCallback. If any name is not declared
        // on these classes, getDeclaredField throws, and the empty catch turns the whole call into
        // a no-op.
        try {
            // 1.webViewCore
            Class webViewClass = WebView.class;
            Field webViewCoreField = webViewClass.getDeclaredField("mWebViewCore");
            Class webViewCoreClass = webViewCoreField.getType();
            // 2.mBrowserFrame
            Field browserFrameField = webViewCoreClass.getDeclaredField("mBrowserFrame");
            Class frameLoaderClass = browserFrameField.getType();
            // 3.sConfigCallback
            Field callbackField = frameLoaderClass.getDeclaredField("sConfigCallback");
            Class configClass = callbackField.getType();
            // get mConfigCallback
            callbackField.setAccessible(true);
            // The field is static, so it is read with a null receiver.
            Object callbackObj = callbackField.get(null);
            // If no callback object exists yet, nothing is replaced.
            if (callbackObj != null) {
                // 4.mWindowManager
                Field windowManageField = configClass.getDeclaredField("mWindowManager");
                windowManageField.setAccessible(true);
                windowManageField.set(callbackObj, windowManager);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 可返回结果的跳转
     */
    public static void startForResult(Activity activity, String url) {
        // The result reaches the calling activity's onActivityResult under request code 291.
        activity.startActivityForResult(buildIntent(activity, url, "", "", "", ""), 291);
    }

    /** 隐藏右侧标题并移除其点击事件 */
    static void hideRightTitle(WebviewActivity activity) {
        RiderUtils.hideView(activity.getTitleView().getRightButton());
        // The listener is cleared as well as the button hidden, so the hidden button keeps no
        // earlier action.
        activity.getTitleView().setRightClickListener(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 提交成功时标记健康证已验证
        if (requestCode == 1 && data != null && data.getBooleanExtra("isCommitSuccess", false)) {
            // Only request code 1 with an isCommitSuccess extra of true updates the stored info.
            // Any other result, or a missing intent, is ignored.
            UserInfoStore.getInstance().getIndividualInfo().setHealthCardChecked();
        }
    }

    static String stripQuery(String url) {
        // Keeps the text before the first '?'. For example, "a/b?c=1" gives "a/b", and an address
        // without '?' comes back whole. A null or empty address gives "".
        return RiderUtils.isEmptyText(url)
                ? ""
                : url.split("[?]")[0];
    }

    /** 构造右侧header */
    final void initRightTitle() {
        // onCreate hides the right button before calling this, so with an empty rightTitle the
        // button stays hidden.
        if (!RiderUtils.isEmptyText(rightTitle)) {
            RiderUtils.showView(getTitleView().getRightButton());
            getTitleView().setRightText(rightTitle);
            getTitleView().setRightClickListener(new RightTitleClickListener(this));
        }
    }

    /** 处理回退 */
    final void goBackOrFinish() {
        if (useWebHistory) {
            // 能返回则返回web history
            if (webView.canGoBack()) {
                webView.goBack();
                // When the web view reports no page title, the title passed in the extras is shown
                // instead.
                if (!RiderUtils.isEmptyText(webView.getTitle())) {
                    getTitleView().getTitleText().setText(webView.getTitle());
                } else {
                    getTitleView().getTitleText().setText(title);
                }
            } else {
                // With no history left, the screen closes.
                doFinish();
            }
        } else {
            doFinish();
        }

    }

    @Override
    protected final String getTitleName() {
        // The visible title is set directly in onCreate from the extras, not through this name.
        return "";
    }

    public final void loadUrl(String url2) {
        // The address is stored first so that onResume reloads it. The actual load happens in the
        // callback once the cookie sync finishes.
        this.url = url2;
        final String appendQueryParams = this.url;
        new CookieSyncTask(this, appendQueryParams, new WebviewLoadUrlCallback(this)).execute();
    }

    /**
     * 初始化View并展示数据
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application-context window manager is swapped in before the layout creates the web
        // view. onDestroy sets it back to null.
        injectWindowManager((WindowManager) getApplicationContext().getSystemService(this.WINDOW_SERVICE));
        initContentView(R.layout.activity_webview);
        // Bind View
        webView = (GoBackTitleChangeWebview) $(R.id.web_webview);
        errorView = (RelativeLayout) $(R.id.rl_webview_error_view);
        Intent data = getIntent();
        // Without extras, url and title stay null. The title is then shown as "", and no rightUrls
        // entry is made.
        if (data != null && data.getExtras() != null) {
            Bundle bundle = data.getExtras();
            url = bundle.getString("url");
            title = bundle.getString("title");
            postParam = bundle.getString("post_param");
            showTitle = bundle.getBoolean("show_title", true);
            post = bundle.getBoolean("post", false);
            rightTitle = bundle.getString("right_title");
            rightUrl = bundle.getString("right_url");
            if (!RiderUtils.isEmptyText(rightUrl)) {
                // The key has its query removed, so the same page with different parameters maps
                // to the same right link.
                rightUrls.put(stripQuery(url), rightUrl);
            }
        }
        // Title&Action Bars
        getTitleView().setLeftIconResource(R.drawable.st_title_left_arrow);
        // The left arrow uses the same back handling as the hardware back key.
        getTitleView().setLeftClickListener(new WebviewBackClickListener(this));
        RiderUtils.hideView(getTitleView().getRightButton());
        getTitleView().setRightTextColor(RiderUtils.getColorRes(R.color.black));
        // The title may carry HTML markup; a null title is replaced by "" before parsing.
        getTitleView().getTitleText().setText(Html.fromHtml(title == null ? "" : title));
        if (!showTitle) {
            RiderUtils.hideView(getTitleView());
        }
        initRightTitle();

        // 首先获取设置对象
        WebSettings webSettings2 = webView.getSettings();
        webSettings2.setSupportZoom(true); // 支持缩放
        webSettings2.setLoadsImagesAutomatically(true);
        webSettings2.setSaveFormData(false);

        // 允许webview对文件的操作
        webSettings2.setAllowFileAccess(true);

        // 设置布局算法
        webSettings2.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings2.setUseWideViewPort(true);

        // 告诉webView启用javascript执行。
        webSettings2.setJavaScriptEnabled(true);
        webSettings2.setDomStorageEnabled(true);
        webSettings2.setAppCacheEnabled(true);

        webSettings2.setBuiltInZoomControls(true); // 启用内置缩放
        webSettings2.setDisplayZoomControls(false);// 不显示缩放按钮
        webSettings2.setUseWideViewPort(true);// 使用宽视口
        // These three JavaScript interfaces are removed only on API levels 11 through 16.
        if (Build.VERSION.SDK_INT > 10 && Build.VERSION.SDK_INT < 17) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
        webView.setWebViewClient(new WebviewPageClient(WebviewActivity.this, (byte) 0));
        webView.setWebChromeClient(chromeClient);
        // 判断是否ＨｔｔｐＰｏｓｔ
        if (post && !RiderUtils.isEmptyText(postParam)) {
            // The body is encoded with the platform default charset. This path loads directly,
            // with no cookie sync.
            webView.postUrl(url, postParam.getBytes());
            showLoadingDialog();
        } else {
            // For the GET path, loading is deferred until the cookie sync callback runs.
            new CookieSyncTask(this, url, new WebviewCreateLoadCallback(this)).execute();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the window manager that onCreate set on the reflected callback.
        injectWindowManager(null);

        dismissLoadingDialog();
        RiderUtils.hideView(webView);
        try {
            // All three calls share one try, so an exception from stopLoading skips removeAllViews
            // and destroy.
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 结束进程
        System.exit(0);
    }

    @Override
    public void onEvent(BusEvent msg) {
        super.onEvent(msg);
    }

    /**
     * 根据不同的KeyCode处理不同的事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // 全屏播放退出全屏
                if (inCustomView) {
                    // The first back press only leaves full-screen playback; a later press
                    // navigates.
                    chromeClient.onHideCustomView();
                    return true;
                }
                // 回退网页或关闭页面
                goBackOrFinish();
                // Back is always consumed here, so super never sees it, and closing happens only
                // through doFinish.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 暂停页面WebView
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                // WebView.onPause is called only from API 11 up. Failures are printed and do not
                // stop the rest of onPause.
                webView.onPause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // Any full-screen view is closed whenever the screen pauses.
            chromeClient.onHideCustomView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 页面WebView恢复运行
     */
    @TargetApi(11)
    @Override
    protected void onResume() {
        super.onResume();

        try {
            webView.onResume();
            // 重新加载页面
            if (!RiderUtils.isEmptyText(url)) {
                // Every resume reloads a non-empty address, including the first resume right after
                // onCreate starts its load.
                webView.reload();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected final String getLogTag() {
        return WebviewActivity.class.getSimpleName();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}
