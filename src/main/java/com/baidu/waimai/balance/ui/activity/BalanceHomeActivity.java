/*
 * Runs the balance account home: a header with the withdrawable balance and actions, and a paged
 * pull-to-refresh bill list filtered by a month picker and a checkbox. It starts from a balance
 * model passed in the intent, or requests one from the network, and renders it with
 * updateBalanceView. It then requests bills through loadFinanceList using the pager's page and
 * size. The listener, callback and runnable objects built here receive the activity itself, and
 * the static helpers work on its package-visible fields. A frozen account disables the actions,
 * empties the list and changes its empty text, and the year and month wheels are built lazily from
 * the loaded list's current year and month.
 */
package com.baidu.waimai.balance.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.waimai.balance.ui.BalanceResIds;
import com.baidu.waimai.balance.ui.adapter.FinanceAdapter;
import com.baidu.waimai.balance.ui.model.FinanceItemModel;
import com.baidu.waimai.balance.ui.model.FinanceListModel;
import com.baidu.waimai.balance.ui.model.WheelItemModel;
import com.baidu.waimai.balance.ui.widge.WheelPopup;
import com.baidu.waimai.rider.base.BaseActivity;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.dialog.BusEvent;
import com.baidu.waimai.rider.base.dialog.DialogUtil2;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.dialog.ViewUtils;
import com.baidu.waimai.rider.base.helper.PageLoader;
import com.baidu.waimai.rider.base.model.BalanceInfoModel;
import com.baidu.waimai.rider.base.widge.ComLoadingListViewPull;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 余额账户
 */
public class BalanceHomeActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView withdrawableBalanceView, withdrawButton,
			extraActionView, monthFilterView;

	LinearLayout headerLayout, detailLayout, dataLayout, emptyLayout;

	private RelativeLayout monthRow;

	private CheckBox filterCheckBox;

	float scrollOffset;

	private TextView balanceLabel, securityButton, backButton, availableBalanceLabel,
			rowLabelView, withdrawableLabel;

	RelativeLayout rootLayout;

	/**
	 * Height in dp, converted with dpToPx; used as the header slide distance in toggleHeader and
	 * as the empty-list bottom padding.
	 */
	int listHeight = 170;

	ComLoadingListViewPull listView;

	boolean layoutListenerAdded = false;

	/**
	 * Whether the header is shown; toggleHeader animates only when the requested state differs
	 * from this value.
	 */
	boolean expanded = true;

	WheelPopup pickerDialog;

	BalanceInfoModel balanceInfo;

	FinanceListModel financeList;

	PageLoader<FinanceItemModel> pager;

	FinanceAdapter adapter;

	/**
	 * Ten year items ending at financeList's current year, filled by initWheelItems.
	 */
	private List<WheelItemModel> yearItems = new ArrayList<WheelItemModel>();

	/**
	 * All twelve months; offered for any year except the last one in yearItems.
	 */
	List<WheelItemModel> allMonthItems = new ArrayList<WheelItemModel>();

	/**
	 * Months from the first up to financeList's current month, offered when the last (current)
	 * year is selected.
	 */
	List<WheelItemModel> currentMonthItems = new ArrayList<WheelItemModel>();

	WheelItemModel pendingYearItem, pendingMonthItem;

	/**
	 * The wheel choices shown in the month label and restored when the picker reopens; while both
	 * are null, the label shows getSelectedMonthText instead.
	 */
	WheelItemModel selectedYear, selectedMonth;

	/**
	 * Becomes true only through enableDateFilter; until then loadFinanceList sends an empty date
	 * and the frozen view uses the smaller loading padding.
	 */
	boolean hasDateFilter = false;

	/**
	 * 去验证身份证
	 */
	static void goToValidateIdCard(BalanceHomeActivity activity, String forWhat) {
		Intent intent = new Intent(activity, ValidateIdCardActivity.class);
		intent.putExtra("from", "SecuritySettingsActivity");
		intent.putExtra("for_what", forWhat);
		activity.intentTo(intent);
	}

	/**
	 * 展开或收起头部，仅在状态变化时执行动画
	 */
	static void toggleHeader(BalanceHomeActivity activity, boolean expand) {
		// The two clauses together mean expand differs from expanded: asking to expand while
		// expanded fails the first clause, and asking to collapse while collapsed fails the
		// second. Below API 11 nothing slides.
		if (Build.VERSION.SDK_INT >= 11 && (!expand || !activity.expanded)
				&& (expand || activity.expanded)) {
			ViewUtils.slideViews(expand,
					RiderUtils.dpToPx((float) activity.listHeight),
					new ToggleStateRunnable(activity), activity.headerLayout,
					activity.detailLayout);
		}
	}

	/**
	 * 选择日期标签
	 */
	final void showSelectedDate(String tips) {
		if (selectedYear == null && selectedMonth == null) {
			monthFilterView.setText(tips);
		} else {
			// The wheels' texts are joined with no separator: "2016年" and "03月" (initWheelItems
			// zero-pads the month) read "2016年03月".
			String year = (selectedYear != null) ? (selectedYear.getValue())
					: ("");
			String month = (selectedMonth != null) ? (selectedMonth.getValue())
					: ("");
			monthFilterView.setText(year + month);
		}
	}

	/**
	 * 余额信息
	 */
	final void loadBalanceInfo() {
		getNetInterface().getBalanceInfo(
				new BalanceHomeCallBack(BalanceHomeActivity.this, this));
	}

	/**
	 * 账单明细
	 */
	final void loadFinanceList() {
		String date = "";
		// The label is sent only once a date filter is enabled; stripping 年 and 月 leaves the year
		// digits followed by the two-digit month.
		if (hasDateFilter && !RiderUtils.isTextViewEmpty(monthFilterView)) {
			date = RiderUtils.getTrimmedTextView(monthFilterView).replace("年",
					"").replace("月", "");
		}
		// The checkbox gives type 1 when checked and 0 otherwise; the page number and size come
		// from the pager, set in onCreate to start at 1 with 20 per page.
		String type = filterCheckBox.isChecked() ? "1" : "0";

		getNetInterface().financelist(date, type, pager.getPage(),
				pager.getPageSize(),
				new FinanceListCallBack(BalanceHomeActivity.this, this));
	}

	/**
	 * 更新余额页面数据
	 */
	final void updateBalanceView() {
		if (balanceInfo == null) {
			RiderUtils.showToast("余额账户信息获取失败");
		} else {
			if (balanceInfo != null) {
				// The label carries a recharge warning when the balance is insufficient.
				withdrawableLabel
						.setText(balanceInfo.isBalanceInsufficient() ? "可提现金额(余额不足，请尽快充值)"
								: "可提现金额(元)");
				// An empty balance string shows 无 in both the large figure and the
				// available-balance line.
				if (!RiderUtils.isEmptyText(balanceInfo.getBalance())) {
					withdrawableBalanceView.setText(balanceInfo.getBalance());
					availableBalanceLabel.setText("可提现余额："
							+ balanceInfo.getBalance() + "元");
				} else {
					withdrawableBalanceView.setText("无");
					availableBalanceLabel.setText("可提现余额：无");
				}

				// Withdrawing is enabled only when the account is neither frozen nor short of
				// balance.
				if (!balanceInfo.isFrozen()
						&& !balanceInfo.isBalanceInsufficient()) {
					withdrawButton.setEnabled(true);
				} else {
					withdrawButton.setEnabled(false);
				}
				monthFilterView.setEnabled(balanceInfo.isFrozen() ? false : true);
			}
			if (balanceInfo.isFrozen()) {
				securityButton.setEnabled(false);
				securityButton.setTextColor(RiderUtils
						.getColorRes(BalanceResIds.color.text_disabled));
				withdrawButton.setTextColor(RiderUtils
						.getColorRes(BalanceResIds.color.text_disabled));
				// A frozen account loses pull to refresh and gets an emptied adapter plus the
				// server's frozen message, or a default text when that message is empty.
				listView.setRefreshMode(PullToRefreshBase.Mode.DISABLED);
				listView.setLoadingText(!RiderUtils.isEmptyText(balanceInfo
						.getFrozenMsg()) ? balanceInfo.getFrozenMsg() : "您的账号已被冻结");
				listView.setLoadingIcon(BalanceResIds.drawable.ic_frozen);
				adapter.setItems(new ArrayList<FinanceItemModel>());
				listView.hideEmptyAndError();
				monthRow.setEnabled(false);
				rowLabelView.setTextColor(RiderUtils
						.getColorRes(BalanceResIds.color.text_disabled));
				monthFilterView.setTextColor(RiderUtils
						.getColorRes(BalanceResIds.color.text_disabled));
				balanceLabel.setTextColor(RiderUtils
						.getColorRes(BalanceResIds.color.text_disabled));

				showSelectedDate(getSelectedMonthText());

				// setCompoundDrawables uses the drawable's bounds, so they are set to its minimum
				// size first; the disabled arrow replaces the normal one.
				Drawable drawable = getResources().getDrawable(
						BalanceResIds.drawable.ic_arrow_disabled);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				monthFilterView.setCompoundDrawables(null, null, drawable, null);
				// With the date filter active the full 170 dp padding is used; otherwise it is 170
				// - 150 = 20 dp.
				if (hasDateFilter) {
					listView.setLoadingPadding(RiderUtils
							.dpToPx(listHeight));
				} else {
					listView.setLoadingPadding(RiderUtils
							.dpToPx((listHeight - 150)));
				}

			} else {
				securityButton.setEnabled(true);
				securityButton.setTextColor(RiderUtils
						.getColorRes(BalanceResIds.color.text_primary));
				withdrawButton.setTextColor(RiderUtils
						.getColorRes(BalanceResIds.color.text_primary));
				// An active account gets pull-from-start refresh and the no-bill empty text and
				// icon.
				listView.setRefreshMode(PullToRefreshBase.Mode.PULL_FROM_START);
				listView.setLoadingText("无账单记录");
				listView.setLoadingIcon(BalanceResIds.drawable.ic_no_bill);
				monthRow.setEnabled(true);
				rowLabelView.setTextColor(RiderUtils
						.getColorRes(BalanceResIds.color.text_primary));
				monthFilterView.setTextColor(RiderUtils
						.getColorRes(BalanceResIds.color.text_highlight));
				balanceLabel.setTextColor(RiderUtils
						.getColorRes(BalanceResIds.color.text_primary));

				showSelectedDate(getSelectedMonthText());

				Drawable drawable = getResources().getDrawable(
						BalanceResIds.drawable.ic_arrow);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				monthFilterView.setCompoundDrawables(null, null, drawable, null);
				listView.setLoadingPadding(RiderUtils
						.dpToPx(listHeight));
			}
		}
	}

	/**
	 * 根据当前日期获取本期日期标签
	 */
	final String getSelectedMonthText() {
		// Falls back to the device's current time, formatted as year and two-digit month, when no
		// list has loaded yet.
		return (financeList != null) ? (financeList.getMonth()) : (RiderUtils
				.formatDateTime(System.currentTimeMillis(), "yyyy年MM月"));
	}

	/**
	 * 账单数据加载完成后刷新列表
	 */
	static void onFinanceListLoaded(BalanceHomeActivity activity) {
		if (activity.financeList != null) {
			activity.adapter.setItems(activity.financeList.getList());
		}
		activity.listView.hideEmptyAndError();
		// Pull-up loading stays available until the pager reports no more pages.
		activity.listView.getListView().setMode(
				activity.pager.isNoMore() ? PullToRefreshBase.Mode.PULL_FROM_START
						: PullToRefreshBase.Mode.BOTH);
		// The listener sets this flag through markLayoutListenerAdded, so it is added only until
		// its first layout pass.
		if (!activity.layoutListenerAdded) {
			activity.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
					new GlobalLayoutListener(activity));
		}
		activity.showSelectedDate(activity.getSelectedMonthText());
	}

	/**
	 * Sets the flag that makes loadFinanceList send the month label; the result is always true.
	 */
	static boolean enableDateFilter(BalanceHomeActivity activity) {
		activity.hasDateFilter = true;
		return true;
	}

	/**
	 * Marks the layout listener as added so onFinanceListLoaded does not add another; always
	 * returns true.
	 */
	static boolean markLayoutListenerAdded(BalanceHomeActivity activity) {
		activity.layoutListenerAdded = true;
		return true;
	}

	/**
	 * 头部展开后恢复空列表提示的底部内边距
	 */
	static void expand(BalanceHomeActivity activity) {
		activity.listView.setLoadingPadding(RiderUtils.dpToPx(activity.listHeight));
	}

	/**
	 * 头部收起后列表整体上移，空列表提示不再需要底部内边距
	 */
	static void collapse(BalanceHomeActivity activity) {
		activity.listView.setLoadingPadding(0);
	}

	/**
	 * 有账单时显示列表，否则显示可点击重新加载的空布局
	 */
	static void updateListFooter(BalanceHomeActivity activity) {
		// Chooses the layout from the adapter's emptiness alone.
		if (activity.adapter.isEmpty()) {
			showEmptyLayout(activity);
		} else {
			showDataLayout(activity);
		}
	}

	static void showDataLayout(BalanceHomeActivity activity) {
		activity.dataLayout.setVisibility(View.VISIBLE);
		activity.emptyLayout.setVisibility(View.INVISIBLE);
	}

	static void showEmptyLayout(BalanceHomeActivity activity) {
		activity.dataLayout.setVisibility(View.INVISIBLE);
		activity.emptyLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected String getLogTag() {
		return BalanceHomeActivity.class.getSimpleName();
	}

	@Override
	public void onClick(View arg0) {
		if (arg0.getId() == BalanceResIds.id.tv_back) {
			doFinish();
		} else if (arg0.getId() == BalanceResIds.id.tv_security) { // 安全设置
			if (balanceInfo != null) {
				// Without a withdrawal password, a confirmation dialog leads to setting one;
				// otherwise the bank name, card number and binding state are passed to the
				// security screen.
				if (!balanceInfo.isSetPwd()) {
					DialogUtil2
							.showCancelDialog(
									BalanceHomeActivity.this,
									"初次使用余额账户需要设置6位提现密码",
									"去设置",
									new FirstSetPwdDialogListener(
											BalanceHomeActivity.this));
				} else {
					Intent intent = new Intent(this,
							SecuritySettingsActivity.class);
					intent.putExtra("name", balanceInfo.getBankName());
					intent.putExtra("no", balanceInfo.getBankCard());
					intent.putExtra("has_bind", balanceInfo.hasBindBankCard());
					intentTo(intent);
				}
			} else {
				RiderUtils.showToast("数据初始化失败");
			}
		} else if (arg0.getId() == BalanceResIds.id.tv_month_filter) { // 月份日期
			if (pickerDialog == null) {
				// The picker is built once with two wheels, and scrolling on the first wheel is
				// reported to a WheelScrollListener holding the activity.
				pickerDialog = new WheelPopup(this,
						this.getWindow().getDecorView(), 2);
				pickerDialog.setConfirmListener(new ApplyClickListener(this));
				pickerDialog.getFirstWheel().addScrollingListener(new WheelScrollListener(this));

			}
			// The wheel lists are filled on the first open after financeList has loaded.
			if (yearItems.isEmpty()) {
				initWheelItems();
			}
			if (selectedYear != null) {
				// Position 9 is the last of the ten years, the current one, so only months up to
				// the current month are offered; any earlier year gets all twelve.
				if (selectedYear.getPosition() == (10 - 1)) {
					pickerDialog.setSecondItems(currentMonthItems);
				} else {
					pickerDialog.setSecondItems(allMonthItems);
				}
			}

			if (selectedYear != null && selectedMonth != null) {
				pickerDialog.setFirstWheelIndex(selectedYear.getPosition());
				pickerDialog.setSecondWheelIndex(selectedMonth.getPosition());
			} else {
				// With nothing chosen yet, the picker opens on the current year and its latest
				// month; for current month 3 that is month index 2.
				pickerDialog.setFirstAndSecondItems(yearItems, currentMonthItems);
				pickerDialog.setFirstWheelIndex(10 - 1);
				pickerDialog.setSecondWheelIndex(currentMonthItems.size() - 1);
			}
			pickerDialog.show();
		} else if (arg0.getId() == BalanceResIds.id.tv_withdraw) {
			if (balanceInfo != null) {
				// Checks run in order: frozen, no password, then no bound bank card. Only after
				// all pass does ApplyCashActivity open with the model as JSON under "data", the
				// extra it reads.
				if (balanceInfo.isFrozen()) {
					RiderUtils.showToast("账号已冻结");
				} else {
					if (!balanceInfo.isSetPwd()) {
						DialogUtil2
								.showCancelDialog(
										BalanceHomeActivity.this,
										"初次使用余额账户需设置6位提现密码",
										"去设置",
										new SetPwdDialogListener(
												BalanceHomeActivity.this));
					} else {
						if (balanceInfo.hasBindBankCard()) {
							Intent intent = new Intent(this,
									ApplyCashActivity.class);
							intent.putExtra("data",
									RiderUtils.toJson(balanceInfo));
							intentTo(intent);
						} else {
							DialogUtil2
									.showCancelDialog(
											BalanceHomeActivity.this,
											"您尚未绑定银行卡，无法提现余额",
											"去绑定",
											new SecuritySettingsIntentListener(
													BalanceHomeActivity.this));
						}
					}
				}
			} else {
				RiderUtils.showToast("数据初始化失败");
			}
		} else if (arg0.getId() == BalanceResIds.id.rl_month_row) {
			// Tapping the row flips the checkbox and reloads the list with the pager's refresh
			// flag set, so the new type is requested.
			filterCheckBox.setChecked(!filterCheckBox.isChecked());
			showLoadingDialog();
			pager.setRefresh(true);
			loadFinanceList();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(BalanceResIds.layout.activity_balance_home);

		// A balance model passed as JSON in "balance_model" saves the first balance request.
		if (getIntent() != null) {
			String balanceModel = getIntent().getStringExtra("balance_model");
			if (!RiderUtils.isEmptyText(balanceModel)) {
				balanceInfo = (BalanceInfoModel) RiderUtils.fromJson(
						balanceModel, BalanceInfoModel.class);
			}
		}
		balanceLabel = (TextView) $(BalanceResIds.id.tv_balance_label);

		rootLayout = (RelativeLayout) $(BalanceResIds.id.rl_root);
		headerLayout = (LinearLayout) $(BalanceResIds.id.ll_header);
		detailLayout = (LinearLayout) $(BalanceResIds.id.ll_detail);
		withdrawableBalanceView = (TextView) $(BalanceResIds.id.tv_withdrawable_balance);
		withdrawButton = (TextView) $(BalanceResIds.id.tv_withdraw);
		extraActionView = (TextView) $(BalanceResIds.id.tv_extra_action);
		monthFilterView = (TextView) $(BalanceResIds.id.tv_month_filter);
		dataLayout = (LinearLayout) $(BalanceResIds.id.ll_data);
		securityButton = (TextView) $(BalanceResIds.id.tv_security);
		listView = (ComLoadingListViewPull) $(BalanceResIds.id.lv_finance);
		backButton = (TextView) $(BalanceResIds.id.tv_back);
		emptyLayout = (LinearLayout) $(BalanceResIds.id.ll_empty);
		availableBalanceLabel = (TextView) $(BalanceResIds.id.tv_available_balance);
		rowLabelView = (TextView) $(BalanceResIds.id.tv_row_label);
		withdrawableLabel = (TextView) $(BalanceResIds.id.tv_withdrawable_label);
		monthRow = (RelativeLayout) $(BalanceResIds.id.rl_month_row);
		filterCheckBox = (CheckBox) $(BalanceResIds.id.cb_filter);
		adapter = new FinanceAdapter(this);
		// Pages start at 1 with 20 items each, and loading more is enabled.
		pager = new PageLoader<FinanceItemModel>().setLoadMore()
				.setStartPage(1).setPageSize(20);

		backButton.setOnClickListener(this);
		securityButton.setOnClickListener(this);
		withdrawButton.setOnClickListener(this);
		monthFilterView.setOnClickListener(this);
		extraActionView.setOnClickListener(this);
		monthRow.setOnClickListener(this);

		listView.setLoadingText("无订单记录");
		listView.getListView()
				.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.getListView().setOnRefreshListener(
				new PullRefreshListener(this));

		emptyLayout.setOnClickListener(new ReloadClickListener(this));

		ComLoadingListViewPull.initViews();
		listView.getListView().setOnPullEventListener(
				new PullEventListener(this));
		listView.getListView().getRefreshableView()
				.setOnTouchListener(new HomeTouchListener(this));

		listView.getListView().setOnItemClickListener(
				new FinanceItemClickListener(this));

		listView.getListView().setAdapter(adapter);

		// With a model, the view renders at once and bills load unless the account is frozen;
		// without one, balance info is requested first.
		if (balanceInfo != null) {
			updateBalanceView();
			if (!balanceInfo.isFrozen()) {
				showLoadingDialog();
				pager.setRefresh(true);
				loadFinanceList();
			}
		} else {
			showLoadingDialog();
			loadBalanceInfo();
		}
	}

	/**
	 * 初始化年月选择数据
	 */
	private void initWheelItems() {
		// Nothing is added while financeList is null, so yearItems stays empty and the next picker
		// open tries again.
		if (financeList != null) {
			// For a current year Y the years run from Y-9 to Y at positions 0 to 9, which matches
			// the position 9 check in onClick.
			int startYear = financeList.getCurrentYear() - 10 + 1;
			int month = financeList.getCurrentMonth();

			for (int yearIndex = 0; yearIndex < 10; yearIndex++) {
				yearItems.add(new WheelItemModel(yearIndex, String
						.valueOf(startYear + yearIndex), startYear + yearIndex + "年"));
			}
			for (int monthIndex = 1; monthIndex <= 12; monthIndex++) {
				allMonthItems.add(new WheelItemModel(monthIndex - 1, String
						.valueOf(monthIndex), RiderUtils
						.formatTwoDigits(monthIndex) + "月"));
			}
			// For current month 3, currentMonthItems holds 01月 to 03月 at positions 0 to 2.
			for (int monthIndex = 1; monthIndex <= month; monthIndex++) {
				currentMonthItems.add(new WheelItemModel(monthIndex - 1, String
						.valueOf(monthIndex), RiderUtils
						.formatTwoDigits(monthIndex) + "月"));
			}
		}
	}

	@Override
	public void onEvent(BusEvent event) {
		super.onEvent(event);

		if (event != null) {
			switch (event.getCode()) {
			// Code 23 reloads balance info; code 24 shows the event through ShowErrorRunnable
			// after a 500 ms delay.
			case 23:
				loadBalanceInfo();
				break;
			case 24:
				this.getHandler().postDelayed(
						new ShowErrorRunnable(BalanceHomeActivity.this, event),
						500L);
				break;
			default:
				break;
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// A balance model held in the session replaces the current one; the view is not redrawn
		// here.
		if (UserSession.getInstance().getBalanceInfo() != null) {
			balanceInfo = UserSession.getInstance().getBalanceInfo();
		}
	}

}
