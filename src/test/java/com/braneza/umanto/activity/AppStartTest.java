package com.braneza.umanto.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.braneza.BeeFramework.config.ApiConfig;
import com.braneza.umanto.server.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	ShopServer server;

	@Before
	public void start() throws Exception {
		server = ShopServer.start(0);
		ApiConfig.setApiUrl(server.getUrl() + "ecmobile");
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void laterRunsGoStraightToTheHomeTab() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).edit().putBoolean("isFirstRun", false).commit();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}
}
