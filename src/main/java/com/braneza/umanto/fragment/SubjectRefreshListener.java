/*
 * Handles pull-to-refresh on the subject list by asking the fragment's manager to load categories
 * again. The fragment's response handler then stops the spinner.
 */
package com.braneza.umanto.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class SubjectRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SubjectFragment fragment;

    SubjectRefreshListener(SubjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.dataManager.loadCategories();
    }
}
