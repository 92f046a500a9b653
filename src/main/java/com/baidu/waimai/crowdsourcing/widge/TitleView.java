/*
 * A title bar that inflates widge_title_view into itself and keeps references to the title text
 * and to the left and right areas, each holding an image and a text. Every constructor runs
 * initView, so the child fields are set before any public method runs. The left area is shown on
 * demand: asking for the left image shows the image, hides the left text, and returns the image
 * for the caller to fill.
 */
package com.baidu.waimai.crowdsourcing.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

public class TitleView extends FrameLayout {

    private TextView titleText, leftText, rightText;
    private RelativeLayout rightLayout, leftLayout;
    private ImageView rightImage, leftImage;

    public TitleView(Context context) {
        super(context);
        initView(context);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Inflating with this as root attaches the layout's children here, so v is this view and the
     * lookups search those children.
     */
    private void initView(Context c) {
        View v = View.inflate(c, R.layout.widge_title_view, this);
        titleText = (TextView) v.findViewById(R.id.tv_title);
        rightLayout = (RelativeLayout) v.findViewById(R.id.rl_right);
        leftLayout = (RelativeLayout) v.findViewById(R.id.rl_left);
        rightImage = (ImageView) v.findViewById(R.id.iv_right);
        leftImage = (ImageView) v.findViewById(R.id.iv_left);
        rightText = (TextView) v.findViewById(R.id.tv_right);
        leftText = (TextView) v.findViewById(R.id.tv_left);
    }

    /**
     * 获取左侧按钮图片
     */
    public final ImageView getLeftImage() {
        // The left area shows the image instead of the text; the caller sets the picture on the
        // returned view.
        RiderUtils.showView(leftLayout);
        RiderUtils.hideView((View) leftText);
        RiderUtils.showView(leftImage);
        return leftImage;
    }

    /**
     * 设置左侧按钮事件
     */
    public final void setLeftClickListener(OnClickListener l) {
        // A null listener is ignored, leaving the left area's visibility and current listener
        // unchanged.
        if (null != l) {
            RiderUtils.showView(leftLayout);
            leftLayout.setOnClickListener(l);
        }
    }

    /**
     * 动态设置标题且可以实现实时刷新
     */
    public final void setTitle(String title) {
        titleText.setText(title);
    }
}
