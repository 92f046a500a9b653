/*
 * Declares nothing of its own and only passes type T up to LogicListViewPull.
 */
package com.baidu.lbs.uilib.widget.logic;

public abstract class LogicListView<T> extends LogicListViewPull<T> {

}
