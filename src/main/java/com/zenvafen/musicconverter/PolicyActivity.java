package com.zenvafen.musicconverter;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the privacy policy; accepting it stores "policy"=true in the "apprater" prefs (read by
 * LoadingActivity) and closes the screen.
 */
public class PolicyActivity extends AppCompatActivity {

    public static final String PREFS = "apprater";
    public static final String KEY_POLICY = "policy";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        findViewById(R.id.policy_accept).setOnClickListener(v -> accept());
    }

    private void accept() {
        getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_POLICY, true).apply();
        setResult(RESULT_OK);
        finish();
    }
}
