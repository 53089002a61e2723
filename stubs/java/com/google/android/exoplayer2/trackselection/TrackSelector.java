// Stand-in for ExoPlayer (not served): chooser of the tracks a player renders.
package com.google.android.exoplayer2.trackselection;

/** Chooses tracks; the stand-in player has none to choose. */
public abstract class TrackSelector {
}
