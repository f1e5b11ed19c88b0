package sdk;

import android.os.Build;

/** Stands in for Kotlin's ReflectSdkVersion: the Android SDK level the code runs on. */
public final class VersionInfo {
    public static final Integer sdkInt = Build.VERSION.SDK_INT;
}
