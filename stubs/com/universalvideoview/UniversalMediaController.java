// Stand-in for UniversalMediaController (not served here): Android's MediaController does the
// work, its controls floating over the video view as when it is made in code.
package com.universalvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.MediaController;

public class UniversalMediaController extends MediaController {
    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context);
    }
}
