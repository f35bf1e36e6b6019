/*
 * Keeps a prebuilt SQLite database that ships as an app asset in the app's database folder.
 * createDataBase checks whether the file opens, copies it from assets when it is absent, and
 * replaces it when the version saved in shared preferences is below DATABASE_VERSION. openDataBase
 * then opens that file directly, and close shuts both that handle and the one SQLiteOpenHelper
 * caches. The constructor must run before any of this because it sets the shared static DB_PATH.
 */
package database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import utils.MySharedPrefrences;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static String DB_NAME = "fun2shaapps.db";
    private static String DB_PATH = "";
    private static String TAG = DatabaseHelper.class.getName();
    /**
     * Passed to SQLiteOpenHelper and compared with the stored preference; raising it makes the
     * next createDataBase replace an existing file with the asset copy.
     */
    public static final int DATABASE_VERSION = 15;
    private final Context myContext;
    private SQLiteDatabase myDataBase;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DATABASE_VERSION);
        // DB_PATH is static and set only here, so every path built below depends on a helper
        // having been constructed first. It is the folder that getReadableDatabase creates.
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
        this.myContext = context;
    }

    public void createDataBase() throws IOException {
        if (checkDataBase()) {
            Log.v("log_tag", "database does exist");
            // Example: a stored 14 is below 15, so the file is closed, deleted and recopied, and
            // 15 is saved; at 15 or more nothing changes.
            if (MySharedPrefrences.getDbVersion(this.myContext) < DATABASE_VERSION) {
                close();
                deleteOldDb();
                copyDataBase();
                MySharedPrefrences.SetDbVersion(this.myContext, DATABASE_VERSION);
                return;
            }
            return;
        }
        Log.v("log_tag", "database does not exist");
        // Creating a database through the helper also creates the database folder, so the copy
        // below has a place to write; close then releases the file before it is overwritten.
        getReadableDatabase();
        try {
            close();
            copyDataBase();
        } catch (IOException e) {
            throw new Error("Error copying database");
        }
    }

    private void deleteOldDb() {
        File f = new File(DB_PATH + DB_NAME);
        f.delete();
        Log.v("log_tag", "old database delete successfull");
    }

    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {
            // A missing or unopenable file lands in the catch and counts as absent.
            checkDB = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        if (checkDB != null) {
            checkDB.close();
            return true;
        }
        return false;
    }

    private void copyDataBase() throws IOException {
        try (InputStream myInput = this.myContext.getAssets().open(DB_NAME);
             FileOutputStream myOutput = new FileOutputStream(DB_PATH + DB_NAME)) {
            // Copies in 1024-byte chunks until read reports no bytes: a 2500-byte asset takes
            // writes of 1024, 1024 and 452, then -1 ends the loop, and the try block closes both
            // streams.
            byte[] buffer = new byte[1024];
            while (true) {
                int length = myInput.read(buffer);
                if (length > 0) {
                    myOutput.write(buffer, 0, length);
                } else {
                    myOutput.flush();
                    return;
                }
            }
        }
    }

    public boolean openDataBase() throws SQLException {
        this.myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        if (this.myDataBase != null) {
            return true;
        }
        return false;
    }

    @Override
    public void close() {
        if (this.myDataBase != null) {
            this.myDataBase.close();
        }
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d("DatabaseHelper", "oncreate in database");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d(TAG, "Upgrading database, this will drop database and recreate.");
    }
}
