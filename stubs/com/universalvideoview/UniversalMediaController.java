// Stand-in for UniversalMediaController (not served here): the place of the controls in a layout.
// Android's MediaController, which floats over the video view, does the work.
package com.universalvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.MediaController;

public class UniversalMediaController extends FrameLayout {
    final MediaController controller;

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        controller = new MediaController(context);
    }
}
