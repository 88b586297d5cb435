/*
 * Stand-in for the shrunk name of the support library's FragmentManager: carries the
 * android.support.v4.app.FragmentManager of support 28 that r hands on.
 */
package android.support.v4.a;

import android.support.v4.app.FragmentManager;

public class n {
    final FragmentManager manager;

    n(FragmentManager manager) {
        this.manager = manager;
    }
}
