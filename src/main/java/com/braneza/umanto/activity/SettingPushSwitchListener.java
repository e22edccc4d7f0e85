/*
 * Turning the settings push switch on enables push on the given PushAgent, and turning it off
 * disables it; each change calls the agent straight away.
 */
package com.braneza.umanto.activity;

import android.widget.CompoundButton;

import com.umeng.message.PushAgent;

class SettingPushSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final SettingActivity activity;
    final PushAgent agent;

    SettingPushSwitchListener(SettingActivity activity, PushAgent agent) {

        this.activity = activity;
        this.agent = agent;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            agent.enable();
        } else {
            agent.disable();
        }
    }
}
