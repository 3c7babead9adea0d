/*
 * Static wrappers over android.os.Trace for checking tracing and closing a section.
 */
package app.tracing;

import android.os.Trace;

public final class Tracer {

    public static boolean isEnabled() {
        return Trace.isEnabled();
    }

    public static void endSection() {
        Trace.endSection();
    }
}
