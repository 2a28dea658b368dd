/*
 * Handles SQLite corruption callbacks for one named database by raising a debug assertion and
 * reporting a new RuntimeException tagged with that name; it takes no other action on the
 * corrupted database.
 */
package com.lorbenix.utils;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import com.lorbenix.utils.crash.ErrorReporter;

public class CorruptionHandler implements DatabaseErrorHandler {

    private String databaseName;
    public CorruptionHandler(String databaseName) {
        this.databaseName = databaseName;
    }
    @Override
    public void onCorruption(SQLiteDatabase dbObj) {
        DebugLog.assertTrue(false, "database onCorruption ");
        ErrorReporter.getInstance().report(new RuntimeException(), databaseName);
    }
}
