// Stand-in for the PhotoView library (uk.co.senab.photoview, not served by any registry),
// written from its callers in this project: the ImageView that shows a photo.
package uk.co.senab.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
