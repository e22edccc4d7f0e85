/*
 * Reads region rows from the bundled city database and returns lists of RegionListItem built from
 * each row's region_id column and the UTF-8 text of column index 2. All methods share one static
 * SQLiteDatabase opened through CityDatabaseHelper, which ensureOpen reopens when it is null or
 * closed. queryChildRegions and queryRegionsByParent run the same parameterized parent_id query,
 * while queryRootRegions fixes parent_id at 1.
 */
package com.braneza.umanto.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class RegionDao {

	private static CityDatabaseHelper dbHelper;
	private static SQLiteDatabase database;

	public RegionDao() {

	}

	/**
	 * An empty result returns the empty list as soon as moveToFirst fails.
	 */
	public static ArrayList queryChildRegions(Context context, String code) {
		ensureOpen(context);
		ArrayList list = new ArrayList();
		// Any exception in querying or decoding is swallowed, and the rows read so far are
		// returned.
		try {
			String sql = "select * from ecs_region where parent_id=?";
			Cursor cursor = database.rawQuery(sql, new String[] { code });
			if (!cursor.moveToFirst()) {
				cursor.close();
				return list;
			}
			// The loop stops on the last row without reading it, so the code after the loop adds
			// that final row.
			while (!cursor.isLast()) {
				String regionId = cursor.getString(cursor
						.getColumnIndex("region_id"));
				byte nameBytes[] = cursor.getBlob(2);
				String name = new String(nameBytes, "utf-8");
				RegionListItem item = new RegionListItem();
				item.setName(name);
				item.setRegionId(regionId);
				list.add(item);
				cursor.moveToNext();
			}
			String regionId = cursor.getString(cursor
					.getColumnIndex("region_id"));
			byte nameBytes[] = cursor.getBlob(2);
			String name = new String(nameBytes, "utf-8");
			RegionListItem item = new RegionListItem();
			item.setName(name);
			item.setRegionId(regionId);
			list.add(item);
			cursor.close();
		} catch (Exception e) {
		}
		return list;
	}

	public static void initialize(Context context) {
		dbHelper = new CityDatabaseHelper(context);
		dbHelper.openDatabase();
		database = dbHelper.getDatabase();
	}

	public static ArrayList queryRootRegions(Context context) {
		ensureOpen(context);
		ArrayList list = new ArrayList();
		try {
			String sql = "select * from ecs_region where parent_id = " + 1;
			Cursor cursor = database.rawQuery(sql, null);
			// On an empty result the first column read throws inside the try, and the empty list
			// is returned.
			cursor.moveToFirst();
			while (!cursor.isLast()) {
				String regionId = cursor.getString(cursor
						.getColumnIndex("region_id"));
				System.out.println(regionId);
				byte nameBytes[] = cursor.getBlob(2);
				String name = new String(nameBytes, "utf-8");
				RegionListItem item = new RegionListItem();
				item.setName(name);
				item.setRegionId(regionId);
				list.add(item);
				cursor.moveToNext();
			}
			String regionId = cursor.getString(cursor
					.getColumnIndex("region_id"));
			byte nameBytes[] = cursor.getBlob(2);
			String name = new String(nameBytes, "utf-8");
			RegionListItem item = new RegionListItem();
			item.setName(name);
			item.setRegionId(regionId);
			list.add(item);
			cursor.close();
		} catch (Exception e) {
		}
		return list;
	}

	public static ArrayList queryRegionsByParent(Context context, String code) {
		ensureOpen(context);
		ArrayList list = new ArrayList();
		try {
			String sql = "select * from ecs_region where parent_id=?";
			Cursor cursor = database.rawQuery(sql, new String[] { code });
			if (!cursor.moveToFirst()) {
				cursor.close();
				return list;
			}
			while (!cursor.isLast()) {
				String regionId = cursor.getString(cursor
						.getColumnIndex("region_id"));
				byte nameBytes[] = cursor.getBlob(2);
				String name = new String(nameBytes, "utf-8");
				RegionListItem item = new RegionListItem();
				item.setName(name);
				item.setRegionId(regionId);
				list.add(item);
				cursor.moveToNext();
			}
			String regionId = cursor.getString(cursor
					.getColumnIndex("region_id"));
			byte nameBytes[] = cursor.getBlob(2);
			String name = new String(nameBytes, "utf-8");
			RegionListItem item = new RegionListItem();
			item.setName(name);
			item.setRegionId(regionId);
			list.add(item);
			cursor.close();
		} catch (Exception e) {
		}
		return list;
	}

	/**
	 * Called at the start of every query, so callers need not call initialize themselves.
	 */
	public static void ensureOpen(Context context) {
		if (database == null || !database.isOpen()) {
			initialize(context);
		}
	}
}
