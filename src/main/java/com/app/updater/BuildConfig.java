package com.app.updater;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.beaufort.uface";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "facebook";
    public static final int VERSION_CODE = 6;
    public static final String VERSION_NAME = "1.6";
    public static final String app_id = "com.facebook.katana";
    public static final String app_id2 = "com.facebook.lite";
    public static final String app_name = "Facebook";
    public static final String app_name2 = "Facebook Lite";
    public static final String admob_id = "ca-app-pub-0000000000000000~0000000000";
    public static final String onesignal_app_id = "YOUR_ONESIGNAL_APP_ID";

    public static final boolean DEBUG_MODE = false;
}
