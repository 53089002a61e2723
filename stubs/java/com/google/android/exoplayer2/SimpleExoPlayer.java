// Stand-in for ExoPlayer (not served): a plain player that accepts the media and walks through the
// player states (buffering on prepare, ready once the media's length is read) without decoding or
// showing anything; its position moves only by seekTo.
package com.google.android.exoplayer2;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Holds the play-when-ready flag and the playback state; listeners hear each change. */
public class SimpleExoPlayer implements Player {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new ArrayList<>();
    private boolean playWhenReady;
    private int state = STATE_IDLE;
    private long duration, position;

    SimpleExoPlayer() {
    }

    /** Takes the media: buffering while its length is read on a worker thread, then ready. */
    public void prepare(final MediaSource mediaSource) {
        duration = 0;
        position = 0;
        setState(STATE_BUFFERING);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final long length = readDuration(mediaSource.getUri());
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (state == STATE_BUFFERING) {
                            duration = length;
                            setState(STATE_READY);
                        }
                    }
                });
            }
        }, "player-prepare").start();
    }

    private static long readDuration(Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            String scheme = uri.getScheme();
            if (scheme == null || "file".equals(scheme)) {
                retriever.setDataSource(uri.getPath());
            } else {
                retriever.setDataSource(uri.toString(), new HashMap<String, String>());
            }
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : Long.parseLong(ms);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // nothing held
            }
        }
    }

    /** The stand-in never reaches the end of its media, so every repeat mode plays on alike. */
    public void setRepeatMode(int repeatMode) {
    }

    public void stop() {
        setState(STATE_IDLE);
    }

    public void release() {
        stop();
        listeners.clear();
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            notifyListeners();
        }
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public long getCurrentPosition() {
        return position;
    }

    @Override
    public void seekTo(long positionMs) {
        position = Math.max(0, Math.min(positionMs, duration));
    }

    private void setState(int state) {
        if (this.state != state) {
            this.state = state;
            notifyListeners();
        }
    }

    private void notifyListeners() {
        for (EventListener l : new ArrayList<>(listeners)) {
            l.onPlayerStateChanged(playWhenReady, state);
        }
    }
}
