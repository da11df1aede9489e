/*
 * Drives MainActivity under Robolectric through its buttons and checks the status line and the ad
 * container. Each test begins with a fresh activity from open, and restart destroys it and builds
 * a new one, so only what the app persisted carries over; that is how the tests show that codes,
 * sessions, consent and account survive. Helpers that touch ads go through Launch.settle, because
 * ad results come from worker threads and main-thread posts and would be missed if read straight
 * after a click.
 */
package com.norrovo.crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.sun.net.httpserver.HttpsServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import stub.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void open() throws InterruptedException {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // settle joins the crm-ad-entitlement threads and drains the main looper, so each test
        // starts after the start-up ad work has finished.
        Launch.settle();
    }

    private void restart() throws InterruptedException {
        // The old activity must be paused, stopped and destroyed before open replaces it; destroy
        // runs onDestroy, which releases its ads.
        controller.pause().stop().destroy();
        open();
    }

    /**
     * Fills both code fields and clicks one button, returning the status text that click produced;
     * performClick runs the listener synchronously, so no settling is needed.
     */
    private String type(String code, String newCode, int button) {
        ((EditText) activity.findViewById(R.id.code)).setText(code);
        ((EditText) activity.findViewById(R.id.new_code)).setText(newCode);
        activity.findViewById(button).performClick();
        return status();
    }

    private String status() {
        return ((TextView) activity.findViewById(R.id.status)).getText().toString();
    }

    private String word(int id) {
        return activity.getString(id);
    }

    private FrameLayout container() {
        return activity.findViewById(R.id.ad_container);
    }

    /**
     * Returns the container's visibility once the click and all the ad work it started have
     * finished.
     */
    private int clickAndSettle(int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        Launch.settle();
        return container().getVisibility();
    }

    private int saveAccount(String base, String token) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.base)).setText(base);
        ((EditText) activity.findViewById(R.id.token)).setText(token);
        return clickAndSettle(R.id.save_account);
    }

    @Test
    public void startShowsNoCodeYetAndNoAds() {
        assertEquals(word(R.string.status_no_code), status());
        assertEquals(View.GONE, container().getVisibility());
    }

    @Test
    public void firstCodeSetsAndUnlocksButAShortOneIsRefused() throws InterruptedException {
        // A three-digit first code is refused; 1234 then unlocks, and after a restart the session
        // is still open.
        assertEquals(word(R.string.status_refused), type("123", "", R.id.unlock));
        assertEquals(word(R.string.status_unlocked), type("1234", "", R.id.unlock));
        restart();
        assertEquals(word(R.string.status_unlocked), status());
    }

    @Test
    public void lockEndsTheSessionAndOnlyTheRightCodeUnlocks() throws InterruptedException {
        type("1234", "", R.id.unlock);
        assertEquals(word(R.string.status_locked), type("", "", R.id.lock));
        restart();
        assertEquals(word(R.string.status_locked), status());
        assertEquals(word(R.string.status_refused), type("4321", "", R.id.unlock));
        assertEquals(word(R.string.status_unlocked), type("1234", "", R.id.unlock));
    }

    @Test
    public void changeChecksTheOldCodeAndKeepsTheSession() throws InterruptedException {
        type("1234", "", R.id.unlock);
        // A change needs the right old code and a new code that passes the length check, here
        // failed by 567; a refused change leaves 1234 working.
        assertEquals(word(R.string.status_refused), type("0000", "5678", R.id.change_code));
        assertEquals(word(R.string.status_refused), type("1234", "567", R.id.change_code));
        assertEquals(word(R.string.status_changed), type("1234", "5678", R.id.change_code));
        restart();
        assertEquals(word(R.string.status_unlocked), status());
        type("", "", R.id.lock);
        // After the change the old code no longer unlocks and only the new one does.
        assertEquals(word(R.string.status_refused), type("1234", "", R.id.unlock));
        assertEquals(word(R.string.status_unlocked), type("5678", "", R.id.unlock));
    }

    @Test
    @Config(instrumentedPackages = "com.norrovo.crm") // AuthStore then reads Robolectric's clock
    public void sessionEndsAfterSevenDays() throws InterruptedException {
        type("1234", "", R.id.unlock);
        // Seven days minus one minute still leaves the session open; one more minute, reaching
        // exactly seven days, locks it.
        ShadowSystemClock.advanceBy(Duration.ofDays(7).minusMinutes(1));
        restart();
        assertEquals(word(R.string.status_unlocked), status());
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        restart();
        assertEquals(word(R.string.status_locked), status());
    }

    @Test
    public void consentShowsTheBannerAndOneSplashAndWithdrawingHidesThem() throws InterruptedException {
        // Consent is off at start, so one click turns it on and shows the container.
        assertEquals(View.VISIBLE, clickAndSettle(R.id.consent));
        View banner = container().getChildAt(0);
        assertTrue(banner instanceof UnifiedBannerView);
        // The banner is 60 dp tall in pixels: at density 2.0 that is 120, and the int cast
        // truncates any fraction.
        assertEquals((int) (60 * activity.getResources().getDisplayMetrics().density), banner.getLayoutParams().height);
        Dialog splash = ShadowDialog.getLatestDialog();
        assertTrue(splash.isShowing());
        // The splash dialog's content view wraps one holder, which must contain exactly one ad.
        ViewGroup holder = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, holder.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(splash.isShowing());

        assertEquals(View.GONE, clickAndSettle(R.id.consent));
        assertEquals(0, container().getChildCount());
        assertEquals(View.VISIBLE, clickAndSettle(R.id.consent));
        // Consenting again brings the banner back but no second splash: one dialog has been shown
        // over the whole test.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void configsNotReadyForGdtOrForAnotherAppHide() throws InterruptedException {
        clickAndSettle(R.id.consent);
        FrameLayout holder = new FrameLayout(activity);
        AdController ads = new AdController(activity, holder);
        String ready = "{\"ads_ready\": true, \"ad_provider\": \"gdt\", \"ad_app_id\": \"a\", \"ad_banner_id\": \"b\"}";
        // Each entry hides the ads: ads_ready false, a provider other than gdt, text that is not
        // JSON, and a different app id.
        String[] hiding = {ready.replace("true", "false"), ready.replace("\"gdt\"", "\"other\""), "not json",
                ready.replace("\"a\"", "\"another\"")};
        for (String config : hiding) {
            // Applying the ready config first, and checking it shows, proves each hide comes from
            // the config that follows.
            ads.configure(ready);
            Launch.settle();
            assertEquals(View.VISIBLE, holder.getVisibility());
            ads.configure(config);
            Launch.settle();
            assertEquals(config, View.GONE, holder.getVisibility());
        }
    }

    @Test
    public void leavingRemovesTheAds() throws InterruptedException {
        clickAndSettle(R.id.consent);
        controller.pause().stop().destroy();
        // Destroying the activity both hides the container and empties it.
        assertEquals(View.GONE, container().getVisibility());
        assertEquals(0, container().getChildCount());
    }

    @Test
    public void paidAccountsHideTheAdsAndBadAnswersToo() throws Exception {
        clickAndSettle(R.id.consent);
        Path accounts = Files.createTempFile("accounts", ".txt");
        // Each line is a token and its vip flag, so paid is a paying account and free is not.
        Files.writeString(accounts, "paid true\nfree false\n");
        HttpsServer server = AccountServer.start(accounts, 0,
                Path.of(System.getProperty("javax.net.ssl.trustStore")), "changeit".toCharArray());
        String base = "localhost:" + server.getAddress().getPort();
        try {
            assertEquals(View.GONE, saveAccount("https://" + base, "paid"));
            assertEquals(View.VISIBLE, saveAccount("https://" + base, "free"));
            // An unknown token gets a 401 from the server, and the ads are hidden.
            assertEquals(View.GONE, saveAccount("https://" + base, "unknown"));
            assertEquals(View.VISIBLE, saveAccount("https://" + base, "free"));
            // A plain http base hides the ads even for a free token.
            assertEquals(View.GONE, saveAccount("http://" + base, "free"));
        } finally {
            server.stop(0);
        }
        // Runs after the server has stopped: a save with an empty token leaves the ads visible.
        assertEquals(View.VISIBLE, saveAccount("https://" + base, ""));
    }
}
