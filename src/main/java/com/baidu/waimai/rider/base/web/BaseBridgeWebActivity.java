/*
 * Hosts a WebView wired to a JavaScript bridge for subclasses. A subclass calls setup to store the
 * page url, a title-bar listener and a page callback. onCreate then builds the view, turns on zoom
 * and wide viewport, and creates the bridge under a fixed namespace and script file with a
 * device-info JSON as its init data. It finishes by attaching custom WebView and Chrome clients
 * that receive the listener and callback. Because onCreate hands those fields to the clients,
 * setup must run before it; values stored later never reach the clients.
 */
package com.baidu.waimai.rider.base.web;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.baidu.waimai.bridge.JsBridge;
import com.baidu.waimai.rider.base.BaiduRiderApplication;
import com.baidu.waimai.rider.base.BaseTitleActivity;
import com.baidu.waimai.rider.base.LayoutIds;
import com.baidu.waimai.rider.base.ViewIds;
import com.baidu.waimai.rider.base.util.AppUtils;

import org.json.JSONObject;

public class BaseBridgeWebActivity extends BaseTitleActivity {

    protected JsBridge bridge;
    protected WebView webView;
    protected CustomWebViewClient webClient;
    protected CustomChromeClient chromeClient;
    TitleBarListener listener;
    private WebPageCallback callback;
    private String url;

    /**
     * 请在{@link BaseBridgeWebActivity#onCreate}之前调用
     * 
     * @param url
     * @param listener TitleBar相关设置监听器
     * @param callback 网页回调接口
     */
    protected final void setup(String url, final TitleBarListener listener, final WebPageCallback callback) {
        this.listener = listener;
        this.callback = callback;
        this.url = url;
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected String getPageName() {
        return "WebviewActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content layout must be set before findView, otherwise the WebView lookup has nothing
        // to search.
        setContentLayout(LayoutIds.activity_webview);

        webView = (WebView) findView(ViewIds.webview);
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);

        // The bridge is created before both clients because each client is constructed with it.
        bridge = JsBridge.create(this, webView);
        bridge.scriptConfig().namespace("bdkn").scriptFile("basebridge.js");
        bridge.initConfig().data(buildDeviceInfo()).callback("");

        bridge.setJsFunction(new BridgeHandler(this));
        webClient = new CustomWebViewClient(bridge);
        webClient.attach(this, listener);
        webView.setWebViewClient(webClient);
        chromeClient = new CustomChromeClient(bridge);
        // The url, listener and callback stored by setup are read here, which is why setup has to
        // come first.
        chromeClient.bind(this, webView, AppUtils.defaultString(url, ""), callback);
        webView.setWebChromeClient(chromeClient);
    }

    /**
     * Builds {"WMAppDevice": {from, os, sv, cuid, uuid, model, screen}}. Any exception is
     * swallowed, and because WMAppDevice is put into the outer object last, a failure at any step
     * returns an empty object rather than a partial one.
     */
    private static JSONObject buildDeviceInfo() {
        JSONObject device = new JSONObject();
        JSONObject info = new JSONObject();
        try {
            BaiduRiderApplication app = BaiduRiderApplication.instance();

            info.put("from", "na-android");
            info.put("os", AppUtils.getOsVersion());
            info.put("sv", AppUtils.getAppVersion());
            // cuid
            info.put("cuid", AppUtils.getCuid(app));
            // uuid
            info.put("uuid", AppUtils.getUuid(app));
            info.put("model", AppUtils.getModel());
            info.put("screen", AppUtils.getScreenSize());
            device.put("WMAppDevice", info);
        } catch (Exception e) {

        }
        return device;
    }

}
