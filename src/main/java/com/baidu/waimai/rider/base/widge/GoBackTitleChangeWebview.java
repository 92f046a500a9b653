/*
 * A WebView that keeps its own stack of page titles. Callers push one title per page, getTitle
 * reports the top of the stack instead of the WebView's own title, and goBack pops one entry
 * before navigating, so pushes and back navigations have to stay paired. An empty stack reports
 * "".
 */
package com.baidu.waimai.rider.base.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class GoBackTitleChangeWebview extends WebView {

    private List<String> titleHistory = new ArrayList<String>();

    public GoBackTitleChangeWebview(Context context) {
        super(context);
    }

    public GoBackTitleChangeWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void pushTitle(String title) {
        titleHistory.add(title);
    }

    @Override
    public String getTitle() {
        return titleHistory.size() > 0 ? titleHistory.get(titleHistory.size() - 1) : "";
    }

    @Override
    public void goBack() {
        // On an empty stack the pop is skipped, but the WebView still navigates back.
        if (titleHistory.size() > 0) {
            titleHistory.remove(titleHistory.size() - 1);
        }
        super.goBack();
    }
}
