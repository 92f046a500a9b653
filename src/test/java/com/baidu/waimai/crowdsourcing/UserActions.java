package com.baidu.waimai.crowdsourcing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.waimai.crowdsourcing.activity.LoginActivity;
import com.baidu.waimai.crowdsourcing.activity.OrderListActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

/**
 * What a user does on a screen: types into its fields, clicks its views and dialogs, and sees the
 * next screen open.
 */
final class UserActions {

    private UserActions() {
    }

    static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        field.setText(text);
    }

    static void click(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
        Screens.idle(0);
    }

    /** Clicks the view that shows the text (or its nearest clickable parent). */
    static void clickText(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        Screens.idle(0);
    }

    /** Clicks the view showing the text in the dialog shown last; false when there is none. */
    static boolean clickDialogButton(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return false;
        }
        View button = find(dialog.getWindow().getDecorView(), text);
        if (button == null) {
            return false;
        }
        button.performClick();
        Screens.idle(0);
        return true;
    }

    /** The texts of the dialog shown last while it shows, else "". */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder text = new StringBuilder();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), text);
        }
        return text.toString();
    }

    /** Waits for the next started activity and checks its class. */
    static Intent assertStarted(Class<? extends Activity> type) {
        Intent[] next = new Intent[1];
        assertTrue("nothing started, expected " + type.getSimpleName(),
                Screens.waitFor(() -> (next[0] = Screens.nextStarted()) != null, 8000));
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Logs in from a fresh login screen and returns the order list's intent. */
    static Intent logIn(String name, String password) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_username, name);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        return assertStarted(OrderListActivity.class);
    }

    /** Logs the rider in and opens the main screen's drawer. */
    static Activity openDrawer(String account, String password) throws Exception {
        // The order list loads the drawer's rider info only 60 s after boot.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        Activity main = Screens.start(logIn(account, password));
        Screens.idle(100);
        click(main, R.id.iv_slip_toggle);
        return main;
    }

    /** Logs the rider in and opens the screen from the main screen's drawer item with the title. */
    static Activity fromDrawer(String account, String password, int title, Class<? extends Activity> screen) throws Exception {
        Activity main = openDrawer(account, password);
        clickText(main, main.getString(title));
        return Screens.start(assertStarted(screen));
    }

    static int count(List<String> list, String item) {
        int n = 0;
        for (String s : list) {
            if (s.equals(item)) {
                n++;
            }
        }
        return n;
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text);
            }
        }
    }
}
