// Stand-in for the separate screen-debug library that AppActivity.screenDebugDialog() loads by name:
// it shows a dialog with the activity's screen size in pixels.
package com.libLocalScreen;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.DisplayMetrics;

public class LocalScreen {
    private static final LocalScreen instance = new LocalScreen();

    public static LocalScreen getInstance() {
        return instance;
    }

    public void test(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        new AlertDialog.Builder(activity)
                .setTitle("Screen")
                .setMessage(metrics.widthPixels + " x " + metrics.heightPixels + " px")
                .show();
    }
}
