/*
 * Opens the system gallery picker for an image from external storage.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * 从相册选择身份证正面照片，结果在onActivityResult中按请求码1处理
 */
final class UploadCardClickListener implements View.OnClickListener {
    final CheckIdentityActivity activity;

    UploadCardClickListener(CheckIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 1 keeps this pick apart from the other photo pick on the page, which uses
        // 2.
        activity.startActivityForResult(intent, 1);
    }
}
