/*
 * Starts MainActivity from the last splash page and finishes the splash activity. It then records
 * isFirstRun as false in the "userInfo" preferences, using commit so the write completes
 * synchronously.
 */
package com.braneza.umanto.fragment;

import android.content.Intent;
import android.view.View;

import com.braneza.umanto.activity.MainActivity;

class SplashStartListener implements View.OnClickListener {
    final SplashFragment fragment;

    SplashStartListener(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), MainActivity.class);
        fragment.startActivity(intent);
        fragment.getActivity().finish();
        fragment.prefsEditor.putBoolean("isFirstRun", false);
        fragment.prefsEditor.commit();
    }
}
