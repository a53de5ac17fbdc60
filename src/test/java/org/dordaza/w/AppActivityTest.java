/*
 * Checks that the launch intent for the org.dordaza.w package names AppActivity. The activity
 * built from that intent must be resumed with its window attached. screenDebugDialog must show an
 * alert whose message is the screen size in the form "width x height px".
 */
package org.dordaza.w;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.DisplayMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void launcherStartsAppActivityAndScreenDebugDialogShows() {
        // getLaunchIntentForPackage returns null when no launcher activity is declared, and
        // getComponent below would then throw.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("org.dordaza.w");
        assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());

        AppActivity activity = Robolectric.buildActivity(AppActivity.class, launch).setup().get();
        assertTrue(activity.isResumed());
        assertTrue(activity.getWindow().getDecorView().isAttachedToWindow());

        activity.screenDebugDialog();
        // Robolectric returns the most recently shown alert dialog, which is the one just opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The expected text is built from the same display metrics the activity uses, so it holds
        // for any screen size.
        assertEquals(metrics.widthPixels + " x " + metrics.heightPixels + " px",
                shadowOf(dialog).getMessage().toString());
    }
}
