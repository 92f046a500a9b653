/*
 * Collects a card number, bank, province and city, branch bank and SMS code, then binds the bank
 * card. onCreate binds the views and builds two WheelPopups, one for banks and one for province
 * and city. It reads token, password and type from the intent and starts the card-detail, province
 * and bank requests in parallel. The loading flags stop a wheel tap from starting a second list
 * request while one is running. checkInput validates fields up to a given step. requestSmsCode and
 * submitBindBankCard send the collected selections, and the branch bank arrives from another
 * activity through onActivityResult with request code 1002.
 */
package com.baidu.waimai.balance.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.baidu.waimai.balance.ui.BalanceResIds;
import com.baidu.waimai.balance.ui.model.BandCardDetailModel;
import com.baidu.waimai.balance.ui.model.BankItemModel;
import com.baidu.waimai.balance.ui.model.BranchBankItemModel;
import com.baidu.waimai.balance.ui.model.CityItemModel;
import com.baidu.waimai.balance.ui.model.CityListModel;
import com.baidu.waimai.balance.ui.model.ProvinceItemModel;
import com.baidu.waimai.balance.ui.model.WheelItemModel;
import com.baidu.waimai.balance.ui.widge.WheelPopup;
import com.baidu.waimai.pass.ui.widget.CountDownButton;
import com.baidu.waimai.rider.base.BaseTitleActivity;
import com.baidu.waimai.rider.base.dialog.CaptchaDialog;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.widge.QuickDelEditView;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定银行卡页面
 */
public class BindBankCardActivity extends BaseTitleActivity {

    /**
     * Set to this activity in onCreate and passed as context to the popups, dialogs and callbacks.
     */
    Activity self;
    TextView titleTipText;
    TextView holderNameText;
    TextView holderIdText;
    QuickDelEditView cardNumberEdit;
    TextView firstStepText;
    TextView secondStepText;
    private TextView branchBankText;
    TextView hintText;
    QuickDelEditView smsCodeEdit;
    CountDownButton smsButton;
    private TextView submitText;
    /**
     * Stays null until the bank list loads; showBankWheel starts a load while it is null.
     */
    List<BankItemModel> banks;
    /**
     * Its position restores the wheel index on reopening, and its key is sent as the bank code.
     */
    WheelItemModel selectedBank;
    WheelPopup bankWheel;
    List<ProvinceItemModel> provinces;
    List<CityItemModel> cities;
    WheelItemModel selectedCity;
    WheelItemModel selectedProvince;
    /**
     * These item lists are reused: each is cleared and refilled in place before being given to a
     * wheel.
     */
    List<WheelItemModel> bankWheelItems = new ArrayList<WheelItemModel>();
    List<WheelItemModel> cityWheelItems = new ArrayList<WheelItemModel>();
    List<WheelItemModel> provinceWheelItems = new ArrayList<WheelItemModel>();
    WheelPopup regionWheel;
    View.OnClickListener regionConfirmListener;
    /**
     * Set only in onActivityResult; checkInput treats null as no branch chosen.
     */
    BranchBankItemModel branchBank;
    /**
     * token and password come from the intent and are forwarded unchanged to the SMS and bind
     * requests.
     */
    String token;
    String password;
    String extraValue;
    /**
     * Set true by loadBanks and cleared by onBankListLoaded; while true, showBankWheel starts no
     * second request.
     */
    boolean loadingBanks = false;
    boolean loadingProvinces = false;
    CaptchaDialog captchaDialog;
    InputMethodManager inputMethodManager;
    // 校验步骤：只校验到该步骤之前的输入项
    static int STEP_CARD_NUMBER = 1;
    static int STEP_BANK = 2;
    static int STEP_CITY = 3;
    static int STEP_BRANCH = 4;
    /**
     * checkInput compares steps only by equality, so STEP_ALL matches none of the earlier steps
     * and every check runs, the SMS code included.
     */
    static int STEP_ALL = 6;
    /**
     * The "1" default is overwritten in onCreate by the intent extra, which may be null.
     * requestSmsCode maps "1" to "3", "2" to "4" and anything else to an empty string.
     */
    String type = "1";
    int counter = 0;
    Runnable cityWheelRunnable = new CityWheelRunnable(this);
    /**
     * requestSmsCode does nothing while this is null.
     */
    BandCardDetailModel bandCardDetail;

    protected String getLogTag() {
        return "BindBankCardActivity";
    }

    protected String getTitleName() {
        return "绑定银行卡";
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result with data for request 1002 is used. It builds branchBank from
        // the name and number extras and shows the name in the normal text colour.
        if (Activity.RESULT_OK == resultCode && data != null) {
            if (1002 == requestCode) {
                branchBank = new BranchBankItemModel(data.getStringExtra("branch_bank_name"), data.getStringExtra("branch_bank_no"));
                branchBankText.setText(data.getStringExtra("branch_bank_name"));
                branchBankText.setTextColor(RiderUtils.getColorRes(BalanceResIds.ColorIds.text_normal));
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = this;
        initContentView(BalanceResIds.LayoutIds.activity_bind_bank_card);
        getTitleView().setBackgroundColor(RiderUtils.getColorRes(BalanceResIds.ColorIds.title_bar_bg));

        titleTipText = (TextView) $(BalanceResIds.ViewIds.tv_title_tip);
        holderNameText = (TextView) $(BalanceResIds.ViewIds.tv_holder_name);
        holderIdText = (TextView) $(BalanceResIds.ViewIds.tv_holder_id);
        firstStepText = (TextView) $(BalanceResIds.ViewIds.tv_first_step);
        secondStepText = (TextView) $(BalanceResIds.ViewIds.tv_second_step);
        branchBankText = (TextView) $(BalanceResIds.ViewIds.tv_branch_bank);
        hintText = (TextView) $(BalanceResIds.ViewIds.tv_hint);
        smsCodeEdit = (QuickDelEditView) $(BalanceResIds.ViewIds.et_sms_code);
        smsButton = (CountDownButton) $(BalanceResIds.ViewIds.btn_sms_code);
        cardNumberEdit = (QuickDelEditView) $(BalanceResIds.ViewIds.et_card_number);
        submitText = (TextView) $(BalanceResIds.ViewIds.tv_confirm);

        bankWheel = new WheelPopup(self, self.getWindow().getDecorView(), 1);
        regionWheel = new WheelPopup(self, self.getWindow().getDecorView(), 2);

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        firstStepText.setOnClickListener(new BindCardFirstStepListener(this));
        secondStepText.setOnClickListener(new BindCardSecondStepListener(this));
        branchBankText.setOnClickListener(new BranchBankClickListener(this));
        smsButton.setOnClickListener(new BindBankCardClickListener(this));
        submitText.setOnClickListener(new BindCardSubmitListener(this));
        // 开户行
        bankWheel.setConfirmListener(new BankNameClickListener(this));
        // 省市区
        regionConfirmListener = new RegionClickListener(this);
        regionWheel.setConfirmListener(regionConfirmListener);

        regionWheel.getFirstWheel().addScrollingListener(new ProvinceWheelListener(this));

        captchaDialog = new CaptchaDialog(self);
        captchaDialog.setResultListener(new BindBankCardInputListener(this));

        captchaDialog.setClickListener(new KeyboardHideClickListener(this));

        // 初始化数据
        Intent intent = getIntent();
        // Without an intent, token and password stay null and no card-detail request is made, so
        // bandCardDetail stays null.
        if (intent != null) {
            token = intent.getStringExtra("token");
            password = intent.getStringExtra("password");
            type = intent.getStringExtra("type");
            showLoadingDialog();
            getNetInterface().getBandCardDetail(token, new BandCardDetailCallBack(this, this));
        }

        // 初始化省市数据
        loadProvinces();
        // 初始化银行卡数据
        loadBanks();
    }

    /**
     * A null list leaves the old items in place. Positions keep the source index, so null entries
     * leave gaps: [A, null, C] gives positions 0 and 2.
     */
    static void fillCityWheelItems(BindBankCardActivity activity, CityListModel model) {
        if (model.getList() != null) {
            activity.cityWheelItems.clear();
            for (int i = 0; i < model.getList().size(); i++) {
                CityItemModel city = model.getList().get(i);
                if (city != null) {
                    activity.cityWheelItems.add(new WheelItemModel(i, city.getCityId(), city.getCityName()));
                }
            }
        }
    }

    /**
     * Dereferences selectedProvince, selectedCity, selectedBank and branchBank, so all of them
     * must be set, which checkInput ensures for STEP_BRANCH and later steps. codeWidget and
     * dialogId are forwarded as given.
     */
    static void requestSmsCode(BindBankCardActivity activity, String codeWidget, String dialogId) {
        if (activity.bandCardDetail != null) {
            String smsType = "";
            if ("1".equals(activity.type)) {
                smsType = "3";
            } else if ("2".equals(activity.type)) {
                smsType = "4";
            }
            activity.showLoadingDialog();
            activity.getNetInterface()
                    .getBalanceSmsCodeForBindBankCard(activity.token, smsType, activity.selectedProvince.getKey(),
                    activity.selectedCity.getKey(), RiderUtils.getTrimmedEditText(activity.cardNumberEdit),
                    activity.selectedBank.getKey(), activity.branchBank.getBranchBankName(),
                    activity.branchBank.getBranchBankId(), activity.password, codeWidget, dialogId,
                    new SmsCodeCallBack(activity, activity.self));
        }
    }

    final void loadCities(String provinceCode, boolean isCallBack) {
        // The province code goes to both the request and its callback, and isCallBack is passed
        // through unchanged.
        getNetInterface().getCityList(provinceCode, isCallBack, new CityListCallBack(this, self, provinceCode));
    }

    // 按步骤校验输入，step 之前的各项都需已填写
    static boolean checkInput(BindBankCardActivity activity, int step) {
        boolean valid = false;
        // The card number must be non-empty with a trimmed length of at least 8. Each nested check
        // returns false on the first missing item. For example, with step STEP_CITY and both bank
        // and city set, the branch is never checked, so the method returns true.
        if (!RiderUtils.isEditTextEmpty(activity.cardNumberEdit)
                && RiderUtils.getTrimmedEditText(activity.cardNumberEdit).length() >= 8) {
            if (STEP_CARD_NUMBER != step) {
                if (activity.selectedBank == null) {
                    RiderUtils.showToast("请先选择银行名称");
                    return valid;
                }
                if (STEP_BANK != step) {
                    if (activity.selectedCity == null || activity.selectedProvince == null) {
                        RiderUtils.showToast("请先选择开户行所在城市");
                        return valid;
                    }
                    if (STEP_CITY != step) {
                        if (activity.branchBank == null) {
                            RiderUtils.showToast("请先选择开户行名称");
                            return valid;
                        }
                        // The SMS code is checked only when the step is beyond STEP_BRANCH, in
                        // practice STEP_ALL.
                        if (STEP_BRANCH != step && RiderUtils.isEditTextEmpty(activity.smsCodeEdit)) {
                            RiderUtils.showToast("请填写短信验证码");
                            return valid;
                        }
                    }
                }
            }
            valid = true;
        } else {
            RiderUtils.showToast("请先填写正确的银行卡号");
        }
        return valid;
    }

    /**
     * Clears the flag set by loadBanks so that a later wheel tap may request the list again.
     */
    static void onBankListLoaded(BindBankCardActivity activity) {
        activity.loadingBanks = false;
    }

    /**
     * Same role for the flag set by loadProvinces.
     */
    static void hideProvinceLoading(BindBankCardActivity activity) {
        activity.loadingProvinces = false;
    }

    final void loadProvinces() {
        // The flag is set before the request so that a tap during the request starts no duplicate.
        loadingProvinces = true;
        getNetInterface().getProvinceList(new ProvinceListCallBack(this, self));
    }

    final void loadBanks() {
        showLoadingDialog();
        loadingBanks = true;
        getNetInterface().getBankList(new BankListCallBack(this, self));
    }

    /**
     * If the banks have not loaded, a load starts (unless one is running) and nothing is shown, so
     * the user must tap again. Items are rebuilt on every call. The items are set only when no bank is
     * chosen; otherwise the earlier data stays and the old position is restored.
     */
    static void showBankWheel(BindBankCardActivity activity) {
        if (activity.banks == null) {
            if (!activity.loadingBanks) {
                activity.loadBanks();
            }
        } else {
            if (activity.banks != null) {
                activity.bankWheelItems.clear();
                for (int i = 0; i < activity.banks.size(); i++) {
                    BankItemModel bank = activity.banks.get(i);
                    if (bank != null) {
                        activity.bankWheelItems.add(new WheelItemModel(i, bank.getBankCode(), bank.getBankName()));
                    }
                }
            }
            if (activity.selectedBank != null) {
                activity.bankWheel.setFirstWheelIndex(activity.selectedBank.getPosition());
            } else {
                activity.bankWheel.setFirstAndSecondItems(activity.bankWheelItems, null);
                activity.bankWheel.setFirstWheelIndex(0);
            }
            activity.bankWheel.show();
        }
    }

    static void showRegionWheel(BindBankCardActivity activity) {
        if (activity.provinces == null) {
            if (!activity.loadingProvinces) {
                activity.loadProvinces();
            }
        } else {
            if (activity.provinces != null) {
                activity.provinceWheelItems.clear();
                for (int i = 0; i < activity.provinces.size(); i++) {
                    ProvinceItemModel province = activity.provinces.get(i);
                    if (province != null) {
                        activity.provinceWheelItems.add(new WheelItemModel(i, province.getProvinceId(), province.getProvinceName()));
                    }
                }
            }
            // Restoring needs both a province and a city. The chosen province's cities are then
            // refetched with isCallBack false. Otherwise both wheels reset to index 0 and the
            // first province's cities load. An empty province list loads no cities, and the wheel
            // keeps whatever cityWheelItems held.
            if (activity.selectedProvince != null && activity.selectedCity != null) {
                activity.regionWheel.setFirstWheelIndex(activity.selectedProvince.getPosition());
                activity.regionWheel.setSecondWheelIndex(activity.selectedCity.getPosition());
                activity.loadCities(activity.selectedProvince.getKey(), false);
            } else {
                activity.regionWheel.setFirstAndSecondItems(activity.provinceWheelItems, activity.cityWheelItems);
                activity.regionWheel.setFirstWheelIndex(0);
                activity.regionWheel.setSecondWheelIndex(0);
                if (activity.provinceWheelItems != null && !activity.provinceWheelItems.isEmpty()) {
                    activity.loadCities(activity.provinceWheelItems.get(0).getKey(), false);
                }
            }
            activity.regionWheel.show();
        }
    }

    /**
     * Dereferences every selection without checks, so checkInput with STEP_ALL must pass first.
     * The type, token, SMS code and trimmed card number are sent with the region, bank and branch
     * values.
     */
    static void submitBindBankCard(BindBankCardActivity activity) {
        activity.showLoadingDialog();
        activity.getNetInterface()
                .bindBankCard(activity.type, activity.token, RiderUtils.getTrimmedEditText(activity.smsCodeEdit),
                activity.selectedProvince.getKey(), activity.selectedCity.getKey(), activity.password,
                RiderUtils.getTrimmedEditText(activity.cardNumberEdit), activity.selectedBank.getKey(),
                activity.branchBank.getBranchBankName(), activity.branchBank.getBranchBankId(),
                new BindCardSuccessCallBack(activity, activity.self));
    }

    static void refreshBalanceInfo(BindBankCardActivity activity) {
        // Fetches the balance info afresh; the result goes to BindResultCallBack.
        activity.getNetInterface().getBalanceInfo(new BindResultCallBack(activity, activity));
    }

    @Override
    public void onPause() {
        // The SMS countdown stops before the pause and resumes after super.onResume, so it does
        // not tick while the screen is hidden.
        if (smsButton != null) {
            smsButton.stopCountDown();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (smsButton != null) {
            smsButton.resumeCountDown();
        }
    }

}
