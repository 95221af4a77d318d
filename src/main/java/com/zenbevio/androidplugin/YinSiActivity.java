package com.zenbevio.androidplugin;

import android.app.Activity;
import android.os.Bundle;

import com.elrevel.RomanticGlobalTravel.vivo.R;
import com.elrevel.RomanticGlobalTravel.vivo.UnityPlayerActivity;

/**
 * Privacy consent screen, shown over UnityPlayerActivity until "Pass" is stored as "true".
 */
public class YinSiActivity extends Activity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yinsi);
        findViewById(R.id.yinsi_agree).setOnClickListener(v -> agree());
        findViewById(R.id.yinsi_decline).setOnClickListener(v -> decline());
    }

    /**
     * Stores consent before the player is made, so the next start skips this screen.
     */
    void agree() {
        // apply writes to disk later but updates the in-memory value at once, so a read of "Pass"
        // right after already gives "true".
        getSharedPreferences("onClick", MODE_PRIVATE).edit().putString("Pass", "true").apply();
        UnityPlayerActivity.Instance.CreateUnityPlayer();
        // The player now fills UnityPlayerActivity underneath, so only this screen closes.
        finish();
    }

    // Without consent there is no game: this screen and the waiting player activity both close.
    void decline() {
        UnityPlayerActivity.Instance.finish();
        finish();
    }

    // Behind this screen there is no player yet, so back declines.
    @Override public void onBackPressed() {
        decline();
    }
}
