// Stand-in for the ActiveAndroid ORM (not served): an UPDATE on one model table.
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Update {
    private final Class<? extends Model> type;
    private final List<Object> args = new ArrayList<Object>();
    private String set;
    private String where = "";

    public Update(Class<? extends Model> type) {
        this.type = type;
    }

    /**
     * The SET clause with ? placeholders; call it before where.
     */
    public Update set(String clause, Object... values) {
        set = clause;
        Collections.addAll(args, values);
        return this;
    }

    public Update where(String clause, Object... values) {
        where += (where.isEmpty() ? " WHERE (" : " AND (") + clause + ")";
        Collections.addAll(args, values);
        return this;
    }

    public void execute() {
        ActiveAndroid.getDatabase().execSQL("UPDATE " + ActiveAndroid.quote(ActiveAndroid.table(type).name())
                + " SET " + set + where, args.toArray());
    }
}
