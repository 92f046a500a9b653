/*
 * Parcelable creator for the tab strip's SavedState: createFromParcel builds a state through the
 * SavedState constructor that takes the parcel and a byte, and newArray allocates an empty array
 * of the requested size.
 */
package com.baidu.lbs.uilib.widget.pager;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds the saved state of a PagerSlidingTabStrip from a parcel.
 */
final class SavedStateCreator implements Parcelable.Creator<PagerSlidingTabStrip.SavedState> {

    @Override
    public final PagerSlidingTabStrip.SavedState createFromParcel(Parcel in) {
        return new PagerSlidingTabStrip.SavedState(in, (byte) 0);
    }

    @Override
    public final PagerSlidingTabStrip.SavedState[] newArray(int size) {
        return new PagerSlidingTabStrip.SavedState[size];
    }
}
