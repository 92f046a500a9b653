/*
 * Base list adapter that adds an enabled flag; when the flag is off, getCount reports a single row
 * instead of the whole list.
 */
package com.baidu.waimai.crowdsourcing.adapter;

import android.content.Context;

import com.baidu.waimai.rider.base.LayoutListAdapter;

public abstract class BaseAdapter2<T> extends LayoutListAdapter<T>  {
	
	protected boolean enabled=true;
	protected Context context;
	
	public BaseAdapter2(Context context) {
		super(context);
		this.context=context;
	}

	
	@Override
	public int getCount() {
		// No items gives 0 even when disabled; disabled with 5 items gives 1.
		if(items==null||items.size()==0){
			return 0;}
		if(!enabled){
			return 1;
		}
		return items.size();
	}

	
	public final boolean isEnabled() {
		return enabled;
	}
	
	public final void toggleEnabled(){
		enabled=!enabled;
	}
 
}
