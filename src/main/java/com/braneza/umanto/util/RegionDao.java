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

	public static ArrayList queryChildRegions(Context c, String code) {
		ensureOpen(c);
		ArrayList list = new ArrayList();
		try {
			String sql = "select * from ecs_region where parent_id=?";
			Cursor cursor = database.rawQuery(sql, new String[] { code });
			if (!cursor.moveToFirst()) {
				cursor.close();
				return list;
			}
			while (!cursor.isLast()) {
				String tmp_code = cursor.getString(cursor
						.getColumnIndex("region_id"));
				byte b[] = cursor.getBlob(2);
				String name = new String(b, "utf-8");
				RegionListItem item = new RegionListItem();
				item.setName(name);
				item.setRegionId(tmp_code);
				list.add(item);
				cursor.moveToNext();
			}
			String tmp_code = cursor.getString(cursor
					.getColumnIndex("region_id"));
			byte b[] = cursor.getBlob(2);
			String name = new String(b, "utf-8");
			RegionListItem item = new RegionListItem();
			item.setName(name);
			item.setRegionId(tmp_code);
			list.add(item);
			cursor.close();
		} catch (Exception e) {
		}
		return list;
	}

	public static void initialize(Context c) {
		dbHelper = new CityDatabaseHelper(c);
		dbHelper.openDatabase();
		database = dbHelper.getDatabase();
	}

	public static ArrayList queryRootRegions(Context c) {
		ensureOpen(c);
		ArrayList list = new ArrayList();
		try {
			String sql = "select * from ecs_region where parent_id = " + 1;
			Cursor cursor = database.rawQuery(sql, null);
			cursor.moveToFirst();
			while (!cursor.isLast()) {
				String tmp_code = cursor.getString(cursor
						.getColumnIndex("region_id"));
				System.out.println(tmp_code);
				byte b[] = cursor.getBlob(2);
				String name = new String(b, "utf-8");
				RegionListItem item = new RegionListItem();
				item.setName(name);
				item.setRegionId(tmp_code);
				list.add(item);
				cursor.moveToNext();
			}
			String tmp_code = cursor.getString(cursor
					.getColumnIndex("region_id"));
			byte b[] = cursor.getBlob(2);
			String name = new String(b, "utf-8");
			RegionListItem item = new RegionListItem();
			item.setName(name);
			item.setRegionId(tmp_code);
			list.add(item);
			cursor.close();
		} catch (Exception e) {
		}
		return list;
	}

	public static ArrayList queryRegionsByParent(Context c, String code) {
		ensureOpen(c);
		ArrayList list = new ArrayList();
		try {
			String sql = "select * from ecs_region where parent_id=?";
			Cursor cursor = database.rawQuery(sql, new String[] { code });
			if (!cursor.moveToFirst()) {
				cursor.close();
				return list;
			}
			while (!cursor.isLast()) {
				String tmp_code = cursor.getString(cursor
						.getColumnIndex("region_id"));
				byte b[] = cursor.getBlob(2);
				String name = new String(b, "utf-8");
				RegionListItem item = new RegionListItem();
				item.setName(name);
				item.setRegionId(tmp_code);
				list.add(item);
				cursor.moveToNext();
			}
			String tmp_code = cursor.getString(cursor
					.getColumnIndex("region_id"));
			byte b[] = cursor.getBlob(2);
			String name = new String(b, "utf-8");
			RegionListItem item = new RegionListItem();
			item.setName(name);
			item.setRegionId(tmp_code);
			list.add(item);
			cursor.close();
		} catch (Exception e) {
		}
		return list;
	}

	public static void ensureOpen(Context c) {
		if (database == null || !database.isOpen()) {
			initialize(c);
		}
	}
}
