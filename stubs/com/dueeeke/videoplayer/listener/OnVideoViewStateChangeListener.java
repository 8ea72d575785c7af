// Stands in for OnVideoViewStateChangeListener of the dueeeke video player (DKPlayer), not served
// here: told when a VideoView's player state (normal / full screen) or play state changes.
package com.dueeeke.videoplayer.listener;

public interface OnVideoViewStateChangeListener {

    void onPlayerStateChanged(int playerState);

    void onPlayStateChanged(int playState);
}
