// Stand-in for ExoPlayer (not served): the player interface with its state and repeat constants.
package com.google.android.exoplayer2;

/** A player whose state changes are reported to its listeners. */
public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ONE = 1;
    int REPEAT_MODE_ALL = 2;

    /** Told of every change of play-when-ready or of the playback state. */
    interface EventListener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);
    }

    void addListener(EventListener listener);

    void removeListener(EventListener listener);

    boolean getPlayWhenReady();

    void setPlayWhenReady(boolean playWhenReady);

    int getPlaybackState();

    /** Length of the media in ms, 0 while unknown. */
    long getDuration();

    long getCurrentPosition();

    void seekTo(long positionMs);
}
