/*
 * A JzvdStd video player that reports playback start and completion to an optional listener. It
 * hides the loading progress bar when it is created. In full screen it handles touches itself: the
 * gesture detector gets every event, and the bottom progress bar is updated on release after a
 * seek drag. When the control view is dismissed, the bottom progress bar is shown instead of the
 * controls.
 */
package com.quanerel.housekeeping.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.jzvd.JzvdStd;

/**
 * 视频播放
 */
public class PlayVideoView extends JzvdStd {

    /**
     * Optional; while it is null, startVideo and onCompletion run only the parent's behaviour.
     */
    private PlayVideoListener playVideoListener;

    public void setPlayVideoListener(PlayVideoListener playVideoListener) {
        this.playVideoListener = playVideoListener;
    }

    public interface PlayVideoListener {
        void onClickStartVideo();

        void onCompletion();
    }

    public PlayVideoView(Context context) {
        super(context);
        initView();
    }

    public PlayVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // The parent's progressBar is hidden as soon as the view is built.
        progressBar.setVisibility(INVISIBLE);
    }

    /**
     * Stores the position, in milliseconds, that playback starts from.
     */
    public void setSeekToInAdvance(int position) {
        this.seekToInAdvance = position;
    }

    @Override
    public void startVideo() {
        // The parent starts playback first, and only then is the listener told.
        super.startVideo();

        if (this.playVideoListener != null) {
            this.playVideoListener.onClickStartVideo();
        }
    }

    @Override
    public void onCompletion() {
        super.onCompletion();

        if (this.playVideoListener != null) {
            this.playVideoListener.onCompletion();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Full-screen touches bypass super.onTouch entirely. Every other screen mode keeps the
        // parent's handling.
        if (screen == SCREEN_FULLSCREEN) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                startDismissControlViewTimer();
                if (mChangePosition) {
                    long duration = getDuration();
                    // Seek position as a percentage of the duration. With 30000 of 120000 ms the
                    // result is 25. A duration of 0 is replaced by 1 so the division cannot fail.
                    int progress = (int) (mSeekTimePosition * 100 / (duration == 0 ? 1 : duration));
                    bottomProgressBar.setProgress(progress);
                }
            }
            gestureDetector.onTouchEvent(event);
            // Returning false leaves the event unconsumed after the gesture detector has seen it.
            return false;
        } else {
            return super.onTouch(v, event);
        }
    }

    @Override
    public void dissmissControlView() {
        // Controls are hidden only during active playback states, not when idle, after an error or
        // after completion.
        if (state != STATE_NORMAL
                && state != STATE_ERROR
                && state != STATE_AUTO_COMPLETE) {
            // The changes are posted to the view's message queue rather than applied immediately.
            post(() -> {
                bottomContainer.setVisibility(View.INVISIBLE);
                topContainer.setVisibility(View.INVISIBLE);
                startButton.setVisibility(View.INVISIBLE);
                // The thin bottom progress bar replaces the hidden controls, except in tiny-screen
                // mode.
                if (screen != SCREEN_TINY) {
                    bottomProgressBar.setVisibility(View.VISIBLE);
                }
            });
        }
    }
}
