/*
 * Keeps one lazily built Room database per process, reached through getOrCreate, which exposes the
 * four DAOs. deleteAll empties each DAO's data on the IO dispatcher, but only if a database has
 * been built. clearInstance drops the cached reference, so the next getOrCreate builds a fresh
 * one.
 */
package us.cylevik.client.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import dao.EventDaoContract
import location.store.FailedCoordinateDaoContract
import location.store.LocationDaoContract
import dao.TripDaoContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class HsdDb : RoomDatabase() {
    abstract fun getEventDao(): EventDaoContract
    abstract fun getPageDao(): FailedCoordinateDaoContract
    abstract fun getLocationDao(): LocationDaoContract
    abstract fun getTripDao(): TripDaoContract

    companion object {
        /**
         * Volatile so that a value written under the lock in getOrCreate is seen by deleteAll and
         * clearInstance, which read or write it without locking.
         */
        @Volatile
        private var INSTANCE: HsdDb? = null

        private fun buildDatabase(context: Context): HsdDb {
            val instance = Room.databaseBuilder(
                context.applicationContext,
                HsdDb::class.java,
                "hsd.db"
            ).fallbackToDestructiveMigration().build()
            return instance
        }

        /**
         * Returns the cleared database, or null without touching storage when none has been built
         * yet.
         */
        suspend fun deleteAll() : HsdDb? {
            INSTANCE?.let { hsdDb ->
                withContext(Dispatchers.IO) {
                    hsdDb.getLocationDao().deleteAll()
                    hsdDb.getEventDao().deleteAll()
                    hsdDb.getTripDao().deleteAll()
                    hsdDb.getPageDao().deleteAll()
                }
                return hsdDb
            }
            return null
        }

        /**
         * The lock makes the null check and the build one step, so concurrent first calls create
         * only one database.
         */
        @Synchronized
        fun getOrCreate(context: Context): HsdDb {
            if (INSTANCE == null) {
                INSTANCE = buildDatabase(context)
            }
            return INSTANCE!!  // fine as we already checked
        }

        fun clearInstance() {
            INSTANCE = null
        }
    }
}
