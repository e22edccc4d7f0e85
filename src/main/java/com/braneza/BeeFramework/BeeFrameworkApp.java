package com.braneza.BeeFramework;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braneza.BeeFramework.config.ApiConfig;
import com.external.activeandroid.ActiveAndroid;

/**
 * The framework's application: it opens the database of the models. The app's own Application
 * class extends it and calls super.onCreate().
 */
public class BeeFrameworkApp extends Application {
    private static BeeFrameworkApp instance;

    public static BeeFrameworkApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ActiveAndroid.initialize(this);
    }

    /**
     * Shows, once per screen, a line at its top with the environment and the API URL.
     */
    public void showDebugView(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content.findViewWithTag("debugView") != null) {
            return;
        }
        TextView debugView = new TextView(activity);
        debugView.setTag("debugView");
        debugView.setText("Environment " + ApiConfig.getEnvironment() + ": " + ApiConfig.getApiUrl());
        debugView.setBackgroundColor(0xCC000000);
        debugView.setTextColor(0xFFFFFFFF);
        content.addView(debugView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
