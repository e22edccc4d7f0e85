/*
 * Saves a birthday picked in the date picker by sending it to the profile request and showing it
 * in the settings text.
 */
package com.braneza.umanto.activity;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.braneza.umanto.view.pickerview.DatePickListener;

class SettingBirthdayPickListener implements DatePickListener {

    final SettingActivity activity;

    SettingBirthdayPickListener(SettingActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onDatePicked(Date date) {
        // Formatted with the default locale and time zone, so 5 March 1990 becomes 1990-03-05.
        String birthday = new SimpleDateFormat("yyyy-MM-dd").format(date);
        activity.profileRequest.updateInfo("birthday", birthday);
        activity.birthdayText.setText(birthday);
    }
}
