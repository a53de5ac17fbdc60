/*
 * Writes a message at info level to the Android log under the given tag.
 */
package sdk.base.util.log.unity;

import android.util.Log;

public class UnityLogger {
    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
