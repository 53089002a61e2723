// Stand-in for android-gif-drawable (served, but its native decoder cannot load on the JVM): the
// listener told when a loop of the animation ends.
package pl.droidsonroids.gif;

/** Called on the main thread each time the animation completes a loop. */
public interface AnimationListener {
    /** loopNumber counts the completed loops from 0. */
    void onAnimationCompleted(int loopNumber);
}
