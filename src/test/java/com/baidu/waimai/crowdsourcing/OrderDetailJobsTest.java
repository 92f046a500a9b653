package com.baidu.waimai.crowdsourcing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.baidu.waimai.crowdsourcing.UserActions.assertStarted;
import static com.baidu.waimai.crowdsourcing.UserActions.click;
import static com.baidu.waimai.crowdsourcing.UserActions.clickDialogButton;
import static com.baidu.waimai.crowdsourcing.UserActions.count;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.waimai.crowdsourcing.activity.FinishedOrderActivity;
import com.baidu.waimai.crowdsourcing.activity.HandLocateActivity;
import com.baidu.waimai.crowdsourcing.activity.MonthOverviewActivity;
import com.baidu.waimai.crowdsourcing.activity.OrderDetailActivity;
import com.baidu.waimai.crowdsourcing.store.AppPreferences;
import com.baidu.waimai.crowdsourcing.store.UserInfoStore;
import com.baidu.waimai.stubs.server.OrderBook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The order detail, finished orders and hand locate jobs, driven from the login screen through the
 * real screens against the replacement servers of stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailJobsTest extends OnLocalServers {

    @Test
    public void ticketPhotoThenConfirmFetchAtTheShop() throws Exception {
        OrderBook.Order order = servers.state.orders().find("15010");
        order.needTicket = "1";
        at(order.shop.lat, order.shop.lng);
        OrderDetailActivity detail = openDetail("15010");
        assertTrue(Screens.describe(detail).contains("宫保鸡丁饭"));
        // The shop and the customer are at the end of the list.
        ListView list = detail.findViewById(R.id.lv_order_detail);
        list.setSelection(list.getCount() - 1);
        assertTrue(Screens.waitFor(() -> Screens.describe(detail).contains("吴女士"), 5000));
        assertTrue(Screens.describe(detail), Screens.describe(detail).contains("川味小馆"));
        TextView time = detail.findViewById(R.id.tv_except_time);
        String before = time.getText().toString();
        assertTrue(before, before.endsWith("分钟内取货有奖"));
        // The remaining time counts down each minute.
        Screens.idle(60_000);
        assertEquals(Integer.parseInt(before.replace("分钟内取货有奖", "")) - 1,
                Integer.parseInt(time.getText().toString().replace("分钟内取货有奖", "")));

        Dialog upload = takeTicketPhoto(detail);
        upload.findViewById(R.id.tv_upload).performClick();
        assertTrue(Screens.waitFor(() -> ShadowToast.showedToast("小票上传成功"), 8000));
        assertEquals("100%", ((TextView) upload.findViewById(R.id.tv_progress)).getText().toString());
        assertEquals("0", order.needTicket);

        // Now the fetch: the fix is at the shop, the rider confirms the dialog.
        assertEquals("确认取货", ((TextView) detail.findViewById(R.id.tv_order_status)).getText().toString());
        tap(detail, R.id.tv_order_status);
        assertTrue(Screens.waitFor(() -> clickDialogButton("确认取货"), 5000));
        assertTrue(Screens.waitFor(detail::isFinishing, 5000));
        assertEquals(OrderBook.TO_SEND, order.status);
    }

    @Test
    public void finishedOrdersOfTodayAndTheMonthOverview() throws Exception {
        Activity finished = openDrawerItem(R.string.my_income, FinishedOrderActivity.class);
        assertTrue(Screens.waitFor(() -> Screens.describe(finished).contains("完成1单"), 5000));
        String shown = Screens.describe(finished);
        assertTrue(shown, shown.contains("(取消1单)") && shown.contains("寿司") && shown.contains("￥7.50"));
        assertTrue(shown, shown.contains(new SimpleDateFormat("yyyy年MM月dd日").format(new Date())));

        click(finished, R.id.tv_monthoverview);
        Activity months = Screens.start(assertStarted(MonthOverviewActivity.class));
        int thisMonth = Integer.parseInt(new SimpleDateFormat("M").format(new Date()));
        assertTrue(Screens.waitFor(() -> Screens.describe(months).contains(thisMonth + "月"), 5000));
        assertTrue(Screens.describe(months).contains(new SimpleDateFormat("yyyy").format(new Date()) + "年"));
    }

    @Test
    public void handLocateShowsTheFixAndUploadsIt() throws Exception {
        // No hand locate was uploaded before (the app's singletons outlive a test).
        AppPreferences.getInstance().setLastHandLocateTime(-1L);
        System.setProperty("rider.location.addr", "海淀区知春路10号");
        at("39.9761", "116.3390");
        Activity locate = openDrawerItemView(R.id.lin_at_me_bottom, HandLocateActivity.class);
        assertTrue(Screens.waitFor(() -> count(servers.riderApi.requests(), "/uploadmultipleposition") == 1, 5000));
        assertEquals("海淀区知春路10号", ((TextView) locate.findViewById(R.id.tv_address)).getText().toString());
        String sent = servers.riderApi.lastRequest("/uploadmultipleposition").param("position_json");
        assertTrue(sent, sent.contains("\"lat\":\"39.9761\"") && sent.contains("\"lng\":\"116.339\""));
    }

    /**
     * Taps the ticket button (the first time the tutorial shows first) and takes the photo: the
     * test writes the picture where the camera would. Returns the upload dialog.
     */
    static Dialog takeTicketPhoto(OrderDetailActivity detail) throws Exception {
        // A camera app takes the capture intent.
        ComponentName app = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
        // The first tap shows the tutorial once, the next opens the camera.
        boolean tutorial = !UserInfoStore.getInstance().hasSeenTutorial();
        tap(detail, R.id.tv_order_status);
        if (tutorial) {
            assertTrue(UserActions.dialogText().contains("拍摄小票"));
            assertTrue(clickDialogButton("知道了"));
            tap(detail, R.id.tv_order_status);
        }
        ShadowActivity.IntentForResult camera;
        do {
            camera = shadowOf(detail).getNextStartedActivityForResult();
        } while (camera != null && !MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.intent.getAction()));
        assertNotNull(ShadowToast.getTextOfLatestToast(), camera);
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream photo = new FileOutputStream(new File(output.getPath()))) {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
        }
        shadowOf(detail).receiveResult(camera.intent, Activity.RESULT_OK, null);
        Dialog upload = ShadowDialog.getLatestDialog();
        assertTrue(upload.isShowing());
        return upload;
    }

    /** Taps a button of the detail; a tap within 500 ms (real time) of the last one counts as a double tap. */
    static void tap(Activity activity, int id) throws InterruptedException {
        Thread.sleep(550);
        click(activity, id);
    }

    /** Sets the location stand-in's fix. */
    static void at(String lat, String lng) {
        System.setProperty("rider.location.lat", lat);
        System.setProperty("rider.location.lng", lng);
    }

    /** Logs in as rider01 and opens the order's detail from the main screen. */
    static OrderDetailActivity openDetail(String orderId) throws Exception {
        Activity main = Screens.start(UserActions.logIn("rider01", "Rider2024"));
        OrderDetailActivity.startOrderDetail(main, orderId, null);
        OrderDetailActivity detail = (OrderDetailActivity) Screens.start(assertStarted(OrderDetailActivity.class));
        ListView list = detail.findViewById(R.id.lv_order_detail);
        TextView time = detail.findViewById(R.id.tv_except_time);
        assertTrue(Screens.waitFor(() -> time.length() > 0 && list.getChildCount() > 0, 5000));
        return detail;
    }

    /** Logs in as rider01, opens the drawer of the main screen and there the item with the title. */
    private Activity openDrawerItem(int title, Class<? extends Activity> screen) throws Exception {
        return UserActions.fromDrawer("rider01", "Rider2024", title, screen);
    }

    private Activity openDrawerItemView(int id, Class<? extends Activity> screen) throws Exception {
        Activity main = openDrawer();
        click(main, id);
        return Screens.start(assertStarted(screen));
    }

    private Activity openDrawer() throws Exception {
        return UserActions.openDrawer("rider01", "Rider2024");
    }
}
