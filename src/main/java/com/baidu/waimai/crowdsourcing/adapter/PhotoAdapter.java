/*
 * Feeds a grid with one 70dp square, centre-cropped ImageView per photo model. A recycled cell is
 * reused when it is already an ImageView; otherwise a new one is built and sized.
 */
package com.baidu.waimai.crowdsourcing.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.baidu.waimai.crowdsourcing.model.OrderAbnormalPhotoModel;
import com.baidu.waimai.rider.base.BaseListAdapter;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

import java.util.List;

/**
 * 异常申诉凭证图片网格适配器，每格一张图片
 */
public final class PhotoAdapter extends BaseListAdapter<OrderAbnormalPhotoModel> {

    public PhotoAdapter(Context context) {
        super(context);
    }

    /**
     * Replaces the shown photos and refreshes the grid.
     */
    public final void setPhotos(List<OrderAbnormalPhotoModel> photos) {
        setItems(photos);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // A null convertView fails the instanceof test, so it also leads to a new cell.
        if (convertView instanceof ImageView) {
            imageView = (ImageView) convertView;
        } else {
            imageView = new ImageView(context);
            // A grid child needs AbsListView.LayoutParams. dpToPx turns 70dp into pixels for the
            // screen density.
            imageView.setLayoutParams(new AbsListView.LayoutParams(RiderUtils.dpToPx(70.0f), RiderUtils.dpToPx(70.0f)));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        OrderAbnormalPhotoModel model = getItem(position);
        // A null model clears the image, so a recycled cell never shows an old photo.
        imageView.setImageDrawable(model != null ? model.getDrawable() : null);
        return imageView;
    }
}
