/*
 * Models a push message read from JSON through GsonConverter. An apns object holds an aps part
 * (alert, title, badge) and an ext part (type, box, tag, box title, button text, data, url), with
 * a raw string beside it. The outer getters flatten this nesting so callers need no null checks:
 * most missing strings come back empty, and a missing box or type comes back as -1. Button labels
 * are kept as a JSON string inside ext, and getLeftText and getRightText parse that string again
 * on each call.
 */
package com.baidu.waimai.link.model;

import android.text.TextUtils;

import com.baidu.waimai.link.net.GsonConverter;

@SuppressWarnings({"unused"})
public class UserMessageModel {

    private Apns apns;
    private String raw;

    // The result depends on GsonConverter.from; every accessor below still works on an instance
    // whose apns is null.
    public static UserMessageModel fromJson(final String userMessageModel) {
        GsonConverter<UserMessageModel> dataUtil = new GsonConverter<>();
        return dataUtil.from(userMessageModel, UserMessageModel.class);
    }

    @Override
    public String toString() {
        // Serializes back to JSON through GsonConverter rather than listing the fields by hand.
        return new GsonConverter<>().to(this);
    }

    public Apns getApns() {
        return apns;
    }

    public String getRaw() {
        return raw;
    }

    public String getMessageId() {
        // Unlike the ext-based getters, this returns whatever apns holds, which may be null; the
        // empty string comes back only when apns itself is absent.
        if (apns != null) {
            return apns.getMessageId();
        }
        return "";
    }

    public String getMid() {

        // Same rule as getMessageId: empty only for a missing apns, otherwise the stored value,
        // even if null.
        if (apns != null) {
            return apns.getMid();
        }

        return "";
    }

    public int getBox() {
        // -1 appears only when apns or ext is absent, so it tells a missing ext apart from one
        // whose box is 0.
        return (apns != null && apns.getExt() != null) ? apns.getExt().getBox() : -1;
    }

    public int getType() {
        return (apns != null && apns.getExt() != null) ? apns.getExt().getType() : -1;
    }

    public String getTag() {
        return (apns != null && apns.getExt() != null && apns.getExt().getTag() != null) ? apns.getExt().getTag() : "";
    }

    public String getData() {
        return (apns != null && apns.getExt() != null && apns.getExt().getData() != null) ? apns.getExt().getData() : "";
    }

    public String getUrl() {
        return (apns != null && apns.getExt() != null && apns.getExt().getUrl() != null) ? apns.getExt().getUrl() : "";
    }

    public String getTitle() {
        // Prefers ext.box_title and falls back to aps.title when it is null or empty; for example,
        // box_title "" with title "Order" gives "Order". When ext exists with a null box_title and
        // aps has no title, the result is null, not "".
        String boxTitle = (apns != null && apns.getExt() != null) ? apns.getExt().getBoxTitle() : "";
        if (TextUtils.isEmpty(boxTitle)) {
            if (apns != null && apns.getAps() != null && apns.getAps().getTitle() != null) {
                boxTitle = apns.getAps().getTitle();
            }
        }
        return boxTitle;
    }

    public String getAlert() {
        if (apns != null && apns.getAps() != null && apns.getAps().getAlert() != null) {
            return apns.getAps().getAlert();
        }
        return "";
    }

    public String getLeftText() {
        // button_msg is itself a JSON string, so it is deserialized into ButtonMsg on every call.
        if (apns != null && apns.getExt() != null && apns.getExt().getButtonMsg() != null) {
            String buttonMsg = apns.getExt().getButtonMsg();
            if (!TextUtils.isEmpty(buttonMsg)) {
                GsonConverter<Apns.ButtonMsg> dataUtil = new GsonConverter<>();
                Apns.ButtonMsg btMsg = dataUtil.from(buttonMsg, Apns.ButtonMsg.class);
                // The parsed left label can still be null if the nested JSON has no left entry.
                return btMsg != null ? btMsg.getLeft() : "";
            }
        }
        return "";
    }

    public String getRightText() {
        if (apns != null && apns.getExt() != null && apns.getExt().getButtonMsg() != null) {
            String buttonMsg = apns.getExt().getButtonMsg();
            if (!TextUtils.isEmpty(buttonMsg)) {
                GsonConverter<Apns.ButtonMsg> dataUtil = new GsonConverter<>();
                Apns.ButtonMsg btMsg = dataUtil.from(buttonMsg, Apns.ButtonMsg.class);
                // The right label is parsed separately from the left one, and it can also be null
                // if the nested JSON lacks it.
                return btMsg != null ? btMsg.getRight() : "";
            }
        }
        return "";
    }

    // Mirrors the apns object of the message JSON; it has no setters, so deserialization is the
    // only way its fields are filled.
    public static class Apns {

        private String msg_id;
        private String mid;
        private Aps aps;
        private Ext ext;

        public Aps getAps() {
            return aps;
        }

        public Ext getExt() {
            return ext;
        }

        public String getMessageId() {
            return msg_id;
        }

        public String getMid() {
            return mid;
        }

        public static class Aps {
            private int badge;
            private String alert;
            private String title;

            public String getAlert() {
                return alert;
            }

            public int getBadge() {
                return badge;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class Ext {
            private int type;
            private int box;
            private String tag;
            private String box_title;
            private String button_msg;
            private String data;
            private String url;

            public int getBox() {
                return box;
            }

            public String getBoxTitle() {
                return box_title;
            }

            public int getType() {
                return type;
            }

            public String getTag() {
                return tag;
            }

            public String getButtonMsg() {
                return button_msg;
            }

            public String getData() {
                return data;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * Target type for the separate parse of ext.button_msg, holding the two button labels.
         */
        public static class ButtonMsg {
            private String left;
            private String right;

            public String getLeft() {
                return left;
            }

            public String getRight() {
                return right;
            }
        }
    }
}
