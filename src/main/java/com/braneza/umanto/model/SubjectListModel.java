package com.braneza.umanto.model;

import android.content.Context;

import java.util.List;

/**
 * The subject list of SubjectListActivity: the first page of SubjectListRequest, whose subjectList
 * it shows as subjects.
 */
public class SubjectListModel extends SubjectListRequest {
	public List subjects = subjectList;

	public SubjectListModel(Context context) {
		super(context);
	}

	public void loadSubjects(String id) {
		fetchSubjects(id);
	}

	public void fetchSubject(String id) {
		fetchSubjects(id);
	}
}
