/*
 * Maps readable names onto the app's generated resource ids, grouped by resource type in nested
 * classes. Every field is an int id, not the resource itself. Callers resolve it through Context
 * or Resources, or hand it to an API that takes an id. Code that reads these names rather than R
 * needs only this class changed when a resource is renamed or moved.
 */
package com.baidu.waimai.rider.base;

import com.baidu.waimai.crowdsourcing.R;

/**
 * Resource ids of the base module, named after their use. Each entry is the app's R field it
 * stands for.
 */
public final class AppConfig {

    /**
     * Animation ids, for AnimationUtils.loadAnimation or any API that takes an anim id.
     */
    public static final class AnimRes {
        public static final int shareWindowExit = R.anim.base_share_window_exit;
    }

    /**
     * Color resource ids. They must be resolved with Resources.getColor before use as a color,
     * since each int here is an id and not an ARGB value.
     */
    public static final class ColorRes {
        public static final int titleBackground = R.color.base_title_background;
        public static final int titleText = R.color.base_title_text;
        public static final int webTitleBar = R.color.base_web_title_bar;
        public static final int actionText = R.color.base_action_text;
        public static final int highlightText = R.color.base_highlight_text;
        public static final int disabledText = R.color.base_disabled_text;
        public static final int dividerColor = R.color.base_divider_color;
        public static final int dayItemText = R.color.base_day_item_text;
        public static final int calendarNoteColor = R.color.base_calendar_note_color;
        public static final int calendarSelectedTextColor = R.color.base_calendar_selected_text_color;
        public static final int listSelector = R.color.base_list_selector;
        public static final int transparent = R.color.base_transparent;
    }

    /**
     * Dimension ids, resolved with Resources.getDimension or getDimensionPixelSize into pixels for
     * the current screen density.
     */
    public static final class DimenRes {
        public static final int dayItemTextSize = R.dimen.base_day_item_text_size;
        public static final int dayItemHeight = R.dimen.base_day_item_height;
        public static final int dividerHeight = R.dimen.base_divider_height;
    }

    /**
     * Drawable ids, for Resources.getDrawable, setImageResource or setBackgroundResource.
     */
    public static final class DrawableRes {
        public static final int backIcon = R.drawable.base_back_icon;
        public static final int webTitleLeft = R.drawable.base_web_title_left;
        public static final int workStatusOn = R.drawable.base_work_status_on;
        public static final int workStatusOff = R.drawable.base_work_status_off;
        public static final int shareThumb = R.drawable.base_share_thumb;
        public static final int loadingAnim = R.drawable.base_loading_anim;
        public static final int spinnerAnim = R.drawable.base_spinner_anim;
        public static final int quickDelClear = R.drawable.base_quick_del_clear;
        public static final int dayItemBackground = R.drawable.base_day_item_background;
        public static final int dayItemCheck = R.drawable.base_day_item_check;
        public static final int calendarCellBackground = R.drawable.base_calendar_cell_background;
        public static final int calendarHighlightBackground = R.drawable.base_calendar_highlight_background;
        public static final int calendarDefaultBackground = R.drawable.base_calendar_default_background;
        public static final int passButtonBackground = R.drawable.base_pass_button_background;
        public static final int passButtonTextColor = R.color.base_pass_button_text;
    }

    /**
     * View ids. findViewById finds them only in a view tree inflated from a layout that declares
     * them, and returns null elsewhere.
     */
    public static final class IdRes {
        public static final int titleView = R.id.titleView;
        public static final int webView = R.id.webView;
        public static final int webError = R.id.webError;
        public static final int shareTimeline = R.id.shareTimeline;
        public static final int shareSession = R.id.shareSession;
        public static final int uploadWoodyView = R.id.uploadWoodyView;
        public static final int woodyEmpty = R.id.woodyEmpty;
        public static final int woodyContent = R.id.woodyContent;
        public static final int root = R.id.root;
        public static final int image = R.id.image;
        public static final int animImage = R.id.animImage;
        public static final int confirmButton = R.id.confirmButton;
        public static final int captcha_input = R.id.captcha_input;
        public static final int captcha_image = R.id.captcha_image;
        public static final int captcha_status = R.id.captcha_status;
        public static final int btn_confirm = R.id.btn_confirm;
        public static final int btn_cancel = R.id.btn_cancel;
        public static final int progressBar = R.id.progressBar;
        public static final int progressText = R.id.progressText;
        public static final int cancelButton = R.id.cancelButton;
        public static final int percentText = R.id.percentText;
        public static final int bearIcon = R.id.bearIcon;
        public static final int tipText = R.id.tipText;
        public static final int actionButton = R.id.actionButton;
        public static final int calendarPager = R.id.calendarPager;
        public static final int calendarPrevMonthText = R.id.calendarPrevMonthText;
        public static final int calendarNextMonthText = R.id.calendarNextMonthText;
        public static final int calendarTitleText = R.id.calendarTitleText;
        public static final int calendarPrevButton = R.id.calendarPrevButton;
        public static final int calendarNextButton = R.id.calendarNextButton;
        public static final int calendarGrid = R.id.calendarGrid;
        public static final int calendarCellLayout = R.id.calendarCellLayout;
        public static final int calendarDayText = R.id.calendarDayText;
        public static final int calendarNoteText = R.id.calendarNoteText;
        public static final int getVcodeButton = R.id.getVcodeButton;
        public static final int registerButton = R.id.registerButton;
        public static final int protocolLink = R.id.protocolLink;
        public static final int agreeCheck = R.id.agreeCheck;
    }

    /**
     * Layout ids, passed to LayoutInflater.inflate, View.inflate or setContentView.
     */
    public static final class LayoutRes {
        public static final int titleRoot = R.layout.base_title_root;
        public static final int webview = R.layout.base_webview;
        public static final int shareWindow = R.layout.base_share_window;
        public static final int uploadWoody = R.layout.base_upload_woody;
        public static final int imageDialog = R.layout.base_image_dialog;
        public static final int loadingDialog = R.layout.base_loading_dialog;
        public static final int spinnerDialog = R.layout.base_spinner_dialog;
        public static final int webDialog = R.layout.base_web_dialog;
        public static final int dialog_captcha = R.layout.base_dialog_captcha;
        public static final int updateProgressDialog = R.layout.base_update_progress_dialog;
        public static final int bearProgressBar = R.layout.base_bear_progress_bar;
        public static final int loadingListTip = R.layout.base_loading_list_tip;
        public static final int calendarView = R.layout.base_calendar_view;
        public static final int calendarPage = R.layout.base_calendar_page;
        public static final int calendarCellItem = R.layout.base_calendar_cell_item;
    }

    /**
     * Raw resource ids, opened as streams with Resources.openRawResource or played with
     * MediaPlayer.create.
     */
    public static final class RawResources {
        public static final int commonMsgRing = R.raw.base_common_msg_ring;
        public static final int newOrderRing = R.raw.base_new_order_ring;
    }

    /**
     * String ids, resolved with Context.getString or passed to APIs such as Toast.makeText that
     * accept an id.
     */
    public static final class StringRes {
        public static final int connectTimeout = R.string.base_connect_timeout;
        public static final int networkError = R.string.base_network_error;
        public static final int unknownError = R.string.base_unknown_error;
        public static final int request_failed = R.string.base_request_failed;
        public static final int network_unavailable = R.string.base_network_unavailable;
        public static final int networkDialogTitle = R.string.base_network_dialog_title;
        public static final int smsCodeSent = R.string.base_sms_code_sent;
        public static final int agreeProtocolHint = R.string.base_agree_protocol_hint;
    }

    /**
     * Style ids, used as themes, for example as the theme argument of a Dialog constructor.
     */
    public static final class StyleResources {
        public static final int dialog = R.style.base_dialog;
        public static final int dialog_style = R.style.base_dialog_style;
        public static final int loadingDialog = R.style.base_loading_dialog;
        public static final int spinnerDialog = R.style.base_spinner_dialog;
        public static final int progressDialog = R.style.base_progress_dialog;
    }
}
