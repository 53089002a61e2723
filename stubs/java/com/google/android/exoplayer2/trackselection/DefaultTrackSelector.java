// Stand-in for ExoPlayer (not served): the default track chooser.
package com.google.android.exoplayer2.trackselection;

/** The default track chooser. */
public class DefaultTrackSelector extends TrackSelector {
}
