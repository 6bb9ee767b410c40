package location.store;

import c1.m_2;

import java.util.Collections;
import java.util.List;

import us.cylevik.client.data.Location;

import x0.a0_2;
import x0.u_2;

/**
 * Writes Location rows and clears the Location table. It has no read queries.
 */
public final class LocationDao implements LocationDaoContract {
    private final u_2 database;

    private final Converters converters = new Converters();

    private final x0.i_2<Location> insertAdapter;

    private final a0_2 deleteAllStatement;

    public LocationDao(final u_2 database) {
        this.database = database;
        this.insertAdapter = new x0.i_2<Location>(database) {
            @Override
            public String e() {
                // INSERT OR REPLACE overwrites a row whose key already exists. The 23 bind
                // positions in i() follow this column list in order, so adding or moving a column
                // means renumbering every bind after it.
                return "INSERT OR REPLACE INTO `Location` (`accountId`,`name`,`lat`,`lng`,`lastUsedAt`,`home`,`favorite`,`id`,`iconId`,`placeId`,`pickupProcedure`,`dropoffProcedure`,`locationId`,`timeZoneName`,`address`,`streetAddress`,`streetName`,`streetNumber`,`city`,`state`,`zipcode`,`errors`,`userMessages`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void i(final m_2 statement,
                          final Location entity) {
                // Every column, including the ids and coordinates, is null-checked, and a null
                // value is stored as SQL NULL.
                if (entity.getAccountId() == null) {
                    statement.G1(1);
                } else {
                    statement.m1(1, entity.getAccountId());
                }
                if (entity.getName() == null) {
                    statement.G1(2);
                } else {
                    statement.Y0(2, entity.getName());
                }
                if (entity.getLat() == null) {
                    statement.G1(3);
                } else {
                    statement.e(3, entity.getLat());
                }
                if (entity.getLng() == null) {
                    statement.G1(4);
                } else {
                    statement.e(4, entity.getLng());
                }
                final Long _tmp;
                // lastUsedAt is stored as the Long returned by converters.fromDateTime. A null
                // result is stored as NULL.
                _tmp = converters.fromDateTime(entity.getLastUsedAt());
                if (_tmp == null) {
                    statement.G1(5);
                } else {
                    statement.m1(5, _tmp);
                }
                final Integer _tmp_1;
                // home and favorite are stored as 1 for true and 0 for false, and a null stays
                // NULL.
                _tmp_1 = entity.getHome() == null ? null : entity.getHome() ? 1 : 0;
                if (_tmp_1 == null) {
                    statement.G1(6);
                } else {
                    statement.m1(6, _tmp_1);
                }
                final Integer _tmp_2;
                _tmp_2 = entity.getFavorite() == null ? null : entity.getFavorite() ? 1 : 0;
                if (_tmp_2 == null) {
                    statement.G1(7);
                } else {
                    statement.m1(7, _tmp_2);
                }
                if (entity.getId() == null) {
                    statement.G1(8);
                } else {
                    statement.m1(8, entity.getId());
                }
                if (entity.getIconId() == null) {
                    statement.G1(9);
                } else {
                    statement.m1(9, entity.getIconId());
                }
                if (entity.getPlaceId() == null) {
                    statement.G1(10);
                } else {
                    statement.Y0(10, entity.getPlaceId());
                }
                final String _tmp_3;
                // Pickup and dropoff procedures are stored as the strings their converters return.
                // A null result binds NULL.
                _tmp_3 = converters.fromPickupProcedure(entity.getPickupProcedure());
                if (_tmp_3 == null) {
                    statement.G1(11);
                } else {
                    statement.Y0(11, _tmp_3);
                }
                final String _tmp_4;
                _tmp_4 = converters.fromDropoffProcedure(entity.getDropoffProcedure());
                if (_tmp_4 == null) {
                    statement.G1(12);
                } else {
                    statement.Y0(12, _tmp_4);
                }
                if (entity.getLocationId() == null) {
                    statement.G1(13);
                } else {
                    statement.m1(13, entity.getLocationId());
                }
                if (entity.getTimeZoneName() == null) {
                    statement.G1(14);
                } else {
                    statement.Y0(14, entity.getTimeZoneName());
                }
                if (entity.getAddress() == null) {
                    statement.G1(15);
                } else {
                    statement.Y0(15, entity.getAddress());
                }
                if (entity.getStreetAddress() == null) {
                    statement.G1(16);
                } else {
                    statement.Y0(16, entity.getStreetAddress());
                }
                if (entity.getStreetName() == null) {
                    statement.G1(17);
                } else {
                    statement.Y0(17, entity.getStreetName());
                }
                if (entity.getStreetNumber() == null) {
                    statement.G1(18);
                } else {
                    statement.Y0(18, entity.getStreetNumber());
                }
                if (entity.getCity() == null) {
                    statement.G1(19);
                } else {
                    statement.Y0(19, entity.getCity());
                }
                if (entity.getState() == null) {
                    statement.G1(20);
                } else {
                    statement.Y0(20, entity.getState());
                }
                if (entity.getZipcode() == null) {
                    statement.G1(21);
                } else {
                    statement.Y0(21, entity.getZipcode());
                }
                final String _tmp_5;
                // errors and userMessages both go through fromMessages, so the two columns share
                // one text format.
                _tmp_5 = converters.fromMessages(entity.getErrors());
                if (_tmp_5 == null) {
                    statement.G1(22);
                } else {
                    statement.Y0(22, _tmp_5);
                }
                final String _tmp_6;
                _tmp_6 = converters.fromMessages(entity.getUserMessages());
                if (_tmp_6 == null) {
                    statement.G1(23);
                } else {
                    statement.Y0(23, _tmp_6);
                }
            }
        };
        this.deleteAllStatement = new a0_2(database) {
            @Override
            public String e() {
                // There is no WHERE clause, so this removes every stored Location.
                final String _query = "DELETE FROM Location";
                return _query;
            }
        };
    }

    @Override
    public void deleteAll() {
        this.database.d();
        // The statement is taken before e() and handed back through h in finally. It is handed
        // back even when M throws.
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

    /**
     * This DAO declares no dependencies, so the list is always empty.
     */
    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }
}
