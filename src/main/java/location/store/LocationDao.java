/*
 * Writes Location records into the Location table with insert-or-replace and clears that table.
 * The insert adapter binds 23 values taken from a Location, using the shared Converters for the
 * date, the two procedure fields and the two message lists. Booleans are stored as 1, 0 or NULL.
 * deleteAll follows the same order as the other DAO here: it asserts it is not in a suspending
 * transaction, acquires the shared statement, runs it in a transaction that is marked successful
 * only when the delete returns, and ends the transaction and releases the statement in finally.
 */
package location.store;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import us.cylevik.client.data.Location;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class LocationDao implements LocationDaoContract {
    private final RoomDatabase database;

    /**
     * Converts the fields that have no direct SQLite type into a Long or a String, and it may
     * return null for each one.
     */
    private final Converters converters = new Converters();

    private final androidx.room.EntityInsertionAdapter<Location> insertAdapter;

    private final SharedSQLiteStatement deleteAllStatement;

    public LocationDao(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new androidx.room.EntityInsertionAdapter<Location>(database) {
            @Override
            public String createQuery() {
                // The 23 placeholders map one-to-one to the columns listed, so the bind indexes
                // below must keep this order.
                return "INSERT OR REPLACE INTO `Location` (`accountId`,`name`,`lat`,`lng`,`lastUsedAt`,`home`,`favorite`,`id`,`iconId`,`placeId`,`pickupProcedure`,`dropoffProcedure`,`locationId`,`timeZoneName`,`address`,`streetAddress`,`streetName`,`streetNumber`,`city`,`state`,`zipcode`,`errors`,`userMessages`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement,
                          final Location entity) {
                // Every getter here may return null, and each null is bound as SQL NULL instead of
                // being unboxed.
                if (entity.getAccountId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getAccountId());
                }
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                if (entity.getLat() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindDouble(3, entity.getLat());
                }
                if (entity.getLng() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindDouble(4, entity.getLng());
                }
                final Long _tmp;
                _tmp = converters.fromDateTime(entity.getLastUsedAt());
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmp);
                }
                final Integer _tmp_1;
                // Stored as 1 for true, 0 for false and NULL for null, so a missing home flag
                // stays distinct from false.
                _tmp_1 = entity.getHome() == null ? null : entity.getHome() ? 1 : 0;
                if (_tmp_1 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, _tmp_1);
                }
                final Integer _tmp_2;
                _tmp_2 = entity.getFavorite() == null ? null : entity.getFavorite() ? 1 : 0;
                if (_tmp_2 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp_2);
                }
                if (entity.getId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.getId());
                }
                if (entity.getIconId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, entity.getIconId());
                }
                if (entity.getPlaceId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getPlaceId());
                }
                final String _tmp_3;
                // The pickup and dropoff procedures go through separate converters, and each
                // result is bound as text or as NULL.
                _tmp_3 = converters.fromPickupProcedure(entity.getPickupProcedure());
                if (_tmp_3 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, _tmp_3);
                }
                final String _tmp_4;
                _tmp_4 = converters.fromDropoffProcedure(entity.getDropoffProcedure());
                if (_tmp_4 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp_4);
                }
                if (entity.getLocationId() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, entity.getLocationId());
                }
                if (entity.getTimeZoneName() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getTimeZoneName());
                }
                if (entity.getAddress() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getAddress());
                }
                if (entity.getStreetAddress() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getStreetAddress());
                }
                if (entity.getStreetName() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getStreetName());
                }
                if (entity.getStreetNumber() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getStreetNumber());
                }
                if (entity.getCity() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getCity());
                }
                if (entity.getState() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getState());
                }
                if (entity.getZipcode() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.getZipcode());
                }
                final String _tmp_5;
                // errors and userMessages both go through fromMessages, so the two columns share
                // one text encoding.
                _tmp_5 = converters.fromMessages(entity.getErrors());
                if (_tmp_5 == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, _tmp_5);
                }
                final String _tmp_6;
                _tmp_6 = converters.fromMessages(entity.getUserMessages());
                if (_tmp_6 == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, _tmp_6);
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Has no WHERE clause and no placeholders, so it removes every row and needs
                // nothing bound.
                final String _query = "DELETE FROM Location";
                return _query;
            }
        };
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // Acquired before the transaction begins and released only after it ends in finally, so
        // the statement goes back even when the delete throws.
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

    /**
     * Returns an empty list, so no other classes are listed as dependencies.
     */
    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }
}
