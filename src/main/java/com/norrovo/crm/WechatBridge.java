package com.norrovo.crm;

import android.content.Context;

/** The user's consent to ads, kept in private SharedPreferences. */
public final class WechatBridge {
    private static final String PREF = "wechat_bridge";
    private static final String K_CONSENT = "consent";

    private WechatBridge() {}

    /** False until the user consents. */
    public static boolean consent(Context ctx) {
        return ctx.getSharedPreferences(PREF, Context.MODE_PRIVATE).getBoolean(K_CONSENT, false);
    }

    public static void setConsent(Context ctx, boolean given) {
        ctx.getSharedPreferences(PREF, Context.MODE_PRIVATE).edit().putBoolean(K_CONSENT, given).apply();
    }
}
