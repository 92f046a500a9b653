/*
 * Drives the settings, feedback, update-download and log-upload screens under Robolectric and
 * checks each rule through what the screens show: field contents, counters, toasts and dialog
 * texts, plus the requests recorded by the servers inherited from OnLocalServers. Each test builds
 * its own activity and acts on it through UserActions. Results are read right after the looper has
 * idled, or polled with Screens.waitFor when a server round trip comes first.
 */
package com.baidu.waimai.crowdsourcing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.baidu.waimai.crowdsourcing.UserActions.click;
import static com.baidu.waimai.crowdsourcing.UserActions.clickDialogButton;
import static com.baidu.waimai.crowdsourcing.UserActions.clickText;
import static com.baidu.waimai.crowdsourcing.UserActions.dialogText;
import static com.baidu.waimai.crowdsourcing.UserActions.type;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.waimai.crowdsourcing.activity.FeedBackActivity;
import com.baidu.waimai.crowdsourcing.activity.SystemSetActivity;
import com.baidu.waimai.rider.base.activity.UploadWoodyActivity;
import com.baidu.waimai.rider.base.widge.BearProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The rules the settings and feedback jobs rest on: the feedback length and leave rules, the
 * update check's optional and forced branches, the download bar, and the log list with no logs.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsRulesTest extends OnLocalServers {

    @Test
    public void feedbackKeepsAtMost300CharactersRefusesBlankTextAndAsksBeforeLeaving() {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // Typing 305 characters tests a cap rather than a refusal. The field keeps the first 300
        // and the counter reads 300/300.
        type(feedback, R.id.et_feedback, "好".repeat(305));
        assertEquals(300, ((EditText) feedback.findViewById(R.id.et_feedback)).length());
        assertEquals("300/300", ((TextView) feedback.findViewById(R.id.tv_desc_count)).getText().toString());

        // Whitespace-only text counts as blank. Submit shows the prompt toast, and no /addfeedback
        // request ever reaches the rider API.
        type(feedback, R.id.et_feedback, "   ");
        click(feedback, R.id.tv_feedback_submit);
        assertEquals("请输入要反馈的详细内容", ShadowToast.getTextOfLatestToast());
        assertFalse(servers.riderApi.requests().contains("/addfeedback"));

        // Leaving with blank text closes at once; with text it asks first.
        feedback.onBackPressed();
        // The field still holds the three spaces typed above, so whitespace-only text is also
        // treated as blank when leaving.
        assertTrue(feedback.isFinishing());
        // A second activity is built because the first one is already finishing.
        FeedBackActivity typed = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        type(typed, R.id.et_feedback, "路线不对");
        typed.onBackPressed();
        assertFalse(typed.isFinishing());
        assertTrue(dialogText().contains("确定要放弃编辑并退出吗？"));
        // clickDialogButton returns false when no dialog shows or no view shows the text.
        // Asserting it true therefore also proves that the confirm button was there.
        assertTrue(clickDialogButton("确定"));
        assertTrue(typed.isFinishing());
    }

    @Test
    public void updateCheckSaysNoneOffersAnOptionalUpdateAndInsistsOnAForcedOne() {
        SystemSetActivity settings = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        click(settings, R.id.tv_check_update);
        // The result of waitFor is not checked here, so the toast is asserted again on the next
        // line. A timeout then fails with the actual toast text.
        Screens.waitFor(() -> "暂无更新".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("暂无更新", ShadowToast.getTextOfLatestToast());

        // The servers now report a newer version without forcing it, so the check offers the
        // update and also allows it to be put off.
        servers.state.putVersion("version", "1.1.0");
        click(settings, R.id.tv_check_update);
        assertTrue(Screens.waitFor(() -> dialogText().contains("稍后更新"), 5000));
        assertTrue(clickDialogButton("稍后更新"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Putting the update off must close the dialog and start no screen, such as a download.
        assertNull(Screens.nextStarted());

        // The newer version stays set, and the force flag now makes the same check insist. The
        // put-off button is gone and the dialog cannot be cancelled.
        servers.state.putVersion("isforceupdate", "1");
        click(settings, R.id.tv_check_update);
        assertTrue(Screens.waitFor(() -> dialogText().contains("立即更新"), 5000));
        assertFalse(dialogText().contains("稍后更新"));
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
    }

    /** The download dialog's bar: the bear walks along with the progress and leaves at the end. */
    @Test
    public void updateProgressMovesTheBearAlongTheBar() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        BearProgressBar bar = new BearProgressBar(screen);
        screen.setContentView(bar);
        // Runs the queued looper work before the bar is driven, so that the margins read below
        // come from a set-up view.
        Screens.idle(0);
        View bear = bar.findViewById(R.id.bearIcon);
        bar.updateProgress(30);
        // Only the direction is checked: the bear's left margin at 60 must be greater than at 30,
        // whatever the exact pixel values are.
        int at30 = ((ViewGroup.MarginLayoutParams) bear.getLayoutParams()).leftMargin;
        bar.updateProgress(60);
        assertTrue(((ViewGroup.MarginLayoutParams) bear.getLayoutParams()).leftMargin > at30);
        bar.updateProgress(100);
        assertEquals("100%", ((TextView) bar.findViewById(R.id.percentText)).getText().toString());
        assertEquals(View.GONE, bear.getVisibility());
    }

    @Test
    public void noLogsShowsTheEmptyViewAndUploadsNothing() {
        // Deleting the log directory and then recreating it leaves the directory present but
        // empty. Leftovers from earlier tests cannot then hide the empty view.
        deleteAll(new File(RuntimeEnvironment.getApplication().getFilesDir(), "woody"));
        new File(RuntimeEnvironment.getApplication().getFilesDir(), "woody").mkdirs();
        Activity upload = Robolectric.buildActivity(UploadWoodyActivity.class).setup().get();
        assertEquals(View.VISIBLE, upload.findViewById(R.id.woodyEmpty).getVisibility());
        clickText(upload, "上传");
        assertEquals("暂无日志", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Deletes depth-first, children before their parent, because a directory must be empty before
     * it can be deleted. listFiles returns null for a plain file or a missing path, which ends the
     * recursion there; failed deletes are ignored.
     */
    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }
}
