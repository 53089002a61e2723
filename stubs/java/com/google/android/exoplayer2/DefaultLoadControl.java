// Stand-in for ExoPlayer (not served): buffering policy of the plain player, which buffers nothing.
package com.google.android.exoplayer2;

/** Buffering policy for a player; the stand-in player has none. */
public class DefaultLoadControl {
}
