/*
 * Checks pure rules with no servers running: how OrderStatusHelper maps order-book status words
 * and work status, how PageLoader counts offsets and detects the last page, and how Gson-parsed
 * grab answers report success and fall back to default messages. page builds finished-order list
 * JSON with a given number of groups and a total, parses it with Gson and casts it to
 * BasePageModel so PageLoader can merge it. No state is shared between the tests.
 */
package com.baidu.waimai.crowdsourcing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.baidu.waimai.crowdsourcing.model.FinishOrderListModel;
import com.baidu.waimai.crowdsourcing.model.GrabOrderModel;
import com.baidu.waimai.crowdsourcing.model.GrabOrderResultModel;
import com.baidu.waimai.rider.base.AppConfig;
import com.baidu.waimai.rider.base.OrderStatusHelper;
import com.baidu.waimai.rider.base.helper.PageLoader;
import com.baidu.waimai.rider.base.model.BasePageModel;
import com.baidu.waimai.stubs.server.OrderBook;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the order jobs rest on: the order status codes, the paging of lists, and the states of
 * a grab's answers.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {

    @Test
    public void statusCodesMapToExactlyOneListAndWorkStatusToItsIcon() {
        // The words follow the same order as the five predicates below, so code i must pass
        // predicate i and fail every other one.
        String[] words = {"new", "to_fetch", "to_send", "finished", "cancelled"};
        for (int i = 0; i < words.length; i++) {
            String code = OrderBook.statusCode(words[i]);
            boolean[] is = {OrderStatusHelper.isNewOrder(code), OrderStatusHelper.isFetchOrder(code),
                    OrderStatusHelper.isSendOrder(code), OrderStatusHelper.isFinishOrder(code),
                    OrderStatusHelper.isCancelOrder(code)};
            for (int j = 0; j < is.length; j++) {
                assertEquals(words[i] + " -> " + code, i == j, is[j]);
            }
        }
        // A leading space is not trimmed, and null gives false rather than an exception.
        assertFalse(OrderStatusHelper.isCancelOrder(" 10"));
        assertFalse(OrderStatusHelper.isNewOrder(null));
        // Only 1 maps to the on icon; 0 and -1 both give the off icon.
        assertEquals(AppConfig.DrawableRes.workStatusOn, OrderStatusHelper.getWorkStatus(1));
        assertEquals(AppConfig.DrawableRes.workStatusOff, OrderStatusHelper.getWorkStatus(0));
        assertEquals(AppConfig.DrawableRes.workStatusOff, OrderStatusHelper.getWorkStatus(-1));
    }

    @Test
    public void pageLoaderCountsItemsOrPagesAndKnowsTheLastPage() {
        // The default loader counts items: after a first page of 20 out of 45 its page is 21, the
        // next item to ask for.
        PageLoader<Object> byItems = new PageLoader<Object>();
        byItems.setRefresh(true);
        BasePageModel<Object> first = page(20, 45);
        assertSame(first, byItems.mergePage(null, first));
        assertEquals(21, byItems.getPage());
        assertFalse(byItems.isLastPage());
        byItems.setRefresh(false);
        // A merge that is not a refresh appends: 20 plus 20 makes 40 items and page 41.
        BasePageModel<Object> merged = byItems.mergePage(first, page(20, 45));
        assertEquals(40, merged.getList().size());
        assertEquals(41, byItems.getPage());
        assertFalse(byItems.isNoMore());
        // Five more items reach the total of 45, so the page is 46 and the last page is reached.
        byItems.mergePage(merged, page(5, 45));
        assertEquals(46, byItems.getPage());
        assertTrue(byItems.isLastPage());
        // A null page keeps what there is; a refresh starts over.
        assertSame(merged, byItems.mergePage(merged, null));
        // setRefresh(true) resets the page to 1 and clears the no-more flag.
        byItems.setRefresh(true);
        assertEquals(1, byItems.getPage());
        assertFalse(byItems.isNoMore());

        // Starting at 0 with setLoadMore counts pages instead: one merged page moves it to 1, and
        // 20 items out of a total of 20 is the last page.
        PageLoader<Object> byPages = new PageLoader<Object>().setStartPage(0).setLoadMore();
        byPages.setRefresh(true);
        byPages.mergePage(null, page(20, 20));
        assertEquals(1, byPages.getPage());
        assertTrue(byPages.isLastPage());
        // An empty page leaves the page at 1 and still the last.
        byPages.mergePage(null, page(0, 20));
        assertEquals(1, byPages.getPage());
        assertTrue(byPages.isLastPage());
    }

    @Test
    public void grabAnswersAreSuccessOnlyForResultOneWithTheirFallbackMessages() {
        Gson gson = new Gson();
        // result "1" is success, and the lefttime string is read as the int 3.
        GrabOrderModel started = gson.fromJson("{\"result\":\"1\",\"lefttime\":\"3\",\"message\":\"\"}", GrabOrderModel.class);
        assertTrue(started.hasSuccess());
        assertEquals(3, started.getLefttime());
        GrabOrderModel refused = gson.fromJson("{\"result\":\"0\",\"message\":\"离岗状态无法抢单\"}", GrabOrderModel.class);
        assertFalse(refused.hasSuccess());
        // A missing lefttime reads as 0.
        assertEquals(0, refused.getLefttime());
        assertEquals("离岗状态无法抢单", refused.getMessage());
        // An empty object gets the default failure message.
        assertEquals("抢单失败，请稍后重试", gson.fromJson("{}", GrabOrderModel.class).getMessage());

        assertTrue(gson.fromJson("{\"result\":\"1\"}", GrabOrderResultModel.class).hasSuccess());
        GrabOrderResultModel lost = gson.fromJson("{\"result\":\"0\",\"message\":\"\"}", GrabOrderResultModel.class);
        assertFalse(lost.hasSuccess());
        // An empty message falls back to the grab-lost text.
        assertEquals("来晚了，订单已被别人抢走", lost.getMessage());
        // An empty result is a failure, the same as "0".
        assertFalse(gson.fromJson("{\"result\":\"\"}", GrabOrderResultModel.class).hasSuccess());
    }

    /** A page of the finished-order list as the server sends it: count groups of a total. */
    @SuppressWarnings("unchecked")
    private static BasePageModel<Object> page(int count, int total) {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // Groups are joined with commas, none before the first; the total is sent as a string.
            list.append(i == 0 ? "" : ",").append("{\"income\":\"5.00\",\"list\":[]}");
        }
        Object model = new Gson().fromJson("{\"total\":\"" + total + "\",\"list\":[" + list + "]}", FinishOrderListModel.class);
        return (BasePageModel<Object>) model;
    }
}
