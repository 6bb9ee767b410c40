/*
 * Stores one driver's telemetry, trip and event records in a per-driver SQLite database. Each
 * DataPoint subclass maps by reflection to a table named after its simple class name, with one
 * column per field. The save methods append points to the shared pendingPoints queue and call
 * flushDataPoints or flush. On the SDK thread these write the queue in one transaction, using
 * INSERT statements compiled once in onOpen with the fields sorted by name. queryDataPoints
 * flushes anything pending before it reads, then rebuilds objects from the cursor, either directly
 * or through a builder class. onCreate builds every table from DataClassRegistry, onUpgrade
 * applies stepwise migrations up to version 59, and a failed upgrade or any downgrade drops and
 * rebuilds all tables. A static instance holds the store of one driver at a time.
 */
package com.gallevo.sdk.detection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.util.Log;

import com.gallevo.sdk.cdetectorlib.SdkHelpers;
import com.gallevo.sdk.data.AccidentMotion;
import com.gallevo.sdk.data.AccidentRawAccelerometer;
import com.gallevo.sdk.data.Barometer;
import com.gallevo.sdk.data.ClientSnapshot;
import com.gallevo.sdk.data.DataPoint;
import com.gallevo.sdk.data.DataPointBuilder;
import com.gallevo.sdk.data.DetectorInfo;
import com.gallevo.sdk.data.DistractedDrivingPhoneState;
import com.gallevo.sdk.data.Driver;
import com.gallevo.sdk.data.Event;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.GPSDerivedFeature;
import com.gallevo.sdk.data.GeofenceBreach;
import com.gallevo.sdk.data.HighFreqGps;
import com.gallevo.sdk.data.InsurancePeriodEvent;
import com.gallevo.sdk.data.Motion;
import com.gallevo.sdk.data.PartialTrip;
import com.gallevo.sdk.data.PauseTrackingInfo;
import com.gallevo.sdk.data.PhoneScreenTap;
import com.gallevo.sdk.data.RecognizedActivity;
import com.gallevo.sdk.data.ScannedBeaconInfo;
import com.gallevo.sdk.data.SdkHealth;
import com.gallevo.sdk.data.SdkLog;
import com.gallevo.sdk.data.SpeedLimitDataPoint;
import com.gallevo.sdk.data.Trip;
import com.gallevo.sdk.data.TripAdditionalInfo;
import com.gallevo.sdk.data.TripInsight;
import com.gallevo.sdk.data.TripTimestampPoint;
import com.gallevo.sdk.data.TripTrail;
import com.gallevo.sdk.data.Vehicle;
import com.gallevo.sdk.data.GallevoBluetoothDevice;
import com.gallevo.sdk.data.feedback.EventFeedback;
import com.gallevo.sdk.data.feedback.TripFeedback;
import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.DataClassRegistry;
import com.gallevo.sdk.utilities.GallevoLogger;
import com.gallevo.sdk.utilities.GallevoSdkUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * As a SQLiteOpenHelper it receives onConfigure, then onCreate, onUpgrade or onDowngrade, then
 * onOpen. All of these run inside the getWritableDatabase call made by the constructor.
 */
public class DataStore extends SQLiteOpenHelper implements SdkMarker{

  public final static int DEFAULT_INDEX = 0;

  /**
   * Decides the database file name through getDatabaseName. createInstance and
   * getInstanceForDriver compare it to tell whether the static instance belongs to the requested
   * driver.
   */
  private String driverId;
  /**
   * Assigned in onOpen. All inserts, queries, updates and deletes below go through this handle, so
   * it must not be used before the constructor has returned.
   */
  private SQLiteDatabase database;

  /**
   * Created lazily by getOrCreateEventTable; recreateDatabase resets it to null so onCreate builds
   * a new one on the rebuilt schema.
   */
  private StopSignGridDataStore eventTable;

  /**
   * Created on demand by onCreate, onOpen or the 44-to-45 step; recreateDatabase resets it to
   * null.
   */
  private SdkCallbackDataStore speedBandTable;

  /**
   * Created on demand by onCreate, onOpen or the 27-to-28 step; recreateDatabase resets it to
   * null.
   */
  private DebugDataStore snapshotTable;

  /**
   * Created on demand by onCreate, onOpen or the 47-to-48 step, and handed out by
   * getCollisionRequests.
   */
  private CollisionUploadRequestDataStore batteryTable;

  /**
   * Created lazily by getOrCreateGridStore; recreateDatabase resets it to null.
   */
  private TransitGridStore gridStore;

  /**
   * Points queued by the save methods and not yet inserted. flush replaces this reference with a
   * new empty list rather than clearing it, so the batch it writes is a separate list that later
   * saves no longer touch.
   */
  private List<DataPoint> pendingPoints = Collections.synchronizedList(new ArrayList<DataPoint>());

  /**
   * Set by createInstance and cleared by clearInstance. It keeps only the application context (see
   * the constructor), not an activity context.
   */
  @SuppressLint("StaticFieldLeak")
  private static DataStore instance;

  /**
   * Shared by onOpen and flush so that the column order of each cached INSERT and the bind order
   * of its values come from the same sort.
   */
  private static Comparator<Field> fieldNameComparator = new FieldNameComparator();

  /**
   * Maps each registered data class to its compiled INSERT. It is filled once in onOpen, and flush
   * looks statements up by the runtime class of each point.
   */
  private Map<Class<? extends DataPoint>, SQLiteStatement> statementCache = null;

  private Context context;

  public enum SortOrder {
    ASC, DESC
  };

  /**
   * When false, saveGps does not queue the point, but it still broadcasts it if asked.
   */
  private boolean saveGps = true;

  /**
   * Volatile, so a value written on one thread is seen by reads on other threads without locking.
   */
  private volatile boolean dirty;

  /**
   * Volatile for the same reason as dirty; only setPeriodActive writes it here.
   */
  private volatile boolean periodActive;

  protected DataStore(final Context context, final String driverId, final String databaseName) {

    // The schema version passed here must equal the target of the last case in onUpgrade; raising
    // it without adding a case leaves new columns missing on upgraded installs.
    super(context.getApplicationContext(), databaseName, null, 59);
    // Assigned before the database is opened because upgradeTripInsightTable reads context for the
    // country code during onUpgrade.
    this.context = context.getApplicationContext();
    this.driverId = driverId;
    // Opening here runs onConfigure, onCreate or onUpgrade, and onOpen synchronously. A new
    // DataStore therefore has database, its helper stores and statementCache ready when the
    // constructor returns.
    getWritableDatabase();
  }

  private static class FieldNameComparator implements Comparator<Field> {
    public int compare(Field field1, Field field2) {
      // Uses plain String.compareTo, so the order is case-sensitive and uppercase letters sort
      // before lowercase, e.g. "Z" comes before "a".
      return field1.getName().compareTo(field2.getName());
    }

  }

  /**
   * Simply creates a DataStore for the given driver. Do not assume there is only one DataStore.
   */
  public static DataStore create(final Context context, final String driverId) {
    // The name is a fixed prefix plus the driver id, so each driver gets its own database file and
    // two stores for the same driver open the same file.
    final String databaseName = getDatabaseName(driverId);
    return new DataStore(context, driverId, databaseName);
  }

  /**
   * Creates a Data Store for the given driver and marks it as the instance returned by {@link #getInstance()}.
   * @return instance of data store
   */
  public static DataStore createInstance(final Context context, final String driverId) {
    // The first call for the process creates and remembers the store.
    if (instance == null) {
      instance = create(context, driverId);
    } else {
      final String errorMessage = "data store already created with different driver id. "
          + "Old driverId: " + instance.driverId + ", new driverId: " + driverId;
      // Asking again for the same driver returns the existing store without reopening anything.
      if (!instance.driverId.equals(driverId)) {
        GallevoLogger.logError("CentralDataStore", "createInstance", errorMessage);
        // As at teardown, the old driver's pending points are written before its store closes.
        instance.flush(true);
        // Closing the helper closes the old driver's database handle before the new driver's file
        // is opened.
        instance.close();
        // Replaces the static reference, so getInstance now returns the new driver's store;
        // callers still holding the old object have a closed database.
        instance = create(context, driverId);
      }
    }

    return instance;
  }

  /**
   * Drops all tables and re-creates them.
   */
  private void recreateDatabase(SQLiteDatabase database) {
    // The table names are collected and the cursor is closed before any DROP is run, so the schema
    // is not changed while it is being iterated.
    Cursor c = database
        .rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);

    ArrayList<String> tableNames = new ArrayList<String>();
    while (c.moveToNext())
      tableNames.add(c.getString(0));
    c.close();

    for (String table : tableNames) {
      // skip android_metadata table. not required to be dropped.
      if (table.equals("android_metadata"))
        continue;
      // Drops every user table, including the helper-store tables, so all stored data for the
      // driver is lost.
      database.execSQL("DROP TABLE IF EXISTS " + table);
    }

    // Nulling the helpers makes onCreate construct new ones bound to this database instead of
    // reusing objects tied to the dropped tables.
    gridStore = null;
    eventTable = null;
    speedBandTable = null;
    snapshotTable = null;

    // create tables again
    onCreate(database);
  }

  /**
   * The feedback tables use plain CREATE TABLE, so running this on a database that already has
   * them throws; onUpgrade catches that and rebuilds the database. The added columns go through
   * addColumnIfNotExists, so repeating those is harmless.
   */
  private void createFeedbackTables(final SQLiteDatabase database) {
    database.execSQL(buildCreateTableQuery(TripFeedback.class));
    database.execSQL(buildCreateTableQuery(EventFeedback.class));
    String clientSnapshotClassName = ClientSnapshot.class.getSimpleName();
    // Each synced data type keeps a watermark and a max-saved-timestamp pair of columns in the
    // ClientSnapshot table; this adds the pair for both feedback types.
    SdkHelpers.addColumnIfNotExists(database, clientSnapshotClassName, "tripFeedbackWatermark", "INTEGER");
    SdkHelpers.addColumnIfNotExists(database, clientSnapshotClassName,
        "tripFeedbackMaxSavedTimestamp", "INTEGER");
    SdkHelpers.addColumnIfNotExists(database, clientSnapshotClassName, "eventFeedbackWatermark", "INTEGER");
    SdkHelpers.addColumnIfNotExists(database, clientSnapshotClassName,
        "eventFeedbackMaxSavedTimestamp", "INTEGER");

    String tripClassName = Trip.class.getSimpleName();
    SdkHelpers.addColumnIfNotExists(database, tripClassName, "tripTypeV2", "TEXT");

    String partialTripClassName = PartialTrip.class.getSimpleName();
    SdkHelpers.addColumnIfNotExists(database, partialTripClassName, "tripTypeV2", "TEXT");
  }

  /**
   * Rebuilds TripInsight with rename, create, copy and drop. Only timestamp and gallevoScore
   * survive from the old rows; the four other score columns are then set to -1.
   */
  private void upgradeTripInsightTable(final SQLiteDatabase database) {
    // The speed limit table is created here as part of the same schema step.
    database.execSQL(buildCreateTableQuery(SpeedLimitDataPoint.class));

    String tripInsightClassName = TripInsight.class.getSimpleName();
    String tmpTripInsightClassName = "tmp"+tripInsightClassName;

    // Any leftover temporary table from an earlier attempt is removed first so the RENAME cannot
    // collide with it.
    SdkHelpers.dropTableIfExists(database, tmpTripInsightClassName);
    database.execSQL("ALTER TABLE " + tripInsightClassName + " RENAME TO "
        + tmpTripInsightClassName);

    database.execSQL("CREATE TABLE " + tripInsightClassName + " ("
        + "timestamp INTEGER, "
        + "gallevoScore DOUBLE, "
        + "overSpeedingScore DOUBLE, "
        + "hardBrakeScore DOUBLE, "
        + "phoneUseScore DOUBLE, "
        + "rapidAccelerationScore DOUBLE"
        + ");");


    // copy the contents
    database.execSQL("INSERT INTO " + tripInsightClassName
        + " (timestamp, gallevoScore) " + "SELECT timestamp,gallevoScore from "
        + tmpTripInsightClassName);

    // default unknown scores to -1
    database.execSQL("UPDATE " + tripInsightClassName
        + " SET overSpeedingScore = -1, hardBrakeScore = -1, phoneUseScore = -1, " +
        "rapidAccelerationScore = -1");

    SdkHelpers.dropTableIfExists(database, tmpTripInsightClassName);

    // update trip table with nonIdleTimeMillis column
    SdkHelpers.addColumnWithValue(database, Trip.class.getSimpleName(), "nonIdleTimeMillis",
        "INTEGER", "timestampEnd - timestamp");
    // Partial trips get the column without a backfilled value.
    SdkHelpers.addColumnIfNotExists(database, PartialTrip.class.getSimpleName(), "nonIdleTimeMillis",
        "INTEGER");
    // update empty values with country code
    String countryCode = GallevoSdkUtils.getCountryCode(context);
    // Existing trips and partial trips get the current device country code, since the real one at
    // trip time is not recorded.
    SdkHelpers.addStringColumn(database, Trip.class.getSimpleName(), "countryCode",
        "TEXT", countryCode);
    SdkHelpers.addStringColumn(database, PartialTrip.class.getSimpleName(), "countryCode",
        "TEXT", countryCode);
    // add version
    SdkHelpers.addColumnWithValue(database, Trip.class.getSimpleName(), "version",
            "INTEGER",
            "(CASE WHEN state = '" + Trip.TripState.ANALYZED.name() + "' THEN 0 ELSE 1 END)");
    SdkHelpers.addStringColumn(database, PartialTrip.class.getSimpleName(), "version",
            "INTEGER", "1");
  }

  public static DataStore getInstance() {
    // Returns null until createInstance has run and again after clearInstance.
    return instance;
  }

  private void upgradeFrom43To44(SQLiteDatabase db) {
    GallevoLogger.logDebugTagged("CentralDataStore", "upgradeDatabaseFrom43To44",
        "Upgrading db from 43 to 44");
    String tripInsightClassName = TripInsight.class.getSimpleName();
    // Existing TripInsight rows get "NA" for each new rating column.
    SdkHelpers.addStringColumn(db, tripInsightClassName, "rapidAccelerationRating",
        "TEXT", "NA");
    SdkHelpers.addStringColumn(db, tripInsightClassName, "hardBrakeRating",
        "TEXT", "NA");
    SdkHelpers.addStringColumn(db, tripInsightClassName, "hardTurnRating",
        "TEXT", "NA");
    SdkHelpers.addStringColumn(db, tripInsightClassName, "phoneUseRating",
        "TEXT", "NA");
    SdkHelpers.addStringColumn(db, tripInsightClassName, "overSpeedingRating",
        "TEXT", "NA");

    // helper tables for DVP
    db.execSQL(buildCreateTableQuery(TripAdditionalInfo.class));
    db.execSQL(buildCreateTableQuery(DetectorInfo.class));
  }

  private void upgradeFrom46To47(SQLiteDatabase db) {
    GallevoLogger.logDebugTagged("CentralDataStore", "upgradeDatabaseFrom46to47",
        "Upgrading db from 46 to 47");
    // drop
    SdkHelpers.dropTableIfExists(db, "Geofence");
    db.execSQL(buildCreateTableQuery(GeofenceBreach.class));

    // add receivedAtTimestamp column
    SdkHelpers.addStringColumn(db, GPS.class.getSimpleName(), "receivedAtTimestamp",
        "INTEGER", "-1");
    SdkHelpers.addStringColumn(db, HighFreqGps.class.getSimpleName(), "receivedAtTimestamp",
        "INTEGER", "-1");
    SdkHelpers.addStringColumn(db, Motion.class.getSimpleName(), "receivedAtTimestamp",
        "INTEGER", "-1");
    SdkHelpers.addStringColumn(db, AccidentMotion.class.getSimpleName(), "receivedAtTimestamp",
        "INTEGER", "-1");
    SdkHelpers.addStringColumn(db, AccidentRawAccelerometer.class.getSimpleName(),
        "receivedAtTimestamp", "INTEGER", "-1");
    SdkHelpers.addStringColumn(db, Barometer.class.getSimpleName(),
        "receivedAtTimestamp", "INTEGER", "-1");
  }

  /*
   * Handle upgrade from version 51 to 52.
   */
  private void upgradeFrom51To52(SQLiteDatabase db) {
    GallevoLogger.logDebugTagged("CentralDataStore", "upgradeDatabaseFrom51to52",
        "Upgrading db from 51 to 52");
    // add new columns to Driver table
    String driverClassName = Driver.class.getSimpleName();
    // New Driver columns start as NULL for existing rows.
    SdkHelpers.addColumnIfNotExists(db, driverClassName, "brand", "TEXT");
    SdkHelpers.addColumnIfNotExists(db, driverClassName, "manufacturer", "TEXT");
    SdkHelpers.addColumnIfNotExists(db, driverClassName, "model", "TEXT");

    // new table for bluetooth devices information
    db.execSQL(buildCreateTableQuery(GallevoBluetoothDevice.class));
    String tripTableClassName = Trip.class.getSimpleName();
    String partialTripTableClassName = PartialTrip.class.getSimpleName();
    // Existing trips and partial trips are marked not dedicated (0) with vehicle type Unknown.
    SdkHelpers.addStringColumn(db, tripTableClassName, "isDedicatedVehicleType", "INTEGER", "0");
    SdkHelpers.addStringColumn(db, tripTableClassName, "vehicleType", "TEXT", VehicleType.Unknown.name());
    SdkHelpers.addStringColumn(db, partialTripTableClassName, "isDedicatedVehicleType", "INTEGER",
        "0");
    SdkHelpers.addStringColumn(db, partialTripTableClassName, "vehicleType",
        "TEXT", VehicleType.Unknown.name());
  }


  /*
   * Handle upgrade from version 53 to 54.
   * extrapolatedDistance, estimatedStartLocation in Trip and PartialTrip table..
   * TripTimestampPoint table.
   */
  private void upgradeFrom53To54(SQLiteDatabase db) {
    GallevoLogger.logDebugTagged("CentralDataStore", "upgradeDatabaseFrom53to54",
            "Upgrading db from 53 to 54");

    String tripTableClassName = Trip.class.getSimpleName();
    String partialTripTableClassName = PartialTrip.class.getSimpleName();
    // add extrapolatedDistance column. Default -1
    SdkHelpers.addStringColumn(db, tripTableClassName, "extrapolatedDistance", "DOUBLE", "-1");
    SdkHelpers.addStringColumn(db, partialTripTableClassName, "extrapolatedDistance", "DOUBLE",
            "-1");
    // add estimated locations
    SdkHelpers.addColumnIfNotExists(db, tripTableClassName, "estimatedStartLocationLatitude",
            "DOUBLE");
    SdkHelpers.addColumnIfNotExists(db, partialTripTableClassName,
            "estimatedStartLocationLatitude", "DOUBLE");
    SdkHelpers.addColumnIfNotExists(db, tripTableClassName, "estimatedStartLocationLongitude",
            "DOUBLE");
    SdkHelpers.addColumnIfNotExists(db, partialTripTableClassName,
            "estimatedStartLocationLongitude", "DOUBLE");

    // add tripTimestampPoint table
    db.execSQL(buildCreateTableQuery(TripTimestampPoint.class));
    // Backfills one TripTimestampPoint per existing trip, copying its start and end, so the new
    // table covers trips saved before this version.
    String insertIntoTripTimestampPointQuery = "INSERT INTO " + TripTimestampPoint.class.getSimpleName()
            + " (timestamp,timestampEnd) SELECT timestamp,timestampEnd from "
            + tripTableClassName;
    db.execSQL(insertIntoTripTimestampPointQuery);
  }


  /*
   * Handle upgrade from version 54 to 55.
   */
  private void upgradeFrom54To55(SQLiteDatabase db) {
    GallevoLogger.logDebugTagged("CentralDataStore", "upgradeDatabaseFrom54to55",
            "Upgrading db from 54 to 55");

    // Both new tables come from the reflected class fields.
    db.execSQL(buildCreateTableQuery(PauseTrackingInfo.class));
    db.execSQL(buildCreateTableQuery(DistractedDrivingPhoneState.class));

    String sdkHealthTableClassName = SdkHealth.class.getSimpleName();
    // The new SdkHealth column stays NULL for existing rows.
    SdkHelpers.addColumnIfNotExists(db, sdkHealthTableClassName, "isAutoTrackingPaused", "INTEGER");

    // update clientSnapshot to support pauseTrackingInfo & distractedDrivingPhoneState
    String clientSnapshotClassName = ClientSnapshot.class.getSimpleName();
    // Adds the watermark and max-saved-timestamp pair for both new data types to ClientSnapshot.
    SdkHelpers.addColumnIfNotExists(db, clientSnapshotClassName,
            "pauseTrackingInfoDataMaxSavedTimestamp", "INTEGER");
    SdkHelpers.addColumnIfNotExists(db, clientSnapshotClassName,
            "pauseTrackingInfoDataWatermark", "INTEGER");
    SdkHelpers.addColumnIfNotExists(db, clientSnapshotClassName,
            "distractedDrivingPhoneStateMaxSavedTimestamp", "INTEGER");
    SdkHelpers.addColumnIfNotExists(db, clientSnapshotClassName,
            "distractedDrivingPhoneStateWatermark", "INTEGER");
  }

  private void upgradeFrom55to56(SQLiteDatabase db) {
    GallevoLogger.logDebugTagged("CentralDataStore", "upgradeDatabaseFrom55to56",
            "Upgrading db from 55 to 56");
    // The TagInfo table and its rows are dropped outright before the vehicle and beacon tables are
    // created.
    SdkHelpers.dropTableIfExists(db, "TagInfo");
    db.execSQL(buildCreateTableQuery(Vehicle.class));
    db.execSQL(buildCreateTableQuery(ScannedBeaconInfo.class));
  }

  private void upgradeFrom56to57(SQLiteDatabase db) {
    GallevoLogger.logDebugTagged("CentralDataStore", "upgradeDatabaseFrom56to57",
            "Upgrading db from 56 to 57");
    // Existing pause records get NULL for pauseTrackingReason.
    SdkHelpers.addColumnIfNotExists(db, PauseTrackingInfo.class.getSimpleName(),
            "pauseTrackingReason", "TEXT");
  }

  private void upgradeFrom57to58(SQLiteDatabase db) {
    GallevoLogger.logDebugTagged("CentralDataStore", "upgradeDatabaseFrom57to58",
            "Upgrading db from 57 to 58");
    String sdkHealthTableClassName = SdkHealth.class.getSimpleName();
    // Both new SdkHealth columns start as NULL on existing rows.
    SdkHelpers.addColumnIfNotExists(db, sdkHealthTableClassName, "sdkHealthReason", "TEXT");
    SdkHelpers.addColumnIfNotExists(db, sdkHealthTableClassName, "isPreciseLocationDisabled",
            "INTEGER");
  }

  private void upgradeFrom58to59(SQLiteDatabase db) {
    GallevoLogger.logDebugTagged("CentralDataStore", "upgradeDatabaseFrom58to59",
            "Upgrading db from 58 to 59");
    // Adds one more watermark column to ClientSnapshot; existing snapshots hold NULL there.
    SdkHelpers.addColumnIfNotExists(db, ClientSnapshot.class.getSimpleName(),
            "tripSummarySensorJoinWatermark", "INTEGER");
  }

  @Override
  public void onCreate(final SQLiteDatabase db) {

    // Runs only when the database file is new, or when recreateDatabase calls it after dropping
    // everything.
    final ArrayList<Class<? extends DataPoint>> dataClasses =
        DataClassRegistry.getDataClasses();

    for (final Class<? extends DataPoint> clazz : dataClasses) {
      // Each table is created in its own try, so one class that fails to map is logged and skipped
      // while the remaining classes still get tables.
      try {
        final String tableSchema = buildCreateTableQuery(clazz);
        db.execSQL(tableSchema);
      } catch (Exception e) {
        GallevoLogger.logDebugTagged("CentralDataStore", "onCreate",
            Log.getStackTraceString(e));
      }
    }

    // The helper-store tables are created after the data-point tables, inside a single try; a
    // failure there stops the remaining helpers but keeps the data tables already made.
    try {
      // create all additional tables
      getOrCreateGridStore(db).createTable();
      if (snapshotTable == null)
        snapshotTable = new DebugDataStore(db);

      snapshotTable.createTable();

      if (speedBandTable == null) {
        speedBandTable = new SdkCallbackDataStore(db);
      }
      speedBandTable.createTable();

      getOrCreateEventTable(db).createTable();

      if (batteryTable == null) {
        batteryTable = new CollisionUploadRequestDataStore(db);
      }
      batteryTable.createTable();
    } catch (Exception e) {
      GallevoLogger.logDebugTagged("CentralDataStore", "onCreate",
          Log.getStackTraceString(e));
    }
  }

  @Override
  public void onOpen(SQLiteDatabase db) {
    // onOpen runs on every open, after any onCreate or onUpgrade, so it is where the handle and
    // the helper stores become usable.
    GallevoLogger.logDebugTagged("CentralDataStore", "onOpen", "DB is now open for " + driverId);

    database = db;
    gridStore = getOrCreateGridStore(db);

    if (snapshotTable == null)
      snapshotTable = new DebugDataStore(db);
    snapshotTable = snapshotTable;
    // Runs on every open, so the debug store's work here repeats each time the database is opened.
    snapshotTable.loadCountAndPruneBigValues();

    if (speedBandTable == null) {
      speedBandTable = new SdkCallbackDataStore(db);
    }
    speedBandTable = speedBandTable;


    eventTable = getOrCreateEventTable(db);
    if (batteryTable == null) {
      batteryTable = new CollisionUploadRequestDataStore(db);
    }
    batteryTable = batteryTable;

    // The cache is built only once per DataStore object; later opens of the same object reuse the
    // statements compiled the first time.
    if (statementCache == null) {
      statementCache = new HashMap<>();
      final ArrayList<Class<? extends DataPoint>> dataClasses =
          DataClassRegistry.getDataClasses();

      // The two builders are reused for every class, and setLength(0) empties them between
      // classes.
      StringBuilder builder = new StringBuilder(160);
      StringBuilder fieldStringBuilder = new StringBuilder(80);

      for (final Class<? extends DataPoint> clazz : dataClasses) {
        final Field[] fields = SdkHelpers.getDataPointFields(clazz);
        // this is required to be sure that the field name ordering we build the
        // string below has consistent ordering. Reordering needs to be applied
        // when we iterate later, otherwise values will be inserted at wrong places
        Arrays.sort(fields, fieldNameComparator);
        builder.setLength(0);
        fieldStringBuilder.setLength(0);

        // For a class Name with fields b and a, the sorted loop yields "INSERT INTO Name(a, b)
        // VALUES (?, ?);".
        final String tableName = clazz.getSimpleName();
        builder.append("INSERT INTO ");
        builder.append(tableName);
        builder.append("(");
        fieldStringBuilder.append(" VALUES (");

        boolean appendSeparator = false;
        for (Field field : fields) {
          if (appendSeparator) {
            builder.append(", ");
            fieldStringBuilder.append(", ");
          }
          appendSeparator = true;
          builder.append(field.getName());
          fieldStringBuilder.append("?");
        }

        builder.append(")");
        fieldStringBuilder.append(");");
        builder.append(fieldStringBuilder);

        // Compiled against the handle assigned just above, so each statement is tied to this open
        // database.
        SQLiteStatement statement = database.compileStatement(builder.toString());

        statementCache.put(clazz, statement);
      }
    }
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, final int oldVersion, final int newVersion) {
    // A successful run returns early; any exception from any step skips the rest and falls through
    // to recreateDatabase, which discards all stored data.
    try {
      // every case falls through so that all later upgrade steps are applied
      switch (oldVersion) {
        case 9:
          SdkHelpers.addColumnIfNotExists(db, GPS.class.getSimpleName(), "course", "INTEGER");
        case 10:
          upgradeFrom10To11(db);
        case 11:
          upgradeFrom11To12(db);
        case 12:
          upgradeFrom12To13(db);
        case 13:
          upgradeFrom13To14(db);
        case 14:
          upgradeFrom14To15(db);
        case 15:
          upgradeFrom15To16(db);
        case 16:
          upgradeFrom16To17(db);
        case 17:
          upgradeFrom17To18(db);
        case 18:
          upgradeFrom18To19(db);
        case 19:
          upgradeFrom19To20(db);
        case 20:
          upgradeFrom20To21(db);
        case 21:
          upgradeFrom21To22(db);
        case 22:
          upgradeFrom22To23(db);
        case 23:
          upgradeFrom23To24(db);
        case 24:
          upgradeFrom24To25(db);
        case 25:
          upgradeFrom25To26(db);
        case 26:
          upgradeFrom26To27(db);
        case 27:
          upgradeFrom27To28(db);
        case 28:
          upgradeFrom28To29(db);
        case 29:
          upgradeFrom29To30(db);
        case 30:
          upgradeFrom30To31(db);
        case 31:
          upgradeFrom31To32(db);
        case 32:
          upgradeFrom32To33(db);
        case 33:
          upgradeFrom33To34(db);
        case 34:
          upgradeFrom34To35(db);
        case 35:
          upgradeFrom35To36(db);
        case 36:
          upgradeFrom36To37(db);
        case 37:
          upgradeFrom37To38(db);
        case 38:
          upgradeFrom38To39(db);
        case 39:
          upgradeFrom39To40(db);
        case 40:
          upgradeFrom40To41(db);
        case 41:
          upgradeFrom41To42(db);
        case 42:
          upgradeFrom42To43(db);
        case 43:
          upgradeFrom43To44(db);
        case 44:
          upgradeFrom44To45(db);
        case 45:
          upgradeFrom45to46(db);
        case 46:
          upgradeFrom46To47(db);
        case 47:
          upgradeFrom47to48(db);
        case 48:
          upgradeFrom48to49(db);
        case 49:
          upgradeFrom49to50(db);
        case 50:
          upgradeFrom50to51(db);
        case 51:
          upgradeFrom51To52(db);
        case 52:
          upgradeFrom52to53(db);
        case 53:
          upgradeFrom53To54(db);
        case 54:
          upgradeFrom54To55(db);
        case 55:
          upgradeFrom55to56(db);
        case 56:
          upgradeFrom56to57(db);
        case 57:
          upgradeFrom57to58(db);
        case 58:
          upgradeFrom58to59(db);
      }
      return;
    } catch (Exception e) {
      GallevoLogger.logDebugTagged("CentralDataStore", "onUpgrade",
          Log.getStackTraceString(e));
    }

    // Reached only after a failed step, so a partly migrated schema is replaced with a fresh one
    // built from the current classes.
    recreateDatabase(db);
  }

  /*
   * Handle upgrade from version 52 to 53.
   */
  private void upgradeFrom52to53(SQLiteDatabase db) {
    GallevoLogger.logDebugTagged("CentralDataStore", "upgradeDatabaseFrom52to53",
            "Upgrading db from 52 to 53");
    // add isBluetoothEnabled in sdkHealth table
    String sdkHealthTableClassName = SdkHealth.class.getSimpleName();
    // Existing SdkHealth rows get NULL in the new column.
    SdkHelpers.addColumnIfNotExists(db, sdkHealthTableClassName, "isBluetoothEnabled", "INTEGER");

  }

  /*
   * Handle upgrade from version 50 to 51.
   */
  private void upgradeFrom50to51(SQLiteDatabase db) {
    GallevoLogger.logDebugTagged("CentralDataStore", "upgradeDatabaseFrom50to51",
            "Upgrading db from 50 to 51");
    // Existing SdkHealth rows get NULL for isNetworkReachable.
    SdkHelpers.addColumnIfNotExists(db, SdkHealth.class.getSimpleName(), "isNetworkReachable",
            "INTEGER");
  }

  /*
   * Handle upgrade from version 49 to 50.
   */
  private void upgradeFrom49to50(SQLiteDatabase db) {
    GallevoLogger.logDebugTagged("CentralDataStore", "upgradeDatabaseFrom49to50",
        "Upgrading db from 49 to 50");

    // include sdk health table
    db.execSQL(buildCreateTableQuery(SdkHealth.class));

    // update clientSnapshot to contain sdkHealth table snapshot
    String clientSnapshotClassName = ClientSnapshot.class.getSimpleName();
    SdkHelpers.addColumnIfNotExists(db, clientSnapshotClassName,
        "sdkHealthMaxSavedTimestamp", "INTEGER");
    SdkHelpers.addColumnIfNotExists(db, clientSnapshotClassName, "sdkHealthWatermark", "INTEGER");
  }

  /**
   * Handle upgrade from version 47 to 48.
   */
  private void upgradeFrom47to48(SQLiteDatabase db) {
    GallevoLogger.logDebugTagged("CentralDataStore", "upgradeDatabaseFrom47to48",
        "Upgrading db from 47 to 48");

    // Reuses the collision request store if onOpen or onCreate already made one; otherwise it
    // creates it against the database being upgraded.
    if (batteryTable == null) {
      batteryTable = new CollisionUploadRequestDataStore(db);
    }
    batteryTable.createTable();
  }

  /**
   * Handle upgrade from version 48 to 49.
   * Drops the raw accelerometer and gravity tables.
   */
  private void upgradeFrom48to49(SQLiteDatabase db) {
    GallevoLogger.logDebugTagged("CentralDataStore", "upgradeDatabaseFrom48to49",
        "Upgrading db from 48 to 49");
    // These three tables are dropped with their data; none of them is recreated.
    SdkHelpers.dropTableIfExists(db, "RawAccelerometer");
    SdkHelpers.dropTableIfExists(db, "AccidentRawGravity");
    SdkHelpers.dropTableIfExists(db, "RawGravity");
  }

  /**
   * Handle upgrade from version 45 to 46.
   */
  private void upgradeFrom45to46(SQLiteDatabase db) {
    GallevoLogger.logDebugTagged("CentralDataStore", "upgradeDatabaseFrom45to46",
        "Upgrading db from 45 to 46");

    // Driver rows get a NULL region, while trips and partial trips get -1 for
    // tripEndDecisionTimestamp.
    SdkHelpers.addColumnIfNotExists(db, Driver.class.getSimpleName(), "region", "TEXT");
    SdkHelpers.addStringColumn(db, Trip.class.getSimpleName(), "tripEndDecisionTimestamp",
        "INTEGER", "-1");
    SdkHelpers.addStringColumn(db, PartialTrip.class.getSimpleName(), "tripEndDecisionTimestamp",
        "INTEGER", "-1");
  }

  private void upgradeFrom44To45(SQLiteDatabase db) {
    GallevoLogger.logDebugTagged("CentralDataStore", "upgradeDatabaseFrom44To45",
        "Upgrading db from 44 to 45");

    // create speedband table
    if (speedBandTable == null) {
      speedBandTable = new SdkCallbackDataStore(db);
    }
    speedBandTable.createTable();

    // create events table
    getOrCreateEventTable(db).createTable();
  }

  private void upgradeFrom42To43(final SQLiteDatabase db) {
    GallevoLogger.logDebugTagged("CentralDataStore", "upgradeDatabaseFrom42To43",
        "Upgrading db from 42 to 43");
    // Existing trips and partial trips get "Unknown" as phonePosition.
    SdkHelpers.addStringColumn(db, Trip.class.getSimpleName(), "phonePosition",
        "TEXT", "Unknown");
    SdkHelpers.addStringColumn(db, PartialTrip.class.getSimpleName(),
        "phonePosition", "TEXT", "Unknown");
  }

  private void upgradeFrom41To42(final SQLiteDatabase db) {
    GallevoLogger.logDebugTagged("CentralDataStore", "upgradeDatabaseFrom41To42",
        "Upgrading db from 41 to 42");
    // Existing trips and partial trips get -1 as mountFraction.
    SdkHelpers.addStringColumn(db, Trip.class.getSimpleName(), "mountFraction", "DOUBLE", "-1");
    SdkHelpers.addStringColumn(db, PartialTrip.class.getSimpleName(), "mountFraction", "DOUBLE",
        "-1");
  }

  private void upgradeFrom40To41(SQLiteDatabase db) {
    GallevoLogger.logDebugTagged("CentralDataStore", "upgradeDatabaseFrom40To41",
        "Upgrading DB from 40 to 41");

    // The Barometer table comes with its watermark pair in ClientSnapshot.
    db.execSQL(buildCreateTableQuery(Barometer.class));
    String clientSnapshotClassName = ClientSnapshot.class.getSimpleName();
    SdkHelpers.addColumnIfNotExists(db, clientSnapshotClassName, "barometerWatermark", "INTEGER");
    SdkHelpers.addColumnIfNotExists(db, clientSnapshotClassName, "barometerMaxSavedTimestamp",
        "INTEGER");
  }

  private void upgradeFrom39To40(final SQLiteDatabase db) {
    // Besides the high-frequency GPS table, this adds a JSON watermark column and gives existing
    // trips -1 for pgrDistance.
    db.execSQL(buildCreateTableQuery(HighFreqGps.class));
    String clientSnapshotClassName = ClientSnapshot.class.getSimpleName();
    SdkHelpers.addColumnIfNotExists(db, clientSnapshotClassName, "eventDataWatermarkJSON", "TEXT");

    String dbName  = Trip.class.getSimpleName();
    SdkHelpers.addStringColumn(db, dbName, "pgrDistance", "DOUBLE", "-1");
    dbName  = PartialTrip.class.getSimpleName();
    SdkHelpers.addStringColumn(db, dbName, "pgrDistance", "DOUBLE", "-1");
  }

  private void upgradeFrom38To39(final SQLiteDatabase db) {
    // Delegates to upgradeTurnColumns; the turn counts and hardTurnScore start at -1 on existing
    // rows.
    upgradeTurnColumns(db);
  }

  private void upgradeTurnColumns(SQLiteDatabase db) {
    SdkHelpers.addStringColumn(db, Trip.class.getSimpleName(), "numLeftTurns", "INTEGER", "-1");
    SdkHelpers.addStringColumn(db, Trip.class.getSimpleName(), "numRightTurns", "INTEGER", "-1");
    SdkHelpers.addStringColumn(db, PartialTrip.class.getSimpleName(), "numLeftTurns",
        "INTEGER", "-1");
    SdkHelpers.addStringColumn(db, PartialTrip.class.getSimpleName(), "numRightTurns",
        "INTEGER", "-1");
    SdkHelpers.addStringColumn(db, TripInsight.class.getSimpleName(), "hardTurnScore", "DOUBLE",
        "-1");
  }

  private void upgradeFrom37To38(final SQLiteDatabase db) {
    String tableName = PhoneScreenTap.class.getSimpleName();
    // recreate the table if it still has the action column
    if (SdkHelpers.columnExists(db, tableName, "action")) {
      SdkHelpers.dropTableIfExists(db, tableName);
      db.execSQL(buildCreateTableQuery(PhoneScreenTap.class));
    }
  }

  private void upgradeFrom36To37(final SQLiteDatabase db) {
    // Creates the tap table and adds its watermark pair to ClientSnapshot.
    db.execSQL(buildCreateTableQuery(PhoneScreenTap.class));

    String tableName = ClientSnapshot.class.getSimpleName();
    SdkHelpers.addColumnIfNotExists(db, tableName,
        "phoneScreenTapMaxSavedTimestamp", "INTEGER");
    SdkHelpers.addColumnIfNotExists(db, tableName, "phoneScreenTapWatermark", "INTEGER");
  }

  private void upgradeFrom35To36(final SQLiteDatabase db) {
    // Both tables are dropped with their rows, without recreating them in this step.
    SdkHelpers.dropTableIfExists(db, "SpeedBand");
    SdkHelpers.dropTableIfExists(db, "Battery");
  }

  private void deleteGridData(TransitGridStore gridStore) {
    // Deletes every row of the grids table, then removes the files in the blob directory whose
    // names start with the store's prefix, so rows and files are cleared together.
    gridStore.database.delete("grids", null,
        null);

    GallevoSdkUtils.deleteFilesWithPrefix(gridStore.getBlobDirectory(), "gallevo_transit_");
  }

  private void upgradeFrom34To35(final SQLiteDatabase db) {
    // The grid rows and files are cleared before resetTable runs on the same store.
    TransitGridStore gridStore = getOrCreateGridStore(db);
    deleteGridData(gridStore);
    getOrCreateGridStore(db).resetTable();
  }

  private void upgradeFrom33To34(final SQLiteDatabase db) {
    String dbName = Trip.class.getSimpleName();
    // Existing trips and partial trips get NULL for playServicesVersion.
    SdkHelpers.addColumnIfNotExists(db, dbName, "playServicesVersion", "INTEGER");

    dbName = PartialTrip.class.getSimpleName();
    SdkHelpers.addColumnIfNotExists(db, dbName, "playServicesVersion", "INTEGER");
  }

  private void upgradeFrom32To33(final SQLiteDatabase db) {
    // The TripInsight rebuild and the trip column additions all live in upgradeTripInsightTable.
    upgradeTripInsightTable(db);
  }

  private void upgradeFrom31To32(final SQLiteDatabase db) {
    // Existing events get NULL in prod; readFieldsFromCursor reads that as false for a boolean
    // field.
    SdkHelpers.addColumnIfNotExists(db, Event.class.getSimpleName(),
        "prod", "INTEGER");
  }

  private void upgradeFrom30To31(final SQLiteDatabase db) {
    // Creates the insurance period table and its ClientSnapshot watermark pair.
    db.execSQL(buildCreateTableQuery(InsurancePeriodEvent.class));
    String clientSnapshotClassName = ClientSnapshot.class.getSimpleName();
    SdkHelpers.addColumnIfNotExists(db, clientSnapshotClassName, "insurancePeriodEventWatermark",
        "INTEGER");
    SdkHelpers.addColumnIfNotExists(db, clientSnapshotClassName,
        "insurancePeriodEventMaxSavedTimestamp", "INTEGER");
  }

  private void upgradeFrom29To30(final SQLiteDatabase db) {
    String dbName = Trip.class.getSimpleName();
    // Existing trips and partial trips get a NULL insurancePeriod.
    SdkHelpers.addColumnIfNotExists(db, dbName, "insurancePeriod", "TEXT");

    dbName = PartialTrip.class.getSimpleName();
    SdkHelpers.addColumnIfNotExists(db, dbName, "insurancePeriod", "TEXT");
  }

  private void upgradeFrom28To29(final SQLiteDatabase db) {
    String dbName = RecognizedActivity.class.getSimpleName();
    // Existing activity rows get NULL for generatedAtTimestamp.
    SdkHelpers.addColumnIfNotExists(db, dbName, "generatedAtTimestamp", "INTEGER");
  }

  private void upgradeFrom27To28(final SQLiteDatabase db) {
    // Creates the debug store table, reusing an existing DebugDataStore if one was already
    // constructed.
    if (snapshotTable == null) {
      snapshotTable = new DebugDataStore(db);
    }
    snapshotTable.createTable();
  }

  private void upgradeFrom26To27(final SQLiteDatabase db) {
    String dbName = Trip.class.getSimpleName();
    // Trips saved before this version are marked ANALYZED, while partial trips get a NULL state.
    SdkHelpers.addStringColumn(db, dbName, "state", "TEXT", Trip.TripState.ANALYZED.name());

    dbName = PartialTrip.class.getSimpleName();
    SdkHelpers.addColumnIfNotExists(db, dbName, "state", "TEXT");
  }

  private void upgradeFrom25To26(final SQLiteDatabase db) {
    TransitGridStore gridStore = getOrCreateGridStore(db);
    // Resets the grid table of the shared grid store.
    gridStore.resetTable();
  }

  private void upgradeFrom24To25(final SQLiteDatabase db) {
    TransitGridStore gridStore = getOrCreateGridStore(db);
    // The grid reset runs before both trip tables are rebuilt, because migrateAutoStartColumn does
    // the table rebuild.
    gridStore.resetTable();

    migrateAutoStartColumn(db, Trip.class);
    migrateAutoStartColumn(db, PartialTrip.class);
  }

  private void upgradeFrom23To24(final SQLiteDatabase db) {
    // Creates the TripInsight table from the TripInsight class fields of this code;
    // upgradeTripInsightTable later rebuilds its layout.
    db.execSQL(buildCreateTableQuery(TripInsight.class));
  }

  private void upgradeFrom22To23(final SQLiteDatabase db) {
    // The feedback step also adds tripTypeV2 to the trip tables.
    createFeedbackTables(db);
  }

  private void upgradeFrom21To22(final SQLiteDatabase db) {
    // Creates the grid table, then adds the estimated speed and smoothed position columns to GPS.
    getOrCreateGridStore(db).createTable();

    String dbName = GPS.class.getSimpleName();
    SdkHelpers.addColumnIfNotExists(db, dbName, "estimatedSpeed", "DOUBLE");
    SdkHelpers.addColumnIfNotExists(db, dbName, "smoothedLatitude", "DOUBLE");
    SdkHelpers.addColumnIfNotExists(db, dbName, "smoothedLongitude", "DOUBLE");
  }

  private void upgradeFrom20To21(final SQLiteDatabase db) {
    // Adds the derived-feature table, its watermark pair, and a speed-limit flag on trip trail
    // points.
    db.execSQL(buildCreateTableQuery(GPSDerivedFeature.class));

    String clientSnapshotClassName = ClientSnapshot.class.getSimpleName();
    SdkHelpers.addColumnIfNotExists(db, clientSnapshotClassName, "speedBandWatermark", "INTEGER");
    SdkHelpers.addColumnIfNotExists(db, clientSnapshotClassName, "speedBandMaxSavedTimestamp",
        "INTEGER");
    SdkHelpers.addColumnIfNotExists(db, TripTrail.class.getSimpleName(), "isSpeedLimitPoint",
        "INTEGER");
  }

  private void upgradeFrom19To20(final SQLiteDatabase db) {

    GallevoLogger.logDebugTagged("CentralDataStore", "upgradeDatabaseFrom19To20",
        "Upgrading DB from 19 to 20");

    String dbName = Trip.class.getSimpleName();
    // Existing trips and partial trips get NULL for isValid.
    SdkHelpers.addColumnIfNotExists(db, dbName, "isValid", "INTEGER");

    dbName = PartialTrip.class.getSimpleName();
    SdkHelpers.addColumnIfNotExists(db, dbName, "isValid", "INTEGER");
  }

  private void upgradeFrom18To19(final SQLiteDatabase db) {

    GallevoLogger.logDebugTagged("CentralDataStore", "upgradeDatabaseFrom18To19",
        "Upgrading DB from 18 to 19");

    String dbName = Motion.class.getSimpleName();
    // Adds the four quaternion components to both the Motion and AccidentMotion tables.
    SdkHelpers.addColumnIfNotExists(db, dbName, "quaternionX", "DOUBLE");
    SdkHelpers.addColumnIfNotExists(db, dbName, "quaternionY", "DOUBLE");
    SdkHelpers.addColumnIfNotExists(db, dbName, "quaternionZ", "DOUBLE");
    SdkHelpers.addColumnIfNotExists(db, dbName, "quaternionW", "DOUBLE");

    dbName = AccidentMotion.class.getSimpleName();
    SdkHelpers.addColumnIfNotExists(db, dbName, "quaternionX", "DOUBLE");
    SdkHelpers.addColumnIfNotExists(db, dbName, "quaternionY", "DOUBLE");
    SdkHelpers.addColumnIfNotExists(db, dbName, "quaternionZ", "DOUBLE");
    SdkHelpers.addColumnIfNotExists(db, dbName, "quaternionW", "DOUBLE");
  }

  private void upgradeFrom17To18(final SQLiteDatabase db) {

    GallevoLogger.logDebugTagged("CentralDataStore", "upgradeDatabaseFrom17To18",
        "Upgrading DB from 17 to 18");

    String dbName = Event.class.getSimpleName();
    // Adds severity, detector id and start and end coordinates to events, then creates the trip
    // trail table.
    SdkHelpers.addColumnIfNotExists(db, dbName, "severity", "INTEGER");
    SdkHelpers.addColumnIfNotExists(db, dbName, "eventDetectorId", "TEXT");
    SdkHelpers.addColumnIfNotExists(db, dbName, "latitudeStart", "DOUBLE");
    SdkHelpers.addColumnIfNotExists(db, dbName, "longitudeStart", "DOUBLE");
    SdkHelpers.addColumnIfNotExists(db, dbName, "latitudeEnd", "DOUBLE");
    SdkHelpers.addColumnIfNotExists(db, dbName, "longitudeEnd", "DOUBLE");

    db.execSQL(buildCreateTableQuery(TripTrail.class));
  }

  private void upgradeFrom16To17(final SQLiteDatabase db) {

    GallevoLogger.logDebugTagged("CentralDataStore", "upgradeDatabaseFrom16To17",
        "Upgrading DB from 16 to 17");

    String dbName = Trip.class.getSimpleName();
    // Existing trips and partial trips get NULL for maxSpeed.
    SdkHelpers.addColumnIfNotExists(db, dbName, "maxSpeed", "DOUBLE");

    dbName = PartialTrip.class.getSimpleName();
    SdkHelpers.addColumnIfNotExists(db, dbName, "maxSpeed", "DOUBLE");
  }

  private void upgradeFrom15To16(final SQLiteDatabase db) {

    GallevoLogger.logDebugTagged("CentralDataStore", "upgradeDatabaseFrom15To16",
        "Upgrading DB from 15 to 16");

    // Creates the SDK log table and its ClientSnapshot watermark pair.
    db.execSQL(buildCreateTableQuery(SdkLog.class));

    String dbName = ClientSnapshot.class.getSimpleName();
    SdkHelpers.addColumnIfNotExists(db, dbName, "sdkLogWatermark", "INTEGER");
    SdkHelpers.addColumnIfNotExists(db, dbName, "sdkLogMaxSavedTimestamp", "INTEGER");
  }

  private void upgradeFrom14To15(final SQLiteDatabase db) {

    GallevoLogger.logDebugTagged("CentralDataStore", "upgradeDatabaseFrom14To15",
        "Upgrading DB from 14 to 15");

    String dbName = Trip.class.getSimpleName();
    // Existing trips and partial trips get a NULL tripEndReason.
    SdkHelpers.addColumnIfNotExists(db, dbName, "tripEndReason", "TEXT");

    dbName = PartialTrip.class.getSimpleName();
    SdkHelpers.addColumnIfNotExists(db, dbName, "tripEndReason", "TEXT");
  }

  private void upgradeFrom13To14(final SQLiteDatabase db) {

    GallevoLogger.logDebugTagged("CentralDataStore", "upgradeDatabaseFrom13To14",
        "Upgrading DB from 13 to 14");

    // Creates the accident accelerometer table and its ClientSnapshot watermark pair.
    db.execSQL(buildCreateTableQuery(AccidentRawAccelerometer.class));

    String dbName = ClientSnapshot.class.getSimpleName();
    SdkHelpers.addColumnIfNotExists(db, dbName, "accidentRawAccelerometerWatermark", "INTEGER");
    SdkHelpers.addColumnIfNotExists(db, dbName, "accidentRawAccelerometerMaxSavedTimestamp",
        "INTEGER");
  }

  private void upgradeFrom12To13(final SQLiteDatabase db) {

    GallevoLogger.logDebugTagged("CentralDataStore", "upgradeDatabaseFrom12To13",
        "Upgrading DB from 12 to 13");

    String motionDbName = Motion.class.getSimpleName();
    String accidentMotionDbName = AccidentMotion.class.getSimpleName();

    // Adds the proximity column to both motion tables.
    SdkHelpers.addColumnIfNotExists(db, motionDbName, "proximity",
        "INTEGER");
    SdkHelpers.addColumnIfNotExists(db, accidentMotionDbName, "proximity",
        "INTEGER");
  }

  private void upgradeFrom11To12(final SQLiteDatabase db) {
    String dbName = Driver.class.getSimpleName();
    // Existing Driver rows get NULL for deviceInfo.
    SdkHelpers.addColumnIfNotExists(db, dbName, "deviceInfo", "TEXT");
  }

  private void upgradeFrom10To11(final SQLiteDatabase db) {

    GallevoLogger.logDebugTagged("CentralDataStore", "upgradeDatabaseFrom10To11",
        "Upgrading DB from 10 to 11");

    // Creates the AccidentMotion table and its ClientSnapshot watermark pair.
    db.execSQL(buildCreateTableQuery(AccidentMotion.class));

    String dbName = ClientSnapshot.class.getSimpleName();
    SdkHelpers.addColumnIfNotExists(db, dbName, "accidentMotionMaxSavedTimestamp", "INTEGER");
    SdkHelpers.addColumnIfNotExists(db, dbName, "accidentMotionWatermark", "INTEGER");
  }

  public static void clearInstance() {
    // Only drops the static reference; it neither flushes pending points nor closes the database,
    // so a caller that needs both must call flush and close first.
    instance = null;
  }

  /**
   * Gets the name of db corresponding to given driver.
   */
  protected static String getDatabaseName(final String driverId) {
    // The driver id is appended unchanged, so the file name contains whatever characters the id
    // has.
    return "com.gallevo.sdk.db." + driverId;
  }

  /**
   * Replaces the autoStart column of the given trip table with a tripStartReason text column.
   */
  private void migrateAutoStartColumn(final SQLiteDatabase db,
      Class<? extends DataPoint> tripClass) {

    final String TRIP_START_REASON_COLUMN_NAME = "tripStartReason";
    final String AUTO_START_COLUMN_NAME = "autoStart";

    final String convertAutoStartToStringValue =
        "CASE "
            + "WHEN " + AUTO_START_COLUMN_NAME + "=0 THEN " + "\""
            + TripStartTrigger.Manual.name() + "\" "
            + "WHEN " + AUTO_START_COLUMN_NAME + "=1 THEN " + "\""
            + TripStartTrigger.Auto.name() + "\" "
            + "END";

    String tableName = tripClass.getSimpleName();

    // A closed database is logged and skipped, leaving the table unmigrated.
    if (!db.isOpen()) {
      String errMessage = "DB is not open. Cannot upgrade " + tableName +
          ": rename autoStart to " +
          TRIP_START_REASON_COLUMN_NAME;
      new IllegalStateException(errMessage);
      GallevoLogger.logDebugTagged("CentralDataStore", "migrateColumn", errMessage);
      return;
    }

    StringBuilder allColumnsExceptTripStartReason = new StringBuilder();
    StringBuilder createTableQueryBuilder = new StringBuilder("CREATE TABLE ");

    createTableQueryBuilder.append(tableName);
    createTableQueryBuilder.append(" (");

    final String getColumnsQuery = "PRAGMA table_info(" + tableName + ")";
    // create a new table with all columns (except autoStart and tripStartReason)
    try (Cursor cursor = db.rawQuery(getColumnsQuery, null)) {
      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {
        String columnName = cursor.getString(1);
        // An existing tripStartReason column means the table was already migrated, so returning
        // here makes a second run leave the table untouched.
        if (TRIP_START_REASON_COLUMN_NAME.equals(columnName)) {
          // already migrated
          return;
        } else if (!AUTO_START_COLUMN_NAME.equals(columnName)) {
          // Each kept column is followed by a comma. The INSERT can therefore append
          // tripStartReason straight after the list, e.g. "timestamp,state," plus
          // "tripStartReason".
          allColumnsExceptTripStartReason.append(columnName).append(',');

          createTableQueryBuilder.append(columnName);
          createTableQueryBuilder.append(' ');
          createTableQueryBuilder.append(cursor.getString(2));
          createTableQueryBuilder.append(',');
        }

        cursor.moveToNext();
      }
    }
    // With old columns timestamp INTEGER, autoStart INTEGER and state TEXT this yields "CREATE
    // TABLE Trip (timestamp INTEGER,state TEXT,tripStartReason TEXT);".
    createTableQueryBuilder.append(TRIP_START_REASON_COLUMN_NAME).append(' ').append("TEXT")
        .append(");");

    String createTableQuery = createTableQueryBuilder.toString();
    String allColumnsExceptTripStartReasonString = allColumnsExceptTripStartReason.toString();

    // create a temporary table from existing trip table
    String tmpTableName = "tmp" + tableName;
    SdkHelpers.dropTableIfExists(db, tmpTableName);
    // The old table is renamed away so the new one can take its name; its rows are read from the
    // temporary name in the INSERT below.
    db.execSQL("ALTER TABLE " + tableName + " RENAME TO " + tmpTableName);

    db.execSQL(createTableQuery);

    String insertCopyQuery = "INSERT INTO " + tableName + " ("
        + allColumnsExceptTripStartReasonString + TRIP_START_REASON_COLUMN_NAME + ") "
        + "SELECT " + allColumnsExceptTripStartReasonString + convertAutoStartToStringValue
        + " AS " + TRIP_START_REASON_COLUMN_NAME + " FROM " + tmpTableName;

    db.execSQL(insertCopyQuery);
    // The temporary table is dropped only after the copy has finished.
    SdkHelpers.dropTableIfExists(db, tmpTableName);
  }

  /**
   * @return database associated with given driver id. null if the instance belongs to another driver.
   */
  public static DataStore getInstanceForDriver(final String driverId) {
    // Returns null both when no store exists yet and when the store belongs to a different driver;
    // only the second case is logged.
    if (instance == null || instance.driverId.equals(driverId)) {
      return instance;
    } else {

      final String errorMessage = "data store already created with different driver id. "
          + "Old driverId: " + instance.driverId + ", new driverId: " + driverId;
      GallevoLogger.logDebugTagged("CentralDataStore", "getInstance", errorMessage);
      return null;
    }
  }

  public static File getDatabaseFile(Context context, String driverId) {
    // Resolves the same name create uses, so the file can be located without opening a store.
    return context.getDatabasePath(getDatabaseName(driverId));
  }

  public synchronized ClientSnapshot getOrCreateClientSnapshot() {
    long currentTimestamp = ClockUtil.currentTimeMillis();
    // Reads every snapshot from 0 to now in ascending order, so the newest is the last element.
    ArrayList<ClientSnapshot> snapshots =
        getDataPointsAscending(ClientSnapshot.class, 0, currentTimestamp, -1);

    ClientSnapshot snapshot;
    if (snapshots.size() == 0) {
      snapshot = new ClientSnapshot();
      snapshot.timestamp = ClockUtil.currentTimeMillis();
      // A new snapshot is queued and then flushed with flushImmediately true. That writes it at
      // once and also triggers uploadAllDataTypes.
      saveClientSnapshot(snapshot);
      flushDataPoints(true);
    } else {
      snapshot = snapshots.get(snapshots.size() - 1);
    }
    return snapshot;
  }

  public CollisionUploadRequestDataStore getCollisionRequests() {
    // Returns the store built in onOpen or onCreate; it is null only if neither has created one.
    return batteryTable;
  }

  private StopSignGridDataStore getOrCreateEventTable(SQLiteDatabase db) {
    // Created once and shared by onCreate, onOpen and the 44-to-45 upgrade step.
    if (eventTable == null) {
      eventTable = new StopSignGridDataStore(context, db, driverId);
    }

    return eventTable;
  }

  public DebugDataStore getDebugDataStore() {
    return snapshotTable;
  }

  String getPath() {
    // Reads through the handle set in onOpen.
    return database.getPath();
  }

  public StopSignGridDataStore getEventTable() {
    return eventTable;
  }

  public SdkCallbackDataStore getSdkCallbackDataStore() {
    return speedBandTable;
  }

  public TransitGridStore getGridStore() {
    return gridStore;
  }

  public Trip getAnalyzedTrip(long start, long end) {
    final ArrayList<Trip> trips;
    synchronized (this) {
      // Newest first, so the loop returns the latest ANALYZED trip in the range and null when none
      // is analyzed.
      trips = getDataPointsOrdered(Trip.class, start, end, -1, SortOrder.DESC);
    }

    for (Trip trip : trips) {
      if (trip.state == Trip.TripState.ANALYZED) {
        return trip;
      }
    }

    return null;
  }

  public String getTripFeaturesForDvp(long start, long end) {
    ArrayList<TripAdditionalInfo> tripAdditionalInfoArray =
        getDataPointsAscending(TripAdditionalInfo.class, start, end, 1);
    if (tripAdditionalInfoArray.isEmpty()) {
      return null;
    }
    return tripAdditionalInfoArray.get(0).tripFeaturesForDvp;
  }

  public synchronized <T extends DataPoint> ArrayList<T> getDataPointsOrdered(
      Class<T> pointClass, long start, long end, int limit, SortOrder orderByString) {
    // queryDataPoints does the flush-then-read work; this wrapper only fixes the extra selection
    // to none.
    return queryDataPoints(pointClass, start, end, limit, orderByString, null);
  }

  public <T extends DataPoint> ArrayList<T>
  getDataPointsAscending(
      Class<T> aClass,
      long start, long end, int limit) {
    synchronized (this) {
      // The nested synchronized on the same object is reentrant, so this adds no extra waiting.
      return getDataPointsOrdered(aClass, start, end, limit, SortOrder.ASC);
    }
  }

  public ArrayList<Event> getEventsByType(long start, long end, DriveEventType eventType, int limit) {
    // The enum name is put inside the WHERE clause, and queryDataPoints combines it as eventType =
    // "Name" AND (timestamp BETWEEN …).
    String eventTypeClause = String.format("eventType = \"%s\"", eventType.name());
    return queryDataPoints(Event.class, start, end, limit, SortOrder.ASC, eventTypeClause);
  }

  public ArrayList<Event> getEvents(long start, long end, int limit, boolean isProd) {
    // The limit applies before the prod filter, so with isProd true fewer than limit events can
    // come back even when more prod events exist later in the range.
    ArrayList<Event> allEvents = getDataPointsAscending(Event.class, start, end, limit);

    if (!isProd) {
      return allEvents;
    }

    ArrayList<Event> prodEvents = new ArrayList<>(allEvents.size());
    for (Event event : allEvents) {
      if (event.prod) {
        prodEvents.add(event);
      }
    }

    return prodEvents;
  }

  public ArrayList<GPS> getGpsPoints(long start, long end, int limit, boolean isAscending) {
    // The boolean picks ascending or descending timestamp order for the shared query.
    SortOrder orderBy = isAscending ? SortOrder.ASC : SortOrder.DESC;
    synchronized (this) {
      return getDataPointsOrdered(GPS.class, start, end, limit, orderBy);
    }
  }

  /**
   * Query GPS points between the given time range which have accuracy less than or equal to
   * horizontalAccuracyThreshold. Query is inclusive of starting and ending timestamp.
   *
   * @param start                        Starting timestamp (inclusive)
   * @param end                          Ending timestamp (inclusive)
   * @param limit                        Maximum number of points read; negative for no limit
   * @param horizontalAccuracyThreshold  If less than zero, all points will be returned
   */
  public ArrayList<GPS>  getGpsPointsWithAccuracy(long start, long end, int limit,
      int horizontalAccuracyThreshold) {
    // The limit is applied in SQL before the accuracy filter, so the result can be shorter than
    // limit. With threshold 10, points with accuracy 5, 10 and 12 keep only 5 and 10.
    ArrayList<GPS> nonFilteredGPSPoints = getDataPointsAscending(GPS.class, start, end, limit);

    if (horizontalAccuracyThreshold < 0) {
      return nonFilteredGPSPoints;
    }
    ArrayList<GPS> filteredGPSPoints = new ArrayList<>();
    for (GPS gpsPoint : nonFilteredGPSPoints) {
      if (gpsPoint.horizontalAccuracy <= horizontalAccuracyThreshold) {
        filteredGPSPoints.add(gpsPoint);
      }
    }
    return filteredGPSPoints;
  }

  public ArrayList<HighFreqGps> getHighFreqGps(long start, long end, int limit,
        int horizontalAccuracyThreshold) {
    // Works like getGpsPointsWithAccuracy: the limit is applied first, and points with accuracy up
    // to and including the threshold are kept.
    ArrayList<HighFreqGps> nonFilteredGPSPoints =
            getDataPointsAscending(HighFreqGps.class, start, end, limit);

    if (horizontalAccuracyThreshold < 0) {
      return nonFilteredGPSPoints;
    }
    ArrayList<HighFreqGps> filteredGPSPoints = new ArrayList<>();
    for (HighFreqGps gpsPoint : nonFilteredGPSPoints) {
      if (gpsPoint.horizontalAccuracy <= horizontalAccuracyThreshold) {
        filteredGPSPoints.add(gpsPoint);
      }
    }
    return filteredGPSPoints;
  }

  /**
   * Builds an UPDATE statement setting the non-null fields of the given data point.
   */
  private String buildUpdateQuery(DataPoint dataPoint) {

    // Only fields whose value is non-null appear in SET, so this cannot change a column to NULL.
    // Primitive fields box to non-null values and are always included.
    final Field[] fields = SdkHelpers.getDataPointFields(dataPoint.getClass());
    StringBuilder builder = new StringBuilder();
    String tableName = dataPoint.getClass().getSimpleName();

    boolean isFirstColumnTagged = true;

    builder.append("UPDATE ");
    builder.append(tableName);
    builder.append(" SET ");

    try {
      for (final Field field : fields) {
        // null check
        if (field.get(dataPoint) == null)
          continue;

        String fieldValue;

        Class<?> fieldType = field.getType();
        if (String.class.isAssignableFrom(fieldType)) {
          // surround string with single quotes, escaping embedded quotes
          StringBuilder valueBuilder = new StringBuilder();
          valueBuilder.append("'");
          // Embedded single quotes are doubled for SQL, e.g. O'Brien becomes 'O''Brien'.
          valueBuilder.append(String.valueOf(field.get(dataPoint)).replace("'", "''"));
          valueBuilder.append("'");
          fieldValue = valueBuilder.toString();
        } else if (fieldType == int.class) {
          fieldValue = String.valueOf(field.getInt(dataPoint));
        } else if (fieldType == long.class) {
          fieldValue = String.valueOf(field.getLong(dataPoint));
        } else if (fieldType == boolean.class) {
          // Booleans are written as 1 or 0 to match how flush binds them.
          fieldValue = String.valueOf(field.getBoolean(dataPoint) ? 1 : 0);
        } else if (fieldType == double.class) {
          fieldValue = String.valueOf(field.getDouble(dataPoint));
        } else if (fieldType == float.class) {
          fieldValue = String.valueOf(field.getFloat(dataPoint));
        } else if (fieldType.isEnum()) {
          // surround string with single quotes
          StringBuilder valueBuilder = new StringBuilder();
          valueBuilder.append("'");
          valueBuilder.append(((Enum<?>) field.get(dataPoint)).name());
          valueBuilder.append("'");
          fieldValue = valueBuilder.toString();
        } else {
          // Types with no branch here, such as byte[] or short, are logged and left out of SET.
          fieldValue = null;
        }

        if (fieldValue != null) {

          if (!isFirstColumnTagged) {
            builder.append(", ");
          }
          builder.append(field.getName());
          builder.append(" = ");
          builder.append(fieldValue);

          isFirstColumnTagged = false;
        } else {
          GallevoLogger.logDebugTagged("CentralDataStore", "updateTableQueryFromClass",
              "Unknown field type found: " + dataPoint.getClass().getName() + "."
                  + field.getName());
        }
      }
    } catch (IllegalAccessException e) {
      GallevoLogger.logDebugTagged("CentralDataStore", "updateTableQueryFromClass",
          "Error: " + e.getMessage());
    } catch (IllegalArgumentException e) {
      GallevoLogger.logDebugTagged("CentralDataStore", "updateTableQueryFromClass",
          "Error: " + e.getMessage());
    }

    // The caller appends the WHERE clause; the text returned ends with the last assignment.
    return builder.toString();
  }

  public void updateVehicle(Vehicle vehicle) {
    GallevoLogger.logDebugTagged("CentralDataStore", "updateVehiclePoint",
        "Updating vehicle point in db of timestamp %d", vehicle.timestamp);
    // Every Vehicle row with the same timestamp is updated, since timestamp is the only match key.
    // Points still waiting in pendingPoints are not in the table yet and are not matched.
    String query =
        buildUpdateQuery(vehicle) + " WHERE timestamp = " + vehicle.timestamp;
    database.execSQL(query);
  }

  public synchronized void updateTrip(Trip trip) {
    // Off the SDK thread the update is logged and skipped without changing the row.
    if (!SdkHelpers.isOnSdkThread()) {
      String errMessage = "Updating trip table on unexpected thread: " +
          Thread.currentThread().getName();
      new AssertionError(errMessage);
      GallevoLogger.logDebugTagged("CentralDataStore", "updateTripInTripTable",
          "Updating trip table failed. Unexpected thread: %s", Thread.currentThread().getName());
      return;
    }

    String query = buildUpdateQuery(trip);
    // Matches rows by timestamp only; the trip must already have been flushed for a row to exist.
    query += " WHERE timestamp = " + trip.timestamp;
    database.execSQL(query);
  }

  public void updateTripAdditionalInfo(TripAdditionalInfo tripAdditionalInfo) {
    GallevoLogger.logDebugTagged("CentralDataStore", "updateTripAdditionalInfoPoint",
            "Updating TripAdditionalInfo point in db of timestamp %d",
            tripAdditionalInfo.timestamp);
    // Updates by timestamp; like the other update methods it does not flush pending points first.
    String query =
            buildUpdateQuery(tripAdditionalInfo) + " WHERE timestamp = " + tripAdditionalInfo.timestamp;
    database.execSQL(query);
  }

  public void updatePartialTrip(PartialTrip partialTrip) {
    // The timestamp is passed as a bound argument here instead of being concatenated into the SQL.
    database.execSQL(buildUpdateQuery(partialTrip) + " WHERE timestamp = ?", new Object[] {partialTrip.timestamp});
  }

  public void setDirty(boolean dirty) {
    this.dirty = dirty;
  }

  public void setPeriodActive(boolean periodActive) {
    this.periodActive = periodActive;
  }

  public void updateEvent(Event event) {
    GallevoLogger.logDebugTagged("CentralDataStore", "updateEvent",
        "Updating event in db of type: " + event.eventType.name());
    String query =
        buildUpdateQuery(event) + " WHERE timestamp = " + event.timestamp;
    database.execSQL(query);
  }

  private TransitGridStore getOrCreateGridStore(SQLiteDatabase db) {
    if (gridStore == null) {
      gridStore = new TransitGridStore(context, db);
    }
    return gridStore;
  }

  public ArrayList<Vehicle> getVehicles(long currentTimeMillis) {
    // Start and end are equal, so only vehicles stored at exactly that millisecond are returned.
    return getDataPointsAscending(Vehicle.class, currentTimeMillis, currentTimeMillis, -1);
  }

  public <T extends DataPoint> T getDataPoint(Class<T> pointClass, long timestamp) {
    // BETWEEN is inclusive, so the range covers timestamp and timestamp + 1, and ascending order
    // prefers the exact match. With rows at 500 and 501, asking for 500 gives 500; with only 501
    // stored it gives 501.
    ArrayList<T> result =
        getDataPointsAscending(pointClass, timestamp, timestamp + 1, 1);
    if (result.isEmpty()) {
      return null;
    }
    return result.get(0);
  }

  public void saveEvent(Event event) {
    // Data of 900000 UTF-8 bytes or more is replaced in a copy of the event by a short marker
    // text, so only the metadata reaches the table.
    if (event.data != null && event.data.getBytes(StandardCharsets.UTF_8).length >=
        900000) {
      Event e = new Event.Builder(event)
          .setData("data dropped due to large size")
          .build();
      // savePoint queues the copy the same way the else branch queues the original event.
      savePoint(e);
    } else {
      synchronized (this) {
        pendingPoints.add(event);
        flushDataPoints(false);
      }
    }
  }

  public void saveGps(GPS gps, boolean broadcast) {
    // With saving turned off the point is not stored, but the broadcast below still happens when
    // requested.
    if (saveGps) {
      synchronized (this) {
        pendingPoints.add(gps);
        flushDataPoints(false);
      }
    }
    if (broadcast) {
      // The broadcast is sent outside the lock, after the point has been queued.
      broadcastDataPoint(gps, "com.gallevo.sdk.GPS");
    }
  }

  public void saveTrip(Trip trip) {
    GallevoLogger.logDebugTagged("CentralDataStore", "saveTripPoint",
        "Saving Trip: " + trip.timestamp + "." + trip.timestampEnd);

    synchronized (this) {
      // Queued only; the row reaches the table on a later flush, once more than 180 points are
      // pending, or when a read or an immediate flush runs.
      pendingPoints.add(trip);
      flushDataPoints(false);
    }
  }

  public void saveTripTimestampPoint(final TripTimestampPoint point) {
    GallevoLogger.logDebugTagged("CentralDataStore", "saveTripTimestampPoint",
            "Saving TripTimestamp point: " + point.timestamp + "." + point.timestampEnd);

    synchronized (this) {
      pendingPoints.add(point);
      flushDataPoints(false);
    }
  }

  public void savePartialTrip(PartialTrip partialTrip) {
    GallevoLogger.logDebugTagged("CentralDataStore", "savePartialTripPoint",
        "Saving Partial Trip: " + partialTrip.timestamp);

    synchronized (this) {
      pendingPoints.add(partialTrip);
      flushDataPoints(false);
    }
  }

  public void setSaveGps(boolean value) {
    GallevoLogger.logDebugTagged("CentralDataStore", "setSaveGps", "Setting saveGps: " + value);
    // Applies to later saveGps calls only; points already queued are still written.
    saveGps = value;
  }

  public void saveRecognizedActivity(RecognizedActivity ra) {
    GallevoLogger.logDebugTagged(
        "CentralDataStore", "saveRecognizedActivityPoint",
        "Saving recognized activity: " + ra.timestamp + " - " + ra.activity);

    synchronized (this) {
      pendingPoints.add(ra);
      flushDataPoints(false);
    }
  }

  public void saveTripFeedback(TripFeedback feedback) {
    GallevoLogger.logDebugTagged("CentralDataStore", "saveFeedback",
        "Saving feedback: " + feedback.toString());

    synchronized (this) {
      pendingPoints.add(feedback);
      flushDataPoints(false);
    }
  }

  public void saveEventFeedback(EventFeedback feedback) {
    GallevoLogger.logDebugTagged("CentralDataStore", "saveFeedback",
        "Saving feedback: " + feedback.toString());

    synchronized (this) {
      pendingPoints.add(feedback);
      flushDataPoints(false);
    }
  }

  public void saveTripInsight(TripInsight insight) {
    GallevoLogger.logDebugTagged("CentralDataStore", "saveTripInsight",
        "Saving tripInsight: " + insight.toString());

    synchronized (this) {
      pendingPoints.add(insight);
      flushDataPoints(false);
    }
  }

  public void saveSpeedLimitDataPoint(SpeedLimitDataPoint speedLimitData) {

    GallevoLogger.logDebugTagged("CentralDataStore", "saveSpeedLimitData",
        "Saving speedLimitData");

    synchronized (this) {
      pendingPoints.add(speedLimitData);
      flushDataPoints(false);
    }
  }

  public void saveGeofenceBreach(final GeofenceBreach geofenceBreachPoint) {
    GallevoLogger.logDebugTagged("CentralDataStore", "saveGeofenceBreachPoint",
        "Saving GeofenceBreachPoint");
    synchronized (this) {
      pendingPoints.add(geofenceBreachPoint);
      flushDataPoints(false);
    }
  }

  public void saveSdkHealth(final SdkHealth sdkHealthPoint) {
    GallevoLogger.logDebugTagged("CentralDataStore", "saveSdkHealthPoint", "Saving SdkHealthPoint");
    synchronized (this) {
      pendingPoints.add(sdkHealthPoint);
      flushDataPoints(false);
    }
    // After queueing, an immediate flush writes every pending point and requests an upload of all
    // data types.
    flushDataPoints(true);
  }

  /**
   * Save {@link TripTrail} into data base.
   */
  public void saveTripTrail(TripTrail tripTrail) {
    synchronized (this) {
      pendingPoints.add(tripTrail);
      flushDataPoints(false);
    }
  }

  public void saveVehicle(Vehicle vehiclePoint) {
    GallevoLogger.logDebugTagged("CentralDataStore", "saveVehiclePoint",
            "Saving Vehicle Point");
    synchronized (this) {
      pendingPoints.add(vehiclePoint);
      flushDataPoints(false);
    }
  }

  public void saveScannedBeaconInfo(final ScannedBeaconInfo beaconInfo) {
    GallevoLogger.logDebugTagged("CentralDataStore", "saveScannedBeaconInfo",
        "Saving ScannedBeaconInfo point %s", beaconInfo.toString());
    synchronized (this) {
      pendingPoints.add(beaconInfo);
      flushDataPoints(false);
    }
  }

  public void saveBluetoothDevice(final GallevoBluetoothDevice bluetoothDeviceInfo) {
    GallevoLogger.logDebugTagged("CentralDataStore", "saveBluetoothDeviceInfo",
            "Saving BluetoothDeviceInfo");
    synchronized (this) {
      pendingPoints.add(bluetoothDeviceInfo);
      flushDataPoints(false);
    }
  }

  public  void savePauseTrackingInfo(final PauseTrackingInfo pauseTrackingInfo) {
    GallevoLogger.logDebugTagged("CentralDataStore", "savePauseTrackingInfo",
            "Saving PauseTrackingInfo");
    synchronized (this) {
      pendingPoints.add(pauseTrackingInfo);
      flushDataPoints(false);
    }
  }

  public void flushDataPoints(boolean flushImmediately) {

    synchronized (this) {
      // Off the SDK thread nothing is written or uploaded; queued points wait for a call made on
      // that thread.
      if (!SdkHelpers.isOnSdkThread())
        return;

      if (flushImmediately) {
        // The upload request is issued before the pending points are written in this same call.
        GallevoSdkUtils.uploadAllDataTypes();
      }
      flush(flushImmediately);
    }
  }

  /** Writes the pending points, now or past 180 of them, and asks for no upload. */
  public void flush(boolean flushImmediately) {

    synchronized (this) {
      // Returns without writing when called off the SDK thread, when nothing is queued, or when
      // not immediate and 180 or fewer points are queued. With flushImmediately false, 180 queued
      // points stay pending and the 181st save writes all 181.
      if (!SdkHelpers.isOnSdkThread())
        return;

      if (pendingPoints.isEmpty()) {
        return;
      }

      if (!flushImmediately && pendingPoints.size() <= 180) {
        return;
      }

      List<DataPoint> dataPointsToFlush;
      synchronized (this) {
        // Swapping in a new list hands the whole batch to this flush and lets later saves start a
        // fresh queue.
        dataPointsToFlush = pendingPoints;
        pendingPoints = Collections.synchronizedList(new ArrayList<DataPoint>());
      }

      synchronized (this) {
        if (dataPointsToFlush.size() == 0) {
          return;
        }

        if (!database.isOpen()) {
          new IllegalStateException("DB is not open. Data is dropped.");
          GallevoLogger.logDebugTagged("CentralDataStore",
              "flushDataPoints", "DB is not open. flushDataPoints drops data.");
        }

        try {
          try {
            // Begin the transaction
            database.beginTransaction();
            for (final DataPoint dataPoint : dataPointsToFlush) {
              final Class<? extends DataPoint> dataPointClass = dataPoint.getClass();

              // Chosen by the point's runtime class, so a class left out of DataClassRegistry has
              // no cached statement.
              final SQLiteStatement sqLiteStatement =
                  statementCache.get(dataPointClass);
              final Field[] fields = SdkHelpers.getDataPointFields(dataPointClass);

              // Sorting with the same comparator as onOpen makes the i-th field fill the i-th
              // placeholder; binding indices start at 1, so index is incremented before each bind.
              Arrays.sort(fields, fieldNameComparator);

              int index = 0;
              for (final Field field : fields) {
                index += 1;
                // Makes non-public fields readable through reflection before their values are
                // read.
                field.setAccessible(true);
                Class<?> fieldType = field.getType();

                // Null references bind SQL NULL; primitive fields box to non-null values and
                // always take a typed branch.
                if (field.get(dataPoint) == null) {
                  sqLiteStatement.bindNull(index);
                } else {
                  if (String.class.isAssignableFrom(fieldType)) {
                    String stringValue = (String) field.get(dataPoint);
                    sqLiteStatement.bindString(index, stringValue);
                  } else if (fieldType == int.class) {
                    int intValue = field.getInt(dataPoint);
                    sqLiteStatement.bindLong(index, intValue);
                  } else if (fieldType == long.class) {
                    long longVal = field.getLong(dataPoint);
                    sqLiteStatement.bindLong(index, longVal);
                  } else if (fieldType == boolean.class) {
                    boolean boolVal = field.getBoolean(dataPoint);
                    long longVal = boolVal ? 1 : 0;
                    sqLiteStatement.bindLong(index, longVal);
                  } else if (fieldType == double.class) {
                    double doubleVal = field.getDouble(dataPoint);
                    sqLiteStatement.bindDouble(index, doubleVal);
                  } else if (fieldType == float.class) {
                    // Floats are widened and stored as doubles, matching the DOUBLE column type
                    // that buildCreateTableQuery gives them.
                    float isNull = field.getFloat(dataPoint);
                    sqLiteStatement.bindDouble(index, isNull);
                  } else if (fieldType.isEnum()) {
                    String stringValue = ((Enum<?>) field.get(dataPoint)).name();
                    sqLiteStatement.bindString(index, stringValue);
                  } else if (fieldType == byte[].class) {
                    byte[] blobValue = (byte[]) field.get(dataPoint);
                    sqLiteStatement.bindBlob(index, blobValue);
                  } else if (fieldType == short.class) {
                    short shortVal = field.getShort(dataPoint);
                    sqLiteStatement.bindLong(index, shortVal);
                  }
                }
              }
              sqLiteStatement.executeInsert();
              // Clearing the bindings makes any index a later row leaves unbound hold NULL instead
              // of this row's value.
              sqLiteStatement.clearBindings();
            }

            // Without this mark, endTransaction rolls back every insert of the batch.
            database.setTransactionSuccessful();
          } finally {
            database.endTransaction();
          }
        } catch (Exception e) {
          // The batch was already taken out of pendingPoints, so after a failure these points are
          // logged but not queued again.
          GallevoLogger.logDebugTagged(
              "CentralDataStore", "flushDataPoints", Log.getStackTraceString(e));
          GallevoLogger.logError(
              "CentralDataStore", "flushDataPoints", e.getMessage());
        }
      }
    }
  }

  public void saveAccidentMotion(final AccidentMotion accidentMotion) {
    synchronized (this) {
      pendingPoints.add(accidentMotion);
      flushDataPoints(false);
    }
  }

  public void saveAccidentRawAccelerometer(final AccidentRawAccelerometer theAccelerometerPoint) {
    synchronized (this) {
      pendingPoints.add(theAccelerometerPoint);
      flushDataPoints(false);
    }
  }

  public void saveBarometer(final Barometer theBarometer) {
    synchronized (this) {
      pendingPoints.add(theBarometer);
      flushDataPoints(false);
    }
  }

  public void saveClientSnapshot(final ClientSnapshot clientSnapshotPoint) {
    synchronized (this) {
      pendingPoints.add(clientSnapshotPoint);
      flushDataPoints(false);
    }
  }

  protected synchronized void savePoint(final DataPoint dataPoint) {
    // Used by saveEvent for oversized events; callers share the same queue and threshold as the
    // typed save methods.
    pendingPoints.add(dataPoint);
    flushDataPoints(false);
  }

  public void saveDetectorInfo(final DetectorInfo detectorInfoPoint) {
    synchronized (this) {
      pendingPoints.add(detectorInfoPoint);
      flushDataPoints(false);
    }
  }

  public void saveDistractedDrivingPhoneState(
      final DistractedDrivingPhoneState distractedDrivingPhoneState) {
    synchronized (this) {
      pendingPoints.add(distractedDrivingPhoneState);
      flushDataPoints(false);
    }
    // Listeners get the phone state through a local broadcast right after it is queued.
    broadcastDataPoint(distractedDrivingPhoneState,
        "com.gallevo.sdk.DistractedDrivingPhoneState");
  }

  public void saveDriver(final Driver driverPoint) {
    synchronized (this) {
      pendingPoints.add(driverPoint);
      flushDataPoints(false);
    }
  }

  public void saveHighFreqGps(final HighFreqGps highFreqGps, final boolean broadcast) {
    synchronized (this) {
      pendingPoints.add(highFreqGps);
      flushDataPoints(false);
    }
    if (broadcast) {
      // The high-frequency point is broadcast only when the caller asks for it.
      broadcastDataPoint(highFreqGps, "com.gallevo.sdk.HighFreqGps");
    }
  }

  public void saveInsurancePeriodEvent(final InsurancePeriodEvent insurancePeriodEvent) {
    synchronized (this) {
      pendingPoints.add(insurancePeriodEvent);
      flushDataPoints(false);
    }
  }

  public void saveMotion(final Motion motionPoint) {
    synchronized (this) {
      pendingPoints.add(motionPoint);
      flushDataPoints(false);
    }
    // Every motion point is broadcast, whether or not it has been flushed yet.
    broadcastDataPoint(motionPoint, "com.gallevo.sdk.Motion");
  }

  public void savePhoneScreenTap(final PhoneScreenTap phoneScreenTap) {
    synchronized (this) {
      pendingPoints.add(phoneScreenTap);
      flushDataPoints(false);
    }
    // Every screen tap is broadcast after being queued.
    broadcastDataPoint(phoneScreenTap, "com.gallevo.sdk.PhoneTap");
  }

  public void saveTripAdditionalInfo(final TripAdditionalInfo tripAdditionalInfo) {
    synchronized (this) {
      pendingPoints.add(tripAdditionalInfo);
      flushDataPoints(false);
    }
  }

  private <T extends DataPoint> void broadcastDataPoint(T dataPoint, String action) {
    Bundle bundle = new Bundle();
    // The point is carried as a Parcelable under the given key, and the action string tells
    // listeners which type it holds.
    bundle.putParcelable("DATA_POINT_EXTRA_KEY", dataPoint);

    // LocalBroadcastManager delivers only to receivers inside the same app process.
    LocalBroadcastManager.getInstance(context)
        .sendBroadcast(new Intent(action).putExtras(bundle));
  }

  private synchronized <T extends DataPoint> ArrayList<T>
  queryDataPoints(
      Class<T> theClass, long from, long to, int count, SortOrder order,
      String extraSelectionNeeded) {
    // Off the SDK thread the read returns an empty list without touching the database.
    if (!SdkHelpers.isOnSdkThread()) {
      new AssertionError("Read db called on unexpected thread: " +
          Thread.currentThread().getName());
      return new ArrayList<>(0);
    }

    // flush data points before reading (if any)
    if (!pendingPoints.isEmpty()) {
      // Pending points are flushed immediately so the query sees every point saved so far; this
      // flush also triggers uploadAllDataTypes.
      flushDataPoints(true);
    }

    if (!database.isOpen()) {
      new IllegalStateException("DB is not open. GetDataPoints fails");
      GallevoLogger.logDebugTagged(
          "CentralDataStore", "getDataPoints",
          "DB is not open. GetDataPoints returns.");
      return new ArrayList<>(0);
    }

    final String tableName = theClass.getSimpleName();
    Cursor c = null;
    final String[] columns = null;
    // BETWEEN includes both ends, so from 100 to 200 matches timestamps 100 and 200.
    String timestampClause = " timestamp BETWEEN " + from + " AND " + to + " ";
    String selection;

    if (extraSelectionNeeded == null || extraSelectionNeeded.isEmpty()) {
      selection = timestampClause;
    } else {
      // A non-empty extra clause is ANDed with the time range, and the range is wrapped in
      // parentheses.
      selection = extraSelectionNeeded + " AND (" + timestampClause + ")";
    }

    final String groupBy = null;

    String orderBy = " timestamp ";
    switch (order) {
      case ASC:
        orderBy += "ASC ";
        break;
      case DESC:
        orderBy += "DESC ";
        break;
    }

    // A negative count means no LIMIT. Count 5 with ASC gives the five earliest rows in the range,
    // and count 0 gives an empty list.
    String limitString = (count < 0) ? null : String.valueOf(count);

    c = database.query(tableName, columns,
        selection, null, groupBy, null, orderBy, limitString);
    try {
      return readDataPoints(theClass, c);
    } finally {
      if (c != null)
        c.close();
    }
  }

  @SuppressWarnings("unchecked")
  private <T extends DataPoint> ArrayList<T> readDataPoints(Class<T> theClass, Cursor c) {
    Class<?> builderClass = null;
    ArrayList<T> objectList = new ArrayList<>();

    try {
      Field[] fields;
      try {
        // A class that declares a static getBuilderClass is rebuilt through that builder. The
        // builder's fields, not the class's own, then decide which columns are read.
        Method method = theClass.getDeclaredMethod("getBuilderClass");

        builderClass = (Class<?>) method.invoke(null);

        fields = SdkHelpers.getDataPointFields(builderClass);
      } catch (NoSuchMethodException e) {
        // Class does not have builder
        fields = SdkHelpers.getDataPointFields(theClass);
      }

      c.moveToFirst();
      while (!c.isAfterLast()) {
        T dataPoint;
        if (builderClass == null) {
          // create the object and set the data fields.
          dataPoint = theClass.getDeclaredConstructor().newInstance();
          readFieldsFromCursor(c, fields, dataPoint);
        } else {
          // fill the builder and build the data point
          DataPointBuilder builder =
              (DataPointBuilder) builderClass.getDeclaredConstructor().newInstance();
          readFieldsFromCursor(c, fields, builder);
          dataPoint = (T) builder.build();
        }
        objectList.add(dataPoint);

        c.moveToNext();
      }
    } catch (Exception e) {
      GallevoLogger.logDebugTagged("CentralDataStore",
          "getDataPointListFromCursor", Log.getStackTraceString(e));
      GallevoLogger.logError("CentralDataStore",
          "getDataPointListFromCursor", e.getMessage());
    }

    return objectList;
  }

  private void readFieldsFromCursor(Cursor c, Field[] fields, Object dataPointObject)
      throws IllegalAccessException {
    int columnIndex;
    // Each field is matched to the column with the same name, so renaming a field needs a matching
    // column or the lookup fails for every read.
    for (final Field field : fields) {
      String string;
      int intVal;
      long longVal;
      double doubleVal;

      Class<?> fieldType = field.getType();
      String fieldName = field.getName();

      if (String.class.isAssignableFrom(fieldType)) {
        columnIndex = SdkHelpers.getColumnIndexOrThrow(c, fieldName);
        string = c.getString(columnIndex);
        field.set(dataPointObject, string);
      } else if (fieldType == int.class) {
        columnIndex = SdkHelpers.getColumnIndexOrThrow(c, fieldName);
        intVal = c.getInt(columnIndex);
        field.set(dataPointObject, intVal);
      } else if (fieldType == long.class) {
        columnIndex = SdkHelpers.getColumnIndexOrThrow(c, fieldName);
        longVal = c.getLong(columnIndex);
        field.set(dataPointObject, longVal);
      } else if (fieldType == boolean.class) {
        columnIndex = SdkHelpers.getColumnIndexOrThrow(c, fieldName);
        intVal = c.getInt(columnIndex);
        // Booleans are stored as integers and come back true for any non-zero value.
        field.set(dataPointObject, intVal != 0);
      } else if (fieldType == double.class) {
        columnIndex = SdkHelpers.getColumnIndexOrThrow(c, fieldName);
        doubleVal = c.getDouble(columnIndex);
        field.set(dataPointObject, doubleVal);
      } else if (fieldType == float.class) {
        columnIndex = SdkHelpers.getColumnIndexOrThrow(c, fieldName);
        float floatVal = c.getFloat(columnIndex);
        field.set(dataPointObject, floatVal);
      } else if (fieldType.isEnum()) {
        columnIndex = SdkHelpers.getColumnIndexOrThrow(c, fieldName);
        string = c.getString(columnIndex);
        Enum<?> enumObj = null;
        // A NULL column gives a null enum. A name that matches no constant makes valueOf throw,
        // and readDataPoints then stops reading.
        if (string != null) {
          enumObj = Enum.valueOf((Class<? extends Enum>) field.getType(), string);
        }
        // Field types without a branch, such as byte[] and short, keep the value their constructor
        // gave them.
        field.set(dataPointObject, enumObj);
      }
    }
  }

  public void deleteDataPoints(final Class<?> pointClass, final long from,
      final long to, final int count) {

    final SQLiteDatabase db = this.database;
    final String tableName = pointClass.getSimpleName();
    // With count 0 or more, each pass deletes only the rows whose timestamps are among the next
    // count oldest in the range, so count is a batch size rather than a total.
    final String orderAndLimitClause = (count >= 0) ? "LIMIT " + count : "";
    final String deleteQuery = String.format(Locale.US,
        "DELETE FROM %s WHERE timestamp IN (SELECT timestamp FROM "
            + "%s where timestamp between %d AND %d ORDER BY timestamp %s)",
        tableName, tableName, from, to, orderAndLimitClause);
    try {
      // delete in batches until no more rows are affected
      while (true) {
        db.beginTransaction();
        long rowsAffected;
        try {
          db.execSQL(deleteQuery);
          // changes() reports the rows removed by the DELETE just run on this connection, and it
          // is read inside the same transaction.
          try (Cursor cursor = db.rawQuery("SELECT changes() AS affected_row_count", null)) {
            cursor.moveToFirst();
            rowsAffected =
                cursor.getLong(SdkHelpers.getColumnIndexOrThrow(cursor, "affected_row_count"));
            // Marking success inside the cursor block commits only after the count was read; if
            // reading it throws, that pass is rolled back.
            db.setTransactionSuccessful();
          }
        } finally {
          // terminate transaction
          db.endTransaction();
        }
        if (rowsAffected != 0) {
          GallevoLogger.logDebugTagged(
              "CentralDataStore", "deleteDataPoints",
              "Number of rows deleted from " + tableName +
                  ":" + rowsAffected);
        }
        if (0 >= rowsAffected)
          return;   // no rows to delete
      }

    } catch (SQLException e) {
      GallevoLogger.logError(
          "CentralDataStore", "deleteDataPoints", e.getMessage());
    }
  }

  /**
   * Columns follow the field order given by getDataPointFields: String and enum become TEXT, int,
   * long and boolean become INTEGER, and double and float become DOUBLE. Other types get a column
   * name with no type, and a log line.
   */
  private String buildCreateTableQuery(Class<? extends DataPoint> theClass) {

    final Field[] fields = SdkHelpers.getDataPointFields(theClass);
    final StringBuilder builder = new StringBuilder(256);

    // Use dataClass name as table name
    final String tableName = theClass.getSimpleName();
    boolean addComma = false;

    // There is no IF NOT EXISTS, so running this for a table that already exists throws.
    builder.append("CREATE TABLE ");
    builder.append(tableName);
    builder.append(" (");

    for (final Field field : fields) {
      // Add comma after each column definition except the first
      if (addComma) {
        builder.append(", ");
      }
      addComma = true;

      // Add column name
      Class<?> fieldType = field.getType();
      builder.append(field.getName());
      builder.append(' ');

      // Add column type
      if (String.class.isAssignableFrom(fieldType)) {
        builder.append("TEXT");
      } else if (fieldType == int.class
          || fieldType == long.class
          || fieldType == boolean.class) {
        builder.append("INTEGER");
      } else if (fieldType == double.class || fieldType == float.class) {
        builder.append("DOUBLE");
      } else if (fieldType.isEnum()) {
        builder.append("TEXT");
      } else {
        GallevoLogger.logDebugTagged(
            "CentralDataStore", "createTableQueryFromClass",
            "Unknown field type found in Class " + theClass.getName());
      }
    }

    builder.append(");");
    return builder.toString();
  }

  @Override
  public void onConfigure(final SQLiteDatabase db) {
    // enable write ahead database features
    db.enableWriteAheadLogging();
  }

  @Override
  public void onDowngrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {

    // Opening a file whose schema is newer than this code's version drops every table and starts
    // over with empty ones.
    recreateDatabase(db);
  }
}
