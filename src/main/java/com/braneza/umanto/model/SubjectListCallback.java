/*
 * Applies an /article/cat reply to its SubjectListRequest. The raw reply goes to the owner's
 * callback first, and only a status whose succeed is 1 lets the data array into subjectList. The
 * refresh flag, set when the request is sent, chooses between replacing and appending. Listeners
 * are told of every non-null reply, successful or not, and a null reply ends here silently.
 */
package com.braneza.umanto.model;

import com.braneza.umanto.protocol.STATUS;
import com.braneza.umanto.protocol.SUBJECTDATA;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Puts the subjects of a successful reply into subjectList: a first page replaces them, a next page
 * appends them.
 */
class SubjectListCallback extends com.braneza.BeeFramework.c.BeeCallback<JSONObject> {

	final SubjectListRequest owner;
	final boolean refresh;

	SubjectListCallback(SubjectListRequest owner, boolean refresh)
	{
		this.owner = owner;
		this.refresh = refresh;
	}
    @Override
    public void callback(String url, JSONObject jsonObject, com.external.a.b.AjaxStatus status)
    {
        owner.callback(url, jsonObject, status);
        try {
        	if(jsonObject != null)
        	{
        		STATUS resultStatus = new STATUS();
        		resultStatus.fromJson(jsonObject.optJSONObject("status"));
        		if(resultStatus.succeed == 1)
        		{
        			// Clearing only after a success keeps the old subjects when a refresh fails.
        			if(refresh)
        				owner.subjectList.clear();
        			JSONArray array = jsonObject.optJSONArray("data");
        			if(array != null)
        			{
        				// A non-object element adds an empty SUBJECTDATA, because optJSONObject
        				// gives null for it.
        				for(int i = 0; i < array.length(); i++)
        				{
        					SUBJECTDATA subject = new SUBJECTDATA();
        					subject.fromJson(array.optJSONObject(i));
        					owner.subjectList.add(subject);
        				}
        			}
        		}
        		owner.OnMessageResponse(url, jsonObject, status);
        	}
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
