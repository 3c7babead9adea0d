/*
 * Opens a trace section, which must be closed later on the same thread.
 */
package app.tracing;

import android.os.Trace;

public final class TracerApi18 {

    public static void beginSection(String sectionName) {
        Trace.beginSection(sectionName);
    }
}
