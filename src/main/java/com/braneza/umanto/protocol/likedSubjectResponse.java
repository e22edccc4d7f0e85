/*
 * Reads a paged list of liked subjects: the status, one SUBJECTDATA per element of the data array,
 * and the paginated block.
 */
package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "subjectResponse")
public class likedSubjectResponse extends Model {
	@Column(name = "status")
	public STATUS status;

	/**
	 * Initialized only once, so repeated fromJson calls append to the subjects already held.
	 */
	public List data = new ArrayList();

	@Column(name = "paginated")
	public PAGINATED paginated;

	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) {
			STATUS stat = new STATUS();
			stat.fromJson(jsonObject.optJSONObject("status"));
			this.status = stat;

			JSONArray jsonArray = jsonObject.optJSONArray("data");
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					// A non-object element makes getJSONObject throw JSONException, which stops
					// parsing before paginated is set.
					JSONObject sub = jsonArray.getJSONObject(i);
					SUBJECTDATA subject = new SUBJECTDATA();
					subject.fromJson(sub);
					data.add(subject);
				}
			}
			// A PAGINATED is always created, even when the paginated key is missing.
			PAGINATED paginated = new PAGINATED();
			paginated.fromJson(jsonObject.optJSONObject("paginated"));
			this.paginated = paginated;
		}
	}

}
