package cn.daldatix.clickherololtwk;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
