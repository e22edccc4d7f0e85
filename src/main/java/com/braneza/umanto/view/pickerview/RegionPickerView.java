/*
 * A popup with three cascading single-choice lists. The constructor loads the root regions, and
 * onItemClick reloads the lower lists and clears the lower picks whenever a higher level changes.
 * provinces, cities and counties hold the RegionListItem rows behind each list, so a clicked
 * position indexes the matching list. onClick closes the popup and reports the current picks.
 */
package com.braneza.umanto.view.pickerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.braneza.umanto.R;
import com.braneza.umanto.util.RegionDao;
import com.braneza.umanto.util.RegionListItem;

import java.util.ArrayList;

/**
 * 省市区选择: a popup with three lists read from the local region database. Picking a province
 * loads its cities, picking a city loads its counties; confirm hands the three picks on.
 */
public class RegionPickerView extends PopupWindow implements AdapterView.OnItemClickListener, View.OnClickListener {
	private Context context;
	private View parentView;
	private RegionPickListener listener;
	private ListView provinceList, cityList, countyList;
	private ArrayList provinces, cities = new ArrayList(), counties = new ArrayList();
	private RegionListItem province, city, county;

	public RegionPickerView(Context context) {
		// The popup is focusable (the last argument is true), matches the parent's width and wraps
		// its content height.
		super(LayoutInflater.from(context).inflate(R.layout.pw_options, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		this.context = context;
		View view = getContentView();
		provinceList = (ListView) view.findViewById(R.id.region_province_list);
		cityList = (ListView) view.findViewById(R.id.region_city_list);
		countyList = (ListView) view.findViewById(R.id.region_county_list);
		provinceList.setOnItemClickListener(this);
		cityList.setOnItemClickListener(this);
		countyList.setOnItemClickListener(this);
		view.findViewById(R.id.region_confirm).setOnClickListener(this);
		provinces = RegionDao.queryRootRegions(context);
		show(provinceList, provinces);
	}

	public void setParentView(View parentView) {
		this.parentView = parentView;
	}

	public void setOnRegionPickListener(RegionPickListener listener) {
		this.listener = listener;
	}

	/**
	 * Only names go to the adapter. The items list remains the source for lookups by position.
	 */
	private void show(ListView listView, ArrayList items) {
		ArrayList names = new ArrayList();
		for (int i = 0; i < items.size(); i++) {
			names.add(((RegionListItem) items.get(i)).getName());
		}
		listView.setAdapter(new ArrayAdapter(context, android.R.layout.simple_list_item_single_choice, names));
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (parent == provinceList) {
			province = (RegionListItem) provinces.get(position);
			// A new province drops the city and county and empties the county list, so a county
			// from another province cannot be reported.
			city = null;
			county = null;
			cities = RegionDao.queryChildRegions(context, province.getRegionId());
			counties = new ArrayList();
			show(cityList, cities);
			show(countyList, counties);
		} else if (parent == cityList) {
			city = (RegionListItem) cities.get(position);
			county = null;
			counties = RegionDao.queryRegionsByParent(context, city.getRegionId());
			show(countyList, counties);
		} else {
			county = (RegionListItem) counties.get(position);
		}
	}

	@Override
	public void onClick(View v) {
		// Reports whatever is picked at confirm time; a lower level not yet chosen is null.
		dismiss();
		listener.onRegionPicked(province, city, county);
	}
}
