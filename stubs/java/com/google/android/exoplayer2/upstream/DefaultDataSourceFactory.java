// Stand-in for ExoPlayer (not served): data sources for local files and http; the stand-in player
// reads no bytes, so it keeps nothing.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

/** Data source factory for the given user agent. */
public class DefaultDataSourceFactory implements DataSource.Factory {
    public DefaultDataSourceFactory(Context context, String userAgent) {
    }
}
