/*
 * Sets up the base grid data store for transit grids. Files use the given prefix, rows go in the
 * "grids" table, blobs sit in the app's files directory, and each index pair becomes a GisGrid.
 */
package com.gallevo.sdk.detection

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.gallevo.sdk.data.BaseGrid
import java.io.File

open class TransitGridStore(context: Context, db: SQLiteDatabase) :
    BaseGridDataStore(context, db) {

    override fun getFilePrefix(): String {
        return "gallevo_transit_"
    }

    override fun getTableName(): String {
        return "grids"
    }

    /**
     * blob directory path
     */
    override fun getBlobDirectory(): File = context.filesDir

    override fun createPoint(latitudeIndex: Long, longitudeIndex: Long): BaseGrid {
        return GisGrid(latitudeIndex, longitudeIndex, 0, null)
    }

    companion object
}
