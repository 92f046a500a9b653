// Stand-in for the android-wheel widget library (kankan.wheel.widget, not served by any
// registry), written from its callers in this project:
// the items of a wheel.
package kankan.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);
}
