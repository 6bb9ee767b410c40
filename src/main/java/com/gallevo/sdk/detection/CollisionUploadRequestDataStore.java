/*
 * Keeps upload progress for collision data in one SQLite table, one row per trip timestamp and
 * data type, each row holding the upload watermark reached so far. createTable must be called
 * before any other operation can find the table. Every other operation first checks that the
 * database is open; when it is closed, writes do nothing, getUploadWatermark returns -1 and
 * getAllRequests returns an empty list. Rows are keyed by the trip timestamp and the EventType
 * constant name, and reads turn the stored name back into an EventType.
 */
package com.gallevo.sdk.detection;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.gallevo.sdk.cdetectorlib.SdkHelpers;
import com.gallevo.sdk.data.TripUploadRequest;
import com.gallevo.sdk.utilities.GallevoLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.gallevo.sdk.utilities.TimeRange;

/**
 * Does not open or close the database it is given; it only checks isOpen before each read or
 * write.
 */
public class CollisionUploadRequestDataStore {
    private final SQLiteDatabase database;
    private final String tableName = "CollisionUploadRequest";
    private final String timestampColumn = "tripTimestamp";
    private final String dataTypeColumn = "dataType";
    private final String watermarkColumn = "uploadWatermark";
    private final String createTableSql;
    private final String keyWhereClause;

    public CollisionUploadRequestDataStore(SQLiteDatabase db) {
        database = db;
        // The composite primary key allows at most one row for each pair of trip timestamp and
        // data type.
        createTableSql = "CREATE TABLE " + tableName + " (" +
            timestampColumn + " INTEGER, " +
            dataTypeColumn + " TEXT, " +
            watermarkColumn + " INTEGER, " +
            "PRIMARY KEY (" + timestampColumn + ", " + dataTypeColumn +
            "))";
        // Shared by updateWatermark and getUploadWatermark; its placeholders are bound in order,
        // timestamp first and then the EventType name.
        keyWhereClause = timestampColumn + " = ? AND " + dataTypeColumn +
            " = ?";
    }

    public final void insertRequest(TripUploadRequest request) {
        if (database.isOpen() == false) {
            return;
        }
        // CONFLICT_ABORT makes a second insert for an existing timestamp and type pair fail and
        // leave the stored row as it was, instead of replacing its watermark.
        database.insertWithOnConflict(tableName,
            (String) null,
            this.toContentValues(request.getTripTimestamp(),
                request.getDataType(),
                request.getUploadWatermark()),
            SQLiteDatabase.CONFLICT_ABORT);
    }

    public final void updateWatermark(long tripTimestamp, EventType dataType,
                                      long acknowledgedWatermark) {
        if (database.isOpen() == false) {
            return;
        }
        // All three columns are rewritten, but the key columns get the same values they are
        // matched on, so only the watermark changes. If no row matches, nothing is written and no
        // row is created.
        database.update(tableName,
            this.toContentValues(tripTimestamp, dataType,
                acknowledgedWatermark),
            keyWhereClause,
            new String[]{String.valueOf(tripTimestamp),
                dataType.name()});
    }

    public final void deleteRequest(long tripTimestamp, EventType type) {
        if (database.isOpen() == false) {
            return;
        }
        int affectedRows = database.delete(tableName,
            timestampColumn + "=? AND " +
                dataTypeColumn + "=?",
            new String[]{String.valueOf(tripTimestamp),
                type.name()});
        // A delete that matches no row is only logged; callers are not told about it.
        if (affectedRows == 0) {
            GallevoLogger.logDebugTagged("CollisionUploadRequestDataStore",
                "deleteRequest",
                "Failed deleting collision request: " + tripTimestamp + ", " + type);
        }

    }

    public final long getUploadWatermark(long tripTimestamp, EventType zdrDataType) {
        if (database.isOpen() == false) {
            GallevoLogger.logDebugTagged("CollisionUploadRequestDataStore",
                "getUploadWatermark", "Db is closed, returning -1 as upload watermark");
            // -1 is returned both for a closed database and, further down, for a missing row, so
            // callers cannot tell the two apart.
            return -1;
        }

        try (Cursor cursor = database.query(tableName,
            new String[]{watermarkColumn},
            keyWhereClause,
            new String[]{String.valueOf(tripTimestamp),
                zdrDataType.name()},
            null,
            null,
            null)) {
            // The primary key allows at most one matching row, so reading only the first row is
            // enough; an empty result falls through to -1.
            if (cursor != null && cursor.moveToFirst()) {
                int columnIdx = SdkHelpers.getColumnIndexOrThrow(cursor,
                    watermarkColumn);
                return cursor.getLong(columnIdx);
            }
        }

        return -1;
    }

    /**
     * Bit 1 of mask discards the time range. For example, mask 3 gives 3 & 1 = 1, so all rows are
     * queried, while mask 2 gives 0 and the given range is used.
     */
    public static List getAllRequests(CollisionUploadRequestDataStore cr,
                                      TimeRange timeRange, int mask, Object handler) {
        return cr.getAllRequests((mask & 1) != 0 ? (TimeRange) null : timeRange);
    }

    public List<TripUploadRequest> getAllRequests(TimeRange timeRange) {
        if (database.isOpen() == false) {
            GallevoLogger.logDebugTagged("CollisionUploadRequestDataStore",
                "getAllRequests", "Db is closed, returning empty collision requests");
            List<TripUploadRequest> emptyList = Collections.emptyList();
            return emptyList;
        }

        ArrayList<TripUploadRequest> requestArray = new ArrayList<>();
        // BETWEEN includes both ends: a range from 100 to 200 returns rows stamped 100 and 200. A
        // null range selects every row.
        try (Cursor cursor = database.query(tableName,
            (String[]) null,
            timeRange == null ? (String) null : (timestampColumn +
                " BETWEEN ? AND ?"),
            timeRange == null ? (String[]) null : new String[]{String.valueOf(timeRange.start),
                String.valueOf(timeRange.end)},
            (String) null,
            (String) null,
            (String) null,
            (String) null)) {

            if (cursor.moveToFirst()) {
                do {
                    int columnIdx = SdkHelpers.getColumnIndexOrThrow(cursor,
                        timestampColumn);
                    long tripTimestamp = cursor.getLong(columnIdx);
                    columnIdx = SdkHelpers.getColumnIndexOrThrow(cursor,
                        dataTypeColumn);
                    String rawDataType = cursor.getString(columnIdx);
                    columnIdx = SdkHelpers.getColumnIndexOrThrow(cursor,
                        watermarkColumn);
                    long acknowledgedDataWatermark = cursor.getLong(columnIdx);

                    // valueOf throws IllegalArgumentException if a stored name is not an EventType
                    // constant, which ends the whole read.
                    EventType dataType = EventType.valueOf(rawDataType);
                    requestArray.add(new TripUploadRequest(tripTimestamp,
                        dataType,
                        acknowledgedDataWatermark));
                } while (cursor.moveToNext());
            }
        }

        return requestArray;
    }

    public final void createTable() {
        database.execSQL(this.createTableSql);
    }

    /**
     * Builds the row for insert and update; the data type is stored as its enum name so that
     * getAllRequests can restore it with valueOf.
     */
    private ContentValues toContentValues(long tripTimestamp, EventType dataType,
                                          long watermark) {
        ContentValues values = new ContentValues();
        values.put(timestampColumn, tripTimestamp);
        values.put(dataTypeColumn, dataType.name());
        values.put(watermarkColumn, watermark);
        return values;
    }
}
