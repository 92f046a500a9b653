/*
 * Bottom popup that holds a DatePicker. init inflates the layout, sets the picker to today and
 * wires the cancel and confirm buttons. show opens the popup at the bottom of the anchor's window.
 * Confirm reports the picker's year, 1-based month and day to the listener, then closes. init must
 * run before setTitle, show or any getter, because they use the views and popup it creates.
 */
package com.baidu.waimai.crowdsourcing.widge;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.waimai.crowdsourcing.R;

import java.util.Calendar;

/**
 * 年月日选择弹窗，从底部弹出，确定时回调所选日期
 */
public class DatePickerDialog {

    private Context context;
    private View anchorView;
    private PopupWindow popupWindow;
    private TextView titleView;
    private DatePicker datePicker;
    private OnDatePickListener listener;

    public DatePickerDialog(Context context, View anchorView) {
        this.context = context;
        this.anchorView = anchorView;
    }

    /**
     * Builds the popup and selects today.
     */
    public void init() {
        View root = View.inflate(context, R.layout.widge_date_picker, null);
        titleView = (TextView) root.findViewById(R.id.tv_date_title);
        datePicker = (DatePicker) root.findViewById(R.id.dp_date);
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH and the picker's month are both 0-based, so the value passes through
        // unchanged.
        datePicker.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        popupWindow = new PopupWindow(root, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable together with a background drawable let a touch outside
        // the popup close it. The transparent ColorDrawable keeps the layout's own look.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        root.findViewById(R.id.tv_date_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        root.findViewById(R.id.tv_date_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker's own value is read, so a date typed into a spinner is kept.
                datePicker.clearFocus();
                if (listener != null) {
                    listener.onDatePicked(getYear(), getMonth(), getDay());
                }
                popupWindow.dismiss();
            }
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void show() {
        // The anchor only supplies the window. The popup is placed at its bottom edge with no
        // offset.
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    public int getYear() {
        return datePicker.getYear();
    }

    /**
     * 1 to 12.
     */
    public int getMonth() {
        // For example, the picker's 0 for January becomes 1.
        return datePicker.getMonth() + 1;
    }

    public int getDay() {
        return datePicker.getDayOfMonth();
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.listener = listener;
    }

    /**
     * 日期选择监听
     */
    public interface OnDatePickListener {
        void onDatePicked(int year, int month, int day);
    }
}
