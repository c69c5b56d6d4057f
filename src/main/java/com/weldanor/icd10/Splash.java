package com.weldanor.icd10;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.weldanor.icd10.new_api.TopStackActivity;
import com.weldanor.icd10.new_api.data.IcdInternalDB;
import com.weldanor.icd10.new_api.data.Vi10ReportUtils;
import com.weldanor.utils.user_interface.AbstractSplashActivity;

public class Splash extends AbstractSplashActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImageView img = new ImageView(this);
        // FIT_XY stretches the image to the full screen, ignoring its aspect ratio.
        img.setImageResource(R.drawable.icd10_splashscreen);
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        setContentView(img);
    }

    @Override
    protected void loadInBackground() {
        // Runs off the main thread, before TopStackActivity is opened. The report reads the links
        // database that only a context opens, so it is opened here first.
        IcdInternalDB.getInstance(this);
        Vi10ReportUtils.report();
    }
    @Override
    protected Intent createOnSuccessIntent() {
        return new Intent(this, TopStackActivity.class);
    }
}
