/*
 * A side menu header showing the signed-in rider's name, phone and photo from UserSession, plus a
 * check box for on-duty status. Clicks on the box go to RiderStatusClickListener, which asks the
 * hosting OrderListActivity to change the status. When that finishes, updateWorkStatus shows a
 * toast for the new state and posts ItemRefreshRunnable to the main thread to dismiss the
 * activity's dialog. The listener and runnables work directly on this class's package-private
 * fields.
 */
package com.baidu.waimai.crowdsourcing.widge.menu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.activity.OrderListActivity;
import com.baidu.waimai.crowdsourcing.widge.CircleImageView;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SideAtMeRiderInfoItem extends LinearLayout {

    private CircleImageView headImage;
    private TextView realNameView;
    private TextView phoneView;
    CheckBox workStatusBox;
    Context context;

    /*
     * 当前工作状态
     */
    private int workStatus;

    /*
     * 准备改变的工作状态
     */
    int pendingStatus;

    OrderListActivity activity;

    /**
     * The context must be an OrderListActivity because it is cast at the end; any other context
     * raises ClassCastException.
     */
    public SideAtMeRiderInfoItem(Context context) {
        super(context);
        inflate(context, R.layout.layout_at_me_header_rider_info, this);
        this.headImage = (CircleImageView) findViewById(R.id.iv_user_head);
        this.realNameView = (TextView) findViewById(R.id.tv_user_real_name);
        this.phoneView = (TextView) findViewById(R.id.tv_user_phone);
        this.workStatusBox = (CheckBox) findViewById(R.id.cb_work_status);

        realNameView.setText(UserSession.getInstance().getRealName2());
        phoneView.setText(UserSession.getInstance().getBindPhone2());
        // Without a photo URL, the default head image is used and nothing is loaded.
        if (RiderUtils.isEmptyText(UserSession.getInstance().getUserPhoto())) {
        	headImage.setImageResource(R.drawable.default_head_img);
        } else {
        	ImageLoader.getInstance().displayImage(UserSession.getInstance().getUserPhoto(), headImage);
        }
        // workStatus is still 0 here, so the box starts unchecked until setWorkStatus is called.
        workStatusBox.setChecked(workStatus == 1);
        workStatusBox.setOnClickListener(new RiderStatusClickListener(this));

        this.context = context;
        this.activity = (OrderListActivity) context;
    }

    /**
     * Only 1 checks the box; any other value leaves it unchecked, and no toast is shown.
     */
    public final void setWorkStatus(int workStatus) {
        this.workStatus = workStatus;
        workStatusBox.setChecked(this.workStatus == 1);
    }

    /**
     * Unlike setWorkStatus, this leaves the check box as the user left it. Values other than 0 or
     * 1 are stored but show no toast.
     */
    public final void updateWorkStatus(int workStatus) {
        this.workStatus = workStatus;
        switch (this.workStatus) {
            case 0:
                RiderUtils.showToast("已切换至离岗状态");
                break;
            case 1:
                RiderUtils.showToast("已切换至在岗状态");
                break;
            default:
                break;
        }
        // Posting to the main looper keeps the dialog dismissal on the UI thread, whatever thread
        // calls this.
        new Handler(Looper.getMainLooper()).post(new ItemRefreshRunnable(this));
    }
}
