// Stand-in for ExoPlayer (not served): the renderers of the plain player, which renders nothing.
package com.google.android.exoplayer2;

import android.content.Context;

/** Renderers for a player; the stand-in player needs none. */
public class DefaultRenderersFactory {
    public DefaultRenderersFactory(Context context) {
    }
}
