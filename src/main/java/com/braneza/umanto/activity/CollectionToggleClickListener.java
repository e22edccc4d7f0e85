package com.braneza.umanto.activity;

import android.content.res.Resources;
import android.view.View;

import com.braneza.umanto.R;

class CollectionToggleClickListener implements View.OnClickListener {
    final E5_CollectionActivity activity;

    CollectionToggleClickListener(E5_CollectionActivity activity) {
        this.activity = activity;
    }

    /**
     * Toggles edit mode. Entering sets mode 2 and the editing label, and leaving sets 1 and
     * the edit label. isEditing must stay in step with mode, and notifyDataSetChanged redraws
     * the rows.
     */
    public void onClick(View v) {
        Resources res = this.activity.getBaseContext().getResources();
        String editingString = res.getString(R.string.editing);
        String editString = res.getString(R.string.edit);
        if (!this.activity.isEditing) {
            this.activity.collectionAdapter.mode = 2;
            this.activity.collectionAdapter.notifyDataSetChanged();
            this.activity.isEditing = true;
            this.activity.editButton.setText(editingString);
            return;
        }
        this.activity.collectionAdapter.mode = 1;
        this.activity.collectionAdapter.notifyDataSetChanged();
        this.activity.isEditing = false;
        this.activity.editButton.setText(editString);
    }
}
