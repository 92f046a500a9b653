package com.baidu.waimai.rider.base.dialog;

import android.view.View;

import com.nostra13.universalimageloader.core.d.a;

/**
 * Image loader callbacks. a() and c() both show the failure state, and b() hides the status text.
 */
final class ImageLoadListener implements a {
    final CaptchaDialog dialog;

    ImageLoadListener(CaptchaDialog captchaDialog) {
        this.dialog = captchaDialog;
    }

    @Override
    public final void a() {
        this.dialog.showLoadFailed();
    }

    @Override
    public final void b() {
        this.dialog.statusText.setVisibility(View.GONE);
    }

    @Override
    public final void c() {
        this.dialog.showLoadFailed();
    }
}
