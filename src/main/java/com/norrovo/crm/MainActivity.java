/*
 * Builds the app's single screen and wires its controls to AuthStore, SecureAccount, WechatBridge
 * and AdController. onCreate reads stored state to pick the status line, then each button or
 * checkbox writes through one of those helpers and updates the status. Saving the account,
 * changing consent and starting up all call ads.configure with the same ad_config text, so the ad
 * container follows the new state; the controller is kept in a field so onDestroy can release it.
 */
package com.norrovo.crm;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Scanner;

/** The one screen: the access-code lock, the account, the consent to ads and the ad container. */
public class MainActivity extends Activity {
    private AdController ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AuthStore auth = new AuthStore(this);
        ads = new AdController(this, findViewById(R.id.ad_container));
        TextView status = findViewById(R.id.status);
        // Three states are shown. hasCode is checked first, so without a code the status reads
        // no-code whatever hasSession says.
        status.setText(!auth.hasCode() ? R.string.status_no_code
                : auth.hasSession() ? R.string.status_unlocked : R.string.status_locked);

        EditText code = findViewById(R.id.code);
        EditText newCode = findViewById(R.id.new_code);
        findViewById(R.id.unlock).setOnClickListener(v -> {
            String entered = code.getText().toString();
            // The same button sets the first code when none exists yet; an empty token from either
            // call means the code was refused.
            String token = auth.hasCode() ? auth.unlock(entered) : auth.setupCode(entered);
            status.setText(token.isEmpty() ? R.string.status_refused : R.string.status_unlocked);
        });
        findViewById(R.id.change_code).setOnClickListener(v -> status.setText(
                auth.changeCode(code.getText().toString(), newCode.getText().toString())
                        ? R.string.status_changed : R.string.status_refused));
        findViewById(R.id.lock).setOnClickListener(v -> {
            auth.lock();
            status.setText(R.string.status_locked);
        });

        String config;
        try (Scanner in = new Scanner(getResources().openRawResource(R.raw.ad_config), "UTF-8")) {
            // The \\A delimiter makes next() return the whole resource as one token; it is read
            // once and reused by every configure call below.
            config = in.useDelimiter("\\A").next();
        }
        EditText base = findViewById(R.id.base);
        EditText token = findViewById(R.id.token);
        findViewById(R.id.save_account).setOnClickListener(v -> {
            SecureAccount.save(this, base.getText().toString(), token.getText().toString());
            ads.configure(config);
        });
        CheckBox consent = findViewById(R.id.consent);
        consent.setChecked(WechatBridge.consent(this));
        consent.setOnCheckedChangeListener((box, given) -> {
            WechatBridge.setConsent(this, given);
            ads.configure(config);
        });
        // Configures once at start so ads reflect the consent and account saved in earlier runs.
        ads.configure(config);
    }

    @Override
    protected void onDestroy() {
        ads.destroy();
        super.onDestroy();
    }
}
