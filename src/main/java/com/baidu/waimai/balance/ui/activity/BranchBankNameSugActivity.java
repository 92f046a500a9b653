/*
 * Lets the user search for a branch of an already chosen bank within a province and city, and pick
 * one from a suggestion list. onCreate reads the bank, province and city from the launching intent
 * and shows them as a route line. It attaches separate listener classes to the list, the scroll,
 * the clear action and both title buttons; these get this activity and can call the static helpers
 * here. searchBranchBank sends the three filters plus a keyword. refreshBranchBankList shows or
 * hides the list from whatever listModel holds. Every onResume schedules a SearchDelayTask half a
 * second later.
 */
package com.baidu.waimai.balance.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.waimai.balance.ui.BalanceResIds;
import com.baidu.waimai.balance.ui.adapter.BranchBankAdapter;
import com.baidu.waimai.balance.ui.model.BranchBankItemModel;
import com.baidu.waimai.balance.ui.model.BranchBankListModel;
import com.baidu.waimai.rider.base.BaseTitleActivity;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.widge.QuickDelEditView;

/**
 * 银行查询
 */
public class BranchBankNameSugActivity extends BaseTitleActivity {

    Activity activity;

    /**
     * bankNo, provinceId and cityId are package-visible because searchBranchBank reads them as
     * query filters; the private names beside them only feed the route text.
     */
    String bankNo;
    private String bankName;

    String provinceId;
    private String provinceName;

    String cityId;
    private String cityName;

    private TextView routeView;
    QuickDelEditView searchEdit;
    ListView listView;
    BranchBankAdapter adapter;

    InputMethodManager inputMethodManager;

    BranchBankListModel listModel;
    BranchBankItemModel selectedItem;

    /**
     * Static and given the activity, so the listener and task classes can start a search. The
     * keyword is sent together with the province, city and bank filters from the intent, and any
     * of those is null if its extra was absent.
     */
    static void searchBranchBank(BranchBankNameSugActivity activity, String keyword) {
        activity.getNetInterface().getBranchBankList(activity.provinceId, activity.cityId, activity.bankNo, keyword,
                new BranchBankSugListCallBack(activity, activity));
    }

    static void hideBranchBankList(BranchBankNameSugActivity activity) {
        RiderUtils.hideView(activity.listView);
    }

    // 有结果时显示列表并刷新数据，否则隐藏列表
    static void refreshBranchBankList(BranchBankNameSugActivity activity) {
        // A null model, or a model whose list is null or empty, hides the list.
        if (activity.listModel == null || activity.listModel.getList() == null
                || activity.listModel.getList().isEmpty()) {
            RiderUtils.hideView(activity.listView);
        } else {
            RiderUtils.showView(activity.listView);
            // The adapter receives the list returned by getList, so the rows show the current
            // listModel entries.
            activity.adapter.setItems(activity.listModel.getList());
        }
    }

    @Override
    protected int getLeftIconResId() {
        return -1;
    }

    @Override
    protected String getLeftTitleText() {
        return "取消";
    }

    @Override
    protected View.OnClickListener getLeftClickListener() {
        return new BranchBankSugBackClickListener(this);
    }

    @Override
    protected String getLogTag() {
        return "BranchBankNameSugActivity";
    }

    @Override
    protected String getTitleName() {
        return "支行名称";
    }

    @Override
    protected String getRightTitleText() {
        return "确定";
    }

    @Override
    protected View.OnClickListener getRightClickListener() {
        return new BranchBankSugConfirmClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;

        initContentView(BalanceResIds.LayoutIds.activityBranchBankNameSug);

        Intent intent = getIntent();
        if (intent != null) {
            bankNo = intent.getStringExtra("no");
            bankName = intent.getStringExtra("name");

            cityId = intent.getStringExtra("city_id");
            cityName = intent.getStringExtra("city_name");

            provinceName = intent.getStringExtra("province_name");
            provinceId = intent.getStringExtra("province_id");
        }

        routeView = (TextView) $(BalanceResIds.ViewIds.bankRoute);
        searchEdit = (QuickDelEditView) $(BalanceResIds.ViewIds.searchEdit);
        listView = (ListView) $(BalanceResIds.ViewIds.branchBankList);

        // StringBuilder.append writes a null String as the text null, so a missing bank extra
        // yields null>province>city.
        StringBuilder sb = new StringBuilder()
                .append(bankName)
                .append(">")
                .append(provinceName)
                .append(">")
                .append(cityName);
        routeView.setText(sb.toString());

        getTitleView().setRightTextColor(RiderUtils.getColorRes(BalanceResIds.ColorIds.titleBarText));
        getTitleView().setLeftTextColor(RiderUtils.getColorRes(BalanceResIds.ColorIds.titleBarText));

        inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);

        adapter = new BranchBankAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new BranchBankSugItemClickListener(this));
        listView.setOnScrollListener(new BranchBankSugScrollListener(this));

        searchEdit.clearListener = new BranchBankSugClearListener(this);
    }

    boolean searching = false;

    @Override
    protected void onResume() {
        super.onResume();

        // A new Handler on the thread running onResume posts SearchDelayTask 500 ms later, on
        // every resume and not only the first launch.
        new Handler().postDelayed(new SearchDelayTask(this), 500);
    }
}
