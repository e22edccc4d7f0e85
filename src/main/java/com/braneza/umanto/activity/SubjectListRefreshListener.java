/*
 * Swipe-to-refresh handler that refetches the subject list through subjectLoader, using the
 * activity's current subjectId.
 */
package com.braneza.umanto.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class SubjectListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final SubjectListActivity activity;

    SubjectListRefreshListener(SubjectListActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.subjectLoader.fetchSubject(activity.subjectId);
    }
}
