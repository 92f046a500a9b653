/*
 * Process-wide holder of one PassUIConfiguration that UI styling is read from. The instance is
 * made on the first getInstance call. Every getter returns null until init stores a configuration,
 * and a later init call replaces it.
 */
package com.baidu.waimai.pass.ui;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public class PassUIManager {

    /**
     * The JVM initialises this holder class only when getInstance first touches it, so the
     * instance is created once, on first use.
     */
    private static class SingletonHolder {
        private static final PassUIManager INSTANCE = new PassUIManager();
    }

    public static PassUIManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private PassUIConfiguration mPassUIConfiguration;

    private PassUIManager() {

    }

    public Drawable getButtonBackground() {
        return mPassUIConfiguration != null ? mPassUIConfiguration.getButtonBackground() : null;
    }

    public ColorStateList getButtonTextColor() {
        return mPassUIConfiguration != null ? mPassUIConfiguration.getButtonTextColor() : null;
    }

    public Drawable getEditTextBackground() {
        return mPassUIConfiguration != null ? mPassUIConfiguration.getEditTextBackground() : null;
    }

    public Drawable getProtocolDrawable() {
        return mPassUIConfiguration != null ? mPassUIConfiguration.getProtocolDrawable() : null;
    }

    public Drawable getSmsButtonBackground() {
        return mPassUIConfiguration != null ? mPassUIConfiguration.getSmsButtonBackground() : null;
    }

    /**
     * Rejects null so that a null from the getters means either not yet initialised or an unset
     * resource.
     */
    public synchronized void init(PassUIConfiguration passUIConfiguration) {
        if (passUIConfiguration == null) {
            throw new IllegalArgumentException(getClass().getSimpleName() + " initialized failed: "
                    + "PassConfiguration can't be null");
        }

        this.mPassUIConfiguration = passUIConfiguration;
    }
}
