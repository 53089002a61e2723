// Stand-in for ExoPlayer (not served): where media bytes come from.
package com.google.android.exoplayer2.upstream;

/** A source of media bytes. */
public interface DataSource {
    /** Makes data sources for a media source. */
    interface Factory {
    }
}
