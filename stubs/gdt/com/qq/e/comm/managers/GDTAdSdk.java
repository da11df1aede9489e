// Stand-in for the GDT ad SDK (an ad service, not rebuilt): no network. start succeeds once
// initWithoutStart was given an app id and fails otherwise, calling back on the main thread.
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class GDTAdSdk {
    private static String appId = "";

    private GDTAdSdk() {}

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception error);
    }

    public static void initWithoutStart(Context context, String id) {
        appId = id == null ? "" : id;
    }

    public static void start(OnStartListener listener) {
        final boolean ready = !appId.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ready) {
                listener.onStartSuccess();
            } else {
                listener.onStartFailed(new IllegalStateException("initWithoutStart was given no app id"));
            }
        });
    }
}
