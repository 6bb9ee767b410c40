/*
 * Persists timestamped payloads in one SQLite table whose primary key is the pair (tripTimestamp,
 * type), so saving the same pair again replaces the earlier row instead of adding one. createTable
 * has to run before the other methods can reach the table. saveCallback, loadCallbacks and
 * deleteCallback first check that the database is open and otherwise do nothing or return an empty
 * list. The event type is stored as its enum name(), and that same string is what loadCallbacks
 * parses back and what deleteCallback matches on.
 */
package com.gallevo.sdk.detection;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.gallevo.sdk.cdetectorlib.SdkHelpers;
import com.gallevo.sdk.data.EventType;
import com.gallevo.sdk.data.TimestampedPayload;
import com.gallevo.sdk.utilities.GallevoLogger;

import java.util.ArrayList;
import java.util.List;

public class SdkCallbackDataStore {
    private final SQLiteDatabase database;

    private final String tableName;

    private final String tripTimestampColumn;

    private final String typeColumn;

    private final String dataColumn;

    private final String createTableSql;

    private final String selectAllSql;

    public SdkCallbackDataStore(SQLiteDatabase db) {
        this.database = db;
        this.tableName = "SdkCallback";
        this.tripTimestampColumn = "tripTimestamp";
        this.typeColumn = "type";
        this.dataColumn = "data";
        // The composite key allows at most one row per timestamp and type, e.g. two saves at 1000
        // with the same type leave one row, while the same timestamp with two types leaves two.
        this.createTableSql = "CREATE TABLE " + this.tableName + " (" + this.tripTimestampColumn + " INTEGER, " + this.typeColumn + " TEXT, " + this.dataColumn + " TEXT, PRIMARY KEY (" + this.tripTimestampColumn + ", " + this.typeColumn + "))";
        this.selectAllSql = "SELECT * FROM " + this.tableName + " ORDER BY " + this.tripTimestampColumn + " ASC";
    }

    public void saveCallback(TimestampedPayload timestampedHFG) {
        if (this.database.isOpen()) {
            ContentValues values = new ContentValues();
            values.put(this.tripTimestampColumn, Long.valueOf(timestampedHFG.getTimestamp()));
            // The name() string is parsed back with EventType.valueOf in loadCallbacks, so
            // renaming a constant makes rows already stored under the old name fail to load.
            values.put(this.typeColumn, timestampedHFG.getType().name());
            values.put(this.dataColumn, timestampedHFG.getData());
            StringBuilder sb = new StringBuilder();
            sb.append("Saving callback with tripTimestamp: ");
            sb.append(timestampedHFG.getTimestamp());
            sb.append(", type: ");
            sb.append(timestampedHFG.getType().name());
            log("saveCallback", sb.toString());
            // 5 = SQLiteDatabase.CONFLICT_REPLACE
            if (this.database.insertWithOnConflict(this.tableName, null, values, 5) == -1) {
                // insertWithOnConflict returns -1 on failure; the failure is only logged and never
                // reaches the caller.
                log("saveCallback", "Failed saving callback");
            }
        }
    }

    /**
     * Rows come back in ascending timestamp order. A closed database returns kotlin.collections.CollectionsKt.emptyList() without
     * querying.
     */
    public List<TimestampedPayload> loadCallbacks() {
        List<TimestampedPayload> arrayList;
        if (!this.database.isOpen()) {
            return kotlin.collections.CollectionsKt.emptyList();
        }
        // The cursor opened here is closed in the finally block on both the normal and the
        // throwing path.
        Cursor cursor = this.database.rawQuery(this.selectAllSql, null);
        Throwable error = null;
        try {
            arrayList = new ArrayList<>();
            while (cursor.moveToNext()) {
                long tripTimestamp = cursor.getLong(SdkHelpers.getColumnIndexOrThrow(cursor, this.tripTimestampColumn));
                String type = cursor.getString(SdkHelpers.getColumnIndexOrThrow(cursor, this.typeColumn));
                String data = cursor.getString(SdkHelpers.getColumnIndexOrThrow(cursor, this.dataColumn));
                // valueOf throws IllegalArgumentException for a name with no matching constant;
                // that aborts the whole load and the exception is rethrown after the cursor is
                // closed.
                EventType payloadType = EventType.valueOf(type);
                TimestampedPayload callback = new TimestampedPayload(tripTimestamp, data, payloadType);
                arrayList.add(callback);
            }
            return arrayList;
        } catch (Throwable e) {
            // error stays null on success. On a throw it holds the cause before rethrowing, and
            // either way it reaches closeFinally with the cursor.
            error = e;
            throw e;
        } finally {
            kotlin.io.CloseableKt.closeFinally(cursor, error);
        }
    }

    public void deleteCallback(long tripTimestamp, EventType eventType) {
        // A null event type makes the call a no-op, since name() below needs a non-null value.
        if (this.database.isOpen() && eventType != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("deleting callback with tripTimestamp: ");
            sb.append(tripTimestamp);
            sb.append(", type: ");
            sb.append(eventType);
            log("deleteCallback", sb.toString());
            if (this.database.delete(this.tableName, this.tripTimestampColumn + "=? AND " + this.typeColumn + "=?", new String[]{String.valueOf(tripTimestamp), eventType.name()}) == 0) {
                // delete returns the number of rows removed, so 0 means no row had this timestamp
                // and type; this is only logged.
                log("deleteCallback", "Failed deleting callback");
            }
        }
    }

    public final void createTable() {
        // CREATE TABLE has no IF NOT EXISTS clause, so execSQL throws if the table already exists;
        // run this once, when the schema is first set up.
        this.database.execSQL(this.createTableSql);
    }

    private final void log(String method, String message) {
        GallevoLogger.logDebugTagged("SdkCallbackDataStore", method, message, new Object[0]);
    }
}
