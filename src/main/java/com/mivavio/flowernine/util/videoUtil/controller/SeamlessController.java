/*
 * Extends BaseVideoController, which supplies mMediaPlayer and mCurrentPlayState. initView finds
 * the play button and spinner and makes the whole controller clickable. Player state changes
 * arrive through setPlayState, which switches those two views.
 */
package com.mivavio.flowernine.util.videoUtil.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.mivavio.flowernine.R;

/**
 * The controller of the shared list player: a play button while the video is not playing, a
 * spinner while it prepares; a tap pauses a playing video and plays a paused or stopped one.
 */
public class SeamlessController extends BaseVideoController implements View.OnClickListener {

    /**
     * Both stay null until initView runs; setPlayState checks playButton, so an earlier call only
     * updates the base state.
     */
    public ImageView playButton;
    public ProgressBar loading;

    public SeamlessController(Context context) {
        super(context);
    }

    public SeamlessController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fn_layout_seamless_controller;
    }

    @Override
    protected void initView() {
        super.initView();
        playButton = findViewById(R.id.seamlessPlay);
        loading = findViewById(R.id.seamlessLoading);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tap with no player attached does nothing.
        if (mMediaPlayer == null) {
            return;
        }
        // A playing video pauses and a paused one resumes; any other state that is not playing
        // calls start.
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        } else if (mCurrentPlayState == VideoView.STATE_PAUSED) {
            mMediaPlayer.resume();
        } else {
            mMediaPlayer.start();
        }
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        if (playButton == null) {
            return;
        }
        // Preparing and buffering show only the spinner; prepared, playing and buffered hide both
        // views. Every other state shows the play button, e.g. STATE_PAUSED.
        switch (playState) {
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_BUFFERING:
                loading.setVisibility(VISIBLE);
                playButton.setVisibility(GONE);
                break;
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_PLAYING:
            case VideoView.STATE_BUFFERED:
                loading.setVisibility(GONE);
                playButton.setVisibility(GONE);
                break;
            default:
                loading.setVisibility(GONE);
                playButton.setVisibility(VISIBLE);
                break;
        }
    }
}
