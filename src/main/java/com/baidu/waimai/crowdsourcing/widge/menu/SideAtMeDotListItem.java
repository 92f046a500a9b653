/*
 * A side menu row with a title, a content line and an unread marker, inflated from
 * layout_slip_menu_dot_item into this LinearLayout. The title and content setters skip the update
 * when their child view was not found.
 */
package com.baidu.waimai.crowdsourcing.widge.menu;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

public class SideAtMeDotListItem extends LinearLayout {

    private TextView titleView;
    private ImageView unreadTipView;
    private TextView contentView;

    public SideAtMeDotListItem(Context context) {
        super(context);
        View.inflate(context, R.layout.layout_slip_menu_dot_item, this);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.unreadTipView = (ImageView) findViewById(R.id.iv_unread_tip);
        this.contentView = (TextView) findViewById(R.id.tv_content);
    }


    /**
     * Hides only the marker; nothing in this class shows it again.
     */
    public final void hideUnreadTip() {
        RiderUtils.hideView(unreadTipView);
    }

    public final void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public final void setContent(String content) {
        if (contentView != null) {
        	// Content is parsed as HTML, so tags in the string show as formatting, not as literal
        	// text.
        	contentView.setText(Html.fromHtml(content));
        }
    }
}
