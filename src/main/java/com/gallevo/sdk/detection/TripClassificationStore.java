/*
 * Persists trip classification rows as one JSON database file holding a version, the last
 * garbage-collection time and a trips array, under the modefi folder of the SDK directory, with
 * blob files in a blobs subfolder. saveTrip and purgeTripsBefore each reload the file, change the
 * in-memory TripDatabase and rewrite the whole file through persist while holding the static LOCK;
 * findTrip only reads under the same lock. getInstance builds a new store and runs garbageCollect
 * under LOCK. When more than a day has passed since the stored time, garbageCollect deletes blob
 * files that no stored row references.
 */
package com.gallevo.sdk.detection;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.GallevoLogger;
import com.gallevo.sdk.utilities.GallevoSdkUtils;

/**
 * Stores trip classification rows in a JSON database file and their blobs in
 * separate files under the SDK directory.
 */
public final class TripClassificationStore {

	 /**
	  * Each call returns a new instance; the shared static LOCK, not the instance, coordinates
	  * file access.
	  */
	 public static TripClassificationStore getInstance(Context context) {
	  TripClassificationStore res = new TripClassificationStore(context);
	  synchronized (LOCK) {
	   res.garbageCollect();
	  }
	  return res;
	 }

	 private TripClassificationStore(Context context) {
	  this.context = context;
	 }

	 private static String getBlobDirName() {
	  return MODEFI_DIR_NAME + "/" + BLOBS_DIR;
	 }

	 /**
	  * Creates the file with an empty database first, so a fresh install reads a valid document.
	  */
	 private TripDatabase loadDb() {
	  final File databaseFile = getDbFile();
	  if (!databaseFile.exists()) {
	   writeDbContents(emptyDbString());
	  }
	  String content;
	  try (FileInputStream fis = new FileInputStream(databaseFile)) {
	   content = GallevoSdkUtils.readInputStreamAsString(fis);
	  } catch (IOException ex) {
	   content = null;
	   GallevoLogger.logDebugTagged(TAG,
	     "getDbFileContents",
	     "Exception occurred when reading the file: " +
	       ex.getMessage());
	  }

	  // A read failure yields an empty database, which the next persist writes over the file.
	  if (content == null) {
	   return new TripDatabase();
	  }

	  final TripDatabase res = new TripDatabase();
	  final JSONObject json;

	  try {
	   json = new JSONObject(content);
	  } catch (JSONException e) {
	   GallevoLogger.logDebugTagged(DB_TAG,
	     "fromJsonString",
	     "error parsing db json" +
	       e.getLocalizedMessage());
	   return res;
	  }

	  // Version, lastGcTs and trips are parsed independently, so a bad field keeps its
	  // TripDatabase default while the others still load.
	  try {
	   res.version = json.getInt("version");
	  } catch (JSONException e) {
	   GallevoLogger.logDebugTagged(DB_TAG,
	     "fromJsonString",
	     Log.getStackTraceString(e));
	  }

	  try {
	   res.lastGcTs = json.getLong("lastGcTs");
	  } catch (JSONException e) {
	   GallevoLogger.logDebugTagged(DB_TAG,
	     "fromJsonString",
	     Log.getStackTraceString(e));
	  }

	  // Rows parsed before a bad row are kept; the rows after it are dropped.
	  try {
	   final JSONArray array = json.getJSONArray("trips");
	   for (int i = 0; i < array.length(); ++i) {
	    final JSONObject row = array.getJSONObject(i);
	    res.trips.add(MdfTripClassificationRow.fromJson(row));
	   }
	  } catch (JSONException e) {
	   GallevoLogger.logDebugTagged(DB_TAG,
	     "fromJsonString",
	     Log.getStackTraceString(e));
	  }

	  return res;
	 }

	 private static final int CURRENT_VERSION = 1;

	 /**
	  * A lastGcTs of -1 makes the first garbageCollect run, because current time minus -1 exceeds
	  * one day.
	  */
	 private static String emptyDbString() {
	  return "{\"version\": " + CURRENT_VERSION +
	    ", " +
	    "\"lastGcTs\": -1, " +
	    "\"trips\": []}";
	 }

	 private void writeDbContents(String dbContents) {
	  final File databaseFile = getDbFile();
	  final File databaseFileParentDirectory = databaseFile.getAbsoluteFile().getParentFile();

		 if (databaseFileParentDirectory == null) {
			 GallevoLogger.logDebugTagged(TAG,
		     "setFileContents",
		     "MdfPublicTransport: Not able to " + "create " +
		     "JSON file");
			 return;
		 }

		 // Creates missing parent directories first; if that fails, the write is skipped and only
		 // logged.
		 if (!databaseFileParentDirectory.exists() || !databaseFileParentDirectory.isDirectory()) {
	   boolean success = databaseFile.getAbsoluteFile()
		    .getParentFile()
		    .mkdirs();
			 if (!success) {
				 GallevoLogger.logDebugTagged(TAG,
			     "setFileContents",
			     "MdfPublicTransport: Not able to " + "create " +
			     "JSON file");
				 return;
	   }
	  }

		 // Write failures are logged and not rethrown, so callers can't tell whether the file
		 // changed.
		 try {
			 GallevoSdkUtils.writeFileBytes(databaseFile,
		     dbContents.getBytes(StandardCharsets.UTF_8),
		     false);
		 } catch (FileNotFoundException fe) {
			 GallevoLogger.logDebugTagged(TAG,
		     "setFileContents",
		     "Unable to write to file - " +
		     "FileNotFoundException: " +
		     fe.getMessage());
		 } catch (IOException e) {
	   GallevoLogger.logDebugTagged(TAG,
	     "setFileContents",
	     "Unable to write to file - " +
	       "IOException: " +
	       e.getMessage());
	  } catch (SecurityException e) {
	   GallevoLogger.logDebugTagged(TAG,
	     "setFileContents",
	     "Unable to write to file - " +
	       "SecurityException: " +
	       e.getMessage());
	  }
	 }

	 private File getDbFile() {
	  return new File(GallevoSdkUtils.getSdkDirectory(context),
	    MODEFI_DIR_NAME + "/" + DATABASE_FILENAME);
	 }

	 /**
	  * Blob files sit at modefi/blobs/<blobId> relative to the SDK directory.
	  */
	 private static String blobPath(String blobId) {
	  return getBlobDirName() + "/" + blobId;
	 }

	 /**
	  * Writes a blob to a file under the SDK directory.
	  * Along the path to a given blob, directories will be created, if they do
	  * not exist.
	  */
	 private void writeBlob(String blobId, String blobContents) {
	  String blobDirName = getBlobDirName();
	  File blobFile = new File(GallevoSdkUtils.getSdkDirectory(context),
	    blobPath(blobId));
	  File blobFileParentDirectory = blobFile.getAbsoluteFile()
	    .getParentFile();
	  // Same directory handling as writeDbContents: if the parent can't be found or created, the
	  // blob is not written.
	  if (blobFileParentDirectory == null) {
	   GallevoLogger.logDebugTagged(TAG,
	     "insertBlob",
	     "cannot create blob store dir : " +
	       blobDirName);
	   return;
	  }
	  if (!blobFileParentDirectory.exists() ||
	    !blobFileParentDirectory.isDirectory()) {
	   boolean made_directories = blobFile.getAbsoluteFile()
		    .getParentFile()
		    .mkdirs();
	   if (!made_directories) {
	    GallevoLogger.logDebugTagged(TAG,
	      "insertBlob",
	      "cannot create blob store dir : " +
		blobDirName);
	    return;
	   }
	  }

		 try {
			 GallevoSdkUtils.writeFileBytes(blobFile,
		     blobContents.getBytes(StandardCharsets.UTF_8),
		     false);
		 } catch (IOException e) {
	   GallevoLogger.logDebugTagged(TAG,
	     "insertBlob",
	     "Unable to write to file - IOException: " +
	       e.getMessage());
	  }
	 }

	 /**
	  * Saves the given row to the db, replacing a stored row of the same trip.
	  *
	  * @param row to serialize to the store
	  */
	 public void saveTrip(MdfTripClassificationRow row) {
	  final Map<String, String> blobMap = new HashMap<>();

	  // Loading, replacing and persisting happen under one lock hold, so two saves in this process
	  // can't both load the old list and drop each other's row.
	  synchronized (LOCK) {
	   blobMap.forEach((blobId, blobData) -> {
		    writeBlob(blobId, blobData);
		    row.addBlobId(blobId);
	   });
	   TripDatabase database = loadDb();
	   final ArrayList<MdfTripClassificationRow> rows =
		    database.trips;
	   // Only the first matching row is removed, and the break right after remove stops iteration
	   // before the list change can disturb the loop.
	   for (MdfTripClassificationRow other_row : rows) {
		    if (MdfTripClassificationRow.isSameTrip(other_row,
			 row)) {
	     rows.remove(other_row);
	     break;
	    }
	   }
	   // The new or replacing row always goes to the end of the list.
	   rows.add(row);
	   persist(database);
	  }
	 }

	 public MdfTripClassificationRow findTrip(MdfTripClassificationRow row) {
	  // Without a stored match, the caller's own row is returned, never null.
	  MdfTripClassificationRow result = row;
	  synchronized (LOCK) {
	   ArrayList<MdfTripClassificationRow> rows = loadDb().trips;
	   for (MdfTripClassificationRow other_row : rows) {
	    if (MdfTripClassificationRow.isSameTrip(other_row, row)) {
	     result = other_row;
	     break;
	    }
	   }
	  }
	  return result;
	 }

	 /**
	  * Callers must hold LOCK; purgeTripsBefore does. The cut-off is inclusive, so a trip stamped
	  * exactly at time is removed.
	  */
	 private void removeTripsBefore(long time) {
	  TripDatabase database = loadDb();
	  ArrayList<MdfTripClassificationRow> trips = database.trips;
	  HashSet<MdfTripClassificationRow> toRemove = new HashSet<>();
	  for (int i = 0; i < trips.size(); ++i) {
	   MdfTripClassificationRow trip = trips.get(i);
	   if (trip.timestamp <= time) {
	    for (String blobId : trip.getBlobIds()) {
	     File blobFile = new File(GallevoSdkUtils.getSdkDirectory(context),
		      blobPath(blobId));
	     // Missing blob files are skipped; the row is removed anyway.
	     if (!blobFile.exists()) {
	      continue;
	     }
	     File blobFileToDelete = new File(GallevoSdkUtils.getSdkDirectory(context),
		      blobPath(blobId));
	     blobFileToDelete.delete();
	    }
	    toRemove.add(trip);
	   }
	  }
	  // Removal waits until the index loop is done, so no entries are skipped by shifting indices.
	  for (MdfTripClassificationRow trip : toRemove) {
	   trips.remove(trip);
	  }
	  persist(database);
	 }

	 public void purgeTripsBefore(long time) {
	  synchronized (LOCK) {
	   removeTripsBefore(time);
	  }
	 }

	 public void garbageCollect() {
	  // Callers are expected to hold LOCK, as getInstance does.
	  TripDatabase database = loadDb();
	  final long currentTs = ClockUtil.currentTimeMillis();
	  // Runs at most once per day by stored time: with lastGcTs = 1,000 and now = 86,401,000, the
	  // gap equals MILLIS_PER_DAY, so nothing happens.
	  if (currentTs - database.lastGcTs <= MILLIS_PER_DAY) {
	   return;
	  }
	  final HashSet<String> allowedBlobPaths = new HashSet<>();
	  final File sdkDir = GallevoSdkUtils.getSdkDirectory(this.context);
	  for (MdfTripClassificationRow trip : database.trips) {
	   for (String id : trip.getBlobIds()) {
		    File blob = new File(sdkDir,
			blobPath(id));
	    // Absolute paths are compared, because listFiles below returns files under the same SDK
	    // directory path.
	    allowedBlobPaths.add(blob.getAbsolutePath());
	   }
	  }

		 if (!allowedBlobPaths.isEmpty()) {
			 File blobDir = new File(sdkDir, getBlobDirName());
			 if (blobDir.exists() && blobDir.isDirectory()) {
				 for (File tripBlobFile : blobDir.listFiles()) {
					 if (!allowedBlobPaths.contains(tripBlobFile.getAbsolutePath())) {
						 tripBlobFile.delete();
					 }
				 }
			 }
		 }

	  // The time is recorded even when nothing was deleted, which restarts the one-day wait.
	  database.lastGcTs = currentTs;
	  persist(database);
	 }

	 /**
	  * Rewrites the whole database; rows are serialised in list order.
	  */
	 private void persist(TripDatabase database) {
	  String dbString;
	  final JSONObject res = new JSONObject();
	  final JSONArray array = new JSONArray();

	  for (int i = 0; i < database.trips.size(); ++i) {
	   final MdfTripClassificationRow obj =
		    database.trips.get(i);
	   array.put(obj.toJson());
	  }

	  try {
	   res.put("version", database.version);
	   res.put("lastGcTs", database.lastGcTs);
	   res.put("trips", array);
	  } catch (JSONException e) {
	   // If the document can't be built, an empty database is written instead, replacing every
	   // stored row.
	   e.printStackTrace();
	   dbString = emptyDbString();
	   writeDbContents(dbString);
	   return;
	  }
	  dbString = res.toString();

	  writeDbContents(dbString);
	 }


	 /**
	  * Context of the application
	  */
	 private final Context context;

	 /**
	  * 86,400,000 ms, which fits in an int.
	  */
	 private static final int MILLIS_PER_DAY = 1000 * 60 * 60 * 24;

	 private static final String TAG = "MdfTripClassificationDataStore";
	 /**
	  * Static, so every instance shares it, within one process.
	  */
	 private static final Object LOCK = new Object();

	 private static final String DATABASE_FILENAME = "tripClassifierDb";

	 private static final String BLOBS_DIR = "blobs";

	 private static final String DB_TAG = "MdfTripClassificationDataStoreContent";
	 private static final String MODEFI_DIR_NAME = "modefi";
	}
