/*
 * Decides on a background thread, from a JSON config, a consent check and an optional account
 * lookup, whether ads may appear, then on the UI thread starts the ad SDK once and places a banner
 * in the given container plus at most one fullscreen splash. Each configure call bumps a
 * generation counter, and every callback it posts acts only if its captured generation still
 * matches, so a later configure or destroy voids earlier pending work. hide tears down the banner
 * and splash and collapses the container, and destroy combines a generation bump with hide.
 */
package com.norrovo.crm;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.AdError;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public final class AdController {
    private final MainActivity activity;
    private final FrameLayout container;
    /**
     * Current banner view, or null when none is loaded.
     */
    private UnifiedBannerView banner;
    /**
     * App ID the SDK was started with; empty until the first start, and a later config with a
     * different ID hides ads instead of starting again.
     */
    private String initializedAppId = "";
    /**
     * Banner position ID now loaded; hide clears it so the next show builds a new banner.
     */
    private String activePosition = "";
    private Dialog activeSplash;
    /**
     * Never reset, so a splash is attempted at most once per controller.
     */
    private boolean splashShown = false;
    /**
     * Volatile because the worker thread and the UI thread both read it.
     */
    private volatile int generation = 0;

    public AdController(MainActivity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    public synchronized void configure(final String json) {
        // Example: the first call captures run 1; if a second call arrives before it finishes,
        // generation becomes 2 and every callback of the first run sees 1 != 2 and does nothing.
        final int run = ++generation;
        new Thread(() -> {
            try {
                JSONObject config = new JSONObject(json);
                // ads_ready missing or false, ad_provider other than gdt in any case, or no
                // consent all lead to hide.
                if (!config.optBoolean("ads_ready", false) || !"gdt".equalsIgnoreCase(config.optString("ad_provider"))
                        || !WechatBridge.consent(activity)) { activity.runOnUiThread(() -> { if (run == generation) { hide(); } }); return; }
                // An empty token skips the account lookup and goes straight to showing ads.
                String token = SecureAccount.token(activity);
                if (!token.isEmpty()) {
                    String base = SecureAccount.base(activity);
                    // A base URL without https throws, which the outer catch turns into hide.
                    if (!base.startsWith("https://")) {
                        throw new Exception();
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(base + "/api/me").openConnection();
                    connection.setConnectTimeout(6000);
                    connection.setReadTimeout(6000);
                    connection.setRequestProperty("Authorization", "Bearer " + token);
                    try {
                        if (connection.getResponseCode() != 200) {
                            throw new Exception();
                        }
                        ByteArrayOutputStream raw = new ByteArrayOutputStream();
                        try (InputStream in = connection.getInputStream()) {
                            byte[] buffer = new byte[1024];
                            int count;
                            // The body is read in 1024-byte chunks; once more than 32768 bytes
                            // have accumulated it fails, so a body of exactly 32768 bytes passes
                            // and 32769 does not.
                            while ((count = in.read(buffer)) > 0) {
                                raw.write(buffer, 0, count);
                                if (raw.size() > 32768) {
                                    throw new Exception();
                                }
                            }
                        }
                        // A vip flag of true hides ads for this account; missing or false falls
                        // through to showing them.
                        if (new JSONObject(raw.toString("UTF-8")).optBoolean("vip", false)) {
                            activity.runOnUiThread(() -> { if (run == generation) { hide(); } });
                            return;
                        }
                    } finally {
                        // Runs on every path, including the early vip return and the size-limit
                        // throw.
                        connection.disconnect();
                    }
                }
                activity.runOnUiThread(() -> {
                    if (run != generation) {
                        return;
                    }
                    String app = config.optString("ad_app_id");
                    // Without ad_app_id nothing changes, leaving any current ads as they are.
                    if (app.isEmpty()) {
                        return;
                    }
                    // Same app already started: only the banner and splash are refreshed.
                    if (initializedAppId.equals(app)) {
                        show(config);
                        return;
                    }
                    // A different app ID after one was started is not re-initialised; ads are
                    // hidden instead.
                    if (!initializedAppId.isEmpty()) {
                        hide();
                        return;
                    }
                    // Recorded before start completes, so a later configure with the same ID goes
                    // straight to show.
                    initializedAppId = app;
                    // Privacy settings are applied before init: device ID and Android ID reading
                    // and install-status collection are turned off.
                    GlobalSetting.setAgreePrivacyStrategy(true);
                    GlobalSetting.setAgreeReadDeviceId(false);
                    GlobalSetting.setAgreeReadAndroidId(false);
                    GlobalSetting.setEnableCollectAppInstallStatus(false);
                    GDTAdSdk.initWithoutStart(activity, app);
                    GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                        @Override public void onStartSuccess() {
                            activity.runOnUiThread(() -> { if (run == generation) { show(config); } });
                        }
                        @Override public void onStartFailed(Exception error) {
                            activity.runOnUiThread(() -> { if (run == generation) { hide(); } });
                        }
                    });
                });
            } catch (Exception error) {
                // Any failure, such as bad JSON, a network error, a non-200 reply or the size
                // limit, ends in hide.
                activity.runOnUiThread(() -> { if (run == generation) { hide(); } });
            }
        }, "crm-ad-entitlement").start();
    }

    private void show(JSONObject config) {
        String position = config.optString("ad_banner_id");
        // A banner is rebuilt only when ad_banner_id is non-empty and differs from the loaded one;
        // the same ID keeps the existing banner.
        if (!position.isEmpty() && !position.equals(activePosition)) {
            // Also dismisses any active splash and clears activePosition before the new ID is
            // stored.
            hide();
            activePosition = position;
            banner = new UnifiedBannerView(activity, position, new UnifiedBannerADListener() {
                @Override public void onNoAD(AdError error) { hide(); }
                // The container becomes visible only after an ad arrives; no ad or a close hides
                // everything.
                @Override public void onADReceive() { container.setVisibility(View.VISIBLE); }
                @Override public void onADExposure() {}
                @Override public void onADClosed() { hide(); }
                @Override public void onADLeftApplication() {}
                @Override public void onADClicked() {}
            });
            // 60 dp in pixels, e.g. density 2.0 gives 120 px.
            int height = (int) (60 * activity.getResources().getDisplayMetrics().density);
            container.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            banner.setRefresh(60);
            banner.loadAD();
        }
        String splashPosition = config.optString("ad_splash_id");
        if (!splashShown && !splashPosition.isEmpty()) {
            splashShown = true;
            // Captured so a splash that loads after a later configure or destroy is not shown.
            final int run = generation;
            final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            final FrameLayout holder = new FrameLayout(activity);
            dialog.setContentView(holder);
            activeSplash = dialog;
            final SplashAD splash = new SplashAD(activity, splashPosition, new SplashADListener() {
                @Override public void onADLoaded(long expireTimestamp) {
                    // Shown only if this dialog is still the active splash; hide sets activeSplash
                    // to null, which blocks a late load.
                    if (run == generation && activeSplash == dialog) dialog.show();
                }
                @Override public void onADPresent() {}
                @Override public void onADTick(long millisUntilFinished) {}
                @Override public void onADDismissed() { dialog.dismiss(); }
                @Override public void onNoAD(AdError error) { dialog.dismiss(); }
                @Override public void onADClicked() {}
                @Override public void onADExposure() {}
            }, 3000);
            // Loads without displaying; display happens when the holder is attached to a window,
            // which follows dialog.show.
            splash.fetchAdOnly();
            // Fallback that closes the dialog after 8000 ms if it is still showing.
            new Handler(Looper.getMainLooper()).postDelayed(() -> { if (dialog.isShowing()) dialog.dismiss(); }, 8000);
            holder.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override public void onViewAttachedToWindow(View view) { splash.showAd(holder); }
                @Override public void onViewDetachedFromWindow(View view) {}
            });
        }
    }

    public void hide() {
        // Each step checks for null, so calling hide repeatedly is harmless; splashShown and
        // initializedAppId are left as they are.
        if (activeSplash != null) { activeSplash.dismiss(); activeSplash = null; }
        if (banner != null) { banner.destroy(); banner = null; }
        activePosition = "";
        container.removeAllViews();
        container.setVisibility(View.GONE);
    }

    /**
     * Bumping generation first voids pending callbacks before the teardown.
     */
    public void destroy() { generation++; hide(); }
}
