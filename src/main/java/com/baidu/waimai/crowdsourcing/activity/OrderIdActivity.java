/*
 * Shows the order id passed in the intent extra "order_id" and copies it to the clipboard when the
 * copy view is tapped. The activity binds its own views with ButterKnife.bind right after
 * setContentView, so the fields are set before they are used below.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.lbs.uilib.widget.DotTextView;
import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.rider.base.BaseActivity;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

public class OrderIdActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_except_time)
    TextView mTitle;
    @Bind(R.id.tv_left)
    DotTextView mTvLeft;
    @Bind(R.id.order_id)
    TextView mOrderId;
    @Bind(R.id.copy_order_id)
    TextView mCopyOrderId;

    @Override
    protected String getLogTag() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_id);
        // This must follow setContentView, or the required views cannot be found.
        ButterKnife.bind(this);
        mTitle.setText(R.string.order_id);
        mTvLeft.setIconResource(R.drawable.st_title_left_arrow);
        mTvLeft.setOnClickListener(mOnBackClickListener);
        mCopyOrderId.setOnClickListener(this);
        String order_id = getIntent().getStringExtra("order_id");
        // A missing extra is shown as an empty string instead of passing null to setText.
        mOrderId.setText(null == order_id ? "" : order_id);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.copy_order_id:
                // Uses the older android.text.ClipboardManager, which holds plain text. Whatever
                // mOrderId currently shows is copied, including an empty string, and the toast is
                // shown either way.
                ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clip.setText(mOrderId.getText());
                RiderUtils.showToast("复制成功");
                
                break;
        }
    }
}
