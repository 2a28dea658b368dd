/*
 * Wraps SQLite open, query and write calls so that SQLException and a few related failures become
 * neutral results (null, 0, -1 or an empty string) instead of being thrown. Failures go through
 * handleSqliteException. It builds a diagnostic message from free space and the device summary,
 * and for cannot-open errors also from the database file state, then logs it only in debug mode.
 * Opening the readable database has an extra fallback for a NullPointerException: it retries
 * through the writable database and reports the device's sqlite sync settings if that also fails.
 */
package com.lorbenix.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.os.Build;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lorbenix.utils.crash.ErrorReporter;
import com.lorbenix.utils.reflect.HiddenApi;
import com.lorbenix.utils.reflect.ReflectUtils;

public class SqliteUtils {

    public static String getStringColumn(Cursor cur, String columnName) {
        // Each column getter falls back to a default when the column name is absent, because
        // getColumnIndexOrThrow throws IllegalArgumentException. The defaults are "" for strings,
        // 0 for longs and -1 for ints, so callers must tell a real -1 apart themselves.
        String result = "";
        try {
            result = cur.getString(cur.getColumnIndexOrThrow(columnName));
        } catch (IllegalArgumentException e) {
        }
        return result;
    }

    public static long getLongColumn(Cursor cur, String columnName) {
        long result = 0;
        try {
            result = cur.getLong(cur.getColumnIndexOrThrow(columnName));
        } catch (IllegalArgumentException e) {
        }
        return result;
    }

    public static int getIntColumn(Cursor cur, String columnName) {
        int result = -1;
        try {
            result = cur.getInt(cur.getColumnIndexOrThrow(columnName));
        } catch (IllegalArgumentException e) {
        }
        return result;
    }

    public static SQLiteDatabase openReadableDatabase(SQLiteOpenHelper helper) {
        SQLiteDatabase db = null;
        try {
            db = helper.getReadableDatabase();
        } catch (SQLException | StackOverflowError e) {
            // On API 15 a StackOverflowError counts as recoverable and is dropped silently;
            // anywhere else it is logged like an SQLException. Either way db stays null.
            if (!isRecoverableError(e)) {
                handleSqliteException(null, e);
            }
        } catch (NullPointerException e) {
            // Retry through the writable database, then report the sqlite sync modes if it still fails.
            try {
                // Opens the writable database first, and tries the readable one again only if that
                // succeeded; if the second readable call throws, db keeps the writable instance.
                db = helper.getWritableDatabase();
            } catch (Exception e1) {
                ThrowableExtension.printStackTrace(e1);
            }
            if (db != null) {
                try {
                    db = helper.getReadableDatabase();
                } catch (Exception e1) {
                    ThrowableExtension.printStackTrace(e1);
                }
            }
            // With nothing opened, the two debug.sqlite sync-mode properties are read in separate
            // try blocks, so one failing read does not skip the other. Both values are then
            // reported with the original NPE to ErrorReporter.
            if (db == null) {
                String walSyncMode = null;
                String syncMode = null;
                try {
                    walSyncMode = HiddenApi.PropertyReader.get("debug.sqlite.wal.syncmode", "FULL1");
                } catch (Exception e1) {
                    ThrowableExtension.printStackTrace(e1);
                }
                try {
                    syncMode = HiddenApi.PropertyReader.get("debug.sqlite.syncmode", "FULL2");
                } catch (Exception e1) {
                    ThrowableExtension.printStackTrace(e1);
                }
                String msg = "sqlite PRAGMA synchronous error " + walSyncMode + " " + syncMode;
                ErrorReporter.getInstance().report(e, msg);
            }
        }
        // Callers must handle a null return; the assertion only flags it.
        DebugLog.assertTrue(db != null);
        return db;
    }

    public static SQLiteDatabase openWritableDatabase(SQLiteOpenHelper helper) {
        SQLiteDatabase db = null;
        try {
            // Only SQLException is caught here; other throwables, a StackOverflowError included,
            // propagate to the caller.
            db = helper.getWritableDatabase();
        } catch (SQLException e) {
            if (!isRecoverableError(e)) {
                handleSqliteException(null, e);
            }
        }
        DebugLog.assertTrue(db != null);
        return db;
    }

    private static boolean isRecoverableError(Throwable exception) {

        // True only for StackOverflowError on API level 15; every SQLException is treated as
        // unrecoverable.
        return exception instanceof StackOverflowError && Build.VERSION.SDK_INT == 15;
    }

    public static void execSqlSafely(SQLiteDatabase db, String sql) {
        try {
            // Failures are logged through handleSqliteException and not rethrown, so the caller
            // cannot tell whether the statement ran.
            db.execSQL(sql);
        } catch (SQLException sqle) {
            handleSqliteException(db, sqle);
        }
    }

    public static Cursor safeQuery(SQLiteQueryBuilder qb, SQLiteDatabase db,
                                   String[] projection, String selection, String[] selectionArgs,
                                   String groupBy, String having, String sortOrder) {
        DebugLog.assertTrue(qb != null && db != null);
        Cursor cursor = null;
        // Returns null when qb or db is null or the query throws SQLException; callers must check
        // before reading.
        if (qb != null && db != null) {
            try {
                cursor = qb.query(db, projection, selection, selectionArgs,
                        groupBy, having, sortOrder);
            } catch (SQLException sqle) {
                handleSqliteException(db, sqle);
            }
        }

        return cursor;
    }

    /**
     * same with {@link android.database.sqlite.SQLiteDatabase#replace
     * (String, String, ContentValues) }
     */
    public static long replaceSafely(SQLiteDatabase db, String table,
                                     String nullColumnHack, ContentValues initialValues) {
        DebugLog.assertTrue(db != null);
        // 0 is returned when db is null or replaceOrThrow throws SQLException.
        long rowId = 0;
        if (db != null) {
            try {
                rowId = db.replaceOrThrow(table, nullColumnHack, initialValues);
            } catch (SQLException sqle) {
                handleSqliteException(db, sqle);
            }
        }
        return rowId;
    }

    /**
     * same with
     * {@link android.database.sqlite.SQLiteDatabase#update(String, ContentValues, String, String[])}
     */
    public static int updateSafely(SQLiteDatabase db, String table,
                                   ContentValues values, String whereClause, String[] whereArgs) {
        DebugLog.assertTrue(db != null);
        // 0 is returned both when no row matched and on failure, including a null db.
        int count = 0;
        if (db != null) {
            try {
                count = db.update(table, values, whereClause, whereArgs);
            } catch (SQLException sqle) {
                handleSqliteException(db, sqle);
            }
        }
        return count;
    }

    /**
     * Collects free space and database file state into a message that is logged in debug mode.
     */
    private static void handleSqliteException(SQLiteDatabase db, Throwable e) {
        String msg = "";
        // Cannot-open errors get extra detail when a database is supplied. This covers file info,
        // whether path.wal and path.db-journal exist, the attached-databases flag read by
        // reflection from API 16, and an integrity check. The open helpers pass null, so for them
        // these stay at their defaults.
        if (e instanceof SQLiteCantOpenDatabaseException) {
            boolean isDatabaseIntegrityOk = false;
            String dbPathInfo = "";
            boolean wal = false;
            boolean journal = false;
            boolean hasAttachedDbs = false;

            if (db != null) {
                String path = db.getPath();
                dbPathInfo = FileUtils2.getFileInfo(path);
                wal = FileUtils2.exists(path + ".wal");
                journal = FileUtils2.exists(path + ".db-journal");
                if (Build.VERSION.SDK_INT >= 16) {
                    hasAttachedDbs = (boolean) ReflectUtils.getFieldValue(db, "mHasAttachedDbsLocked");
                }
                isDatabaseIntegrityOk = db.isDatabaseIntegrityOk();
            }
            dbPathInfo = dbPathInfo + " " + isDatabaseIntegrityOk + " " + wal
                    + " " + journal + " " + hasAttachedDbs;

            // Free space is integer-divided by 1024 twice, e.g. 5242880 becomes 5.
            msg = "update " + FileUtils2.getFreeSpace() / 1024 / 1024 + " " + DeviceInfo.getSummary()
                    + " " + dbPathInfo + " " + e.toString();
        } else {

            msg = "update " + FileUtils2.getFreeSpace() / 1024 / 1024 + " "
                    + DeviceInfo.getSummary();
        }
        // The message is only logged, and only in debug mode; nothing is rethrown or reported
        // elsewhere.
        if (DebugLog.isDebug()) {
            DebugLog.log(SqliteUtils.class.getName(), "handleSqliteException.msg = " + msg, e);
        }

    }

}
