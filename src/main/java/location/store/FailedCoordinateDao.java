package location.store;

import android.database.Cursor;

import c1.m_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.cylevik.client.events.data.LocationUpdate;

import x0.a0_2;
import x0.u_2;
import x0.x_2;

/**
 * Reads and writes LocationUpdate rows in the failed_coordinate table. Each write calls d(), then
 * e(), does its work and B() inside try, and calls i() in finally. So i() runs even when the work
 * throws, and B() is reached only when the work completes.
 */
public final class FailedCoordinateDao implements FailedCoordinateDaoContract {
    private final u_2 database;

    private final Converters converters = new Converters();

    private final x0.i_2<LocationUpdate> insertAdapter;

    private final x0.h_2<LocationUpdate> deleteAdapter;

    private final a0_2 deleteByTripIdStatement;

    private final a0_2 deleteByUniqueIdStatement;

    private final a0_2 deleteAllStatement;

    public FailedCoordinateDao(final u_2 database) {
        this.database = database;
        this.insertAdapter = new x0.i_2<LocationUpdate>(database) {
            @Override
            public String e() {
                // INSERT OR REPLACE overwrites a row whose key already exists instead of failing.
                // Bind positions 1 to 15 in i() follow this column list exactly, so the two must
                // change together.
                return "INSERT OR REPLACE INTO `failed_coordinate` (`userId`,`createdAt`,`lat`,`lng`,`tripId`,`deviceIdentifier`,`uniqueId`,`accuracy`,`bearing`,`speed`,`altitude`,`tripState`,`userState`,`usingMockLocation`,`poorAccuracy`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void i(final m_2 statement,
                          final LocationUpdate entity) {
                // userId, lat, lng, tripId and uniqueId are bound without a null check. Every
                // other column binds SQL NULL when its value is null.
                statement.m1(1, entity.getUserId());
                final Long _tmp;
                // createdAt is stored as the Long returned by converters.fromDateTime. A null
                // result is stored as NULL.
                _tmp = converters.fromDateTime(entity.getCreatedAt());
                if (_tmp == null) {
                    statement.G1(2);
                } else {
                    statement.m1(2, _tmp);
                }
                statement.e(3, entity.getLat());
                statement.e(4, entity.getLng());
                statement.m1(5, entity.getTripId());
                if (entity.getDeviceIdentifier() == null) {
                    statement.G1(6);
                } else {
                    statement.Y0(6, entity.getDeviceIdentifier());
                }
                statement.m1(7, entity.getUniqueId());
                if (entity.getAccuracy() == null) {
                    statement.G1(8);
                } else {
                    statement.e(8, entity.getAccuracy());
                }
                if (entity.getBearing() == null) {
                    statement.G1(9);
                } else {
                    statement.e(9, entity.getBearing());
                }
                if (entity.getSpeed() == null) {
                    statement.G1(10);
                } else {
                    statement.e(10, entity.getSpeed());
                }
                if (entity.getAltitude() == null) {
                    statement.G1(11);
                } else {
                    statement.e(11, entity.getAltitude());
                }
                if (entity.getTripState() == null) {
                    statement.G1(12);
                } else {
                    statement.Y0(12, entity.getTripState());
                }
                if (entity.getUserState() == null) {
                    statement.G1(13);
                } else {
                    statement.Y0(13, entity.getUserState());
                }
                final Integer _tmp_1;
                // Booleans are stored as 1 for true and 0 for false, and a null Boolean stays
                // NULL.
                _tmp_1 = entity.getUsingMockLocation() == null ? null : entity.getUsingMockLocation() ? 1 : 0;
                if (_tmp_1 == null) {
                    statement.G1(14);
                } else {
                    statement.m1(14, _tmp_1);
                }
                final Integer _tmp_2;
                _tmp_2 = entity.getPoorAccuracy() == null ? null : entity.getPoorAccuracy() ? 1 : 0;
                if (_tmp_2 == null) {
                    statement.G1(15);
                } else {
                    statement.m1(15, _tmp_2);
                }
            }
        };
        this.deleteAdapter = new x0.h_2<LocationUpdate>(database) {
            @Override
            public String e() {
                // Only uniqueId is bound, so every other field of the passed entities is ignored
                // when deleting.
                return "DELETE FROM `failed_coordinate` WHERE `uniqueId` = ?";
            }

            @Override
            public void i(final m_2 statement,
                          final LocationUpdate entity) {
                statement.m1(1, entity.getUniqueId());
            }
        };
        this.deleteByTripIdStatement = new a0_2(database) {
            @Override
            public String e() {
                final String _query = "DELETE FROM failed_coordinate WHERE tripId = ?";
                return _query;
            }
        };
        this.deleteByUniqueIdStatement = new a0_2(database) {
            @Override
            public String e() {
                final String _query = "DELETE FROM failed_coordinate WHERE uniqueId = ?";
                return _query;
            }
        };
        this.deleteAllStatement = new a0_2(database) {
            @Override
            public String e() {
                // There is no WHERE clause, so this removes every row in the table.
                final String _query = "DELETE FROM failed_coordinate ";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(final List<LocationUpdate> coordinates) {
        this.database.d();
        this.database.e();
        try {
            // The whole list is written between e() and i(). If writing throws part way through,
            // B() is skipped.
            this.insertAdapter.j(coordinates);
            this.database.B();
        } finally {
            this.database.i();
        }
    }

    @Override
    public void deleteByUniqueIds(final List<LocationUpdate> coordinates) {
        this.database.d();
        this.database.e();
        try {
            this.deleteAdapter.k(coordinates);
            this.database.B();
        } finally {
            this.database.i();
        }
    }

    @Override
    public void deleteByTripId(final int tripId) {
        this.database.d();
        // The statement is taken before e() and handed back through h in finally, after i(). It is
        // handed back even when M throws.
        final m_2 _stmt = this.deleteByTripIdStatement.b();
        int _argIndex = 1;
        _stmt.m1(_argIndex, tripId);
        this.database.e();
        try {
            _stmt.M();
            this.database.B();
        } finally {
            this.database.i();
            this.deleteByTripIdStatement.h(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        this.database.d();
        final m_2 _stmt = this.deleteAllStatement.b();
        this.database.e();
        try {
            _stmt.M();
            this.database.B();
        } finally {
            this.database.i();
            this.deleteAllStatement.h(_stmt);
        }
    }

    @Override
    public List<LocationUpdate> getOldest(final int limit) {
        // Rows come back oldest first. In SQLite, NULL createdAt values sort before all others in
        // ascending order, so those rows are returned first. SQLite treats a negative LIMIT as no
        // limit, so getOldest(-1) returns every row.
        final String _sql = "SELECT * FROM failed_coordinate ORDER BY createdAt ASC LIMIT ?";
        final x_2 _statement = x_2.b(_sql, 1);
        int _argIndex = 1;
        _statement.m1(_argIndex, limit);
        this.database.d();
        final Cursor _cursor = z0.b_2.b(this.database, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, so the column order
            // produced by SELECT * does not matter.
            final int _cursorIndexOfUserId = z0.a_2.e(_cursor, "userId");
            final int _cursorIndexOfCreatedAt = z0.a_2.e(_cursor, "createdAt");
            final int _cursorIndexOfLat = z0.a_2.e(_cursor, "lat");
            final int _cursorIndexOfLng = z0.a_2.e(_cursor, "lng");
            final int _cursorIndexOfTripId = z0.a_2.e(_cursor, "tripId");
            final int _cursorIndexOfDeviceIdentifier = z0.a_2.e(_cursor, "deviceIdentifier");
            final int _cursorIndexOfUniqueId = z0.a_2.e(_cursor, "uniqueId");
            final int _cursorIndexOfAccuracy = z0.a_2.e(_cursor, "accuracy");
            final int _cursorIndexOfBearing = z0.a_2.e(_cursor, "bearing");
            final int _cursorIndexOfSpeed = z0.a_2.e(_cursor, "speed");
            final int _cursorIndexOfAltitude = z0.a_2.e(_cursor, "altitude");
            final int _cursorIndexOfTripState = z0.a_2.e(_cursor, "tripState");
            final int _cursorIndexOfUserState = z0.a_2.e(_cursor, "userState");
            final int _cursorIndexOfUsingMockLocation = z0.a_2.e(_cursor, "usingMockLocation");
            final int _cursorIndexOfPoorAccuracy = z0.a_2.e(_cursor, "poorAccuracy");
            // The list's initial capacity is set to the cursor's row count.
            final List<LocationUpdate> _result = new ArrayList<LocationUpdate>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final LocationUpdate _item;
                final int _tmpUserId;
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                final org.joda.time.DateTime _tmpCreatedAt;
                final Long _tmp;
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
                // The constructor takes only the first six columns. The remaining fields are
                // filled in through setters below.
                _item = new LocationUpdate(_tmpUserId, _tmpCreatedAt, _tmpLat, _tmpLng, _tmpTripId, _tmpDeviceIdentifier);
                final int _tmpUniqueId;
                _tmpUniqueId = _cursor.getInt(_cursorIndexOfUniqueId);
                _item.setUniqueId(_tmpUniqueId);
                final Float _tmpAccuracy;
                if (_cursor.isNull(_cursorIndexOfAccuracy)) {
                    _tmpAccuracy = null;
                } else {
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
                // Any nonzero stored value reads back as true, so a stored 2 becomes true. 0
                // becomes false, and NULL becomes null.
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
            // The cursor is closed and the statement released in finally, even if reading a row
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * This DAO declares no dependencies, so the list is always empty.
     */
    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }
}
