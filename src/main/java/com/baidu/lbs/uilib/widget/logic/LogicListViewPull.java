/*
 * Declares nothing of its own and only passes type T up to LogicNetView.
 */
package com.baidu.lbs.uilib.widget.logic;

public abstract class LogicListViewPull<T> extends LogicNetView<T> {

}
