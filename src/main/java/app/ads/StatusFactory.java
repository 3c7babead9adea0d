/*
 * Plain constructor forwarding; the Status it returns is immutable and keeps any null message or
 * detail exactly as given.
 */
package app.ads;

/**
 * Builds the status a callback receives: a code, an optional message and an optional detail.
 */
public final class StatusFactory {

    public static final class Status {
        public final int code;
        public final String message;
        public final Object detail;

        public Status(int code, String message, Object detail) {
            this.code = code;
            this.message = message;
            this.detail = detail;
        }
    }

    /**
     * Builds a fresh Status on every call, so two callbacks never share one instance.
     */
    public static Status create(int code, String message, Object detail) {
        return new Status(code, message, detail);
    }
}
