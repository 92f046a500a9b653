package com.baidu.waimai.crowdsourcing.adapter;

import com.baidu.waimai.crowdsourcing.model.ViolationComplaintModel;

import java.util.ArrayList;

/**
 * One appeal group of ViolationComplaintActivity (fetch or send) and the option chosen in it.
 */
public final class ProblemItem {

    private final ViolationComplaintModel.contentList content;

    /** -1 while no option of the group is chosen. */
    private int selectedIndex = -1;

    ProblemItem(ViolationComplaintModel.contentList content) {
        this.content = content;
        // Starts from the option the server reports as checked, if any.
        ArrayList<ViolationComplaintModel.appealList> options = getOptions();
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i) != null && options.get(i).isChecked()) {
                selectedIndex = i;
                break;
            }
        }
    }

    public final ViolationComplaintModel.contentList getContent() {
        return content;
    }

    /**
     * The options of the group; an empty list when the group has none.
     */
    public final ArrayList<ViolationComplaintModel.appealList> getOptions() {
        return content == null || content.getList() == null
                ? new ArrayList<ViolationComplaintModel.appealList>() : content.getList();
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * The id of the chosen option, or "" when none is chosen.
     */
    public final String getSelectedContent() {
        if (selectedIndex < 0 || selectedIndex >= getOptions().size() || getOptions().get(selectedIndex) == null) {
            return "";
        }
        String id = getOptions().get(selectedIndex).getId();
        return id == null ? "" : id;
    }
}
