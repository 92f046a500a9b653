/*
 * Turns a tab position into the simple name of the fragment shown there. Any position outside 1 to
 * 4 gives an empty string; 1 to 4 match the currentTab checks in each fragment.
 */
package com.baidu.waimai.crowdsourcing.fragment;

public final class FragmentNames {

    public static String getFragmentName(int position) {
        String name = "";
        switch (position) {
            case 1:
                name = "NewOrderListFragment";
                break;
            case 2:
                name = "FetchOrderListFragment";
                break;
            case 3:
                name = "SendOrderListFragment";
                break;
            case 4:
                name = "NewOrderFakeListFragment";
                break;
        }
        return name;
    }
}
