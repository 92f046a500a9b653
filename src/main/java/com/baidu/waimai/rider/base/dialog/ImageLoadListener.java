package com.baidu.waimai.rider.base.dialog;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Image loader callbacks. A failed or cancelled load shows the failure state, and a completed one
 * hides the status text.
 */
final class ImageLoadListener extends SimpleImageLoadingListener {
    final CaptchaDialog dialog;

    ImageLoadListener(CaptchaDialog captchaDialog) {
        this.dialog = captchaDialog;
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        this.dialog.showLoadFailed();
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        this.dialog.statusText.setVisibility(View.GONE);
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
        this.dialog.showLoadFailed();
    }
}
