/*
 * Builds the about screen once in onCreate from a fixed layout and fills two text views. The first
 * joins the app name and the version name from AppUtils. The second holds the data date read
 * through the embedded database's singleton.
 */
package com.weldanor.libdrwidgetseries.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.weldanor.libdrwidgetseries.R;
import com.weldanor.utils.AppUtils;
import com.weldanor.utils.db.embeded.DataBase;

/**
 * About screen: the app's name and version and the date of the embedded database.
 */
public class AboutDrWidgetActivity extends AppCompatActivity {

    public static Intent getStartIntent(Context context) {
        return new Intent(context, AboutDrWidgetActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the views are looked up. A missing date (null) shows as
        // empty text.
        setContentView(R.layout.f_about_drwidget_section_new);
        ((TextView) findViewById(R.id.appNameAndVersion))
                .setText(getString(R.string.app_name) + " " + AppUtils.getAppVersion(this));
        ((TextView) findViewById(R.id.dbText))
                .setText(DataBase.getInstance(this).getVersionDateAsString(this));
    }
}
