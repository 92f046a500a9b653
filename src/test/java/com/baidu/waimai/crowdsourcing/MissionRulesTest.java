/*
 * Checks the rules under the work-city picker: CharacterParser's pinyin, how the picker's adapter
 * orders and filters cities loaded from the servers, and how SideBar turns a touch height into a
 * letter. The class does not extend OnLocalServers, so the city test starts its own servers and
 * stops them in a finally block. The letter-bar test needs no server: it lays out a bare SideBar
 * and feeds it touch events made up in the test.
 */
package com.baidu.waimai.crowdsourcing;

import static com.baidu.waimai.crowdsourcing.UserActions.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.waimai.crowdsourcing.activity.SelectWorkCityActivity;
import com.baidu.waimai.crowdsourcing.model.CitySortItemModel;
import com.baidu.waimai.crowdsourcing.widge.pinyinlist.CharacterParser;
import com.baidu.waimai.crowdsourcing.widge.pinyinlist.SideBar;
import com.baidu.waimai.stubs.server.RiderServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules the city picker rests on: the pinyin of a name, the order by first letter, the filter,
 * and the letter bar's mapping of a touch to a letter.
 */
@RunWith(RobolectricTestRunner.class)
public class MissionRulesTest {

    @Test
    public void cityListIsSortedByPinyinLetterAndFilteredByNameOrPinyinPrefix() throws Exception {
        // Pinyin comes back in lowercase, without tones or separators between syllables.
        assertEquals("beijing shanghai", CharacterParser.getInstance().getPinyin("北京") + " "
                + CharacterParser.getInstance().getPinyin("上海"));
        RiderServers servers = LocalServers.start();
        try {
            UserActions.logIn("rider01", "Rider2024");
            Activity city = Screens.start(new Intent(RuntimeEnvironment.getApplication(), SelectWorkCityActivity.class));
            ListView list = city.findViewById(R.id.country_lvcountry);
            assertTrue(Screens.waitFor(() -> list.getAdapter() != null, 5000));
            // By first letter; within a letter the server's order stays; 重庆 counts under C.
            assertEquals("B北京 C重庆 C成都 G广州 H杭州 N南京 S上海 S深圳 T天津 W武汉", shown(list));

            // "京" matches by Chinese name; both 北京 and 南京 contain it.
            type(city, R.id.filter_edit, "京");
            assertEquals("B北京 N南京", shown(list));
            // "sh" matches by pinyin prefix: shanghai and shenzhen.
            type(city, R.id.filter_edit, "sh");
            assertEquals("S上海 S深圳", shown(list));
            // No city matches, so the list is empty and the empty-state view shows.
            type(city, R.id.filter_edit, "xian");
            assertEquals("", shown(list));
            assertEquals(View.VISIBLE, city.findViewById(R.id.title_layout_no_friends).getVisibility());
            // Clearing the filter brings back all 10 cities and hides the empty-state view.
            type(city, R.id.filter_edit, "");
            assertEquals(10, list.getAdapter().getCount());
            assertEquals(View.GONE, city.findViewById(R.id.title_layout_no_friends).getVisibility());
        } finally {
            LocalServers.stop(servers);
        }
    }

    @Test
    public void sideBarMapsTheTouchHeightToALetterAndHidesItsPromptOnRelease() {
        SideBar bar = new SideBar(RuntimeEnvironment.getApplication());
        // The layout gives the bar a height of 270 px, which it splits evenly among its letters.
        bar.layout(0, 0, 30, 270);
        TextView prompt = new TextView(RuntimeEnvironment.getApplication());
        bar.setTextView(prompt);
        List<String> letters = new ArrayList<String>();
        // Records each letter the bar reports, in order.
        bar.setOnTouchingLetterChangedListener(letters::add);

        // 27 letters over 270 px: 10 px each, "#" last; a move within a letter reports nothing.
        touch(bar, MotionEvent.ACTION_DOWN, 5);
        touch(bar, MotionEvent.ACTION_MOVE, 15);
        touch(bar, MotionEvent.ACTION_MOVE, 18);
        assertEquals("B", prompt.getText().toString());
        assertEquals(View.VISIBLE, prompt.getVisibility());
        // y = 265 falls in the 27th band, "#". The move to 400, past the bar, and the release add
        // no letter; the release hides the prompt.
        touch(bar, MotionEvent.ACTION_MOVE, 265);
        touch(bar, MotionEvent.ACTION_MOVE, 400);
        touch(bar, MotionEvent.ACTION_UP, 265);
        assertEquals("[A, B, #]", letters.toString());
        assertEquals(View.INVISIBLE, prompt.getVisibility());
    }

    /** Sort letter and name of each row the list shows, in order. */
    private static String shown(ListView list) {
        // Each row's sort letter and name, with rows separated by spaces; an empty list gives "".
        ListAdapter adapter = list.getAdapter();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            CitySortItemModel city = (CitySortItemModel) adapter.getItem(i);
            text.append(i == 0 ? "" : " ").append(city.getSortLetters()).append(city.getName());
        }
        return text.toString();
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // x = 10 lies inside the bar's 30-px width; the event's down time and event time are the
        // same.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
    }
}
