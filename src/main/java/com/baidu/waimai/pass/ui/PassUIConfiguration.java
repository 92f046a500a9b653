/*
 * Holds a Context and optional resource ids for button, SMS button, text field and protocol images
 * plus the button text colour, and resolves them to Drawable or ColorStateList objects on request.
 * The Builder starts every id at -1, meaning unset, and build refuses a null Context. Each getter
 * looks the resource up in the Context's Resources on every call. It returns null when the id is
 * not positive or when no Context or Resources are available.
 */
package com.baidu.waimai.pass.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public class PassUIConfiguration {

    /**
     * Setters take resource ids; any value not above zero, including the -1 default, makes the
     * matching getter return null.
     */
    public static class Builder {
        private int mButtonBackground = -1;
        private Context mContext;
        private int mEditTextBackground = -1;
        private int mSmsButtonBackground = -1;
        private int mButtonTextColor = -1;
        private int mProtocolDrawable = -1;

        public Builder(Context context) {
            this.mContext = context;
        }

        /**
         * The null check is done here and not in the constructor, so a Builder made with a null
         * Context only fails when built.
         */
        public PassUIConfiguration build() {
            if (this.mContext == null) {
                throw new IllegalArgumentException("context can not be null.");
            }
            return new PassUIConfiguration(this);
        }

        public Builder buttonBackground(int resId) {
            this.mButtonBackground = resId;
            return this;
        }

        public Builder buttonTextColor(int resId) {
            this.mButtonTextColor = resId;
            return this;
        }

        public Builder editTextBackground(int resId) {
            this.mEditTextBackground = resId;
            return this;
        }

        public Builder protocolDrawable(int resId) {
            this.mProtocolDrawable = resId;
            return this;
        }

        public Builder smsButtonBackground(int resId) {
            this.mSmsButtonBackground = resId;
            return this;
        }
    }

    private Context mContext;
    // res
    private int mButtonBackground;
    private int mEditTextBackground;
    private int mSmsButtonBackground;
    private int mButtonTextColor;
    private int mProtocolDrawable;

    /**
     * Public, so a caller can pass a Builder directly and skip build's Context check; the getters
     * check for a null Context themselves.
     */
    public PassUIConfiguration(Builder builder) {
        this.mContext = builder.mContext;

        this.mButtonBackground = builder.mButtonBackground;
        this.mEditTextBackground = builder.mEditTextBackground;
        this.mSmsButtonBackground = builder.mSmsButtonBackground;
        this.mButtonTextColor = builder.mButtonTextColor;
        this.mProtocolDrawable = builder.mProtocolDrawable;
    }

    public Drawable getButtonBackground() {
        if (this.mContext != null && this.mContext.getResources() != null) {
            // A positive id is required, so the default -1 or a 0 skips the lookup and yields null
            // instead of a resource-not-found exception.
            if (this.mButtonBackground > 0) {
                return this.mContext.getResources().getDrawable(this.mButtonBackground);
            }
        }
        return null;
    }

    /**
     * Resolved through getColorStateList, so the id may name a colour selector or a single colour.
     */
    public ColorStateList getButtonTextColor() {
        if (this.mContext != null && this.mContext.getResources() != null) {
            if (this.mButtonTextColor > 0) {
                return this.mContext.getResources().getColorStateList(this.mButtonTextColor);
            }
        }
        return null;
    }

    public Drawable getEditTextBackground() {
        if (this.mContext != null && this.mContext.getResources() != null) {
            if (this.mEditTextBackground > 0) {
                return this.mContext.getResources().getDrawable(this.mEditTextBackground);
            }
        }
        return null;
    }

    public Drawable getProtocolDrawable() {
        if (this.mContext != null && this.mContext.getResources() != null) {
            if (this.mProtocolDrawable > 0) {
                return this.mContext.getResources().getDrawable(this.mProtocolDrawable);
            }
        }
        return null;
    }

    public Drawable getSmsButtonBackground() {
        if (this.mContext != null && this.mContext.getResources() != null) {
            if (this.mSmsButtonBackground > 0) {
                return this.mContext.getResources().getDrawable(this.mSmsButtonBackground);
            }
        }
        return null;
    }
}
