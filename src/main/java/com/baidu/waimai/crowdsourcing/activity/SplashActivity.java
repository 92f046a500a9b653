/*
 * Shows a splash image scaled to the screen. It then requests config when the saved login is still
 * valid, or otherwise posts SplashLoginTask to run after one second. The image is decoded in two
 * passes: first only its bounds, then a downsampled bitmap whose sample size comes from
 * ImageUtils.calculateInSampleSize. The decoded bitmap is kept in splashBitmap so that onDestroy
 * can recycle it.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.rider.base.BaseActivity;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.dialog.ImageUtils;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

public class SplashActivity extends BaseActivity {

    private ImageView splashView;
    private Bitmap splashBitmap;
    @Override
    protected String getLogTag() {
        return "SplashActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splashView = (ImageView) findViewById(R.id.iv_splash);
        Resources res = RiderUtils.getResources2();
        int dstWidth = RiderUtils.getScreenWidth();
        int dstHeight = RiderUtils.getScreenHeight();
        Bitmap bitmap;
        // When the screen size is zero or negative, no decode happens and the drawable resource is
        // set directly below.
        if (dstWidth > 0 && dstHeight > 0) {
            // decode bounds first, then decode a downsampled bitmap fitting the screen
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The bounds-only pass allocates no pixels and only fills outWidth and outHeight,
            // which the sample size calculation needs.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(res, R.drawable.splash, options);
            options.inSampleSize = ImageUtils.calculateInSampleSize(options.outWidth, options.outHeight, dstWidth, dstHeight);
            options.inJustDecodeBounds = false;
            // The second pass decodes the pixels at the chosen sample size, which reduces memory
            // for large images.
            bitmap = BitmapFactory.decodeResource(res, R.drawable.splash, options);
        } else {
            Log.w("ImageUtil", "invalid parameters, null bitmap will be returned");
            bitmap = null;
        }
        splashBitmap = bitmap;


        // If decoding was skipped or returned null, the view falls back to the full-size resource.
        if (splashBitmap != null) {
            splashView.setImageBitmap(splashBitmap);
        } else {
            splashView.setImageResource(R.drawable.splash);
        }
        if (UserSession.getInstance().isLoginValid()) {
            getNetInterface().getConfig(new SplashConfigCallBack(this));
        } else {
            // The login path waits 1000 ms, so the splash stays visible for at least a second.
            getHandler().postDelayed(new SplashLoginTask(this), 1000L);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bitmap is recycled to free its pixel memory, and the field is nulled so it cannot be
        // recycled twice.
        if(null!=splashBitmap){
            splashBitmap.recycle();
            splashBitmap = null;
        }
    }
}
