// Stand-in for the ActiveAndroid ORM (not served): base of the stored models; built without a database.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;

import java.lang.reflect.Field;

public abstract class Model {
    /**
     * Row id, null until saved or loaded. Transient, so Gson leaves it out.
     */
    private transient Long id;

    public final Long getId() {
        return id;
    }

    /**
     * Inserts the row, or replaces the row with this object's id, and returns the id.
     */
    public final Long save() {
        Table table = ActiveAndroid.table(getClass());
        ContentValues values = new ContentValues();
        if (id != null) {
            values.put(ActiveAndroid.quote(table.id()), id);
        }
        try {
            for (Field field : ActiveAndroid.columns(getClass())) {
                String key = ActiveAndroid.quote(field.getAnnotation(Column.class).name());
                Object value = field.get(this);
                if (value == null) {
                    values.putNull(key);
                } else if (value instanceof Boolean) {
                    values.put(key, (Boolean) value);
                } else if (value instanceof Double || value instanceof Float) {
                    values.put(key, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(key, ((Number) value).longValue());
                } else {
                    values.put(key, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // A row whose id is already set is written with INSERT OR REPLACE, so the old row is
        // deleted and a new one inserted, while the library issues an UPDATE for that id.
        id = ActiveAndroid.getDatabase().insertWithOnConflict(ActiveAndroid.quote(table.name()), null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        return id;
    }

    /**
     * Fills this object from the cursor's current row.
     */
    public final void loadFromCursor(Cursor cursor) {
        id = cursor.getLong(cursor.getColumnIndexOrThrow(getClass().getAnnotation(Table.class).id()));
        try {
            for (Field field : ActiveAndroid.columns(getClass())) {
                int i = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
                Class<?> t = field.getType();
                if (i < 0 || cursor.isNull(i)) {
                    if (!t.isPrimitive()) {
                        field.set(this, null);
                    }
                } else if (t == int.class || t == Integer.class) {
                    field.set(this, cursor.getInt(i));
                } else if (t == long.class || t == Long.class) {
                    field.set(this, cursor.getLong(i));
                } else if (t == double.class || t == Double.class) {
                    field.set(this, cursor.getDouble(i));
                } else if (t == float.class || t == Float.class) {
                    field.set(this, cursor.getFloat(i));
                } else if (t == boolean.class || t == Boolean.class) {
                    field.set(this, cursor.getInt(i) != 0);
                } else if (t == String.class) {
                    field.set(this, cursor.getString(i));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void delete(Class<? extends Model> type, long id) {
        new Delete().from(type).where(ActiveAndroid.quote(ActiveAndroid.table(type).id()) + "=?", id).execute();
    }
}
