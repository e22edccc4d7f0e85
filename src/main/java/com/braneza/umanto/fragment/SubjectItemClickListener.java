/*
 * Opens SubjectListActivity for a tapped subject, passing its id and title as extras.
 */
package com.braneza.umanto.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.braneza.umanto.activity.SubjectListActivity;
import com.braneza.umanto.protocol.SubjectItem;

class SubjectItemClickListener implements AdapterView.OnItemClickListener {
    final SubjectFragment fragment;

    SubjectItemClickListener(SubjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        Intent intent = new Intent(fragment.getActivity(), SubjectListActivity.class);
        // List positions run one ahead of the subjects list, so pos 1 maps to the first subject,
        // subjects.get(0).
        intent.putExtra("id", ((SubjectItem) fragment.subjects.get(pos - 1)).getId());
        intent.putExtra("title", ((SubjectItem) fragment.subjects.get(pos - 1)).getTitle());
        fragment.startActivity(intent);
    }
}
