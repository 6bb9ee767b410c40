/*
 * Empties the Trip table through a compiled DELETE that Room's shared statement keeps for reuse
 * across calls. deleteAll acquires it, executes it inside a transaction and releases it
 * afterwards, so repeated clears do not recompile the SQL.
 */
package dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * Clears the Trip table, where the trips kept on the device are stored.
 */
public final class TripDao implements TripDaoContract {
    private final RoomDatabase database;

    private final SharedSQLiteStatement deleteAllStatement;

    public TripDao(final RoomDatabase database) {
        this.database = database;
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Trip";
                return _query;
            }
        };
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            // Placed in finally so a failed delete still ends the transaction, which then rolls
            // back because it was never marked successful. The statement is still released.
            this.database.endTransaction();
            this.deleteAllStatement.release(_stmt);
        }
    }

    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }
}
