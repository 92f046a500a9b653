/*
 * A side menu row with only a title, inflated from layout_slip_menu_item into this LinearLayout.
 */
package com.baidu.waimai.crowdsourcing.widge.menu;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.waimai.crowdsourcing.R;

public class SideSlipListItem extends LinearLayout {

    private TextView titleView;

    public SideSlipListItem(Context context) {
        super(context);
        View.inflate(context, R.layout.layout_slip_menu_item, this);
        this.titleView = (TextView) findViewById(R.id.tv_title);
    }

    /**
     * Does nothing if the title view was not found in the inflated layout.
     */
    public final void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }
}
