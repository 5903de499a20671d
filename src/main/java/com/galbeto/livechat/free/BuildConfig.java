package com.galbeto.livechat.free;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.galbeto.livechat.free";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 20;
    public static final String VERSION_NAME = "2.0";
}
