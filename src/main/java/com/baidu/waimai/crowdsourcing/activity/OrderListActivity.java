/*
 * Runs the rider's main screen: three order tabs (new, fetch, send), a fourth list for riders who
 * have not finished all missions, a left drawer menu, and a network/GPS warning banner. The static
 * currentTab (1 to 4) records the selected tab. The show*Tab methods restyle the tab labels, then
 * call switchFragment to hide the old fragment and show or create the new one under its
 * FragmentNames tag, and they reload the list when its fragment already existed. onCreate binds
 * the views and builds the drawer, onPostResume re-shows the tab in currentTab, and onResume binds
 * push, reads network and GPS state and checks the app version, which may reset the session.
 * onEvent handles bus codes that refresh lists, show push dialogs, update the banner and log out.
 * changeWorkStatus sends status changes, and onWorkStarted and onWorkStopped apply them and start
 * or stop the location services.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.store.UserInfoStore;
import com.baidu.waimai.crowdsourcing.fragment.FetchOrderListFragment;
import com.baidu.waimai.crowdsourcing.fragment.FragmentNames;
import com.baidu.waimai.crowdsourcing.fragment.NewOrderFakeListFragment;
import com.baidu.waimai.crowdsourcing.fragment.NewOrderListFragment;
import com.baidu.waimai.crowdsourcing.fragment.RiderBaseFragment;
import com.baidu.waimai.crowdsourcing.fragment.SendOrderListFragment;
import com.baidu.waimai.crowdsourcing.location.LocationService;
import com.baidu.waimai.crowdsourcing.location.StrongService1;
import com.baidu.waimai.crowdsourcing.location.StrongService2;
import com.baidu.waimai.crowdsourcing.model.FetchOrderListModel;
import com.baidu.waimai.crowdsourcing.model.SendOrderListModel;
import com.baidu.waimai.crowdsourcing.receiver.PushMsgManager;
import com.baidu.waimai.crowdsourcing.widge.menu.SideAtMeDotListItem;
import com.baidu.waimai.crowdsourcing.widge.menu.SideAtMeRiderInfoItem;
import com.baidu.waimai.crowdsourcing.widge.menu.SideSlipListItem;
import com.baidu.waimai.pass.PassManager;
import com.baidu.waimai.rider.base.BaseFragmentActivity;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.antispam.DeviceInfoCollector;
import com.baidu.waimai.rider.base.dialog.BusEvent;
import com.baidu.waimai.rider.base.dialog.DialogUtil2;
import com.baidu.waimai.rider.base.dialog.EventHub;
import com.baidu.waimai.rider.base.dialog.RemoteConfig;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.helper.ToastHelper;
import com.baidu.waimai.rider.base.model.PushModel;
import com.baidu.waimai.rider.base.net.RiderNetInterface;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseFragmentActivity implements View.OnClickListener {

    @Bind(R.id.iv_slip_toggle)
    ImageView mIvSlipToggle;
    @Bind(R.id.drawerlayout_at_me)
    DrawerLayout mAtMeDl;
    @Bind(R.id.lin_at_me_header)
    LinearLayout mAtMeHeaderLin;
    @Bind(R.id.lin_at_me_body)
    LinearLayout mAtMeBodyLin;
    @Bind(R.id.rel_at_me_container)
    RelativeLayout mAtMeContainerRel;
    @Bind(R.id.lin_at_me_bottom)
    TextView mAtMeLocationTv;
    @Bind(R.id.tv_new_orderlist)
    TextView mTvNewOrderList;
    @Bind(R.id.tv_fetch_orderlist)
    TextView mTvFetchOrderList;
    @Bind(R.id.tv_send_orderlist)
    TextView mTvSendOrderList;
    @Bind(R.id.tv_newlist_line)
    TextView mTvNewOrderLine;
    @Bind(R.id.tv_fetchlist_line)
    TextView mTvFetchOrderLine;
    @Bind(R.id.tv_sendlist_line)
    TextView mTvSendOrderLine;
    @Bind(R.id.tv_net_event)
    TextView mTvNetGpsEvent;
    @Bind(R.id.tv_newermission)
    TextView mTvNewerMission;
    @Bind(R.id.ll_orderlist_bottom)
    LinearLayout mLlBottom;
    @Bind(R.id.iv_refresh)
    ImageView mIvRefresh;
    @Bind(R.id.ll_refreshlist)
    LinearLayout mLlRefresh;
    @Bind(R.id.iv_notice_icon)
    ImageView mIvNotice;
    @Bind(R.id.tv_notice_icon_new)
    TextView mTvNoticeNew;

    private FragmentManager fragmentManager;
    /**
     * Static, so the selected tab outlives this instance. onCreate resets it to 1 or 4, and
     * onPostResume re-shows whatever tab it holds. Values are 1 new orders, 2 fetch, 3 send, 4
     * newer-mission list.
     */
    public static int currentTab = 1;
    /**
     * The fragment most recently shown or added by switchFragment. The refresh button and
     * refreshCurrentList reload it, and the toasts in onEvent compare against it.
     */
    private RiderBaseFragment currentFragment;
    /**
     * These four tab fragment fields are cached after a tab's first show. A non-null value means
     * the fragment already exists, and the show*Tab methods use that to decide whether to reload
     * it.
     */
    private NewOrderListFragment newOrderFragment;
    FetchOrderListFragment fetchOrderFragment;
    SendOrderListFragment sendOrderFragment;
    private NewOrderFakeListFragment newerMissionFragment;
    private Dialog loadingDialog;
    FetchOrderListModel fetchOrderModel;
    SendOrderListModel sendOrderModel;
    SideAtMeRiderInfoItem riderInfoItem;
    SideAtMeDotListItem incomeItem, balanceItem;
    SideSlipListItem helpItem;
    private SideSlipListItem configItem, recruitItem, feedbackItem, equipShopItem;
    boolean individualRequesting;
    /**
     * The last requested work status. changeWorkStatus updates it before the request is sent, and
     * refreshMenuInfo passes it to the rider info item.
     */
    int workStatus = 0;
    /**
     * elapsedRealtime of the last individual-info refresh. While it is still 0, the first check
     * compares against the time since boot.
     */
    private long lastRefreshTime = 0L;
    /**
     * Set by onWorkStarted and never cleared in this class. onWorkStopped uses it to choose
     * between clearing the new-order list and starting location services.
     */
    boolean needsRefresh = false;
    /**
     * Set by the first BACK press and cleared 2 s later; a BACK press while it is set exits.
     */
    boolean exitPending;
    private DrawerLayout.DrawerListener drawerListener = new OrderListDrawerListener(this);
    /**
     * The last known connectivity states, read in onResume and updated by bus codes 8, 9, 28 and
     * 29. They decide the banner text and which settings screen the banner opens.
     */
    private boolean networkEnabled, gpsEnabled;
    /**
     * Static flag set true in onResume and false in onStop, not onPause, so it stays true while
     * the activity is paused but still visible.
     */
    public static boolean resumed2 = false;

    /**
     * Makes the fragment for newFragmentPosition the visible and current one. Positions map to
     * tags through FragmentNames, so an existing fragment is reused and only a missing one is
     * created. Example: on the first call switchFragment(1, 1), both tag lookups return null and
     * compare equal, so nothing is hidden, and a new NewOrderListFragment is added to R.id.content
     * under tag 1.
     */
    private synchronized void switchFragment(int oldFragmentPosition, int newFragmentPosition) {
        Fragment oldfragment = fragmentManager.findFragmentByTag(FragmentNames
                .getFragmentName(oldFragmentPosition));
        Fragment newFragment = fragmentManager.findFragmentByTag(FragmentNames
                .getFragmentName(newFragmentPosition));
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 新旧 Fragment 相同（或都不存在）时，先隐藏所有列表 Fragment
        if (oldfragment == newFragment) {
            Fragment fragment = fragmentManager.findFragmentByTag(FragmentNames
                    .getFragmentName(1));
            Fragment fragmentV1 = fragmentManager.findFragmentByTag(FragmentNames
                    .getFragmentName(2));
            Fragment fragmentV2 = fragmentManager.findFragmentByTag(FragmentNames
                    .getFragmentName(3));
            Fragment fragmentV3 = fragmentManager.findFragmentByTag(FragmentNames
                    .getFragmentName(4));
            if (fragment != null) {
                transaction.hide(fragment);
            }
            if (fragmentV1 != null) {
                transaction.hide(fragmentV1);
            }
            if (fragmentV2 != null) {
                transaction.hide(fragmentV2);
            }
            if (fragmentV3 != null) {
                transaction.hide(fragmentV3);
            }
        }
        // When old and new are the same existing fragment, this hide is followed by a show below
        // in the same transaction, and the later show leaves it visible.
        if (oldfragment != null) {
            transaction.hide(oldfragment);
        }
        if (newFragment != null) {
            currentFragment = (RiderBaseFragment) newFragment;
            transaction.show(newFragment);
        } else {
            switch (newFragmentPosition) {
                case 1:
                    newFragment = new NewOrderListFragment();
                    break;
                case 2:
                    newFragment = new FetchOrderListFragment();
                    break;
                case 3:
                    newFragment = new SendOrderListFragment();
                    break;
                case 4:
                    newFragment = new NewOrderFakeListFragment();
                    break;
                default:
                    break;
            }
            // Only a newly created fragment gets setActivity before it is added; a fragment reused
            // from the manager does not get this call here.
            currentFragment = (RiderBaseFragment) newFragment;
            currentFragment.setActivity(this);
            transaction.add(R.id.content, currentFragment, FragmentNames.getFragmentName(newFragmentPosition));
        }
        // commitAllowingStateLoss lets the switch commit without throwing even after the
        // activity's state has been saved, but then the change is not part of that saved state.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Builds the drawer menu from scratch. Both containers are cleared first, so a second call
     * (onResume does one for the mountguard extra) replaces the items instead of adding
     * duplicates.
     */
    private void setupAtMeDrawer() {
        mAtMeHeaderLin.removeAllViews();
        mAtMeBodyLin.removeAllViews();
        ViewGroup.LayoutParams layoutParams = mAtMeContainerRel.getLayoutParams();
        // The drawer container is the screen width minus 50 dp. For example, if 50 dp converts to
        // 150 px on a 1080 px screen, the container is 930 px wide.
        layoutParams.width = RiderUtils.getScreenWidth() - RiderUtils
                .dpToPx(50.0F);
        mAtMeContainerRel.setLayoutParams(layoutParams);

        mAtMeDl = (DrawerLayout) findViewById(R.id.drawerlayout_at_me);
        mAtMeDl.setDrawerShadow(R.drawable.drawer_shadow, Gravity.LEFT);

        riderInfoItem = new SideAtMeRiderInfoItem(OrderListActivity.this);
        incomeItem = new SideAtMeDotListItem(OrderListActivity.this);
        balanceItem = new SideAtMeDotListItem(OrderListActivity.this);
        helpItem = new SideSlipListItem(OrderListActivity.this);
        configItem = new SideSlipListItem(OrderListActivity.this);
        recruitItem = new SideSlipListItem(OrderListActivity.this);
        feedbackItem = new SideSlipListItem(OrderListActivity.this);
        equipShopItem = new SideSlipListItem(OrderListActivity.this);

        incomeItem.setTitle(RiderUtils.getStringRes(R.string.my_income));
        balanceItem.setTitle(RiderUtils.getStringRes(R.string.my_balance));
        // For riders who have not finished all missions, the help entry takes the newer-mission
        // title, and onClick routes it the same way.
        if (UserSession.getInstance().isAllMissionComplete2()) {
            helpItem.setTitle(RiderUtils.getStringRes(R.string.my_help));
        } else {
            helpItem.setTitle(RiderUtils.getStringRes(R.string.my_newmission));
        }
        configItem.setTitle(RiderUtils.getStringRes(R.string.my_config));
        recruitItem.setTitle(RiderUtils.getStringRes(R.string.my_recruit));
        feedbackItem.setTitle(RiderUtils.getStringRes(R.string.my_feedback));
        equipShopItem.setTitle(RiderUtils.getStringRes(R.string.my_equipshop));

        mAtMeHeaderLin.removeAllViews();
        mAtMeHeaderLin.addView(riderInfoItem);
        mAtMeBodyLin.addView(incomeItem);
        mAtMeBodyLin.addView(balanceItem);
        mAtMeBodyLin.addView(helpItem);
        mAtMeBodyLin.addView(recruitItem);
        // Feedback and equipment-shop entries appear only after all missions are complete, and the
        // shop only when remote config has a non-empty equip_shop value, which onClick opens as
        // its URL. The body order is income, balance, help, recruit, the optional items, then
        // settings last.
        if (UserSession.getInstance().isAllMissionComplete2()) {
            mAtMeBodyLin.addView(feedbackItem);
            if (!RiderUtils.isEmptyText(RemoteConfig.getConfigValue("equip_shop"))) {
                mAtMeBodyLin.addView(equipShopItem);
            }
        }
        mAtMeBodyLin.addView(configItem);
        // mIvSlipToggle is not wired here because onCreate sets its listener once. Every other
        // clickable view routes to onClick.
        incomeItem.setOnClickListener(this);
        balanceItem.setOnClickListener(this);
        helpItem.setOnClickListener(this);
        configItem.setOnClickListener(this);
        mAtMeLocationTv.setOnClickListener(this);
        mTvNewOrderList.setOnClickListener(this);
        mTvFetchOrderList.setOnClickListener(this);
        mTvSendOrderList.setOnClickListener(this);
        mTvNetGpsEvent.setOnClickListener(this);
        mLlRefresh.setOnClickListener(this);
        mTvNewerMission.setOnClickListener(this);
        recruitItem.setOnClickListener(this);
        feedbackItem.setOnClickListener(this);
        equipShopItem.setOnClickListener(this);
        mIvNotice.setOnClickListener(this);
        // Riders who finished all missions get the refresh icon and a 10 dp right margin with the
        // refresh background. For the others, only the refresh icon is hidden.
        if (UserSession.getInstance().isAllMissionComplete2()) {
            mTvNewerMission.setVisibility(View.GONE);
            mIvRefresh.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutRefresh = (LinearLayout.LayoutParams) mLlRefresh.getLayoutParams();
            layoutRefresh.rightMargin = RiderUtils.dpToPx(10.0F);
            mLlRefresh.setBackgroundResource(R.drawable.selector_button_refresh);
        } else {
            mIvRefresh.setVisibility(View.GONE);
        }
        mAtMeDl.setDrawerListener(drawerListener);
        // May send the individual-info request, subject to the time throttle in
        // refreshIndividualInfo.
        refreshIndividualInfo();
    }

    /**
     * Fills the fetch and send tab counts from the models cached in UserInfoStore, passing -1 for
     * the counts it leaves alone; a missing model shows 0. Example: a cached fetch model with 3
     * orders and no send model gives the calls (-1, 3, -1) and (-1, -1, 0). The new-order count is
     * not touched.
     */
    private void refreshOrderCounts() {
        showPendingDialog();
        FetchOrderListModel fetchModel = UserInfoStore.getInstance().getFetchOrderList();
        if (fetchModel == null) {
            updateTabCounts(-1, 0, -1);
        } else {
            updateTabCounts(-1, fetchModel.getFetchOrderCount(), -1);
        }
        SendOrderListModel sendModel = UserInfoStore.getInstance().getSendOrderList();
        if (sendModel == null) {
            updateTabCounts(-1, -1, 0);
        } else {
            updateTabCounts(-1, -1, sendModel.getSendOrderCount());
        }
    }

    /**
     * Shows list 4 while keeping the first tab label highlighted, since both lists sit under that
     * label. It runs when tab 4 is not current or its fragment was never cached. Only a fragment
     * that already existed is reloaded; a newly created one gets no loadData call here.
     */
    private synchronized void showNewerMissionTab() {
        mLlBottom.setVisibility(View.VISIBLE);
        if (currentTab != 4 || newerMissionFragment == null) {
            boolean refresh = false;
            if (newerMissionFragment != null) {
                refresh = true;
            }
            mTvNewOrderList.setTextColor(RiderUtils.getColorRes(R.color.color_333333));
            mTvFetchOrderList.setTextColor(RiderUtils.getColorRes(R.color.color_999999));
            mTvSendOrderList.setTextColor(RiderUtils.getColorRes(R.color.color_999999));
            mTvNewOrderLine.setVisibility(View.VISIBLE);
            mTvFetchOrderLine.setVisibility(View.INVISIBLE);
            mTvSendOrderLine.setVisibility(View.INVISIBLE);
            // switchFragment must run before currentTab changes, because it needs the old position
            // to find the fragment to hide.
            switchFragment(currentTab, 4);
            currentTab = 4;
            // The cast relies on switchFragment having just set currentFragment to the tab-4
            // fragment.
            newerMissionFragment = (NewOrderFakeListFragment) currentFragment;
            if (refresh) {
                newerMissionFragment.loadData();
            }
        }
    }

    /**
     * Switches only when the send tab is not already current, so repeated clicks on it do nothing.
     * An existing fragment is reloaded only for riders who completed all missions.
     */
    private synchronized void showSendOrderTab() {
        // The bottom refresh bar is hidden on the fetch and send tabs and shown on tabs 1 and 4.
        mLlBottom.setVisibility(View.INVISIBLE);
        if (currentTab != 3) {
            boolean refresh = false;
            if (sendOrderFragment != null && UserSession.getInstance()
                    .isAllMissionComplete2()) {
                refresh = true;
            }
            mTvNewOrderList.setTextColor(RiderUtils.getColorRes(R.color.color_999999));
            mTvFetchOrderList.setTextColor(RiderUtils.getColorRes(R.color.color_999999));
            mTvSendOrderList.setTextColor(RiderUtils.getColorRes(R.color.color_333333));
            mTvNewOrderLine.setVisibility(View.INVISIBLE);
            mTvFetchOrderLine.setVisibility(View.INVISIBLE);
            mTvSendOrderLine.setVisibility(View.VISIBLE);
            switchFragment(currentTab, 3);
            currentTab = 3;
            sendOrderFragment = (SendOrderListFragment) currentFragment;
            if (refresh) {
                sendOrderFragment.loadData();
            }
        }
    }

    /**
     * Stops location services, unbinds push, marks the rider as not working, registers
     * LogoutPrefsChangeListener and ends the stored login, whose preference writes run that
     * listener (login screen). Runs on an app-version mismatch in onResume and on bus events 2
     * and 4.
     */
    final void resetSession() {
        stopLocationServices();
        PushMsgManager.unbind(OrderListActivity.this);
        UserInfoStore.getInstance().setWorkStatus(false);
        UserSession.getInstance().registerPrefListener(new LogoutPrefsChangeListener(this));
        UserSession.getInstance().logout();
    }

    /**
     * Starts the location service and its two companion services, but only with a valid login.
     * Starting a service that is already running delivers the intent to it again.
     */
    private void startLocationServices() {
        if (UserSession.getInstance().isLoginValid()) {
            Intent intent = new Intent(this, LocationService.class);
            startService(intent);

            Intent sevice = new Intent(this, StrongService1.class);
            startService(sevice);
            Intent sevice2 = new Intent(this, StrongService2.class);
            startService(sevice2);
        }

    }

    /**
     * Each stop has its own try, so an exception from one still lets the others stop. Exceptions
     * are discarded.
     */
    private void stopLocationServices() {
        try {
            Intent intent = new Intent(this, LocationService.class);
            stopService(intent);
        } catch (Exception e) {
        }
        try {
            Intent sevice = new Intent(this, StrongService1.class);
            stopService(sevice);
        } catch (Exception e) {
        }
        try {
            Intent sevice2 = new Intent(this, StrongService2.class);
            stopService(sevice2);
        } catch (Exception e) {
        }
    }

    private void refreshIndividualInfo() {
        boolean refresh = false;
        // The interval is the remote refresh_individual_time value in seconds. For example, 30
        // gives 30000 ms, so a call within 30 s of the last refresh sends nothing. While
        // lastRefreshTime is still 0, the first call passes once the device has been up longer
        // than the interval.
        if (SystemClock.elapsedRealtime() - lastRefreshTime > (RemoteConfig.getConfigInt("refresh_individual_time") * 1000)) {
            // The timestamp advances even when the request below is skipped because one is still
            // in flight, so that skip also starts a new wait.
            lastRefreshTime = SystemClock.elapsedRealtime();
            refresh = true;
        }
        // While individualRequesting is true, no new request is sent; IndividualInfoCallBack
        // clears it when the request finishes.
        if (refresh && !individualRequesting) {
            individualRequesting = true;
            getNetInterface().individualinfo(new IndividualInfoCallBack(this, this));
        }
    }

    /**
     * Dispatches by view identity. Balance, income, notices, recruit, feedback and the equipment
     * shop require all missions to be complete; otherwise they only show the newmission_first
     * toast. Navigation entries also post a runnable with a 200 ms delay.
     */
    @Override
    public void onClick(View v) {
        if (v == mIvSlipToggle) {
            mAtMeDl.openDrawer(Gravity.LEFT);
        } else if (v == balanceItem) {
            StatService.onEvent(this, "menu_mybalance", "menu_mybalance", 1);
            if (UserSession.getInstance().isAllMissionComplete2()) {
                // The pending dialog stays up while the balance request runs, and
                // OpenBalanceCallBack receives the result.
                showPendingDialog();
                getNetInterface().getBalanceInfo(new OpenBalanceCallBack(this, this));
            } else {
                RiderUtils.showToast(RiderUtils.getStringRes(R.string.newmission_first));
            }

        } else if (v == configItem) { // 系统设置
            StatService.onEvent(this, "menu_sysconfig", "menu_sysconfig", 1);
            getHandler().postDelayed(new CloseDrawerRunnable2(this), 200);
            openActivity(SystemSetActivity.class);
        } else if (v == incomeItem) { // 历史订单
            StatService.onEvent(this, "menu_finishedorder", "menu_finishedorder", 1);
            if (UserSession.getInstance().isAllMissionComplete2()) {
                getHandler().postDelayed(new CloseDrawerRunnableB(this), 200);
                openActivity(FinishedOrderActivity.class);
            } else {
                RiderUtils.showToast(RiderUtils.getStringRes(R.string.newmission_first));
            }
        } else if (v == helpItem) {
            StatService.onEvent(this, "menu_learn", "menu_learn", 1);
            getHandler().postDelayed(new CloseDrawerRunnableC(this), 200);
            if (UserSession.getInstance().isAllMissionComplete2()) {
                RiderUtils.openH5Page(this, "/zhongbaostudy?a=1");
            } else {
                StatService.onEvent(this, "newmission_menu", "newmission_menu", 1);
                // Without a bound phone number, the newer-mission list is not opened; a dialog
                // tells the rider to bind one in settings first.
                if (RiderUtils.isEmptyText(UserSession.getInstance().getBindPhone2())) {
                    DialogUtil2.showCancelableDialog(OrderListActivity.this, "该账号未绑定手机号，请前往【设置】->【换绑手机号】进行绑定操作",
                            "我知道了", new DismissDialogListener2(this));
                } else {
                    openActivity(NewerMissionListActivity.class);
                }
            }

        } else if (v == mTvNewerMission) {
            getHandler().postDelayed(new CloseDrawerRunnableD(this), 200);
            StatService.onEvent(this, "newmission_list", "newmission_list", 1);
            if (RiderUtils.isEmptyText(UserSession.getInstance().getBindPhone2())) {
                DialogUtil2.showCancelableDialog(OrderListActivity.this, "该账号未绑定手机号，请前往【设置】->【换绑手机号】进行绑定操作",
                        "我知道了", new DismissDialogListenerB(this));
            } else {
                openActivity(NewerMissionListActivity.class);
            }
        } else if (v == mIvNotice) { // 公告列表
            StatService.onEvent(this, "menu_mynotice", "menu_mynotice", 1);
            if (UserSession.getInstance().isAllMissionComplete2()) {
                getHandler().postDelayed(new CloseDrawerRunnableE(this), 200);
                // The new-notice dot is hidden as soon as the list opens, and bus code 45 shows it
                // again.
                mTvNoticeNew.setVisibility(View.INVISIBLE);
                openActivity(NoticeListActivity.class);
            } else {
                RiderUtils.showToast(RiderUtils.getStringRes(R.string.newmission_first));
            }
        } else if (v == mAtMeLocationTv) {
            StatService.onEvent(this, "menu_handlocate", "menu_handlocate", 1);
            getHandler().postDelayed(new CloseDrawerRunnableF(this), 200);
            openActivity(HandLocateActivity.class);
        } else if (v == mTvNewOrderList) {
            // The first tab label opens the new-order list for riders who completed all missions
            // and list 4 for everyone else.
            if (UserSession.getInstance().isAllMissionComplete2()) {
                showNewOrderTab();
            } else {
                showNewerMissionTab();
            }
        } else if (v == mTvFetchOrderList) {
            showFetchOrderTab();
        } else if (v == mTvSendOrderList) {
            showSendOrderTab();
        } else if (v == mTvNetGpsEvent) {
            // The banner's target follows the same priority as its text: network first, then GPS.
            if (!networkEnabled) {
                RiderUtils.openWirelessSettings(this);
            } else {
                RiderUtils.openLocationSettings(this);
            }
        } else if (v == mLlRefresh) {
            // Does nothing before any fragment has been shown.
            if (currentFragment != null) {
                if (UserSession.getInstance().isAllMissionComplete2()) {
                    StatService.onEvent(OrderListActivity.this, "list_new_clickrefresh",
                            "list_new_clickrefresh", 1);
                } else {
                    StatService.onEvent(OrderListActivity.this, "list_new_clickrefresh_newer",
                            "list_new_clickrefresh_newer", 1);
                }
                currentFragment.loadData();
            }
        } else if (v == recruitItem) {
            if (UserSession.getInstance().isAllMissionComplete2()) {
                // The recruit page URL is built from the network interface's protocol, host and
                // port constants plus a fixed path.
                String url = RiderNetInterface.SERVER_PROTOCOL + RiderNetInterface.SERVER_URL + RiderNetInterface.SERVER_PORT + "/promotion/client/getactivitytpl?na=zhongbao";
                RiderUtils.openH5WithParams(this, url);
                getHandler().postDelayed(new CloseDrawerRunnable(this), 200);
            } else {
                RiderUtils.showToast(RiderUtils.getStringRes(R.string.newmission_first));
            }
        } else if (v == feedbackItem) {
            if (UserSession.getInstance().isAllMissionComplete2()) {
                Intent intent = new Intent(this, FeedBackActivity.class);
                startActivity(intent);
                getHandler().postDelayed(new CloseDrawerAltRunnable(this), 200);
            } else {
                RiderUtils.showToast(RiderUtils.getStringRes(R.string.newmission_first));
            }
        } else if (v == equipShopItem) {
            if (UserSession.getInstance().isAllMissionComplete2()) {
                RiderUtils.openH5WithParams(this, RemoteConfig.getConfigValue("equip_shop"));
                getHandler().postDelayed(new CloseDrawerSecondRunnable(this), 200);
            } else {
                RiderUtils.showToast(RiderUtils.getStringRes(R.string.newmission_first));
            }
        }
    }

    /**
     * Shows the new-order list and restyles the labels. It reloads only a fragment that was
     * already cached.
     */
    public final synchronized void showNewOrderTab() {
        int refresh = 0;
        mLlBottom.setVisibility(View.VISIBLE);
        // This also runs when currentTab is already 1 but no fragment is cached. That happens on
        // the first onPostResume, since currentTab starts at 1: switchFragment(1, 1) creates the
        // fragment and no reload follows.
        if (currentTab != 1 || newOrderFragment == null) {
            // refresh is 1 only when a cached fragment is being shown again.
            refresh = newOrderFragment != null ? 1 : 0;
            mTvNewOrderList.setTextColor(RiderUtils.getColorRes(R.color.color_333333));
            mTvFetchOrderList.setTextColor(RiderUtils.getColorRes(R.color.color_999999));
            mTvSendOrderList.setTextColor(RiderUtils.getColorRes(R.color.color_999999));
            mTvNewOrderLine.setVisibility(View.VISIBLE);
            mTvFetchOrderLine.setVisibility(View.INVISIBLE);
            mTvSendOrderLine.setVisibility(View.INVISIBLE);
            switchFragment(currentTab, 1);
            currentTab = 1;
            newOrderFragment = (NewOrderListFragment) currentFragment;
            if (refresh == 1) {
                newOrderFragment.loadData();
            }
        }
    }

    public final synchronized void showFetchOrderTab() {
        mLlBottom.setVisibility(View.INVISIBLE);
        if (currentTab != 2) {
            boolean refresh = false;
            if (fetchOrderFragment != null && UserSession.getInstance()
                    .isAllMissionComplete2()) {
                refresh = true;
            }
            mTvNewOrderList.setTextColor(RiderUtils.getColorRes(R.color.color_999999));
            mTvFetchOrderList.setTextColor(RiderUtils.getColorRes(R.color.color_333333));
            mTvSendOrderList.setTextColor(RiderUtils.getColorRes(R.color.color_999999));
            mTvNewOrderLine.setVisibility(View.INVISIBLE);
            mTvFetchOrderLine.setVisibility(View.VISIBLE);
            mTvSendOrderLine.setVisibility(View.INVISIBLE);
            switchFragment(currentTab, 2);
            currentTab = 2;
            fetchOrderFragment = (FetchOrderListFragment) currentFragment;
            if (refresh) {
                fetchOrderFragment.loadData();
            }
        }
    }

    /**
     * A negative count leaves that label unchanged. A count of 0 or more sets the label to its tab
     * title, a space and the number; for example, fetchOrderCount 3 gives the tab_fetch string
     * followed by " 3".
     */
    public final synchronized void updateTabCounts(int newOrderCount, int fetchOrderCount,
                                                   int sendOrderCount) {
        if (newOrderCount >= 0) {
            mTvNewOrderList.setText(RiderUtils.getStringRes(R.string.tab_new) + " " + newOrderCount);
        }
        if (fetchOrderCount >= 0) {
            mTvFetchOrderList.setText(RiderUtils.getStringRes(R.string.tab_fetch) + " " + fetchOrderCount);
        }
        if (sendOrderCount >= 0) {
            mTvSendOrderList.setText(RiderUtils.getStringRes(R.string.tab_send) + " " + sendOrderCount);
        }
    }

    /**
     * Sends a work-status change unless RiderUtils.isReady is set or the status fails
     * RiderUtils.isZeroOrOne. In those cases the pending dialog shown first is dismissed and
     * nothing else happens. workStatus changes before the request, and the previous value goes to
     * WorkStatusCallBack together with the new status and the runnable.
     */
    public final void changeWorkStatus(final int status, final Runnable runnable) {
        showPendingDialog();
        if (RiderUtils.isReady) {
            dismissPendingDialog();
        } else if (!RiderUtils.isZeroOrOne(status)) {
            dismissPendingDialog();
        } else {
            int oldStatus = this.workStatus;
            this.workStatus = status;
            getNetInterface().setWorkStatus(
                    status,
                    new WorkStatusCallBack(OrderListActivity.this, this,
                            status, oldStatus, runnable));
        }
    }

    /**
     * Marks the rider as working (a later stop then clears the new-order list), reloads the
     * new-order list if its fragment exists, and refreshes tab counts. Location services start only
     * when RiderUtils.isTransitionToZero holds for the old and new status.
     */
    public final void onWorkStarted(int oldStatus, int newStatus) {
        UserInfoStore.getInstance().setWorkStatus(true);
        needsRefresh = true;
        if (newOrderFragment != null) {
            newOrderFragment.updateEmptyText();
            newOrderFragment.loadData();
        }
        refreshOrderCounts();
        if (RiderUtils.isTransitionToZero(oldStatus, newStatus)) {
            startLocationServices();
        }
    }

    /**
     * With needsRefresh set, the new-order list is emptied through resetAdapter, and location
     * services stop unless UserInfoStore still reports pending orders. Without it, location
     * services are started if orders are pending.
     */
    public final void onWorkStopped() {
        UserInfoStore.getInstance().setWorkStatus(false);
        if (needsRefresh) {
            if (newOrderFragment != null) {
                newOrderFragment.updateEmptyText();
                newOrderFragment.resetAdapter();
            }
            if (!UserInfoStore.getInstance().hasPendingOrders()) {
                stopLocationServices();
            }
        } else if (UserInfoStore.getInstance().hasPendingOrders()) {
            startLocationServices();
        }
    }

    /**
     * Logs a menu-open stat event on every call. The individual-info refresh runs only while the
     * left drawer is open, and the rider item then gets the current workStatus.
     */
    public final void refreshMenuInfo() {
        StatService.onEvent(OrderListActivity.this, "openMenu", "openMenu", 1);
        if (mAtMeDl.isDrawerOpen(Gravity.LEFT)) {
            refreshIndividualInfo();
        }
        if (riderInfoItem != null) {
            riderInfoItem.setWorkStatus(workStatus);
        }
    }

    /**
     * Creates the spinner dialog once and reuses it. dismissLoadingDialog does nothing if the
     * dialog was never created.
     */
    public final void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = DialogUtil2.createSpinnerDialog(this);
        }
        loadingDialog.show();
    }

    public final void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        // Fields annotated with @Bind are null until this call, so every view access below must
        // come after it.
        ButterKnife.bind(this);
        // fragmentManager must be set before onPostResume calls switchFragment.
        fragmentManager = getSupportFragmentManager();
        mIvSlipToggle.setOnClickListener(this);
        setupAtMeDrawer();

        // currentTab is static, so each creation resets it: tab 1 for riders with all missions
        // complete, otherwise list 4. The tab itself is shown later, in onPostResume.
        if (UserSession.getInstance().isAllMissionComplete2()) {
            currentTab = 1;
            refreshOrderCounts();
        } else {
            currentTab = 4;
        }
        getDialogHelper().checkVersion(false, null, null);
    }

    /**
     * Unbinds push and stops the device sensor that onResume started.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        PushMsgManager.unbind(OrderListActivity.this);
        DeviceInfoCollector.stopSensor();
    }

    /**
     * Handles bus events by numeric code. Codes 8, 9, 28 and 29 drive the banner, 31 to 33 and 44
     * refresh order lists after an order action, and 34 to 41 handle push messages. Codes with no
     * case are ignored.
     */
    @Override
    public void onEvent(BusEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getCode()) {
            case 1: // 退出系统
                handleBackPressed();
                break;
            case 2:
                // Code 2 is ignored while RiderUtils.isBlocked is set. With isReady the session is
                // reset locally; otherwise the pending dialog is shown, logout goes through
                // PassManager with its getWMUss value, and OrderListLoginListener receives the
                // response.
                if (RiderUtils.isBlocked) {
                    return;
                }
                if (RiderUtils.isReady) {
                    resetSession();
                } else {
                    showPendingDialog();
                    PassManager.getInstance().getService().logout(PassManager.getInstance().getWMUss(), new OrderListLoginListener(this));
                }
                break;
            case 3:
                // The dialog appears only while resumed, after the dialog helper dismisses any
                // open dialogs.
                if (isResumed()) {
                    getDialogHelper().dismissAll();
                    DialogUtil2.showSureDialog(OrderListActivity.this, event.getMessage(), new ConfirmExitDialogListener(this));
                }
                break;
            case 4: // 重置用户
                resetSession();
                break;
            case 8:
                // Banner rules for codes 8, 9, 28 and 29: no network shows the no-network text,
                // network with GPS off shows the GPS text, and both on hides the banner. Example:
                // with GPS on, code 8 shows the no-network text and a later code 9 hides it.
                networkEnabled = false;
                mTvNetGpsEvent.setText(R.string.no_network_event);
                RiderUtils.showView(mTvNetGpsEvent);
                break;
            case 9:
                networkEnabled = true;
                if (gpsEnabled) {
                    RiderUtils.hideView(mTvNetGpsEvent);
                } else {
                    mTvNetGpsEvent.setText(R.string.on_gps_event);
                }
                break;
            case 28:
                gpsEnabled = true;
                if (networkEnabled) {
                    RiderUtils.hideView(mTvNetGpsEvent);
                } else {
                    mTvNetGpsEvent.setText(R.string.no_network_event);
                    RiderUtils.showView(mTvNetGpsEvent);
                }
                break;
            case 29:
                // With the network down, losing GPS leaves the no-network text in place, because
                // network takes priority.
                gpsEnabled = false;
                if (networkEnabled) {
                    mTvNetGpsEvent.setText(R.string.on_gps_event);
                    RiderUtils.showView(mTvNetGpsEvent);
                }
                break;
            case 30:
                // The message must be a decimal integer; otherwise Integer.parseInt throws
                // NumberFormatException.
                DeviceInfoCollector.updateAccelerometer(Integer.parseInt(event
                        .getMessage()));
                break;
            case 31:
                if (sendOrderFragment != null) {
                    // The refresh runs 300 ms later, and the toast appears only when the send list
                    // is the visible fragment.
                    getHandler().postDelayed(new SecondaryRefreshRunnable(this), 300);
                }
                if (currentFragment == sendOrderFragment) {
                    RiderUtils.showToast("订单取消成功");
                }
                break;
            case 32:
                if (fetchOrderFragment != null) {
                    // A pickup refreshes the fetch list if it exists and always queues a send-list
                    // load, both 300 ms later.
                    getHandler().postDelayed(new HeaderRefreshRunnable(this), 300);
                }
                getHandler().postDelayed(new SendOrderListLoadRunnable(this), 300);
                if (currentFragment == fetchOrderFragment) {
                    RiderUtils.showToast("取货成功");
                }
                break;
            case 33: // 送达订单成功-骑士
                if (sendOrderFragment != null) {
                    getHandler().postDelayed(new SecondaryRefreshRunnableB(this), 300);
                }
                if (currentFragment == sendOrderFragment) {
                    RiderUtils.showToast("送达成功");
                }
                break;
            case 44:
                if (fetchOrderFragment != null) {
                    getHandler().postDelayed(new HeaderRefreshRunnableB(this), 300);
                }
                if (currentFragment == fetchOrderFragment) {
                    RiderUtils.showToast("订单取消成功");
                }
                break;
            case 35:
                // The payload must be a PushModel; anything else, including null, shows a
                // protocol-error toast. The dialog appears only while resumed and is skipped
                // silently otherwise.
                if (event.getPayload() != null && event.getPayload() instanceof PushModel) {
                    PushModel pushMsg = (PushModel) event.getPayload();
                    if (isResumed() && pushMsg != null) {
                        DialogUtil2.showKeyedDialog(OrderListActivity.this, pushMsg.getDialogType(), pushMsg.getContent(),
                                pushMsg.getOneButtonText(), new PushDialogUrlListener(this, event, pushMsg));
                    }
                } else {
                    RiderUtils.showToast("推送数据协议错误");
                }
                break;
            case 34: // 新订单信息
                // Code 34 never switches tabs. On other tabs, only a cached new-order fragment is
                // asked to request its list; without one, nothing reloads.
                if (currentTab == 1) {
                    //当前界面是新单tab，直接刷新列表信息，不用跳转
                    refreshCurrentList();
                } else if (newOrderFragment != null) {
                    newOrderFragment
                            .requestNewOrderList();
                }
                if (event.getPayload() != null && event.getPayload() instanceof PushModel) {
                    PushModel model = (PushModel) event.getPayload();
                    // The message is marked read with the event code plus the push id and type.
                    markMessageRead(event.getCode(), model.getId(), model.getType());
                }
                break;
            case 45: //有新公告
                mTvNoticeNew.setVisibility(View.VISIBLE);
                break;
            case 46: //没有新公告
                mTvNoticeNew.setVisibility(View.INVISIBLE);
                break;
            case 36:
            case 38:
                if (event.getPayload() != null && event.getPayload() instanceof PushModel) {
                    final PushModel pushMsg = (PushModel) event.getPayload();
                    if (isResumed() && pushMsg != null) {
                        DialogUtil2.showKeyedTwoButtonDialog(OrderListActivity.this, pushMsg.getDialogType(), pushMsg.getContent(),
                                pushMsg.getLeftButtonText(), pushMsg.getRightButtonText(),
                                new PushDialogAcceptListener(this, event, pushMsg),
                                new PushDialogActionListener(this, event, pushMsg));
                    }
                } else {
                    RiderUtils.showToast("推送数据协议错误");
                }
                break;
            case 39:
                // Like the other push dialogs, this one is shown only while resumed, and the
                // message is marked read before the dialog.
                if (event.getPayload() != null && event.getPayload() instanceof PushModel) {
                    PushModel model = (PushModel) event.getPayload();
                    if (isResumed()) {
                        markMessageRead(event.getCode(), model.getId(), model.getType());
                        DialogUtil2.showKeyedDialog(OrderListActivity.this, model.getType(),
                                model.getContent(), model.getRightButtonText(),
                                new LogoutDialogListener(this));
                    }
                } else {
                    RiderUtils.showToast("推送数据协议错误");
                }
                break;
            case 40: // URL
                if (event.getPayload() != null && event.getPayload() instanceof PushModel) {
                    PushModel pushMsg = (PushModel) event.getPayload();
                    if (isResumed() && pushMsg != null) {
                        // An empty actionExtra is rejected with a toast. Otherwise the web dialog
                        // is keyed by dialog type plus actionExtra and loads the notice URL built
                        // from actionExtra.
                        if (RiderUtils.isEmptyText(pushMsg.getActionExtra())) {
                            RiderUtils.showToast("公告ID不能为空");
                        } else {
                            DialogUtil2.showWebDialog(OrderListActivity.this,
                                    pushMsg.getDialogType() + pushMsg.getActionExtra(), RiderUtils.getNoticeUrl(pushMsg.getActionExtra()),
                                    new PushDialogConfirmListener(this, event, pushMsg));
                        }
                    }
                } else {
                    RiderUtils.showToast("推送数据协议错误");
                }
                break;
            case 41:
                // Unlike code 34, code 41 switches to the new-order tab when another tab is
                // showing, then asks that fragment to request its list.
                if (currentTab == 1) {
                    refreshCurrentList();
                } else {
                    showNewOrderTab();
                    if (newOrderFragment != null) {
                        newOrderFragment.requestNewOrderList();
                    }
                }
                if (event.getPayload() != null && event.getPayload() instanceof PushModel) {
                    PushModel model = (PushModel) event.getPayload();
                    markMessageRead(event.getCode(), model.getId(), model.getType());
                }
                break;
            case 42: // 手动定位
                HandLocateActivity.launch(this);
                break;
            default:
                break;
        }
    }

    public final void refreshCurrentList() {
        if (currentFragment != null) {
            currentFragment.loadData();
        }
    }

    public final void requestNewOrderList() {
        if (newOrderFragment != null) {
            newOrderFragment.requestNewOrderList();
        }
    }

    /**
     * Requests the fetch list with an empty string argument, and FetchOrderListCallBack handles
     * the reply.
     */
    public final void loadFetchOrderList() {
        getNetInterface().getFetchOrderList(
                "", new FetchOrderListCallBack(OrderListActivity.this, this));
    }

    @Override
    protected final String getLogTag() {
        return "OrderListActivity";
    }

    /**
     * While the left drawer is open, any key only closes it and is consumed. Otherwise BACK
     * follows the two-press exit tracked by exitPending, and other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (mAtMeDl != null && mAtMeDl.isDrawerOpen(Gravity.LEFT)) {
            mAtMeDl.closeDrawer(Gravity.LEFT);
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitPending) {
                // The pending exit toast is cancelled before leaving.
                ToastHelper.getInstance().cancel();
                handleBackPressed();
            } else {
                exitPending = true;
                ToastHelper.getInstance().show("再点一次退出程序", 1);
                getHandler().postDelayed(new RefreshOrderListRunnable(this), 2000);
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (currentTab == 1) {
            showNewOrderTab();
        } else if (currentTab == 2) {
            showFetchOrderTab();
        } else if (currentTab == 3) {
            showSendOrderTab();
        } else if (currentTab == 4) {
            showNewerMissionTab();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserSession session = UserSession.getInstance();
        // Push is bound to the logged-in user id, or an empty id when there is no login config,
        // with a single tag.
        String userId = session.getLoginConfig() != null ? session.getLoginConfig()
                .getUserId() : "";
        UserSession.getInstance();
        List<String> tags = new ArrayList<>();
        tags.add("bbb");
        PushMsgManager.bind(this, userId, tags);
        networkEnabled = RiderUtils.isNetworkAvailable();
        gpsEnabled = RiderUtils.isGpsEnabled();
        // Posts the codes that onEvent handles for the banner, so the banner matches the state
        // just read.
        if (networkEnabled) {
            EventHub.getInstance().postCode(9);
        } else {
            EventHub.getInstance().postCode(8);
        }
        if (gpsEnabled) {
            EventHub.getInstance().postCode(28);
        } else {
            EventHub.getInstance().postCode(29);
        }
        UserSession.getInstance();
        // The stored app version must be non-empty and equal to the installed version name. An
        // empty stored version, or one that differs from the running build, resets the session.
        boolean validVersion = false;
        if (!RiderUtils.isEmptyText(UserSession.getInstance()
                .getAppVersion())) {
            if (RiderUtils.getAppVersionName().equals(
                    UserSession.getInstance().getAppVersion())) {
                validVersion = true;
            }
        }
        if (!validVersion) {
            resetSession();

        }
        // The sensor started here is stopped in onDestroy.
        DeviceInfoCollector.startSensor(this);
        // The mountguard extra rebuilds the drawer and fetches config. It is then set to false on
        // the intent, so later resumes with the same intent skip this block.
        if (getIntent() != null && getIntent().getBooleanExtra("mountguard", false)) {
            setupAtMeDrawer();
            getNetInterface().getConfig(new LoginConfigCallBack2(this));
            getIntent().putExtra("mountguard", false);
        }
        resumed2 = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        resumed2 = false;

    }
}
