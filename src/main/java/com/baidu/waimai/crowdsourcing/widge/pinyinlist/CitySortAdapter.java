/*
 * Backs a city list grouped by sort letter. Each row shows the city name, and the first row of
 * each letter also shows a letter header and line. Section numbers are the char codes of the first
 * sort letter, so getView compares a row's position with the first position holding that code to
 * decide whether to show the header. Headers appear once per group only if the list is already
 * ordered by sort letter, as CitySortComparator does.
 */
package com.baidu.waimai.crowdsourcing.widge.pinyinlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.model.CitySortItemModel;

import java.util.List;

public final class CitySortAdapter extends BaseAdapter implements SectionIndexer {
    private Context context = null;

    private List<CitySortItemModel> cities = null;

    public CitySortAdapter(Context context, List<CitySortItemModel> cities) {
        this.context = context;
        this.cities = cities;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     */
    public final void updateCities(List<CitySortItemModel> cities) {
        // Stores the given list reference and redraws; the adapter reads that list directly from
        // then on.
        this.cities = cities;
        notifyDataSetChanged();
    }

    public final int getCount() {
        return this.cities.size();
    }

    public final Object getItem(int position) {
        return cities.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder = null;
        // 获取cities中指定索引的数据
        CitySortItemModel mContent = cities.get(position);
        // A row is inflated only when no recycled view is given; its child views are cached in a
        // ViewHolder set as the tag, so reused rows skip the lookups.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context)
                    .inflate(R.layout.activity_group_member_item, null);
            viewHolder.titleText = (TextView) view
                    .findViewById(R.id.title);
            viewHolder.catalogText = (TextView) view
                    .findViewById(R.id.catalog);
            viewHolder.titleLine = (TextView) view
                    .findViewById(R.id.title_line);
            viewHolder.catalogLine = (TextView) view
                    .findViewById(R.id.catalog_line);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // 通过getSectionForPosition获取字母的ascii值
        int section = getSectionForPosition(position);

        // 如果当前位置等于该分类首字母的Char的位置，说明是第一次出现，则设置并显示
        if (position == getPositionForSection(section)) {
            viewHolder.catalogText.setVisibility(View.VISIBLE);
            viewHolder.catalogText.setText(mContent.getSortLetters());
            viewHolder.catalogLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.catalogText.setVisibility(View.GONE);
            viewHolder.catalogLine.setVisibility(View.GONE);
        }

        viewHolder.titleText.setText(this.cities.get(position).getName());

        return view;
    }

    final static class ViewHolder {
        TextView catalogText;// 字母索引
        TextView titleText;// 标题
        TextView titleLine;// 内容线
        TextView catalogLine;// 字母索引线
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public final int getSectionForPosition(int position) {
        // Takes the first char as it is, so each item needs a non-empty sort string; for example,
        // "B" gives 66.
        return cities.get(position).getSortLetters()
                .charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public final int getPositionForSection(int section) {
        // Linear scan for the first item whose upper-cased first letter equals the code. For
        // example, section 66 over A, B, B returns 1; with no match the result is -1.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = cities.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    /**
     * No section labels are supplied.
     */
    public final Object[] getSections() {
        return null;
    }
}
