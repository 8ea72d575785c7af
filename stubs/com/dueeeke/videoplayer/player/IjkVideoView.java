// Stands in for IjkVideoView of the dueeeke video player (DKPlayer), not served here: the
// VideoView that plays through ijkplayer. With no player here it is the plain VideoView.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;

public class IjkVideoView extends VideoView {

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
