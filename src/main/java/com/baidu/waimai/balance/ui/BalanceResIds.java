/*
 * Maps short names used by the balance screens to resource ids of the R class seen from this
 * package, grouped by resource type into nested holder classes. Each constant is copied straight
 * from R, so a renamed R entry must be renamed here too. Two naming sets sit side by side:
 * lowercase holders such as layout, id and color, and holders ending in Ids such as LayoutIds and
 * ViewIds, and code must use the holder a name was put in. Layout, colour, drawable, string,
 * dimension, integer and animation names in R carry a balance_ prefix that the short names drop,
 * while view ids keep their R names.
 */
package com.baidu.waimai.balance.ui;

/**
 * 余额模块资源id，对应R中的资源
 */
public final class BalanceResIds {
    /**
     * Only two activity layouts; the other balance layouts are listed under LayoutIds.
     */
    public static final class layout {
        public static final int activity_apply_cash = R.layout.balance_activity_apply_cash;
        /**
         * The short name and the R name differ in word order: this is balance_activity_home, not
         * balance_activity_balance_home.
         */
        public static final int activity_balance_home = R.layout.balance_activity_home;
    }

    /**
     * View ids for findViewById, each with the same name as its R id. One name gives one int
     * across all layouts, so the layout that is inflated decides which view is found.
     */
    public static final class id {
        public static final int btn_submit = R.id.btn_submit;
        public static final int cb_filter = R.id.cb_filter;
        public static final int et_cash_amount = R.id.et_cash_amount;
        public static final int ll_data = R.id.ll_data;
        public static final int ll_detail = R.id.ll_detail;
        public static final int ll_empty = R.id.ll_empty;
        public static final int ll_header = R.id.ll_header;
        public static final int lv_finance = R.id.lv_finance;
        public static final int rl_month_row = R.id.rl_month_row;
        public static final int rl_root = R.id.rl_root;
        public static final int tv_arrival_time = R.id.tv_arrival_time;
        public static final int tv_available_balance = R.id.tv_available_balance;
        public static final int tv_back = R.id.tv_back;
        public static final int tv_balance_label = R.id.tv_balance_label;
        public static final int tv_bank_card = R.id.tv_bank_card;
        public static final int tv_bank_name = R.id.tv_bank_name;
        public static final int tv_cash_limit = R.id.tv_cash_limit;
        public static final int tv_extra_action = R.id.tv_extra_action;
        public static final int tv_month_filter = R.id.tv_month_filter;
        public static final int tv_row_label = R.id.tv_row_label;
        public static final int tv_security = R.id.tv_security;
        public static final int tv_withdraw = R.id.tv_withdraw;
        public static final int tv_withdrawable_balance = R.id.tv_withdrawable_balance;
        public static final int tv_withdrawable_label = R.id.tv_withdrawable_label;
    }

    /**
     * Text colours. text_primary here, ColorIds.textPrimary and ColorIds.text_normal all point to
     * balance_text_primary, so changing that one colour changes all three.
     */
    public static final class color {
        public static final int text_disabled = R.color.balance_text_disabled;
        public static final int text_highlight = R.color.balance_text_highlight;
        public static final int text_primary = R.color.balance_text_primary;
    }

    /**
     * Icons by drawable id; the disabled arrow is a separate resource, not a state of ic_arrow.
     */
    public static final class drawable {
        public static final int ic_arrow = R.drawable.balance_ic_arrow;
        public static final int ic_arrow_disabled = R.drawable.balance_ic_arrow_disabled;
        public static final int ic_frozen = R.drawable.balance_ic_frozen;
        public static final int ic_no_bill = R.drawable.balance_ic_no_bill;
    }

    /**
     * Holds one string id, the message shown when the network is unavailable.
     */
    public static final class string {
        public static final int networkUnavailable = R.string.balance_network_unavailable;
    }

    /**
     * Second set of layout ids with mixed camelCase and snake_case names; each still maps to a
     * balance_ layout, for example itemFinance to balance_item_finance.
     */
    public static final class LayoutIds {
        public static final int activityBranchBankNameSug = R.layout.balance_activity_branch_bank_name_sug;
        public static final int activityFinanceDetail = R.layout.balance_activity_finance_detail;
        public static final int activityResetPwd = R.layout.balance_activity_reset_pwd;
        public static final int activitySecuritySettings = R.layout.balance_activity_security_settings;
        public static final int activityUnbindBankCard = R.layout.balance_activity_unbind_bank_card;
        /**
         * Word order changes again: activity_balance_status maps to balance_activity_status.
         */
        public static final int activity_balance_status = R.layout.balance_activity_status;
        public static final int activity_bind_bank_card = R.layout.balance_activity_bind_bank_card;
        public static final int activity_bind_phone = R.layout.balance_activity_bind_phone;
        public static final int itemBranchBank = R.layout.balance_item_branch_bank;
        public static final int itemFinance = R.layout.balance_item_finance;
        public static final int itemFinanceDetail = R.layout.balance_item_finance_detail;
        /**
         * These two are dialog layouts named balance_dialog_*, unlike the activity and item
         * layouts around them.
         */
        public static final int passwordDialog = R.layout.balance_dialog_password;
        public static final int setPasswordDialog = R.layout.balance_dialog_set_password;
        public static final int validateIdCard = R.layout.balance_activity_validate_id_card;
        public static final int wheelItem = R.layout.balance_item_wheel;
        /**
         * The wheel row and the popup that holds the wheels, balance_item_wheel and
         * balance_popup_wheel.
         */
        public static final int wheelPopup = R.layout.balance_popup_wheel;
    }

    /**
     * The larger view-id set. Generic names such as title, cancel, confirm, close, line and tip
     * are one int each in R, so any other layout that uses the same name shares that id.
     */
    public static final class ViewIds {
        public static final int account = R.id.account;
        public static final int bankCard = R.id.bankCard;
        public static final int bankMgmt = R.id.bankMgmt;
        public static final int bankName = R.id.bankName;
        public static final int bankRoute = R.id.bankRoute;
        public static final int bindBank = R.id.bindBank;
        public static final int branchBankList = R.id.branchBankList;
        public static final int btn_action = R.id.btn_action;
        public static final int btn_sms_code = R.id.btn_sms_code;
        public static final int cancel = R.id.cancel;
        public static final int cb_agree = R.id.cb_agree;
        public static final int close = R.id.close;
        public static final int confirm = R.id.confirm;
        public static final int contentLayout = R.id.contentLayout;
        public static final int detailList = R.id.detailList;
        public static final int et_card_number = R.id.et_card_number;
        public static final int et_id_card = R.id.et_id_card;
        public static final int et_name = R.id.et_name;
        public static final int et_phone = R.id.et_phone;
        public static final int et_sms_code = R.id.et_sms_code;
        public static final int firstWheel = R.id.firstWheel;
        public static final int hintText = R.id.hintText;
        public static final int idCardInput = R.id.idCardInput;
        public static final int layout_form = R.id.layout_form;
        public static final int layout_hint = R.id.layout_hint;
        public static final int line = R.id.line;
        public static final int loginPwd = R.id.loginPwd;
        public static final int modifyPwd = R.id.modifyPwd;
        public static final int money = R.id.money;
        public static final int orderFlag = R.id.orderFlag;
        public static final int overlay = R.id.overlay;
        public static final int passwordEdit = R.id.passwordEdit;
        public static final int phone = R.id.phone;
        public static final int searchEdit = R.id.searchEdit;
        public static final int secondWheel = R.id.secondWheel;
        public static final int sendCodeButton = R.id.sendCodeButton;
        public static final int smsCodeEdit = R.id.smsCodeEdit;
        public static final int smsHint = R.id.smsHint;
        public static final int submitButton = R.id.submitButton;
        public static final int thirdWheel = R.id.thirdWheel;
        public static final int tip = R.id.tip;
        public static final int title = R.id.title;
        public static final int titleText = R.id.titleText;
        public static final int tvBalance = R.id.tvBalance;
        public static final int tvBranchBankName = R.id.tvBranchBankName;
        public static final int tvDate = R.id.tvDate;
        public static final int tvKey = R.id.tvKey;
        public static final int tvMoney = R.id.tvMoney;
        public static final int tvOrder = R.id.tvOrder;
        public static final int tvRemark = R.id.tvRemark;
        public static final int tvValue = R.id.tvValue;
        public static final int tv_bank_link = R.id.tv_bank_link;
        public static final int tv_branch_bank = R.id.tv_branch_bank;
        public static final int tv_confirm = R.id.tv_confirm;
        public static final int tv_first_step = R.id.tv_first_step;
        public static final int tv_hint = R.id.tv_hint;
        public static final int tv_holder_id = R.id.tv_holder_id;
        public static final int tv_holder_name = R.id.tv_holder_name;
        public static final int tv_second_step = R.id.tv_second_step;
        public static final int tv_status = R.id.tv_status;
        public static final int tv_title_tip = R.id.tv_title_tip;
        public static final int unbindBank = R.id.unbindBank;
        public static final int wheelItemText = R.id.wheelItemText;
    }

    /**
     * Colours under the Ids naming; textPrimary and text_normal are two names for one resource.
     */
    public static final class ColorIds {
        public static final int borderColor = R.color.balance_border_color;
        public static final int dotColor = R.color.balance_dot_color;
        public static final int textPrimary = R.color.balance_text_primary;
        /**
         * Same resource as textPrimary above and as color.text_primary.
         */
        public static final int text_normal = R.color.balance_text_primary;
        public static final int titleBarText = R.color.balance_title_bar_text;
        public static final int title_bar_bg = R.color.balance_title_bar_bg;
    }

    /**
     * Status icons for the failure, phone and waiting states.
     */
    public static final class DrawableIds {
        public static final int ic_status_fail = R.drawable.balance_ic_status_fail;
        public static final int ic_status_phone = R.drawable.balance_ic_status_phone;
        public static final int ic_status_waiting = R.drawable.balance_ic_status_waiting;
    }

    /**
     * Sizes for the border, corners, divider and dots; they share names with the password field
     * attributes in StyleableIds.
     */
    public static final class DimenIds {
        public static final int borderWidth = R.dimen.balance_border_width;
        public static final int cornerRadius = R.dimen.balance_corner_radius;
        public static final int dividerWidth = R.dimen.balance_divider_width;
        public static final int dotRadius = R.dimen.balance_dot_radius;
    }

    /**
     * Integer resource for a segment count, matching the segmentCount attribute of the password
     * field.
     */
    public static final class IntegerIds {
        public static final int segmentCount = R.integer.balance_segment_count;
    }

    /**
     * Attributes of the custom password field. passwordEditText is the attribute array passed to
     * obtainStyledAttributes, and every other constant is an index into the TypedArray that call
     * returns, so the indices mean nothing without that array.
     */
    public static final class StyleableIds {
        /**
         * An int array rather than a single id, the only array field in this class.
         */
        public static final int[] passwordEditText = R.styleable.BalancePasswordEditText;
        /**
         * Used as an index into the TypedArray, for example getColor(passwordEditText_borderColor,
         * fallback) to read the border colour set in XML.
         */
        public static final int passwordEditText_borderColor = R.styleable.BalancePasswordEditText_balanceBorderColor;
        public static final int passwordEditText_borderWidth = R.styleable.BalancePasswordEditText_balanceBorderWidth;
        public static final int passwordEditText_cornerRadius = R.styleable.BalancePasswordEditText_balanceCornerRadius;
        public static final int passwordEditText_segmentCount = R.styleable.BalancePasswordEditText_balanceSegmentCount;
        public static final int passwordEditText_dotColor = R.styleable.BalancePasswordEditText_balanceDotColor;
        public static final int passwordEditText_dotRadius = R.styleable.BalancePasswordEditText_balanceDotRadius;
        public static final int passwordEditText_dividerWidth = R.styleable.BalancePasswordEditText_balanceDividerWidth;
    }

    /**
     * A single animation resource, balance_slide_up.
     */
    public static final class AnimIds {
        public static final int slideUp = R.anim.balance_slide_up;
    }

    public static final class StyleIds {
        /**
         * Style resource of the kind passed as the theme argument to new Dialog(context, style),
         * as CustomDialog does with UilibDialog.
         */
        public static final int dialog = R.style.BalanceDialog;
    }
}
