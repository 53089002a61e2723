// Stand-in for ExoPlayer (not served): a piece of media a player can prepare.
package com.google.android.exoplayer2.source;

import android.net.Uri;

/** Media that a player plays, found at a uri. */
public interface MediaSource {
    Uri getUri();
}
