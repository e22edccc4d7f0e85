/*
 * Holds a goods category as an ActiveAndroid row, with its sub-categories built recursively from
 * the "children" array into in-memory lists.
 */
package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A goods category and its sub-categories; img is host-relative. categories is the children list
 * under another name.
 */
@Table(name = "CATEGORY")
public class CATEGORY extends Model {
	@Column(name = "id")
	public String id;

	@Column(name = "name")
	public String name;

	@Column(name = "img")
	public String img;

	public ArrayList children = new ArrayList();

	/**
	 * Refers to the same list object as children, so reassigning either field breaks the link
	 * between them.
	 */
	public ArrayList categories = children;

	public void fromJson(JSONObject jsonObject) {
		if (jsonObject != null) {
			this.id = jsonObject.optString("id");
			this.name = jsonObject.optString("name");
			this.img = jsonObject.optString("img");
			JSONArray jsonArray = jsonObject.optJSONArray("children");
			if (jsonArray != null) {
				// Each child parses its own children, so the tree is read to any depth.
				for (int i = 0; i < jsonArray.length(); i++) {
					CATEGORY category = new CATEGORY();
					category.fromJson(jsonArray.optJSONObject(i));
					// Rows are appended without clearing, so calling fromJson twice duplicates the
					// children.
					children.add(category);
				}
			}
		}
	}
}
