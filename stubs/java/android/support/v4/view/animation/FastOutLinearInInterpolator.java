/*
 * Stand-in for the old support library's FastOutLinearInInterpolator, which android-week-view
 * 1.2.6 calls and no registry serves any more: the AndroidX one under the old name.
 */
package android.support.v4.view.animation;

public class FastOutLinearInInterpolator
        extends androidx.interpolator.view.animation.FastOutLinearInInterpolator {
}
