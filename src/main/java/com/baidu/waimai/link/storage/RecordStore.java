/*
 * Keeps the RecordModel saved as JSON in the lk_record_info preferences, loading it lazily and
 * caching it. Its md5, app count and package names are read from that record, with an empty string
 * or zero when nothing is stored.
 */
package com.baidu.waimai.link.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.waimai.link.model.RecordModel;

@SuppressWarnings("ClassWithoutLogger")
public final class RecordStore
{
    private SharedPreferences prefs;
    private RecordModel record;

    public RecordStore(final Context context)
    {
        prefs = context.getSharedPreferences("lk_record_info", 0);
    }

    private RecordModel loadRecord()
    {
        if (this.record == null)
        {
            // If parsing yields null, the preferences are read again on the next call rather than
            // cached.
            record = RecordModel.fromJson(prefs.getString("record", null));
        }
        return record;
    }

    public final String getMd5()
    {
        final RecordModel record = loadRecord();
        return record != null && record.getMd5() != null ? record.getMd5() : "";
    }

    public final String getPackageName(final int index)
    {
        final RecordModel record = loadRecord();
        // The index goes straight to the record; with no record, any index yields an empty string.
        return record != null ? record.getPackageName(index) : "";
    }

    public final void setRecord(final RecordModel record)
    {
        this.record = record;
        final SharedPreferences.Editor editor = prefs.edit();
        // A null record is saved as an empty string, and the cache changes at once while apply
        // writes in the background.
        editor.putString("record", this.record != null ? this.record.toString() : "");
        editor.apply();
    }

    public final int getAppCount()
    {
        final RecordModel record = loadRecord();
        return record != null ? record.getAppCount() : 0;
    }
}
