/*
 * Handles the upgrade dialog's negative button and adds nothing beyond the dialog's own dismissal.
 */
package com.braneza.umanto.util;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final AppUpdater owner;

    CancelClickListener(AppUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
