/*
 * Single-column picker built on WheelPopup: items go to the first wheel only, the current index is
 * set on that wheel, and the constructor wires the confirm button to PickerConfirmListener. That
 * listener dismisses the popup and then passes the first wheel's selected item to selectListener
 * when one is set.
 */
package com.baidu.waimai.balance.ui.widge;

import android.content.Context;
import android.view.View;

import com.baidu.waimai.balance.ui.model.WheelItemModel;

import java.util.List;

/**
 * 单列选择弹窗：在WheelPopup上按选项列表设置滚轮，确定时回调选中的选项
 */
public class WheelPickerDialog extends WheelPopup {

    /**
     * Package-private so PickerConfirmListener can read it; both listener setters write this one
     * field, so the later call wins.
     */
    OnWheelSelectListener selectListener;

    public WheelPickerDialog(Context context, View anchorView, int wheelCount) {
        super(context, anchorView, wheelCount);
        setConfirmListener(new PickerConfirmListener(this));
    }

    public void setItems(List<WheelItemModel> items) {
        setFirstAndSecondItems(items, null);
    }

    public void setCurrentItem(int index) {
        setFirstWheelIndex(index);
    }

    public void setSelectedIndex(int index) {
        // Same effect as setCurrentItem; both move the first wheel.
        setFirstWheelIndex(index);
    }

    public boolean isShow() {
        // Same result as isShowing().
        return isShowing();
    }

    public void setOnSelectListener(OnWheelSelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnPickListener(OnWheelSelectListener listener) {
        this.selectListener = listener;
    }

    public interface OnWheelSelectListener {
        void onSelected(WheelItemModel data);
    }
}
