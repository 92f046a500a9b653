// Stand-in for the android-wheel widget library (kankan.wheel.widget, not served by any
// registry), written from its callers in this project:
// told when the user starts and stops turning a wheel.
package kankan.wheel.widget;

public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
