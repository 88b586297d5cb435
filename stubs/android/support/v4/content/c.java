/*
 * Stand-in for the shrunk name of the support library's LocalBroadcastManager: hands on to
 * android.support.v4.content.LocalBroadcastManager of support 28.
 */
package android.support.v4.content;

import android.content.Context;
import android.content.Intent;

public class c {
    private final LocalBroadcastManager manager;

    private c(LocalBroadcastManager manager) {
        this.manager = manager;
    }

    public static c a(Context context) {
        return new c(LocalBroadcastManager.getInstance(context));
    }

    public void a(Intent intent) {
        manager.sendBroadcast(intent);
    }
}
