// Stand-in for the ActiveAndroid ORM (not served): a small ORM on android.database.sqlite.SQLiteDatabase.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ActiveAndroid {
    private static Context context;
    private static SQLiteDatabase database;
    private static final Set<Class<?>> created = Collections.newSetFromMap(new ConcurrentHashMap<Class<?>, Boolean>());

    /** A new application (a new process, or the next test under Robolectric) opens its own database. */
    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext();
        app = app != null ? app : context;
        // A repeated call with the same application keeps the open database, while the library
        // ignores every initialize call after the first.
        if (app != ActiveAndroid.context && database != null) {
            database.close();
            database = null;
            created.clear();
        }
        ActiveAndroid.context = app;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            // The database name is fixed here, while the library reads it from the manifest's
            // AA_DB_NAME entry.
            database = context.openOrCreateDatabase("models.db", Context.MODE_PRIVATE, null);
        }
        return database;
    }

    public static void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public static void endTransaction() {
        getDatabase().endTransaction();
    }

    /**
     * The @Table of a model class; its table is created from the @Column fields on first use.
     */
    public static Table table(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        if (table == null) {
            throw new IllegalArgumentException(type.getName() + " has no @Table");
        }
        // Each model's table is created here on its first use, while the library creates every
        // model table when it first opens the database.
        if (!created.contains(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table.name()))
                    .append(" (").append(quote(table.id())).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(type)) {
                sql.append(", ").append(quote(field.getAnnotation(Column.class).name())).append(' ')
                        .append(sqlType(field.getType()));
            }
            getDatabase().execSQL(sql.append(')').toString());
            created.add(type);
        }
        return table;
    }

    /**
     * The @Column fields of a model class and of its superclasses, made accessible.
     */
    public static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    public static String quote(String name) {
        return '"' + name + '"';
    }

    private static String sqlType(Class<?> type) {
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return type.isPrimitive() || Number.class.isAssignableFrom(type) || type == Boolean.class ? "INTEGER" : "TEXT";
    }
}
