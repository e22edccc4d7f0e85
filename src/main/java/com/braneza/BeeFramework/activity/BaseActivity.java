package com.braneza.BeeFramework.activity;

import android.app.Activity;

/**
 * Base of the framework's screens.
 */
public class BaseActivity extends Activity {
}
