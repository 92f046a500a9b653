/*
 * Shows a dialog in which the user reads a captcha image and types its text. show builds the views
 * and attaches the button and image listeners once; each new showing then clears the old model,
 * status and input and requests a fresh captcha over the network. loadCaptchaImage hands the URL
 * to the image loader with a listener, and an empty URL shows the failure text instead. dismiss
 * closes the dialog and cancels all pending requests of its network interface. The package-visible
 * fields can be reached by the helper listeners, each of which is given this instance.
 */
package com.baidu.waimai.rider.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.waimai.pass.ui.widget.QuickDelEditView;
import com.baidu.waimai.rider.base.AppConfig;
import com.baidu.waimai.rider.base.model.CaptchaModel;
import com.baidu.waimai.rider.base.net.RiderNetInterface;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class CaptchaDialog {

    private Context context;

    private Dialog dialog;
    private Button confirmButton;
    private Button cancelButton;

    private RiderNetInterface netInterface;

    private ImageView captchaImage;
    QuickDelEditView captchaInput;
    TextView statusText;

    CaptchaModel captchaModel;

    /**
     * Defaults to a CaptchaRefreshClickListener bound to this dialog; setClickListener replaces
     * it.
     */
    View.OnClickListener clickListener = new CaptchaRefreshClickListener(this);

    CaptchaResultListener resultListener;

    public CaptchaDialog(Context context) {
        this.context = context;
        netInterface = new RiderNetInterface(context);
    }

    public interface CaptchaResultListener {
        void onResult(String captchaId, String captchaCode);
    }

    public final void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public final void setResultListener(CaptchaResultListener listener) {
        this.resultListener = listener;
    }


    public final void show() {
        // Views and listeners are created only on the first call; later calls reuse them, which is
        // why the reset below is a separate step.
        if (dialog == null) {
            View contentView = View.inflate(context, AppConfig.LayoutRes.dialog_captcha, null);
            captchaInput = (QuickDelEditView) contentView.findViewById(AppConfig.IdRes.captcha_input);
            captchaImage = (ImageView) contentView.findViewById(AppConfig.IdRes.captcha_image);
            statusText = (TextView) contentView.findViewById(AppConfig.IdRes.captcha_status);
            confirmButton = (Button) contentView.findViewById(AppConfig.IdRes.btn_confirm);
            cancelButton = (Button) contentView.findViewById(AppConfig.IdRes.btn_cancel);
            dialog = new Dialog(context, AppConfig.StyleResources.dialog_style);
            // Together with setCanceledOnTouchOutside(false), neither the back key nor an outside
            // touch closes the dialog, so only the button handlers or dismiss can close it.
            dialog.setCancelable(false);
            dialog.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setCanceledOnTouchOutside(false);
            captchaImage.setOnClickListener(new RefreshCaptchaListener(this));
            statusText.setOnClickListener(new RetryOnErrorListener(this));
            confirmButton.setOnClickListener(new SubmitCaptchaListener(this));
            cancelButton.setOnClickListener(new ForwardClickListener(this));
        }
        // The reset runs only when the dialog is not already visible, so calling show twice in a
        // row neither clears the input nor sends a second captcha request.
        if (dialog != null && !dialog.isShowing()) {
            // Drops the previous captcha before requesting a new one, so nothing from an earlier
            // showing is still held while the request is in flight.
            captchaModel = null;
            statusText.setText("");
            captchaInput.setText("");
            requestCaptcha();
            dialog.show();
        }
    }

    /**
     * show must have run first so that captchaImage exists; any exception from the loader is
     * printed and swallowed.
     */
    public final void loadCaptchaImage(String url) {
        try {
            if (!RiderUtils.isEmptyText(url)) {
                ImageLoader.getInstance().displayImage(url, new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(captchaImage), new ImageLoadListener(this));
            } else {
                showLoadFailed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Needs statusText from show. The loading text is set before the request starts, so it is
     * already visible when the callback replaces it.
     */
    public final void requestCaptcha() {
        statusText.setVisibility(View.VISIBLE);
        statusText.setText("加载中");
        netInterface.getCaptcha(new CaptchaCallBack(this));
    }

    public final void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            // Requests are cancelled only when the dialog was showing, so calling dismiss on a
            // hidden dialog does nothing at all.
            netInterface.cancelAllRequests(true);
        }
    }

    /**
     * Leaves the image as it was and only makes the status line visible with the failure text.
     */
    public final void showLoadFailed() {
        statusText.setVisibility(View.VISIBLE);
        statusText.setText("加载失败");
    }

    public final QuickDelEditView getCaptchaInput() {
        return captchaInput;
    }
}
