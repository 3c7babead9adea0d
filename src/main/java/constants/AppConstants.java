package constants;

public final class AppConstants {

    /** One object for the app's code to synchronise on. */
    public static final Object lock = new Object();
}
