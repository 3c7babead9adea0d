package app.ads;

public final class VersionInfo {
    public static final int version = 1;
}
