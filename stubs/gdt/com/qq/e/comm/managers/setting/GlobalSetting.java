// Stand-in for the GDT ad SDK (an ad service, not rebuilt): its privacy settings. The stand-in
// reads no device ids and collects nothing, so the settings have nothing to change.
package com.qq.e.comm.managers.setting;

public final class GlobalSetting {
    private GlobalSetting() {}

    public static void setAgreePrivacyStrategy(boolean agree) {}

    public static void setAgreeReadDeviceId(boolean agree) {}

    public static void setAgreeReadAndroidId(boolean agree) {}

    public static void setEnableCollectAppInstallStatus(boolean enable) {}
}
