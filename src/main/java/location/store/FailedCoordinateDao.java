/*
 * Stores LocationUpdate records in the failed_coordinate table and reads them back oldest first.
 * The constructor builds the Room adapters and shared statements once, and the write methods reuse
 * them. getOldest instead builds a pooled query on each call and maps every cursor row back into a
 * LocationUpdate. createdAt passes through the same Converters instance in both directions, and
 * the two Boolean fields are stored as 1, 0 or NULL. Rows can be deleted by uniqueId, by tripId,
 * or all at once.
 */
package location.store;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.cylevik.client.events.data.LocationUpdate;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

/**
 * Reads and writes LocationUpdate rows in the failed_coordinate table. Each write asserts it is not inside a
 * suspending transaction, begins a transaction, does its work and marks it successful inside try, and
 * ends the transaction in finally. So the transaction ends even when the work throws, and it is marked
 * successful only when the work completes.
 */
public final class FailedCoordinateDao implements FailedCoordinateDaoContract {
    /**
     * Supplies the transactions, and every adapter and statement built in the constructor compiles
     * against it.
     */
    private final RoomDatabase database;

    /**
     * Turns createdAt into a nullable Long when writing and back when reading, so both directions
     * share one conversion.
     */
    private final Converters converters = new Converters();

    /**
     * Built once in the constructor and reused by insertAll for the whole list.
     */
    private final androidx.room.EntityInsertionAdapter<LocationUpdate> insertAdapter;

    /**
     * Deletes rows by matching only the uniqueId of each given LocationUpdate, so the entity's
     * other fields play no part in the delete.
     */
    private final androidx.room.EntityDeletionOrUpdateAdapter<LocationUpdate> deleteAdapter;

    /**
     * Room hands out one compiled statement through acquire and takes it back through release, so
     * each use must release what it acquired.
     */
    private final SharedSQLiteStatement deleteByTripIdStatement;

    private final SharedSQLiteStatement deleteByUniqueIdStatement;

    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Nothing is queried here; the adapters and statements only hold their SQL until first use, so
     * building this object does no database work.
     */
    public FailedCoordinateDao(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new androidx.room.EntityInsertionAdapter<LocationUpdate>(database) {
            @Override
            public String createQuery() {
                // A new row that clashes with an existing one on a unique constraint replaces it
                // rather than failing, so inserting the same record twice leaves one row.
                return "INSERT OR REPLACE INTO `failed_coordinate` (`userId`,`createdAt`,`lat`,`lng`,`tripId`,`deviceIdentifier`,`uniqueId`,`accuracy`,`bearing`,`speed`,`altitude`,`tripState`,`userState`,`usingMockLocation`,`poorAccuracy`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement,
                          final LocationUpdate entity) {
                // Bind positions 1 to 15 must follow the column order in createQuery exactly;
                // moving one column means renumbering every bind after it.
                statement.bindLong(1, entity.getUserId());
                final Long _tmp;
                // A null Long from the converter is bound as SQL NULL instead of being unboxed,
                // which would throw.
                _tmp = converters.fromDateTime(entity.getCreatedAt());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, _tmp);
                }
                statement.bindDouble(3, entity.getLat());
                statement.bindDouble(4, entity.getLng());
                statement.bindLong(5, entity.getTripId());
                if (entity.getDeviceIdentifier() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getDeviceIdentifier());
                }
                statement.bindLong(7, entity.getUniqueId());
                if (entity.getAccuracy() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindDouble(8, entity.getAccuracy());
                }
                if (entity.getBearing() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindDouble(9, entity.getBearing());
                }
                if (entity.getSpeed() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindDouble(10, entity.getSpeed());
                }
                if (entity.getAltitude() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindDouble(11, entity.getAltitude());
                }
                if (entity.getTripState() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getTripState());
                }
                if (entity.getUserState() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getUserState());
                }
                final Integer _tmp_1;
                // Maps null to null, true to 1 and false to 0, so the column keeps all three
                // states; for example Boolean.TRUE is stored as 1.
                _tmp_1 = entity.getUsingMockLocation() == null ? null : entity.getUsingMockLocation() ? 1 : 0;
                if (_tmp_1 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, _tmp_1);
                }
                final Integer _tmp_2;
                _tmp_2 = entity.getPoorAccuracy() == null ? null : entity.getPoorAccuracy() ? 1 : 0;
                if (_tmp_2 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, _tmp_2);
                }
            }
        };
        this.deleteAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<LocationUpdate>(database) {
            @Override
            public String createQuery() {
                // uniqueId is the only value bound, so any two entities with the same uniqueId
                // delete the same row.
                return "DELETE FROM `failed_coordinate` WHERE `uniqueId` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement,
                          final LocationUpdate entity) {
                statement.bindLong(1, entity.getUniqueId());
            }
        };
        this.deleteByTripIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The single placeholder is filled in deleteByTripId after acquire, because the
                // shared statement may hold bindings from an earlier use.
                final String _query = "DELETE FROM failed_coordinate WHERE tripId = ?";
                return _query;
            }
        };
        this.deleteByUniqueIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM failed_coordinate WHERE uniqueId = ?";
                return _query;
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so it removes every row in the table.
                final String _query = "DELETE FROM failed_coordinate ";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(final List<LocationUpdate> coordinates) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The whole list is written inside one transaction. If writing throws part way through,
            // it is not marked successful.
            this.insertAdapter.insert(coordinates);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteByUniqueIds(final List<LocationUpdate> coordinates) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Runs the delete once per list entry; an entry with no matching row deletes nothing,
            // and the returned count is discarded.
            this.deleteAdapter.handleMultiple(coordinates);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteByTripId(final int tripId) {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and released in finally, after the
        // transaction ends. It is released even when the delete throws.
        final SupportSQLiteStatement _stmt = this.deleteByTripIdStatement.acquire();
        int _argIndex = 1;
        // Binds tripId as a long; for example tripId 42 removes every row whose tripId is 42.
        _stmt.bindLong(_argIndex, tripId);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByTripIdStatement.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The statement has no placeholders, so it runs with nothing bound.
        final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public List<LocationUpdate> getOldest(final int limit) {
        final String _sql = "SELECT * FROM failed_coordinate ORDER BY createdAt ASC LIMIT ?";
        // Takes a pooled query sized for one argument, which must be handed back by release in
        // finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A limit of 0 returns an empty list, and a negative limit returns every row, because
        // SQLite treats a negative LIMIT as no limit.
        _statement.bindLong(_argIndex, limit);
        this.database.assertNotSuspendingTransaction();
        // Passing false means the cursor is not copied into memory first, and null means no
        // cancellation signal, so the cursor must be closed in finally.
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
        try {
            // Each column index is looked up once before the loop; a missing column throws here,
            // before any row is read.
            final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfLat = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLng = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
            final int _cursorIndexOfTripId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
            final int _cursorIndexOfDeviceIdentifier = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deviceIdentifier");
            final int _cursorIndexOfUniqueId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
            final int _cursorIndexOfAccuracy = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
            final int _cursorIndexOfBearing = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bearing");
            final int _cursorIndexOfSpeed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
            final int _cursorIndexOfAltitude = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
            final int _cursorIndexOfTripState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tripState");
            final int _cursorIndexOfUserState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userState");
            final int _cursorIndexOfUsingMockLocation = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "usingMockLocation");
            final int _cursorIndexOfPoorAccuracy = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "poorAccuracy");
            // The list is sized from the row count, which is already capped by the LIMIT.
            final List<LocationUpdate> _result = new ArrayList<LocationUpdate>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final LocationUpdate _item;
                final int _tmpUserId;
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                final org.joda.time.DateTime _tmpCreatedAt;
                final Long _tmp;
                // A NULL createdAt is passed on as null rather than read as 0; SQLite sorts NULLs
                // first in ascending order, so such rows come back first.
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
                }
                _tmpCreatedAt = converters.toDateTime(_tmp);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                final double _tmpLng;
                _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                final int _tmpTripId;
                _tmpTripId = _cursor.getInt(_cursorIndexOfTripId);
                final String _tmpDeviceIdentifier;
                if (_cursor.isNull(_cursorIndexOfDeviceIdentifier)) {
                    _tmpDeviceIdentifier = null;
                } else {
                    _tmpDeviceIdentifier = _cursor.getString(_cursorIndexOfDeviceIdentifier);
                }
                // The constructor takes only six values; uniqueId and the optional fields are set
                // one by one afterwards with setters.
                _item = new LocationUpdate(_tmpUserId, _tmpCreatedAt, _tmpLat, _tmpLng, _tmpTripId, _tmpDeviceIdentifier);
                final int _tmpUniqueId;
                _tmpUniqueId = _cursor.getInt(_cursorIndexOfUniqueId);
                _item.setUniqueId(_tmpUniqueId);
                final Float _tmpAccuracy;
                if (_cursor.isNull(_cursorIndexOfAccuracy)) {
                    _tmpAccuracy = null;
                } else {
                    // The value was written as a widened float, so reading it back with getFloat
                    // gives the same float value.
                    _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
                }
                _item.setAccuracy(_tmpAccuracy);
                final Float _tmpBearing;
                if (_cursor.isNull(_cursorIndexOfBearing)) {
                    _tmpBearing = null;
                } else {
                    _tmpBearing = _cursor.getFloat(_cursorIndexOfBearing);
                }
                _item.setBearing(_tmpBearing);
                final Float _tmpSpeed;
                if (_cursor.isNull(_cursorIndexOfSpeed)) {
                    _tmpSpeed = null;
                } else {
                    _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
                }
                _item.setSpeed(_tmpSpeed);
                final Double _tmpAltitude;
                if (_cursor.isNull(_cursorIndexOfAltitude)) {
                    _tmpAltitude = null;
                } else {
                    _tmpAltitude = _cursor.getDouble(_cursorIndexOfAltitude);
                }
                _item.setAltitude(_tmpAltitude);
                final String _tmpTripState;
                if (_cursor.isNull(_cursorIndexOfTripState)) {
                    _tmpTripState = null;
                } else {
                    _tmpTripState = _cursor.getString(_cursorIndexOfTripState);
                }
                _item.setTripState(_tmpTripState);
                final String _tmpUserState;
                if (_cursor.isNull(_cursorIndexOfUserState)) {
                    _tmpUserState = null;
                } else {
                    _tmpUserState = _cursor.getString(_cursorIndexOfUserState);
                }
                _item.setUserState(_tmpUserState);
                final Boolean _tmpUsingMockLocation;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfUsingMockLocation)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfUsingMockLocation);
                }
                // Any non-zero value reads as true; for example a stored 2 becomes Boolean.TRUE,
                // and NULL stays null.
                _tmpUsingMockLocation = _tmp_1 == null ? null : _tmp_1 != 0;
                _item.setUsingMockLocation(_tmpUsingMockLocation);
                final Boolean _tmpPoorAccuracy;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfPoorAccuracy)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfPoorAccuracy);
                }
                _tmpPoorAccuracy = _tmp_2 == null ? null : _tmp_2 != 0;
                _item.setPoorAccuracy(_tmpPoorAccuracy);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closes the cursor before returning the query to the pool, and does so even when
            // mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an empty list, so no other classes are listed as dependencies.
     */
    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }
}
