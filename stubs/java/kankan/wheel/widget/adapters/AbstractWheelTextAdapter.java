// Stand-in for the android-wheel widget library (kankan.wheel.widget, not served by any
// registry), written from its callers in this project:
// items shown as text, in a TextView of an item layout or in a plain TextView.
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    protected final Context context;
    private int mItemResourceId;
    private int mItemTextResourceId;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    /**
     * The layout of an item; 0 for a plain TextView.
     */
    public void setItemResource(int itemResourceId) {
        mItemResourceId = itemResourceId;
    }

    /**
     * The id of the TextView inside the item layout; 0 when the layout is itself the TextView.
     */
    public void setItemTextResource(int itemTextResourceId) {
        mItemTextResourceId = itemTextResourceId;
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            if (mItemResourceId != 0) {
                view = LayoutInflater.from(context).inflate(mItemResourceId, parent, false);
            } else {
                TextView textView = new TextView(context);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(0, 12, 0, 12);
                view = textView;
            }
        }
        TextView textView = mItemTextResourceId != 0 ? (TextView) view.findViewById(mItemTextResourceId) : (TextView) view;
        textView.setText(getItemText(index));
        return view;
    }
}
