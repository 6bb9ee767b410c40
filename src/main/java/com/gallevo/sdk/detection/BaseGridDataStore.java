/*
 * Caches data for grid cells on disk, with one table row per cell and one blob file per cell. Each
 * row is keyed by the cell's latitude and longitude indexes and holds a fetch time and a
 * last-visit time; the blob file in the SDK directory is named from the same indexes. Subclasses
 * supply the table name, file prefix and point type. insertGrid prunes expired and least recently
 * visited cells, writes the blob and upserts the row. fetchGrid and saveGrid go through findGrid,
 * which yields a point only when both the row and its blob file can be read.
 */
package com.gallevo.sdk.detection;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.gallevo.sdk.cdetectorlib.SdkHelpers;
import com.gallevo.sdk.data.BaseGrid;
import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.GallevoLogger;
import com.gallevo.sdk.utilities.GallevoSdkUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public abstract class BaseGridDataStore
{

	/**
	 * Sixty days, or 5,184,000,000 ms; a grid whose fetch time is older than now minus this is
	 * dropped by insertGrid and refused by fetchGrid.
	 */
	static final long MAX_AGE_MILLIS = TimeUnit.DAYS.toMillis(60);
	protected Context context;
	protected SQLiteDatabase database;

	protected abstract String getTableName();

	BaseGridDataStore(Context context, SQLiteDatabase database)
	{
		this.context = context;
		this.database = database;
	}

	void createTable()
	{
		// The composite primary key allows one row per cell, so the CONFLICT_REPLACE insert in
		// insertGrid overwrites an existing cell instead of adding a duplicate.
		String columns = "gridLat INTEGER, " +
						"gridLong INTEGER, " +
						"fetchTimestamp INTEGER, " +
						"lastVisitTimestamp INTEGER, " +
						"PRIMARY KEY (gridLat, gridLong)";
		String createStatement = "CREATE TABLE "
				+ getTableName()
				+ "(" + columns + ")";
		database.execSQL(createStatement);
	}

	/**
	 * Drops and recreates the table, discarding every stored row.
	 */
	void resetTable()
	{
		SdkHelpers.dropTableIfExists(database, getTableName());
		createTable();
	}

	protected File getBlobDirectory() {
		return GallevoSdkUtils.getSdkDirectory(context);
	}

	protected abstract BaseGrid createPoint(long gridLat, long gridLong);
	protected abstract String getFilePrefix();

	private BaseGrid instantiatePoint(Cursor cursor) {
		// Only the first row is read; an empty cursor yields null, as does a row whose blob file
		// cannot be read below, so callers treat a missing file like a missing row.
		if (cursor.getCount() == 0 || !cursor.moveToNext()) {
			return null;
		}
		long lat = cursor.getLong(SdkHelpers.getColumnIndexOrThrow(cursor, "gridLat"));
		long lng = cursor.getLong(SdkHelpers.getColumnIndexOrThrow(cursor, "gridLong"));
		BaseGrid point = createPoint(lat, lng);
		point.downloadTimestamp =
		  cursor.getLong(SdkHelpers.getColumnIndexOrThrow(cursor, "fetchTimestamp"));
		String fileName = blobFileName(point, getFilePrefix());
		try (FileInputStream fileInputStream =
		  new FileInputStream(new File(getBlobDirectory(), fileName))) {
			point.gisBlob = GallevoSdkUtils.readInputStreamAsBytes(fileInputStream);
		} catch (IOException ex) {
			GallevoLogger.logDebugTagged("BaseGridDataStore", "instantiatePoint",
			  "Failed reading the blob file: " + ex.getMessage());
			return null;
		}
		return point;
	}

	public boolean insertGrid (BaseGrid point) {
		long now = ClockUtil.currentTimeMillis();
		// Expiry pass first: with now at day 100 in milliseconds, rows fetched before day 40 are
		// removed along with their files.
		int deleted = deleteGrids("fetchTimestamp < ?", String.valueOf(now - MAX_AGE_MILLIS));
		// Drop grids visited before the sixth most recently visited one.
		try (Cursor cursor = database.query(
				getTableName(),
				new String[]{"lastVisitTimestamp"},
				"",
				null, null, null,
				"lastVisitTimestamp DESC",
				String.valueOf(6))) {

			// Six rows back means at least six are stored, and the sixth one's visit time is the
			// cutoff. Visits 100, 90, 80, 70, 60, 50 and 40 give cutoff 50, so only 40 goes. Ties
			// with the cutoff survive, and the new row can bring the count above six.
			if (cursor != null
					&& cursor.getCount() == 6
					&& cursor.moveToLast())
			{
				deleted += deleteGrids("lastVisitTimestamp < ?", String.valueOf(cursor.getLong(0)));
			}
		}
		GallevoLogger.logDebugTagged("BaseGridDataStore", "insert", "Removed %d points", deleted);
		GallevoLogger.logDebugTagged("BaseGridDataStore", "insert", "Saving point with lastVisitTimestamp:%d",
				point.updateTimestamp);

		String fileName = blobFileName(point, getFilePrefix());
		// The blob is written before the row; if writing fails the method returns false with no
		// row added, although the pruning above has already run.
		try {
			GallevoSdkUtils.writeFileBytes(new File(getBlobDirectory(), fileName), point.gisBlob, false);
		} catch (IOException e) {
			return false;
		}

		ContentValues values = new ContentValues();
		values.put("gridLat", point.latitudeIndex);
		values.put("gridLong", point.longitudeIndex);
		values.put("fetchTimestamp", point.downloadTimestamp);
		values.put("lastVisitTimestamp", point.updateTimestamp);
		// Replacing on the key conflict makes this an upsert for cells already stored.
		database.insertWithOnConflict(getTableName(), null, values,
				SQLiteDatabase.CONFLICT_REPLACE);
		return true;
	}

	/**
	 * For example, prefix "grid_" with indexes 12 and -7 gives grid_12_-7.json; deleteGrids and
	 * instantiatePoint rebuild the same name to find the file.
	 */
	static String blobFileName(BaseGrid grid, String prefix) {
		return prefix
		  + String.valueOf(grid.latitudeIndex) + "_"
		  + String.valueOf(grid.longitudeIndex)
		  + ".json";
	}

    /**
     * Refreshes a stored grid, or stores one with the default blob and an almost expired fetch time.
     */
    public void saveGrid (BaseGrid point) {
      BaseGrid pointToStore = findGrid(point);
      if (pointToStore == null) {
        long now = ClockUtil.currentTimeMillis();
        // Fifty-nine days back leaves one day before the 60-day limit, so fetchGrid serves the
        // default blob for about a day, after which insertGrid's expiry pass removes it.
        long packTimeInMillis = TimeUnit.DAYS.toMillis(59L);
        pointToStore = createPoint(point.latitudeIndex, point.longitudeIndex);
        pointToStore.downloadTimestamp = now - packTimeInMillis;
        pointToStore.gisBlob = point.defaultBlob();
        if (!insertGrid(pointToStore)) {
          GallevoLogger.logDebugTagged("BaseGridDataStore",
            "maybeSaveGridWithDefaultBlob", "Error saving dummy blob for grid");
        }
      } else {
        // A grid that is already stored keeps its blob and only gets a fresh fetch time, which
        // insertGrid writes again to both the file and the row.
        pointToStore.downloadTimestamp = ClockUtil.currentTimeMillis();
        insertGrid(pointToStore);
      }
    }

	/**
	 * Find the stored grid with the same indexes, or null if there is none.
	 */
	private BaseGrid findGrid (BaseGrid point) {
		try (Cursor cursor = database.query(
				getTableName(),
				null,
				"gridLat = ? AND gridLong = ?",
				gridKeyArgs(point),
				null,
				null,
				null)) {
			if (cursor == null) {
				return null;
			}
			return instantiatePoint(cursor);
		}
	}

	/**
	 * Given a grid, return the stored grid.
	 * @return the stored grid, or null if it is missing or too old
	 */
	public BaseGrid fetchGrid (BaseGrid point) {
		BaseGrid pointToReturn = findGrid(point);
		if (pointToReturn == null) {
			return null;
		}
		long now = ClockUtil.currentTimeMillis();
		// Only a grid strictly older than 60 days is refused; one fetched exactly 60 days ago is
		// still returned. Expired rows stay in place until insertGrid prunes them.
		if (pointToReturn.downloadTimestamp < (now - MAX_AGE_MILLIS)) {
			return null;
		}
		ContentValues cv = new ContentValues();
		// Stores the point's updateTimestamp as its visit time; this is the column insertGrid
		// ranks to keep the six most recently visited grids.
		cv.put("lastVisitTimestamp", pointToReturn.updateTimestamp);
		database.update(getTableName(),
				cv,
				"gridLat = ? AND gridLong = ?",
				gridKeyArgs(point));
		return pointToReturn;
	}

	private static String[] gridKeyArgs(BaseGrid point) {
		return new String[]{
			String.valueOf(point.latitudeIndex),
			String.valueOf(point.longitudeIndex)
		};
	}

	/**
	 * Delete the grids matching the given condition, along with their blob files.
	 *
	 * @param clause      the clause to select the grids to be removed.
	 * @param whereValues the values (if any) to be replaced in the clause.
	 * @return the no of grids removed.
	 **/
	int deleteGrids(String clause, String... whereValues) {
		// get list of point that needs to be deleted
		try (Cursor cursor = database.query(
				getTableName(),
				new String[]{"gridLat", "gridLong"},
				clause,
				whereValues,
				null,
				null,
				null)) {
			if (cursor == null) {
				return 0;
			}
			// Files are deleted while the rows still exist, because each file name comes from the
			// row's indexes; the blob and timestamp values set on the point play no part in the
			// name.
			while (cursor.moveToNext()) {
				long lat = cursor.getLong(0);
				long lng = cursor.getLong(1);
				BaseGrid point = createPoint(lat, lng);
				point.gisBlob = null;
				point.downloadTimestamp = 0;
				String fileName = blobFileName(point, getFilePrefix());
				context.deleteFile(fileName);
			}
		}
		// The same clause and values select the rows again, and the returned delete count is what
		// insertGrid adds up for its log line.
		return database.delete(getTableName(), clause, whereValues);
	}

}
