package com.weldanor.utils.user_interface;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Start screen: runs loadInBackground() on a background thread, then, back on the main thread,
 * starts createOnSuccessIntent() (with the close-question flag) and finishes.
 */
public abstract class AbstractSplashActivity extends AppCompatActivity {

    public static final String ASK_BEFORE_CLOSE = "ASK_BEFORE_CLOSE";

    protected abstract void loadInBackground();

    protected abstract Intent createOnSuccessIntent();

    /**
     * The started screen asks before closing the app.
     */
    public static void putCloseQuestionFlag(Intent intent) {
        intent.putExtra(ASK_BEFORE_CLOSE, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Handler main = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(() -> {
            loadInBackground();
            main.post(this::onLoaded);
        }, "AbstractSplashActivity");
        thread.setDaemon(true);
        thread.start();
    }

    private void onLoaded() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Intent intent = createOnSuccessIntent();
        putCloseQuestionFlag(intent);
        startActivity(intent);
        finish();
    }
}
