/*
 * Keeps a local access code and one session token in private SharedPreferences. The code is stored
 * as the SHA-256 hex of salt, colon, code with a fresh 16-byte hex salt; setupCode and unlock each
 * issue a new random token that expires after a week. validToken accepts only the single stored
 * token before its expiry, and lock clears the session while keeping the code.
 */
package com.norrovo.crm;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.UUID;

/** 业务访问码；仅存加盐 SHA-256 哈希，绝不存明文。 */
public class AuthStore {
    private static final String PREF = "lbc_auth";
    private static final String K_HASH = "hash";
    private static final String K_SALT = "salt";
    private static final String K_TOKEN = "token";
    private static final String K_EXP = "exp";
    /**
     * 7 × 24 × 3600 × 1000 = 604,800,000 ms.
     */
    private static final long SESSION_MS = 7L * 24 * 3600 * 1000; // 7 天

    private final SharedPreferences sp;

    public AuthStore(Context ctx) {
        sp = ctx.getSharedPreferences(PREF, Context.MODE_PRIVATE);
    }

    public boolean hasCode() {
        String h = sp.getString(K_HASH, "");
        // The empty default means a missing hash reads as no code set.
        return h != null && h.length() > 0;
    }

    public boolean hasSession() {
        return validToken(sp.getString(K_TOKEN, ""));
    }

    public String currentToken() {
        String t = sp.getString(K_TOKEN, "");
        return validToken(t) ? t : "";
    }

    /** 首次设码并自动登录，返回会话 token（已有码则返回空串）。 */
    public String setupCode(String code) {
        // Codes shorter than 4 characters are refused.
        if (code == null || code.length() < 4) return "";
        if (hasCode()) return "";
        String salt = randomHex(16);
        // apply writes to disk later, but the in-memory values update at once, so issueToken and
        // later reads see them.
        sp.edit().putString(K_SALT, salt).putString(K_HASH, hash(salt, code)).apply();
        return issueToken();
    }

    /** 输码解锁，通过则签发会话 token，否则空串。 */
    public String unlock(String code) {
        if (!hasCode() || code == null) return "";
        String salt = sp.getString(K_SALT, "");
        String h = sp.getString(K_HASH, "");
        if (!hash(salt, code).equals(h)) return "";
        return issueToken();
    }

    /** 改码：需校验旧码；新码至少 4 位，并换新 salt。 */
    public boolean changeCode(String oldCode, String newCode) {
        if (!hasCode() || newCode == null || newCode.length() < 4) return false;
        String salt = sp.getString(K_SALT, "");
        // Only the hash changes; an existing session token stays valid.
        if (!hash(salt, oldCode).equals(sp.getString(K_HASH, ""))) return false;
        String ns = randomHex(16);
        sp.edit().putString(K_SALT, ns).putString(K_HASH, hash(ns, newCode)).apply();
        return true;
    }

    public void lock() {
        // With exp removed, getLong returns 0, so validToken fails even for the old token.
        sp.edit().remove(K_TOKEN).remove(K_EXP).apply();
    }

    public boolean validToken(String token) {
        if (token == null || token.length() == 0) return false;
        String saved = sp.getString(K_TOKEN, "");
        if (saved == null || !saved.equals(token)) return false;
        // Expired tokens are not removed, only rejected.
        return System.currentTimeMillis() < sp.getLong(K_EXP, 0);
    }

    private String issueToken() {
        // 32 hex characters from the UUID plus 16 from randomHex(8) give 48; storing it replaces
        // any earlier token, so only the latest is valid.
        String t = UUID.randomUUID().toString().replace("-", "") + randomHex(8);
        sp.edit().putString(K_TOKEN, t).putLong(K_EXP, System.currentTimeMillis() + SESSION_MS).apply();
        return t;
    }

    private static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        new SecureRandom().nextBytes(b);
        StringBuilder sb = new StringBuilder(bytes * 2);
        for (int i = 0; i < bytes; i++) {
            // Masking after the shift drops sign extension: byte 0xA3 is -93, >> 4 gives -6, & 0xF
            // gives 10, written as a.
            sb.append(Character.forDigit((b[i] >> 4) & 0xF, 16));
            sb.append(Character.forDigit(b[i] & 0xF, 16));
        }
        return sb.toString();
    }

    private static String hash(String salt, String code) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] d = md.digest((salt + ":" + code).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(d.length * 2);
            for (byte x : d) {
                sb.append(Character.forDigit((x >> 4) & 0xF, 16));
                sb.append(Character.forDigit(x & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            return "";
        }
    }
}
