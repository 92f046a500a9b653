/*
 * Holds a user's name, phone and strong-password flag with its rule message, and moves that data
 * between JSON text and Android parcels. fromJSON and toJSON convert to and from a flat JSON
 * object with the same four keys. The Parcel constructor and writeToParcel copy the fields in a
 * fixed order that both must keep. isStrongPass reads the flag as a string and treats only "1" as
 * true.
 */
package com.baidu.waimai.pass.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class PassAccount implements Parcelable {
    public static final Parcelable.Creator<PassAccount> CREATOR = new Parcelable.Creator<PassAccount>() {
        @Override
        public PassAccount createFromParcel(Parcel in) {
            return new PassAccount(in);
        }

        @Override
        public PassAccount[] newArray(int size) {
            return new PassAccount[size];
        }
    };
    private static final String TAG = "PassAccount";

    /**
     * Returns null for null or empty input and for text that is not a JSON object; keys missing
     * from a valid object become empty strings through optString, so {"uname":"a"} yields phone
     * "".
     */
    public static PassAccount fromJSON(String data) {
        PassAccount account = null;

        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject json = new JSONObject(data);

                account = new PassAccount();
                account.uname = json.optString("uname");
                account.phone = json.optString("phone");
                account.is_strong_pass = json.optString("is_strong_pass");
                account.strong_rule_msg = json.optString("strong_rule_msg");
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, e.getMessage());
            }
        }

        return account;
    }

    private String uname;
    private String phone;
    private String is_strong_pass;
    private String strong_rule_msg;

    public PassAccount() {
    }

    /**
     * Must read in the order writeToParcel writes: uname, phone, is_strong_pass, strong_rule_msg.
     */
    public PassAccount(Parcel parcel) {
        this.uname = parcel.readString();
        this.phone = parcel.readString();
        this.is_strong_pass = parcel.readString();
        this.strong_rule_msg = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getIsStrongPass() {
        return this.is_strong_pass;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getStrongRuleMsg() {
        return this.strong_rule_msg;
    }

    public String getUname() {
        return this.uname;
    }

    public boolean isStrongPass() {
        // Only the exact string "1" counts; "true", "0", null or "" all give false.
        return !TextUtils.isEmpty(this.is_strong_pass) && "1".equals(this.is_strong_pass);
    }

    public void setIsStrongPass(String is_strong_pass) {
        this.is_strong_pass = is_strong_pass;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStrongRuleMsg(String strong_rule_msg) {
        this.strong_rule_msg = strong_rule_msg;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    /**
     * Returns an empty string if building the object fails; a null field is left out of the output
     * because JSONObject.put removes a key given null, and reading that back with fromJSON gives
     * "" for it.
     */
    public String toJSON() {
        String json = "";
        try {
            JSONObject object = new JSONObject();
            object.put("uname", this.uname);
            object.put("phone", this.phone);
            object.put("is_strong_pass", this.is_strong_pass);
            object.put("strong_rule_msg", this.strong_rule_msg);
            json = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }
        return json;
    }

    @Override
    public String toString() {
        return "PassAccount [uname=" + this.uname + ", phone=" + this.phone + ", is_strong_pass=" + this.is_strong_pass
                + ", strong_rule_msg=" + this.strong_rule_msg + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uname);
        dest.writeString(this.phone);
        dest.writeString(this.is_strong_pass);
        dest.writeString(this.strong_rule_msg);
    }
}
