/*
 * Shows a captured photo for OrderDetailActivity in a non-cancelable dialog with recapture and
 * upload buttons and an upload progress overlay. The dialog and its views are built on the first
 * showPhoto call and reused afterwards; later calls only reset the state and swap the image.
 * resetButtons and updateProgress use those views, so showPhoto must run first. The package-level
 * fields are shared with the close, recapture and upload click listeners, which change the same
 * views and call back into the activity.
 */
package com.baidu.waimai.crowdsourcing.helper;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.activity.OrderDetailActivity;
import com.baidu.waimai.rider.base.dialog.ImageUtils;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

import uk.co.senab.photoview.PhotoView;

final public class PhotoUploadDialog {
    /**
     * The host activity; every listener checks it for null before calling into it.
     */
    OrderDetailActivity activity;

    Dialog dialog;
    private PhotoView photoView;
    TextView recaptureButton;
    TextView uploadButton;
    RelativeLayout progressLayout;
    TextView progressText;

    public PhotoUploadDialog(OrderDetailActivity activity) {
        this.activity = activity;
    }

    public void hideDialog() {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    public void showPhoto(String photoPath) {
        if (this.dialog == null) {
            View root = RiderUtils.inflateLayout(R.layout.dialog_photo_view);
            this.photoView = (PhotoView) root.findViewById(R.id.iv_photo);
            ImageView ivClose = (ImageView) root.findViewById(R.id.iv_close);
            this.recaptureButton = (TextView) root.findViewById(R.id.tv_recapture);
            this.uploadButton = (TextView) root.findViewById(R.id.tv_upload);
            this.progressLayout = (RelativeLayout) root.findViewById(R.id.rl_progress);
            this.progressText = (TextView) root.findViewById(R.id.tv_progress);
            this.dialog = new Dialog(this.activity, R.style.dialog);
            // Because the dialog is not cancelable and outside touches are ignored, it closes only
            // through the close icon or hideDialog.
            this.dialog.setCancelable(false);
            // -2 is WRAP_CONTENT for both width and height.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
            root.setPadding(0, RiderUtils.dpToPx(30.0f), 0, RiderUtils.dpToPx(30.0f));
            this.dialog.setContentView(root, layoutParams);
            this.dialog.setCanceledOnTouchOutside(false);
            ivClose.setOnClickListener(new CloseClickListener(this));
            this.recaptureButton.setOnClickListener(new RecaptureClickListener(this));
            this.uploadButton.setOnClickListener(new UploadClickListener(this));
        }
        // Progress goes back to 0% on every show; the span range 1..2 selects the "%" of "0%".
        this.progressText.setText(RiderUtils.applyAbsoluteSizeSpan("0%", RiderUtils.spToPx(5.0f), 1, 2));
        resetButtons();
        // Read only the image bounds to choose the scale type
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoPath, options);
        // A landscape image (wider than tall) is fitted inside the view, while portrait or square
        // is cropped to fill it. A failed decode leaves both bounds equal, so CENTER_CROP is
        // chosen.
        if (options.outWidth > options.outHeight) {
            this.photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            this.photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // If this returns null, the reused view keeps whatever image it showed before.
        Bitmap bitmap = ImageUtils.compressBitmapByPath(this.activity, photoPath);
        if (bitmap != null) {
            this.photoView.setImageBitmap(bitmap);
        }
        // Calling this while the dialog is visible only refreshes its contents and does not show
        // it again.
        if (this.dialog != null && !this.dialog.isShowing()) {
            this.dialog.show();
        }
    }

    public void resetButtons() {
        // Turns the overlay and both buttons back to their enabled look, undoing what
        // UploadClickListener greys out.
        this.progressLayout.setVisibility(View.INVISIBLE);
        this.recaptureButton.setBackgroundColor(RiderUtils.getColorRes(R.color.black));
        this.recaptureButton.setEnabled(true);
        this.uploadButton.setBackgroundDrawable(RiderUtils.getDrawableRes(R.drawable.st_blue_rect_btn));
        this.uploadButton.setEnabled(true);
    }

    public void updateProgress(String progressString) {
        // Empty text is ignored. Otherwise the overlay is shown and "%" is appended; the span
        // range [length, length+1) selects that sign. For example, "45" becomes "45%" with a span
        // over 2..3.
        if (!RiderUtils.isEmptyText(progressString)) {
            this.progressLayout.setVisibility(View.VISIBLE);
            int offset = progressString.length();
            this.progressText.setText(RiderUtils.applyAbsoluteSizeSpan(progressString + "%", RiderUtils.spToPx(5.0f), offset, offset + 1));
        }
    }
}
