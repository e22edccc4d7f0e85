/*
 * Keeps a connectivity receiver registered for as long as the service exists, from onCreate to
 * onDestroy. On every connectivity broadcast it shows the network error toast when no active
 * network is connected.
 */
package com.braneza.BeeFramework.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

import com.braneza.BeeFramework.view.ToastView;
import com.braneza.umanto.R;

/**
 * Watches connectivity while the app runs (MainActivity starts it by the action
 * "com.BeeFramework.NetworkStateService") and tells the user when the network is lost.
 */
public class NetworkStateService extends Service {
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the state through the service rather than the broadcast's context. A null
            // active network means there is none at all, so both null and a network that is not
            // connected count as lost.
            ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                new ToastView(NetworkStateService.this, R.string.network_error).show();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it runs only when started.
        return null;
    }
}
