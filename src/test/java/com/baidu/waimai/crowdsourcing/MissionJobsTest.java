/*
 * Drives three rider jobs end to end under Robolectric: the paged notice list and how a notice
 * gets marked read, the newbie mission steps from the identity check to the order list, and the
 * work-city and vehicle pickers. Each test seeds or reads the `servers.state` inherited from
 * OnLocalServers, taps views through UserActions and opens each asserted intent with
 * Screens.start. Lists fill only after the server answers, so every check on rows waits with
 * Screens.waitFor. The private helpers find, tap and pull rows, answer the gallery and load web
 * pages. The mission list keeps its own controller, so it can be paused and resumed to reload, and
 * stopServers destroys it.
 */
package com.baidu.waimai.crowdsourcing;

import static com.baidu.waimai.crowdsourcing.UserActions.assertStarted;
import static com.baidu.waimai.crowdsourcing.UserActions.click;
import static com.baidu.waimai.crowdsourcing.UserActions.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.waimai.crowdsourcing.activity.CheckIdentityActivity;
import com.baidu.waimai.crowdsourcing.activity.NewerMissionListActivity;
import com.baidu.waimai.crowdsourcing.activity.NoticeListActivity;
import com.baidu.waimai.crowdsourcing.activity.OrderListActivity;
import com.baidu.waimai.crowdsourcing.activity.SelectVehicleActivity;
import com.baidu.waimai.crowdsourcing.activity.SelectWorkCityActivity;
import com.baidu.waimai.rider.base.activity.WebviewActivity;
import com.baidu.waimai.rider.base.widge.ComLoadingListViewPull;
import com.baidu.waimai.stubs.server.MissionState;
import com.baidu.waimai.stubs.server.ServerState;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

/**
 * The notice, newer-mission and work-city jobs, driven from the main screen through the real
 * screens against the replacement servers of stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public class MissionJobsTest extends OnLocalServers {

    /** The mission list, kept to go back to it; closed after the test like the screens Screens.start opens. */
    private ActivityController<NewerMissionListActivity> controller;

    @Before
    @Override
    public void startServers() throws Exception {
        super.startServers();
    }

    @After
    @Override
    public void stopServers() {
        // Only the newer-mission test sets controller; its screen goes through pause, stop and
        // destroy before the base class stops the servers.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        super.stopServers();
    }

    @Test
    public void noticeIconOpensPagedNoticesAndARowOpensItsPage() throws Exception {
        // 21 new notices plus those the state already holds make the 24 asserted below, so a first
        // page of 20 leaves 4 for the second.
        for (int i = 1; i <= 21; i++) {
            servers.state.missions().publishNotice("通知" + i, "内容" + i);
        }
        Activity main = Screens.start(UserActions.logIn("rider01", "Rider2024"));
        click(main, R.id.iv_notice_icon);
        Activity notices = Screens.start(assertStarted(NoticeListActivity.class));
        PullToRefreshListView pull = ((ComLoadingListViewPull) notices.findViewById(R.id.lv_notice)).getListView();
        ListView list = pull.getRefreshableView();
        // rows() leaves out the pull-to-refresh header and footer, so 20 is the size of the first
        // page alone.
        assertTrue(Screens.waitFor(() -> rows(list) == 20, 5000));
        // Unread notices on the page light the main screen's badge (event 45).
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_notice_icon_new).getVisibility());

        // Pull-up at the end loads the next page: the 24 notices are all shown.
        pull(pull, false);
        assertTrue(Screens.waitFor(() -> rows(list) == 24, 5000));
        // The second page asks from offset 20, the number of rows already loaded.
        assertEquals("20", servers.riderApi.lastRequest("/getmynoticelist").param("offset"));

        // A row opens its page; the page loaded with the rider's session marks the notice read.
        ServerState.Account rider = servers.state.findAccount("rider01");
        // Scrolls to the last data row, because findText only sees rows that are laid out and the
        // notice tapped next lies near the end.
        list.setSelection(list.getCount() - list.getFooterViewsCount() - 1);
        Screens.idle(100);
        clickRow(list, "雨天配送注意事项");
        String url = assertStarted(WebviewActivity.class).getStringExtra("url");
        // The trailing "&" shows that more parameters follow the notice id; fetch relies on the
        // session carried in them.
        assertTrue(url, url.contains("/logistics/zhongbao/h5/zhongbaonotice?a=1&noticeid=102&"));
        // The web view does not load pages here, so the test requests the address itself; that
        // request is what marks notice 102 read.
        fetch(url);
        assertTrue(servers.state.missions().hasRead(rider, "102"));

        // Pull-down at the top starts over from the first page.
        pull(pull, true);
        assertTrue(Screens.waitFor(() -> rows(list) == 20, 5000));
        // The refresh goes back to offset 0 and replaces the list with the first 20 rows.
        assertEquals("0", servers.riderApi.lastRequest("/getmynoticelist").param("offset"));
    }

    @Test
    public void newerMissionsFromTheDrawerEndOnTheMainScreen() throws Exception {
        Activity main = Screens.start(UserActions.logIn("rider06", "Newbie2024"));
        // rider06 is a new rider, so the main screen shows the newer-mission entry.
        assertTrue(main.findViewById(R.id.tv_newermission).isShown());
        click(main, R.id.tv_newermission);
        // The screen is built with its own controller instead of Screens.start, so the loop below
        // can pause and resume it to reload its list.
        controller = Robolectric.buildActivity(NewerMissionListActivity.class, assertStarted(NewerMissionListActivity.class)).setup();
        NewerMissionListActivity missions = controller.get();
        ListView list = ((ComLoadingListViewPull) missions.findViewById(R.id.lv_mission)).getListView().getRefreshableView();
        // Three rows: one per step of the newbie mission.
        assertTrue(Screens.waitFor(() -> rows(list) == 3, 5000));

        // Step 1: the identity check, with a city, a vehicle and two photos from the gallery.
        clickRow(list, "身份审核");
        Intent checkIntent = assertStarted(CheckIdentityActivity.class);
        Activity check = Screens.start(checkIntent);
        type(check, R.id.et_checkid_name, "孙八");
        // The number is typed with an uppercase X, while the stored value checked below ends in a
        // lowercase x.
        type(check, R.id.et_checkid_id, "11010119950505123X");
        click(check, R.id.tv_checkid_city);
        Intent cityIntent = assertStarted(SelectWorkCityActivity.class);
        Activity city = Screens.start(cityIntent);
        ListView cities = city.findViewById(R.id.country_lvcountry);
        assertTrue(Screens.waitFor(() -> cities.getAdapter() != null && cities.getAdapter().getCount() == 10, 5000));
        // Filtering by the pinyin prefix keeps 上海 among the laid-out rows that clickRow can find.
        type(city, R.id.filter_edit, "shang");
        clickRow(cities, "上海");
        // Results between screens started separately are not delivered by themselves, so the
        // picker's result code and intent are handed back to the check screen.
        shadowOf(check).receiveResult(cityIntent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        click(check, R.id.tv_checkid_vehicle);
        Intent vehicleIntent = assertStarted(SelectVehicleActivity.class);
        Activity vehicle = Screens.start(vehicleIntent);
        ListView vehicles = vehicle.findViewById(R.id.lv_vehicle);
        // Waits for the 4 vehicle rows to be laid out as children, not only for the adapter,
        // because clickRow searches children.
        assertTrue(Screens.waitFor(() -> vehicles.getAdapter() != null && vehicles.getChildCount() == 4, 5000));
        clickRow(vehicles, "电动车");
        shadowOf(check).receiveResult(vehicleIntent, shadowOf(vehicle).getResultCode(), shadowOf(vehicle).getResultIntent());
        // Two gallery answers, each a new PNG file of its own size.
        pickPhoto(check, R.id.tv_uploadcard, 40);
        pickPhoto(check, R.id.tv_uploadcardfront, 60);
        click(check, R.id.iv_protocol);
        click(check, R.id.tv_checkid_submit);
        // Submitting finishes the check screen only after it succeeds; the wait allows 8 s.
        assertTrue(Screens.waitFor(check::isFinishing, 8000));
        ServerState.Account rider = servers.state.findAccount("rider06");
        // Four stored fields joined into one string, so one assertion covers them all.
        assertEquals("孙八 11010119950505123x 上海 电动车", rider.realname + " " + rider.idCard + " " + rider.city + " " + rider.vehicle);

        // Steps 2 and 3 open the study and exam pages; each page the rider loads completes its step.
        for (String step : new String[] {"新手学习", "新手考试"}) {
            // Each pause and resume reloads the list; the wait passes once the step's text is the
            // visible tv_mission_execute view, that is, once the step can be started.
            controller.pause().resume();
            assertTrue(Screens.waitFor(() -> findText(list, step) != null && findText(list, step).isShown()
                    && findText(list, step).getId() == R.id.tv_mission_execute, 5000));
            clickRow(list, step);
            // Loading the step's page completes it; after both rounds the exam step must be
            // STEP_DONE.
            fetch(assertStarted(WebviewActivity.class).getStringExtra("url"));
        }
        assertEquals(MissionState.STEP_DONE, servers.state.missions().stepState(rider, MissionState.STEP_EXAM));

        // One more reload, so the list shows the all-complete view.
        controller.pause().resume();
        TextView allComplete = missions.findViewById(R.id.tv_mission_all_complete);
        assertTrue(Screens.waitFor(allComplete::isShown, 5000));
        allComplete.performClick();
        Intent mounted = assertStarted(OrderListActivity.class);
        // Finishing the newbie steps opens the order list with mountguard set and closes the
        // mission list.
        assertTrue(mounted.getBooleanExtra("mountguard", false));
        assertTrue(missions.isFinishing());
        // On the order list that opens next, the newer-mission entry is gone.
        assertEquals(View.GONE, Screens.start(mounted).findViewById(R.id.tv_newermission).getVisibility());
    }

    @Test
    public void workCityPickerListsCitiesByLetterAndVehiclePickerReturnsTheKey() throws Exception {
        // Only the login session is needed; the main screen is not started.
        UserActions.logIn("rider01", "Rider2024");
        Activity city = Screens.start(new Intent(RuntimeEnvironment.getApplication(), SelectWorkCityActivity.class));
        ListView cities = city.findViewById(R.id.country_lvcountry);
        assertTrue(Screens.waitFor(() -> cities.getAdapter() != null && cities.getChildCount() > 0, 5000));
        // The first row of a letter shows the letter above it.
        View first = cities.getChildAt(0);
        assertEquals("B 北京", ((TextView) first.findViewById(R.id.catalog)).getText() + " "
                + ((TextView) first.findViewById(R.id.title)).getText());
        clickRow(cities, "重庆");
        Intent picked = shadowOf(city).getResultIntent();
        // Choosing 重庆 returns key 132, the name and the team name in the result intent.
        assertEquals("132 重庆 重庆众包一队", picked.getStringExtra("key") + " " + picked.getStringExtra("value") + " "
                + picked.getStringExtra("teamname"));
        assertTrue(city.isFinishing());

        Activity vehicle = Screens.start(new Intent(RuntimeEnvironment.getApplication(), SelectVehicleActivity.class));
        ListView vehicles = vehicle.findViewById(R.id.lv_vehicle);
        assertTrue(Screens.waitFor(() -> vehicles.getChildCount() == 4, 5000));
        clickRow(vehicles, "自行车");
        // 自行车 comes back as key "3" with its name as value.
        assertEquals("3 自行车", shadowOf(vehicle).getResultIntent().getStringExtra("key") + " "
                + shadowOf(vehicle).getResultIntent().getStringExtra("value"));
    }

    /** The rows of the list's own adapter (without the pull-to-refresh header and footer). */
    private static int rows(ListView list) {
        // Returns 0 while no adapter is set, so wait conditions can be polled before the first
        // load; for example, a count of 22 with one header and one footer gives 20.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Taps the shown row that holds the text: a clickable view in it, else the row itself. */
    private static void clickRow(ListView list, String text) {
        // Runs pending main-thread work first, so the search sees the rows of the latest load.
        Screens.idle(0);
        TextView shown = findText(list, text);
        assertTrue("no row shows " + text, shown != null);
        // A clickable text, such as a step's action button, takes the click itself; otherwise the
        // loop climbs to the list's direct child and fires an item click with that row's position
        // and id, as a tap on the row would.
        if (shown.isClickable()) {
            shown.performClick();
        } else {
            View row = shown;
            while (row.getParent() != list) {
                row = (View) row.getParent();
            }
            // The position counts header rows, which matches what item click listeners receive.
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        }
        Screens.idle(0);
    }

    private static TextView findText(View view, String text) {
        // Searches depth first and returns the first visible TextView whose text equals the whole
        // string; contentEquals also matches styled text. Returns null when nothing matches.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Drags the list down from its top, or up at its end, far enough to refresh, and lets go. */
    private static void pull(PullToRefreshListView view, boolean down) {
        ListView list = view.getRefreshableView();
        // Selects the first or the last data row, so the list sits at the top or at the end, where
        // a pull counts as a refresh.
        list.setSelection(down ? 0 : list.getCount() - list.getFooterViewsCount() - 1);
        Screens.idle(100);
        int x = view.getWidth() / 2;
        int y = view.getHeight() / 2;
        long start = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 40; i++) {
            // 40 moves, 10 ms apart, of 20 px each carry the finger 800 px down or up, the same
            // distance as the release below.
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 10, MotionEvent.ACTION_MOVE, x, y + (down ? i : -i) * 20, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 500, MotionEvent.ACTION_UP, x, y + (down ? 800 : -800), 0));
        // Lets the refresh request start and its result reach the list.
        Screens.idle(0);
    }

    /** Taps the photo button and answers the gallery pick with a new image file. */
    private static void pickPhoto(Activity check, int button, int size) throws Exception {
        File file = File.createTempFile("idcard", ".png");
        // A new BufferedImage has all pixels zero, so the file is a black square of size by size
        // pixels.
        ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", file);
        click(check, button);
        // The tap must have started a gallery pick; the test answers it with the file's URI.
        Intent pick = Screens.nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(check).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The button's text changes to "重新选择" once the photo is taken.
        assertEquals("重新选择", ((TextView) check.findViewById(button)).getText().toString());
    }

    /** Loads the page the way the web view does (its address carries the session). */
    private static void fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        // Reads the whole body before disconnecting, so the server handles the complete request
        // and response.
        connection.getInputStream().readAllBytes();
        connection.disconnect();
    }
}
