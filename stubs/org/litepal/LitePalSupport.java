// Stand-in for LitePal's model base class (org.litepal.guolindev:core, not served on Maven Central):
// saveOrUpdate(conditions) writes the model's plain fields into its table (see LitePal).
package org.litepal;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.util.Arrays;

public class LitePalSupport {

    /** Updates the rows that match the where clause (first argument, then its values), or inserts one when none match. */
    public synchronized boolean saveOrUpdate(String... conditions) {
        SQLiteDatabase db = LitePal.getDatabase();
        String table = LitePal.table(db, getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field f : LitePal.fields(getClass())) {
                Object v = f.get(this);
                String column = "\"" + f.getName().toLowerCase() + "\"";
                if (v == null) values.putNull(column);
                else if (v instanceof Boolean) values.put(column, ((Boolean) v) ? 1 : 0);
                else if (v instanceof Double || v instanceof Float) values.put(column, ((Number) v).doubleValue());
                else if (v instanceof Number) values.put(column, ((Number) v).longValue());
                else values.put(column, v.toString());
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        if (conditions != null && conditions.length > 0) {
            String[] args = Arrays.copyOfRange(conditions, 1, conditions.length);
            if (db.update(table, values, conditions[0], args) > 0) {
                return true;
            }
        }
        return db.insert(table, null, values) != -1;
    }
}
