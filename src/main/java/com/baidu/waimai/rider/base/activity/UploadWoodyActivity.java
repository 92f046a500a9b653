/*
 * Shows the page for uploading operation logs: a day picker filled from ModuleManager's module
 * list, with an upload button in the title bar. The selected day is kept in bookDay. The
 * right-button, confirm and upload listeners read it through package-visible fields. The
 * right-button listener creates the confirm dialog and stores it here, so later clicks reuse it.
 */
package com.baidu.waimai.rider.base.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.baidu.lbs.waimai.woodylibrary.net.UploadListener;
import com.baidu.waimai.rider.base.AppConfig;
import com.baidu.waimai.rider.base.BaseTitleActivity;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.helper.ModuleManager;
import com.baidu.waimai.rider.base.model.BookDayModel;
import com.baidu.waimai.rider.base.widge.UploadWoodyView;

/**
 * 上传操作日志页面
 */
public class UploadWoodyActivity extends BaseTitleActivity {

    private UploadWoodyView woodyView;
    private View emptyView;
    private View contentView;
    /**
     * Copied from the picker by refreshViews. It may be null, and the upload button then only
     * shows a toast.
     */
    BookDayModel bookDay;

    com.baidu.lbs.uilib.dialog.ConfirmDialog confirmDialog;
    DialogInterface.OnClickListener confirmListener = new ConfirmClickListener(this);

    UploadListener uploadCallback = new UploadCallback(this);

    private UploadWoodyView.SelectionListener woodyViewListener = new DaySelectionListener(this);

    @Override
    protected String getTitleName() {
        return "上传操作日志";
    }

    @Override
    protected View.OnClickListener getRightClickListener() {
        return new RightClickListener(this);
    }

    /**
     * Re-reads the selection and restyles the upload button. It then shows the empty view instead
     * of the content when the picker has no days.
     */
    final void refreshViews() {
        bookDay = woodyView.getSelectedDay();

        getTitleView().getRightButton().setTextColor(RiderUtils.getColorRes(AppConfig.ColorRes.actionText));
        getTitleView().getRightButton().setText("上传");

        if (RiderUtils.isListEmpty(woodyView.getDayModels())) {
            contentView.setVisibility(View.INVISIBLE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initContentView(AppConfig.LayoutRes.uploadWoody);
        
        woodyView = (UploadWoodyView) $(AppConfig.IdRes.uploadWoodyView);
        emptyView = $(AppConfig.IdRes.woodyEmpty);
        contentView = $(AppConfig.IdRes.woodyContent);

        // The picker must be filled before refreshViews runs, because refreshViews reads both its
        // selection and its day list.
        woodyView.setDayNames(ModuleManager.getModuleList());   
        woodyView.setSelectionListener(woodyViewListener);
        
        refreshViews();
    }

    @Override
    protected String getLogTag() {
        return "UploadWoodyActivity";
    }

}
