package com.gallevo.sdk.detection;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.gallevo.sdk.data.BaseGrid;
import com.gallevo.sdk.data.StopSignsGrid;

/**
 * Grid store for stop-sign data, kept in table "stop_sign" with files prefixed
 * "gallevo_stop_sign_".
 */
public class StopSignGridDataStore extends BaseGridDataStore {
    private final String driverId;

    public StopSignGridDataStore(Context context, SQLiteDatabase database, String driverId) {
        super(context, database);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(database, "database");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(driverId, "driverId");
        this.driverId = driverId;
    }

    @Override
    protected String getTableName() {
        return "stop_sign";
    }

    @Override
    protected String getFilePrefix() {
        return "gallevo_stop_sign_";
    }

    @Override
    public BaseGrid createPoint(long startTimestamp, long endTimestamp) {
        // Every new grid point carries this store's driverId.
        return new StopSignsGrid(startTimestamp, endTimestamp, 0L, null, this.driverId);
    }
}
