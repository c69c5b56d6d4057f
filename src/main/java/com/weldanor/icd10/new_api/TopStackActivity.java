/*
 * Acts as an anchor below MainActivity. Started with extras, it forwards them to MainActivity and
 * finishes once MainActivity returns. The static builders make intents that clear everything above
 * it, either to reopen MainActivity on a chosen item or to close the chain.
 */
package com.weldanor.icd10.new_api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weldanor.icd10.R;
import com.weldanor.utils.user_interface.AbstractSplashActivity;

public class TopStackActivity extends Activity {

    public static final String CLOSE_KEY = "CLOSE_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A close request finishes at once. With no extras at all, nothing is started and the
            // activity stays open.
            if (extras.getBoolean(CLOSE_KEY)) {
                finish();
            } else {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtras(extras);
                startActivityForResult(intent, 1);
            }
        }
    }

    public static Intent getClearIntent(Context cxt, Intent intent) {
        Intent result = new Intent(cxt, TopStackActivity.class);
        result.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AbstractSplashActivity.putCloseQuestionFlag(result);

        Bundle extras = intent.getExtras();
        if (extras != null) {
            // When the source intent lacks the key, R.id.bIcd10 becomes the chosen item; without
            // any extras the key is not set.
            result.putExtra(MainActivity.CHOOSEN_ITEM_KEY, extras.getInt(MainActivity.CHOOSEN_ITEM_KEY, R.id.bIcd10));
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result or request code ends this activity, so leaving MainActivity also leaves this
        // one.
        finish();
    }

    public static Intent getCloseIntent(Context cxt) {
        Intent result = new Intent(cxt, TopStackActivity.class);
        result.putExtra(CLOSE_KEY, true);
        result.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return result;
    }
}
