package com.norrovo.crm;

import android.content.Context;
import android.content.SharedPreferences;

/** The saved account: its server address and token, kept in private SharedPreferences. */
public final class SecureAccount {
    private static final String PREF = "secure_account";
    private static final String K_BASE = "base";
    private static final String K_TOKEN = "token";

    private SecureAccount() {}

    /** The account server's address, "" when none is saved. */
    public static String base(Context ctx) {
        return prefs(ctx).getString(K_BASE, "");
    }

    /** The account token, "" when none is saved. */
    public static String token(Context ctx) {
        return prefs(ctx).getString(K_TOKEN, "");
    }

    public static void save(Context ctx, String base, String token) {
        prefs(ctx).edit().putString(K_BASE, base).putString(K_TOKEN, token).apply();
    }

    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences(PREF, Context.MODE_PRIVATE);
    }
}
