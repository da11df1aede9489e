// Stand-in for the GDT ad SDK (an ad service, not rebuilt): no network. fetchAdOnly reports
// onADLoaded; showAd puts a solid placeholder with the word "AD" in the holder, reports
// onADPresent, and onADDismissed after SHOW_MS. Calls back on the main thread.
package com.qq.e.ads.splash;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class SplashAD {
    static final long SHOW_MS = 5000;
    private final Context context;
    private final SplashADListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        main.post(() -> listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000));
    }

    public void showAd(ViewGroup holder) {
        TextView ad = new TextView(context);
        ad.setText("AD");
        ad.setTextSize(48);
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.rgb(0xBF, 0x36, 0x0C));
        holder.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onADPresent();
        main.postDelayed(listener::onADDismissed, SHOW_MS);
    }
}
