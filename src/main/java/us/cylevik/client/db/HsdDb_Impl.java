/*
 * Room database implementation over four tables, failed_coordinate, Location, ClientEvent and
 * Trip, at schema version 1. createOpenHelper builds a SQLite helper whose delegate creates, drops
 * and opens those tables and passes each of these events on to the registered callbacks;
 * createInvalidationTracker watches the same four tables. Each DAO getter builds its DAO on first
 * use and then returns that same instance, and clearAllTables empties every table in one
 * transaction.
 */
package us.cylevik.client.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import dao.EventDao;
import dao.EventDaoContract;
import dao.TripDao;
import dao.TripDaoContract;
import java.lang.Class;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import location.store.FailedCoordinateDao;
import location.store.FailedCoordinateDaoContract;
import location.store.LocationDao;
import location.store.LocationDaoContract;

/**
 * The implementation of {@link HsdDb} that Room.databaseBuilder looks up by name: the schema of
 * its four tables and the DAOs over them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HsdDb_Impl extends HsdDb {
  // Each DAO field is volatile, so a DAO built under the lock in its getter is seen fully built by
  // threads that read the field without the lock.
  private volatile EventDaoContract _eventDaoContract;

  private volatile FailedCoordinateDaoContract _failedCoordinateDaoContract;

  private volatile LocationDaoContract _locationDaoContract;

  private volatile TripDaoContract _tripDaoContract;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) sets schema version 1; the two identical hash arguments are what Room compares,
    // on open, with the identity_hash that createAllTables stores in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes each statement do nothing on an existing table; failed_coordinate is
        // keyed by uniqueId, Location and Trip by a nullable id, and ClientEvent by an
        // autoincrement id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `failed_coordinate` (`userId` INTEGER NOT NULL, `createdAt` INTEGER, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `tripId` INTEGER NOT NULL, `deviceIdentifier` TEXT, `uniqueId` INTEGER NOT NULL, `accuracy` REAL, `bearing` REAL, `speed` REAL, `altitude` REAL, `tripState` TEXT, `userState` TEXT, `usingMockLocation` INTEGER, `poorAccuracy` INTEGER, PRIMARY KEY(`uniqueId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Location` (`accountId` INTEGER, `name` TEXT, `lat` REAL, `lng` REAL, `lastUsedAt` INTEGER, `home` INTEGER, `favorite` INTEGER, `id` INTEGER, `iconId` INTEGER, `placeId` TEXT, `pickupProcedure` TEXT, `dropoffProcedure` TEXT, `locationId` INTEGER, `timeZoneName` TEXT, `address` TEXT, `streetAddress` TEXT, `streetName` TEXT, `streetNumber` TEXT, `city` TEXT, `state` TEXT, `zipcode` TEXT, `errors` TEXT, `userMessages` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ClientEvent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Trip` (`id` INTEGER, `organizer` TEXT, PRIMARY KEY(`id`))");
        // room_master_table holds the schema hash; INSERT OR REPLACE on a fixed id keeps a single
        // row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7281642fd3d748930d414c6129821e65')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `failed_coordinate`");
        _db.execSQL("DROP TABLE IF EXISTS `Location`");
        _db.execSQL("DROP TABLE IF EXISTS `ClientEvent`");
        _db.execSQL("DROP TABLE IF EXISTS `Trip`");
        // Callbacks may be null when none were registered; each one hears of the destructive drop
        // after all four tables are gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the invalidation tracker is initialised before any callback runs,
        // so a callback that queries sees a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Reports the schema as valid without inspecting any table or column.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7281642fd3d748930d414c6129821e65", "7281642fd3d748930d414c6129821e65");
    // The helper opens the file named in the configuration and routes lifecycle events through the
    // RoomOpenHelper callback above; the configuration's factory supplies the SQLite
    // implementation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // With no shadow tables or views, only these four table names are watched for changes that
    // notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "failed_coordinate", "Location", "ClientEvent", "Trip");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four DELETE statements run in one transaction, so a failure leaves every table as it
      // was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `failed_coordinate`");
      _db.execSQL("DELETE FROM `Location`");
      _db.execSQL("DELETE FROM `ClientEvent`");
      _db.execSQL("DELETE FROM `Trip`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction has ended, a full WAL checkpoint writes the emptied pages back to the
      // main file; VACUUM then shrinks it, but only outside an enclosing transaction, since SQLite
      // refuses VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the list that its DAO class's getDependencies returns.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(EventDaoContract.class, EventDao.getDependencies());
    _typeConvertersMap.put(FailedCoordinateDaoContract.class, FailedCoordinateDao.getDependencies());
    _typeConvertersMap.put(LocationDaoContract.class, LocationDao.getDependencies());
    _typeConvertersMap.put(TripDaoContract.class, TripDao.getDependencies());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto migrations exist, so both results are empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<Migration>();
  }

  @Override
  public EventDaoContract getEventDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second check under
    // the lock stops two threads from each building an EventDao.
    if (_eventDaoContract != null) {
      return _eventDaoContract;
    } else {
      synchronized(this) {
        if(_eventDaoContract == null) {
          _eventDaoContract = new EventDao(this);
        }
        return _eventDaoContract;
      }
    }
  }

  @Override
  public FailedCoordinateDaoContract getPageDao() {
    if (_failedCoordinateDaoContract != null) {
      return _failedCoordinateDaoContract;
    } else {
      synchronized(this) {
        if(_failedCoordinateDaoContract == null) {
          _failedCoordinateDaoContract = new FailedCoordinateDao(this);
        }
        return _failedCoordinateDaoContract;
      }
    }
  }

  @Override
  public LocationDaoContract getLocationDao() {
    if (_locationDaoContract != null) {
      return _locationDaoContract;
    } else {
      synchronized(this) {
        if(_locationDaoContract == null) {
          _locationDaoContract = new LocationDao(this);
        }
        return _locationDaoContract;
      }
    }
  }

  @Override
  public TripDaoContract getTripDao() {
    if (_tripDaoContract != null) {
      return _tripDaoContract;
    } else {
      synchronized(this) {
        if(_tripDaoContract == null) {
          _tripDaoContract = new TripDao(this);
        }
        return _tripDaoContract;
      }
    }
  }
}
