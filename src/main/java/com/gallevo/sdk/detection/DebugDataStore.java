/*
 * Stores debug entries as rows of type, timestamp, key JSON and value JSON in an SQLite table
 * named debugData, and keeps an in-memory row count so the table can be capped without counting
 * rows on every write. createTable builds the table on a new database, and
 * loadCountAndPruneBigValues sets the count from the table, deletes oversized values and trims.
 * save stamps each entry with the current clock time, inserts it, bumps the count and trims.
 * getAll and getLatestDiagnostic both parse rows through readItems, and every delete lowers the
 * count by the number of rows the database reports removed.
 */
package com.gallevo.sdk.detection;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;

import com.gallevo.sdk.cdetectorlib.SdkHelpers;
import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.GallevoLogger;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class DebugDataStore {
    private static final String bigValueSql;
    private static final String createTableSql;
    private static final String selectAllSql;
    /**
     * In-memory row count that trimExcess relies on instead of querying; it starts at 0 and is
     * only read from the table in loadCountAndPruneBigValues, then kept in step by save,
     * deleteBefore and deleteBetween.
     */
    int entryCount;
    private final SQLiteDatabase database;

    /**
     * One stored row; entries built with the public constructor carry timestamp -1, because the
     * stored time is taken from the clock in save, not from this field.
     */
    public static class DebugEntry {
        private String type;
        private JSONObject value;
        private JSONObject key;
        private long timestamp;

        private DebugEntry(String type, JSONObject key, JSONObject value, long timestamp) {
            this.type = type;
            this.key = key;
            this.value = value;
            this.timestamp = timestamp;
        }

        public DebugEntry(String type, JSONObject key, JSONObject value) {
            this(type, key, value, -1L);
        }

        /**
         * Serialises the key JSON; save writes this string to the key column and
         * getLatestDiagnostic matches against it with LIKE.
         */
        public String getKey() {
            return this.key.toString();
        }

        public JSONObject getKeyJson() {
            return this.key;
        }

        public long getTimestamp() {
            return this.timestamp;
        }

        public String getType() {
            return this.type;
        }

        public String getValue() {
            return this.value.toString();
        }

        public JSONObject getValueJson() {
            return this.value;
        }
    }

    static {
        Locale locale = Locale.US;
        // The table has no primary key, so rows can only be picked out by column values, which is
        // why the deletes select by timestamp.
        createTableSql = String.format(locale, "CREATE TABLE %s (%s TEXT, %s INTEGER, %s TEXT, %s TEXT)", "debugData", "type", "timestamp", "key", "value");
        selectAllSql = String.format(locale, "SELECT %s, %s, %s, %s FROM %s ORDER BY %s ASC", "type", "key", "value", "timestamp", "debugData", "timestamp");
        // Lists each row whose value text is longer than 900000 characters together with that
        // length, oldest first; it is only used for logging just before the matching delete.
        bigValueSql = String.format(locale, "SELECT %s, %s, length(%s) AS %s FROM %s WHERE length(%s) > %d ORDER BY %s ASC", "type", "timestamp", "value", "value_length", "debugData", "value", 900000, "timestamp");
    }

    DebugDataStore(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * A null cursor gives an empty list. A row whose key or value fails to parse as JSON is logged
     * and skipped, and SQLiteBlobTooBigException ends the read, returning the rows gathered so
     * far. The cursor is not closed here; callers close it.
     */
    private List<DebugEntry> readItems(Cursor cursor) {
        List<DebugEntry> list = new ArrayList<>(0);
        if (cursor != null) {
            try {
                list = new ArrayList<>(cursor.getCount());
                for (boolean hasRow = cursor.moveToFirst(); hasRow; hasRow = cursor.moveToNext()) {
                    String keyJson = cursor.getString(SdkHelpers.getColumnIndexOrThrow(cursor, "key"));
                    String valueJson = cursor.getString(SdkHelpers.getColumnIndexOrThrow(cursor, "value"));
                    String type = cursor.getString(SdkHelpers.getColumnIndexOrThrow(cursor, "type"));
                    long timestamp = cursor.getLong(SdkHelpers.getColumnIndexOrThrow(cursor, "timestamp"));
                    try {
                        list.add(new DebugEntry(type, new JSONObject(keyJson), new JSONObject(valueJson), timestamp));
                    } catch (JSONException e) {
                        GallevoLogger.logDebugTagged("DebugDataStore", "getItemsFromCursor", "Unable to parse entry from debug database: %s", e.getMessage());
                    }
                }
            } catch (SQLiteBlobTooBigException e) {
                GallevoLogger.logDebugWithException("DebugDataStore", "getItemsFromCursor", e, "Unable to read entry from debug data store", new Object[0]);
                return list;
            }
        }
        return list;
    }

    // Once the store reaches 400 entries, drops everything up to the 200th oldest entry.
    private void trimExcess() {
        if (this.entryCount >= 400) {
            List<DebugEntry> all = getAll();
            if (all.size() >= 200) {
                // Because the delete matches timestamp <= that entry's time, rows after index 199
                // that share the same timestamp are removed too, so more than 200 rows can go.
                deleteBefore(all.get(199).getTimestamp());
            }
        }
    }

    /**
     * Returns every row oldest first; the cursor is closed on both paths, and a failure while
     * closing after an error is attached as suppressed.
     */
    public List<DebugEntry> getAll() {
        Cursor cursor = this.database.rawQuery(selectAllSql, null);
        List<DebugEntry> items;
        try {
            items = readItems(cursor);
        } catch (Throwable th) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable suppressed) {
                    th.addSuppressed(suppressed);
                }
            }
            throw th;
        }
        if (cursor != null) {
            cursor.close();
        }
        return items;
    }

    public DebugEntry getLatestDiagnostic() {
        List<DebugEntry> items;
        // Picks the newest SdkDiagnostic row whose serialised key text contains
        // "diagnosticType":0, so the match depends on the key being stored in compact JSON without
        // spaces; limit 1 gives at most one item.
        Cursor cursor = this.database.query(false, "debugData", new String[]{"type", "key", "value", "timestamp"}, "type=? AND key LIKE ?", new String[]{"SdkDiagnostic", "%\"diagnosticType\":" + String.valueOf(0) + "%"}, null, null, "timestamp desc", "1");
        try {
            items = readItems(cursor);
        } catch (Throwable th) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable suppressed) {
                    th.addSuppressed(suppressed);
                }
            }
            throw th;
        }
        // No matching row returns null after closing the cursor.
        if (items.isEmpty()) {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }
        DebugEntry debugEntry = items.get(0);
        if (cursor != null) {
            cursor.close();
        }
        return debugEntry;
    }

    public void deleteBefore(long timestamp) {
        // Inclusive: a row whose timestamp equals the argument is deleted too.
        int deleted = this.database.delete("debugData", "timestamp <= " + timestamp, null);
        this.entryCount -= deleted;
    }

    public void deleteBetween(long startTimestamp, long endTimestamp) {
        // Both bounds are inclusive.
        int deleted = this.database.delete("debugData", "timestamp >= " + startTimestamp + " AND timestamp <= " + endTimestamp, null);
        this.entryCount -= deleted;
    }

    /**
     * Replaces entryCount with the table's COUNT(*) (0 when the cursor is null), logs each row
     * with an oversized value, deletes those rows, then trims, so the count is accurate before the
     * next save.
     */
    void loadCountAndPruneBigValues() {
        int count;
        Cursor countCursor = this.database.rawQuery("SELECT COUNT(*) FROM debugData", null);
        if (countCursor != null) {
            countCursor.moveToFirst();
            count = countCursor.getInt(0);
            countCursor.close();
        } else {
            count = 0;
        }
        this.entryCount = count;
        Cursor bigValueCursor = this.database.rawQuery(bigValueSql, null);
        try {
            boolean hasRow = bigValueCursor.moveToFirst();
            int bigCount = bigValueCursor.getCount();
            if (bigCount != 0) {
                GallevoLogger.logDebugTagged("DebugDataStore", "logAndDeleteBigValueEntries", String.format(Locale.US, "%d entries with big value JSON found, deleting them.", Integer.valueOf(bigCount)), new Object[0]);
            }
            while (hasRow) {
                GallevoLogger.logDebugTagged("DebugDataStore", "logAndDeleteBigValueEntries", "%s=%s, %s=%d, %s=%d", "type", bigValueCursor.getString(SdkHelpers.getColumnIndexOrThrow(bigValueCursor, "type")), "timestamp", Long.valueOf(bigValueCursor.getLong(SdkHelpers.getColumnIndexOrThrow(bigValueCursor, "timestamp"))), "value_length", Integer.valueOf(bigValueCursor.getInt(SdkHelpers.getColumnIndexOrThrow(bigValueCursor, "value_length"))));
                hasRow = bigValueCursor.moveToNext();
            }
        } catch (Throwable th) {
            if (bigValueCursor != null) {
                try {
                    bigValueCursor.close();
                } catch (Throwable suppressed) {
                    th.addSuppressed(suppressed);
                }
            }
            throw th;
        }
        bigValueCursor.close();
        // Uses the same length condition as bigValueSql, so the rows just logged are the rows
        // deleted here.
        int deleted = this.database.delete("debugData", String.format(Locale.US, "length(%s) > %d", "value", 900000), null);
        this.entryCount = count - deleted;
        trimExcess();
    }

    public void save(DebugEntry item) {
        // The limit is on UTF-8 bytes, not characters: a value of 300000 three-byte characters is
        // 900000 bytes and is skipped, even though its text length is 300000.
        if (item.getValue().getBytes(StandardCharsets.UTF_8).length >= 900000) {
            GallevoLogger.logDebugTagged("DebugDataStore", "save", String.format(Locale.US, "Value JSON of Item type %s is too big, skipping save", item.getType()), new Object[0]);
            return;
        }
        // The entry's own timestamp is ignored; the stored time is the clock reading at save.
        long currentTimeMillis = ClockUtil.currentTimeMillis();
        ContentValues contentValues = new ContentValues();
        contentValues.put("type", item.getType());
        contentValues.put("timestamp", Long.valueOf(currentTimeMillis));
        contentValues.put("key", item.getKey());
        contentValues.put("value", item.getValue());
        this.database.insert("debugData", null, contentValues);
        this.entryCount++;
        trimExcess();
    }

    /**
     * A plain CREATE TABLE fails if debugData already exists, so this only runs on a database that
     * lacks the table.
     */
    void createTable() {
        this.database.execSQL(createTableSql);
    }
}
