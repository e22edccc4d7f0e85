/*
 * Persists a Model subclass through reflection. save() reads the class's @Table name, walks the
 * declared fields of the class and each superclass up to Model, and turns every @Column field into
 * a column type and a value. It then creates the table if absent and inserts or updates one row in
 * the database returned by ActiveAndroid.getDatabase(), so ActiveAndroid.initialize must have run
 * first. Row identity lives in mId, which links repeated saves and nested models.
 */
package com.external.activeandroid;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import java.lang.reflect.Field;

/**
 * A row of the table named by the class's @Table; its @Column fields are the columns. save()
 * inserts the row the first time and updates it after that. A field that is itself a Model is
 * saved first and kept as its row id.
 */
public abstract class Model {
    /**
     * Row id from the first insert. Null means the object has not been saved, so the next save()
     * inserts; after that, saves update this row.
     */
    private Long mId;

    public void save() {
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        String table = getClass().getAnnotation(Table.class).name();
        // Rebuilt and run on every save; IF NOT EXISTS leaves an existing table as it is.
        StringBuilder create = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + table
                + "\" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
        ContentValues values = new ContentValues();
        // Stops before Model itself, so @Column fields inherited from intermediate superclasses
        // are saved too, subclass fields first.
        for (Class<?> type = getClass(); type != Model.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column == null) {
                    continue;
                }
                // Lets private fields be read.
                field.setAccessible(true);
                Object value;
                try {
                    value = field.get(this);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
                Class<?> fieldType = field.getType();
                String name = column.name();
                // Booleans become 1 or 0, other whole numbers are widened to long, and a null
                // boxed value becomes SQL NULL.
                if (fieldType == int.class || fieldType == Integer.class || fieldType == long.class
                        || fieldType == Long.class || fieldType == boolean.class || fieldType == Boolean.class) {
                    create.append(", \"").append(name).append("\" INTEGER");
                    if (value instanceof Boolean) {
                        values.put(name, (Boolean) value ? 1 : 0);
                    } else {
                        values.put(name, value == null ? null : ((Number) value).longValue());
                    }
                } else if (fieldType == float.class || fieldType == Float.class || fieldType == double.class
                        || fieldType == Double.class) {
                    create.append(", \"").append(name).append("\" REAL");
                    values.put(name, value == null ? null : ((Number) value).doubleValue());
                } else if (Model.class.isAssignableFrom(fieldType)) {
                    create.append(", \"").append(name).append("\" INTEGER");
                    if (value != null) {
                        ((Model) value).save();
                    }
                    values.put(name, value == null ? null : ((Model) value).mId);
                } else {
                    create.append(", \"").append(name).append("\" TEXT");
                    values.put(name, value == null ? null : value.toString());
                }
            }
        }
        db.execSQL(create.append(")").toString());
        if (mId == null) {
            // insert returns the new row's id, which makes every later save() take the update
            // branch.
            mId = db.insert("\"" + table + "\"", null, values);
        } else {
            db.update("\"" + table + "\"", values, "Id = ?", new String[] { String.valueOf(mId) });
        }
    }
}
