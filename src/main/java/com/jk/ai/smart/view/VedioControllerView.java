package com.jk.ai.smart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * Control bar of a video: a play/pause button that starts and pauses the player, and a spinner
 * while the player buffers. The screen attaches its player with initSettings; the bar then
 * follows the player's state, and the screen may also call playStart/playPause after starting or
 * pausing the player itself.
 */
public class VedioControllerView extends LinearLayout {
    private final ImageView playButton;
    private final ProgressBar loading;
    private SimpleExoPlayer player;
    private final Player.EventListener playerListener = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            showState(playWhenReady, playbackState);
        }
    };

    public VedioControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        playButton = new ImageView(context);
        addView(playButton, new LayoutParams(size, size));
        loading = new ProgressBar(context);
        addView(loading, new LayoutParams(size, size));
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null) {
                    player.setPlayWhenReady(!player.getPlayWhenReady());
                }
            }
        });
        showState(false, Player.STATE_IDLE);
    }

    /** Attaches the player (replacing an earlier one) and shows its current state. */
    public void initSettings(SimpleExoPlayer player) {
        if (this.player != null) {
            this.player.removeListener(playerListener);
        }
        this.player = player;
        player.addListener(playerListener);
        showState(player.getPlayWhenReady(), player.getPlaybackState());
    }

    /** The player has started: show the pause button. */
    public void playStart() {
        playButton.setImageResource(android.R.drawable.ic_media_pause);
    }

    /** The player has paused: show the play button. */
    public void playPause() {
        playButton.setImageResource(android.R.drawable.ic_media_play);
    }

    private void showState(boolean playWhenReady, int playbackState) {
        if (playWhenReady) {
            playStart();
        } else {
            playPause();
        }
        loading.setVisibility(playbackState == Player.STATE_BUFFERING ? VISIBLE : GONE);
    }
}
