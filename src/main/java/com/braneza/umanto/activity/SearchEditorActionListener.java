/*
 * Starts the product search when the keyboard's search action fires.
 */
package com.braneza.umanto.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.json.JSONException;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity activity) {

        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any other action returns false, so the default editor handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // A JSONException from startProductList is swallowed, and the action then falls
            // through to return false, reported as unhandled.
            try {
                activity.startProductList();
                return true;
            } catch (JSONException e) {
            }
        }
        return false;
    }
}
