/*
 * Lets the user pick a work city from a list grouped by the first pinyin letter, with a letter
 * side bar and a search box. onCreate finds the views and requests the city list. fillData turns
 * the returned items into sortable models, sorts them and installs a fresh CitySortAdapter.
 * filterData narrows that list as the search text changes. The SectionIndexer methods map list
 * positions to and from sort letters. cities and adapter are assigned only in fillData, so
 * filterData and the indexer methods need fillData to have run first.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.model.CityModel;
import com.baidu.waimai.crowdsourcing.model.CitySortItemModel;
import com.baidu.waimai.crowdsourcing.widge.pinyinlist.CharacterParser;
import com.baidu.waimai.crowdsourcing.widge.pinyinlist.CitySortAdapter;
import com.baidu.waimai.crowdsourcing.widge.pinyinlist.CitySortComparator;
import com.baidu.waimai.crowdsourcing.widge.pinyinlist.SideBar;
import com.baidu.waimai.rider.base.BaseTitleActivity;
import com.baidu.waimai.rider.base.widge.QuickDelEditView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectWorkCityActivity extends BaseTitleActivity implements SectionIndexer {

    ListView cityListView;
    TextView noFriendsText;
    private QuickDelEditView filterEdit;
    LinearLayout titleLayout;
    TextView titleCatalog;
    RelativeLayout errorView;

    List<CitySortItemModel> cities;

    CitySortAdapter adapter;

    CharacterParser characterParser;
    CitySortComparator pinyinComparator;

    private SideBar sideBar;

    private TextView dialogText;

    int selectedIndex = -1;

    @Override
    protected String getLogTag() {
        return "SelectCityActivity";

    }

    @Override
    protected String getTitleName() {
        return "选择城市";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_city_list);
        errorView = (RelativeLayout) findViewById(R.id.rl_selectcity_error_view);
        titleLayout = (LinearLayout) findViewById(R.id.title_layout);
        titleCatalog = (TextView) findViewById(R.id.title_layout_catalog);
        // The floating section header starts hidden.
        titleLayout.setVisibility(View.GONE);
        noFriendsText = (TextView) findViewById(R.id.title_layout_no_friends);
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new CitySortComparator();
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialogText = (TextView) findViewById(R.id.dialog);
        // The side bar shows the touched letter in dialogText.
        sideBar.setTextView(dialogText);
        sideBar.setOnTouchingLetterChangedListener(new CitySideBarListener(this));
        cityListView = (ListView) findViewById(R.id.country_lvcountry);
        cityListView.setOnItemClickListener(new CityItemClickListener(SelectWorkCityActivity.this));
        filterEdit = (QuickDelEditView) findViewById(R.id.filter_edit);
        filterEdit.addTextChangedListener(new CitySearchTextWatcher(this));

        showLoadingDialog();
        getNetInterface().getWorkCityList(new CityListCallBack(this, this));


    }

    /**
     * A city is kept if its name contains filterStr or its pinyin starts with filterStr. filterStr
     * is not lowercased here, so pinyin matching depends on the letter case getPinyin returns.
     */
    static void filterData(SelectWorkCityActivity activity, String filterStr) {
        List<CitySortItemModel> filterList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            // With empty text the full cities list itself, not a copy, is sorted in place and
            // handed to the adapter.
            filterList = activity.cities;
            activity.noFriendsText.setVisibility(View.GONE);
        } else {
            filterList.clear();
            for (CitySortItemModel model : activity.cities) {
                String name = model.getName();
                // match either the Chinese name or its pinyin prefix
                if (name.indexOf(filterStr.toString()) == -1
                        && !activity.characterParser.getPinyin(name).startsWith(filterStr.toString())) {
                    continue;
                }
                filterList.add(model);
            }
        }
        // Sorting again keeps the filtered results in side-bar letter order.
        Collections.sort(filterList, activity.pinyinComparator);
        activity.adapter.updateCities(filterList);
        // noFriendsText is shown whenever nothing is displayed, including when the full list
        // itself is empty.
        if (filterList.size() == 0) {
            activity.noFriendsText.setVisibility(View.VISIBLE);
        } else {
            activity.noFriendsText.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one CitySortItemModel per item. The name comes from getValue, the id from getKey, and
     * the team name is copied over. The sort letter is the upper-cased first pinyin character when
     * it is A to Z, and "#" otherwise.
     */
    static void fillData(SelectWorkCityActivity activity, List<CityModel.CityItemModel> cityItems) {
        List<CitySortItemModel> sortList = new ArrayList<>();
        if (cityItems.size() < 0) {
            sortList = null;
        } else {
            for (int i = 0; i < cityItems.size(); i++) {
                CitySortItemModel model = new CitySortItemModel();
                model.setName(cityItems.get(i).getValue());
                model.setId(cityItems.get(i).getKey());
                model.setTeamName(cityItems.get(i).getTeamName());
                String pinyin = activity.characterParser.getPinyin(cityItems.get(i).getValue());
                // Takes the first pinyin character, so the pinyin must be non-empty.
                String sortString = pinyin.substring(0, 1).toUpperCase();
                if (sortString.matches("[A-Z]")) {
                    // 重庆 is read "chongqing", not "zhongqing"
                    if (pinyin.startsWith("zhongqing")) {
                        model.setSortLetters("C");
                    } else {
                        model.setSortLetters(sortString.toUpperCase());
                    }
                } else {
                    // For example, a name whose pinyin begins with a digit or a symbol is grouped
                    // under "#".
                    model.setSortLetters("#");
                }
                sortList.add(model);
            }
        }
        // Each call replaces the whole list, creates a new adapter and attaches a new scroll
        // listener.
        activity.cities = sortList;
        Collections.sort(activity.cities, activity.pinyinComparator);
        activity.adapter = new CitySortAdapter(activity, activity.cities);
        activity.cityListView.setAdapter(activity.adapter);
        activity.cityListView.setOnScrollListener(new CityListScrollListener(activity));
    }

    @Override
    public int getPositionForSection(int section) {
        // A linear scan that returns the first city whose sort letter equals section as a char
        // code, for example 67 for 'C'. Because cities is sorted, that first hit is where the
        // section starts. The method returns -1 when no city has the letter.
        for (int i = 0; i < cities.size(); i++) {
            String sortStr = cities.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }


    @Override
    public int getSectionForPosition(int position) {
        // Returns the char code of the sort letter at position, for example 66 for 'B'. A position
        // at or past the end gives 0.
        return position >= cities.size() ? 0 : cities.get(position).getSortLetters().charAt(0);
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
