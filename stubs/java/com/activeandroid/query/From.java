// Stand-in for the ActiveAndroid ORM (not served): a SELECT or DELETE on one model table.
package com.activeandroid.query;

import android.database.Cursor;
import android.database.DatabaseUtils;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class From {
    private final Class<? extends Model> type;
    private final boolean delete;
    private final StringBuilder where = new StringBuilder();
    private final List<Object> args = new ArrayList<Object>();
    private String orderBy;

    From(Class<? extends Model> type, boolean delete) {
        this.type = type;
        this.delete = delete;
    }

    /**
     * Adds a condition with ? placeholders; the conditions of repeated calls must all hold.
     */
    public From where(String clause, Object... values) {
        where.append(where.length() == 0 ? " WHERE (" : " AND (").append(clause).append(')');
        Collections.addAll(args, values);
        return this;
    }

    public From orderBy(String order) {
        orderBy = order;
        return this;
    }

    /**
     * A SELECT gives a new mutable list of the rows; a DELETE removes them and gives an empty list.
     */
    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        String table = ActiveAndroid.quote(ActiveAndroid.table(type).name());
        List<T> rows = new ArrayList<T>();
        if (delete) {
            ActiveAndroid.getDatabase().execSQL("DELETE FROM " + table + where, args.toArray());
            // A delete gives an empty list here, while the library's execute gives null for a
            // delete.
            return rows;
        }
        Cursor cursor = ActiveAndroid.getDatabase().rawQuery("SELECT * FROM " + table + where
                + (orderBy == null ? "" : " ORDER BY " + orderBy), stringArgs());
        try {
            while (cursor.moveToNext()) {
                T row = (T) type.getDeclaredConstructor().newInstance();
                row.loadFromCursor(cursor);
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return rows;
    }

    public int count() {
        String table = ActiveAndroid.quote(ActiveAndroid.table(type).name());
        return (int) DatabaseUtils.longForQuery(ActiveAndroid.getDatabase(), "SELECT COUNT(*) FROM " + table + where,
                stringArgs());
    }

    private String[] stringArgs() {
        String[] values = new String[args.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(args.get(i));
        }
        return values;
    }
}
