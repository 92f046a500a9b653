/*
 * An abstract RelativeLayout base with type T whose sole constructor passes a null context.
 */
package com.baidu.lbs.uilib.widget.logic;

import android.widget.RelativeLayout;

public abstract class LogicNetView<T> extends RelativeLayout {
    protected LogicNetView() {
        super(null);
    }
}
