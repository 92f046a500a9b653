/*
 * Holds one ProblemItem per appeal group and builds each row by hand: the group name, an optional
 * status line, and a newly inflated TextView for each option. The chosen option of a group lives
 * in its ProblemItem, not in the views, so it survives scrolling and redraws. Each tap changes
 * that choice and tells the activity whether to enable submit. The committed flag, given together
 * with the data, decides whether options get click listeners at all. The activity reads choices
 * back through getItems.
 */
package com.baidu.waimai.crowdsourcing.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.activity.ViolationComplaintActivity;
import com.baidu.waimai.crowdsourcing.model.ViolationComplaintModel;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.dialog.ViewCache;

import java.util.ArrayList;

/**
 * Appeal groups of ViolationComplaintActivity. Each row shows a group's name, its appeal status
 * and its options; one option per group can be chosen until the appeal is submitted.
 */
public final class ProblemAdapter extends BaseAdapter {

    /**
     * Serves as the inflation context and as the target of setCommitEnabled.
     */
    private final ViolationComplaintActivity activity;
    private final ArrayList<ProblemItem> items = new ArrayList<ProblemItem>();
    /**
     * When true, options are drawn without click listeners.
     */
    private boolean committed;

    public ProblemAdapter(ViolationComplaintActivity activity) {
        this.activity = activity;
    }

    public final ArrayList<ProblemItem> getItems() {
        // Returns the live list, not a copy.
        return items;
    }

    /**
     * Replaces the groups. A submitted appeal shows its options read-only.
     */
    public final void setData(ArrayList<ViolationComplaintModel.contentList> content, boolean committed) {
        this.committed = committed;
        // Clearing first makes each call replace the groups instead of adding to them. Null
        // content leaves the list empty.
        items.clear();
        if (content != null) {
            for (ViolationComplaintModel.contentList group : content) {
                // Null groups are still wrapped; getView and ProblemItem both check for a null
                // content.
                items.add(new ProblemItem(group));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ProblemItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with a null parent, so the root's layout_ attributes are not applied.
            convertView = View.inflate(activity, R.layout.item_problem_group, null);
        }
        final ProblemItem item = getItem(position);
        TextView tvName = ViewCache.findCachedView(convertView, R.id.tv_problem_name);
        TextView tvStatus = ViewCache.findCachedView(convertView, R.id.tv_problem_status);
        LinearLayout llOptions = ViewCache.findCachedView(convertView, R.id.ll_problem_options);

        tvName.setText(item.getContent() == null ? "" : item.getContent().getName());
        // A missing group or an empty status hides the line. Both branches set visibility, so a
        // recycled row does not keep an old status.
        String status = item.getContent() == null ? null : item.getContent().getConvertStatus();
        if (RiderUtils.isEmptyText(status)) {
            RiderUtils.hideView(tvStatus);
        } else {
            RiderUtils.showView(tvStatus);
            tvStatus.setText(status);
        }

        // Options are rebuilt on every bind; without this clear, a recycled row would collect
        // options from earlier groups.
        llOptions.removeAllViews();
        ArrayList<ViolationComplaintModel.appealList> options = item.getOptions();
        for (int i = 0; i < options.size(); i++) {
            // Copied into a final local so each listener captures its own option index.
            final int index = i;
            TextView tvOption = (TextView) View.inflate(activity, R.layout.item_problem_option, null);
            tvOption.setText(options.get(i) == null ? "" : options.get(i).getDesc());
            // A selectedIndex of -1 matches no option, so nothing is highlighted.
            boolean selected = index == item.getSelectedIndex();
            tvOption.setTextColor(RiderUtils.getColorRes(selected ? R.color.fetch_blue : R.color.color_333333));
            tvOption.setCompoundDrawablesWithIntrinsicBounds(0, 0, selected ? R.drawable.cs_nz_check_mark : 0, 0);
            // Option views are newly inflated on each bind, so after commit they simply never get
            // a listener.
            if (!committed) {
                tvOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A second tap on the chosen option clears the choice.
                        boolean choose = item.getSelectedIndex() != index;
                        // Example: with option 1 chosen, tapping 1 sets -1 and disables submit,
                        // while tapping 2 sets 2 and enables it.
                        item.setSelectedIndex(choose ? index : -1);
                        notifyDataSetChanged();
                        // The enabled state reflects only the group just tapped, not the other
                        // groups.
                        activity.setCommitEnabled(choose);
                    }
                });
            }
            llOptions.addView(tvOption);
        }
        return convertView;
    }
}
