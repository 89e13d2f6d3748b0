// Stand-in for the circleprogressview library (not served): the view the converted-file row binds.
package com.eralp.circleprogressview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
