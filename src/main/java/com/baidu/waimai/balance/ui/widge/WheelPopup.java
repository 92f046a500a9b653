/*
 * Builds a bottom popup with one to three WheelViews, a title, a cancel button and a confirm
 * button. The constructor checks the wheel count, inflates the layout into a PopupWindow, routes
 * cancel and overlay clicks to ButtonClickListener, which dismisses the popup, and hides the
 * unused wheels. Callers load items through setFirstAndSecondItems or setSecondItems, which turn
 * each WheelItemModel list into a label array for an ArrayWheelAdapter. The getters for selected
 * items map a wheel's current index back into the same list, so each list and its labels must stay
 * aligned. The confirm action is left to the caller via setConfirmListener.
 */
package com.baidu.waimai.balance.ui.widge;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.waimai.balance.ui.BalanceResIds.AnimIds;
import com.baidu.waimai.balance.ui.BalanceResIds.LayoutIds;
import com.baidu.waimai.balance.ui.BalanceResIds.ViewIds;
import com.baidu.waimai.balance.ui.model.WheelItemModel;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class WheelPopup {
    /**
     * Number of visible wheels; the constructor only accepts 1, 2 or 3 and shows the wheels in
     * order starting from the first.
     */
    public int wheelCount = 1;
    protected Context context;
    protected View anchorView;
    /**
     * overlayView and cancelButton are package-private so ButtonClickListener can compare the
     * clicked view against them.
     */
    View overlayView;
    private TextView titleView;
    View cancelButton;
    private TextView confirmButton;
    private PopupWindow popupWindow;
    private WheelView firstWheel;
    private WheelView secondWheel;
    private WheelView thirdWheel;

    /**
     * Label arrays shown by each wheel, built from the matching item list; index i of a label
     * array holds the value of item i.
     */
    private String[] firstWheelLabels = new String[0];
    private String[] secondWheelLabels = new String[0];

    private String[] thirdWheelLabels = new String[0];
    private List<WheelItemModel> firstItems = new ArrayList<WheelItemModel>();
    private List<WheelItemModel> secondItems = new ArrayList<WheelItemModel>();

    @SuppressWarnings("unused")
    private List<WheelItemModel> thirdItems = new ArrayList<WheelItemModel>();
    /**
     * Field initialisers run before the constructor body, so this listener already exists when the
     * constructor attaches it to the overlay and the cancel button.
     */
    private View.OnClickListener clickListener = new ButtonClickListener(this);

    public WheelPopup(Context context, View anchorView, int wheelCount) {
        this.context = context;
        this.anchorView = anchorView;
        // Rejects counts outside 1..3, such as 0 or 4, before any view is built.
        if (wheelCount <= 0 || wheelCount > 3) {
            throw new RuntimeException("not support wheel count");
        }
        this.wheelCount = wheelCount;

        // 内容
        popupWindow = new PopupWindow(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x7f000000));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        View layoutView = View.inflate(context, LayoutIds.wheelPopup, null);
        popupWindow.setContentView(layoutView);
        layoutView.setAnimation(AnimationUtils.loadAnimation(context,
                AnimIds.slideUp));

        overlayView = layoutView.findViewById(ViewIds.overlay);
        overlayView.setOnClickListener(clickListener);
        titleView = (TextView) layoutView.findViewById(ViewIds.titleText);
        cancelButton = layoutView.findViewById(ViewIds.cancel);
        cancelButton.setOnClickListener(clickListener);
        confirmButton = (TextView) layoutView.findViewById(ViewIds.confirm);

        firstWheel = (WheelView) layoutView
                .findViewById(ViewIds.firstWheel);
        secondWheel = (WheelView) layoutView
                .findViewById(ViewIds.secondWheel);
        thirdWheel = (WheelView) layoutView
                .findViewById(ViewIds.thirdWheel);

        if (this.wheelCount == 1) {
            firstWheel.setVisibility(View.VISIBLE);
            secondWheel.setVisibility(View.GONE);
            thirdWheel.setVisibility(View.GONE);
        } else if (this.wheelCount == 2) {
            firstWheel.setVisibility(View.VISIBLE);
            secondWheel.setVisibility(View.VISIBLE);
            thirdWheel.setVisibility(View.GONE);
        } else if (this.wheelCount == 3) {
            firstWheel.setVisibility(View.VISIBLE);
            secondWheel.setVisibility(View.VISIBLE);
            thirdWheel.setVisibility(View.VISIBLE);
        }

        // Only the first two wheels get scroll listeners; the third has none.
        firstWheel.addScrollingListener(new FirstWheelListener(this));
        secondWheel.addScrollingListener(new SecondWheelListener(this));
    }

    /**
     * Maps each item to its getValue() text, keeping positions aligned with the list; a null item
     * leaves a null slot, so [a, null, c] gives [a's value, null, c's value]. When isListEmpty
     * reports the list empty it returns null rather than an empty array, which is why callers test
     * for null before building an adapter.
     */
    private static String[] toStringArray(List<WheelItemModel> items) {
        String[] array = null;
        if (!RiderUtils.isListEmpty(items)) {
            array = new String[items.size()];
            for (int i = 0; i < items.size(); i++) {
                WheelItemModel item = items.get(i);
                if (item != null) {
                    array[i] = item.getValue();
                }
            }
        }
        return array;
    }

    /**
     * Shows the popup at the bottom of the anchor's window with no offset; any exception is
     * printed and swallowed, so the caller gets no signal that showing failed.
     */
    public void show() {
        try {
            popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在指定位置弹出，失败时同show一样只打印异常
     */
    public void showAtLocation(int gravity, int x, int y) {
        try {
            popupWindow.showAtLocation(anchorView, gravity, x, y);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * 设置滚轮位置
     */
    public void setFirstWheelIndex(int index) {
        firstWheel.setCurrentItem(index);
    }

    /**
     * Confirm is the only button whose handling is left to the caller; cancel and the overlay
     * always dismiss through ButtonClickListener.
     */
    public void setConfirmListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }

    /**
     * Replaces the second wheel's items and builds a fresh ArrayWheelAdapter using the shared row
     * layout and text view. When the list yields no labels, secondItems is still replaced but the
     * wheel keeps its previous adapter.
     */
    public void setSecondItems(List<WheelItemModel> items) {
        this.secondItems = items;
        this.secondWheelLabels = toStringArray(items);
        if (this.secondWheelLabels != null) {
            ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(
                    context, this.secondWheelLabels);
            adapter.setItemResource(LayoutIds.wheelItem);
            adapter.setItemTextResource(ViewIds.wheelItemText);
            secondWheel.setViewAdapter(adapter);
        }
    }

    /**
     * Loads the first wheel's items, then the second wheel's through setSecondItems, then clears
     * the third wheel's items.
     */
    public void setFirstAndSecondItems(List<WheelItemModel> firstItems,
                                       List<WheelItemModel> secondItems) {
        this.firstItems = firstItems;
        this.firstWheelLabels = toStringArray(firstItems);
        if (this.firstWheelLabels != null) {
            ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(
                    context, this.firstWheelLabels);
            adapter.setItemResource(LayoutIds.wheelItem);
            adapter.setItemTextResource(ViewIds.wheelItemText);
            firstWheel.setViewAdapter(adapter);
        }

        // 第二个滚轮初始值
        setSecondItems(secondItems);

        // 第三个滚轮预留
        this.thirdItems = null;
        this.thirdWheelLabels = toStringArray(null);
        if (this.thirdWheelLabels != null) {
            ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(
                    context, this.thirdWheelLabels);
            adapter.setItemResource(LayoutIds.wheelItem);
            adapter.setItemTextResource(ViewIds.wheelItemText);
            thirdWheel.setViewAdapter(adapter);
        }
    }

    /**
     * Called by ButtonClickListener for cancel and overlay clicks; exceptions are printed and
     * swallowed, as in show.
     */
    public void dismiss() {
        try {
            popupWindow.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSecondWheelIndex(int index) {
        secondWheel.setCurrentItem(index);
    }

    /**
     * Uses the wheel's current index directly into firstItems, which works because the wheel's
     * labels were built from the same list in the same order; for example, a wheel at index 2
     * returns firstItems.get(2). Returns null when the list is empty.
     */
    public WheelItemModel getFirstSelectedItem() {
        if (!RiderUtils.isListEmpty(firstItems)) {
            int index = firstWheel.getCurrentItem();
            return firstItems.get(index);
        }
        return null;
    }

    /**
     * Same index mapping as getFirstSelectedItem, applied to the second wheel and secondItems.
     */
    public WheelItemModel getSecondSelectedItem() {
        if (!RiderUtils.isListEmpty(secondItems)) {
            int index = secondWheel.getCurrentItem();
            return secondItems.get(index);
        }
        return null;
    }

    /**
     * Gives callers the wheel view itself, for example to read or change its current item.
     */
    public WheelView getFirstWheel() {
        return firstWheel;
    }

    public WheelView getSecondWheel() {
        return secondWheel;
    }
}
