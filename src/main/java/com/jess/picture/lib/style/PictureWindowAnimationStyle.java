package com.jess.picture.lib.style;

/**
 * Window animations played when the picture selector opens and closes.
 */
public class PictureWindowAnimationStyle {
    /** Played by the picker as it opens. */
    public final int activityEnterAnimation;
    /** Played by the picker as it closes. */
    public final int activityExitAnimation;

    public PictureWindowAnimationStyle(int activityEnterAnimation, int activityExitAnimation) {
        this.activityEnterAnimation = activityEnterAnimation;
        this.activityExitAnimation = activityExitAnimation;
    }

    /** Fade in on open, fade out on close. */
    public static PictureWindowAnimationStyle ofDefaultWindowAnimationStyle() {
        return new PictureWindowAnimationStyle(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
