/*
 * Stand-in for the old support library's ViewCompat, which android-week-view 1.2.6 calls and no
 * registry serves any more: hands on to AndroidX.
 */
package android.support.v4.view;

import android.view.View;

public class ViewCompat {

    public static void postInvalidateOnAnimation(View view) {
        androidx.core.view.ViewCompat.postInvalidateOnAnimation(view);
    }
}
