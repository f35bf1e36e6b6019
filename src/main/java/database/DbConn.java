/*
 * Reads languages, categories and images from the bundled database into model lists through a
 * DatabaseHelper. createDatabase is expected before any query so the asset copy is in place. Each
 * query method then opens the database itself, walks the cursor into models and closes again, so
 * mDb is only usable inside one such call.
 */
package database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import database.models.CategoryModel;
import database.models.ImageModel;
import database.models.LanguageModel;

import java.io.IOException;
import java.util.ArrayList;

public class DbConn {
    /**
     * Column and table names of the asset database; the query methods below repeat these names as
     * string literals, so a rename must change both places.
     */
    public static final String COL_cat_name = "cat_name";
    public static final String COL_img_download = "download";
    public static final String COL_img_path = "img_path";
    public static final String COL_imgon_top = "imgon_top";
    public static final String COL_lang = "lang";
    public static final String COL_lang_id = "lang_id";
    public static final String Col_cat_id = "cat_id";
    public static final String Col_img_id = "img_id";
    protected static final String TAG = DbConn.class.getName();
    public static final String TBL_CAteg = "category";
    public static final String TBL_Image = "image";
    public static final String TBL_Lang = "langs";
    private final Context mCtx;
    private SQLiteDatabase mDb;
    private DatabaseHelper mDbHelper;

    public DbConn(Context ctx) {
        this.mCtx = ctx;
        this.mDbHelper = new DatabaseHelper(this.mCtx);
    }

    public void close() {
        this.mDbHelper.close();
    }

    /**
     * openDataBase opens the file by path first, so a missing or unopenable file surfaces here as
     * an SQLException; that handle is closed at once and mDb comes from the helper instead.
     */
    public DbConn open() throws SQLException {
        try {
            this.mDbHelper.openDataBase();
            this.mDbHelper.close();
            this.mDb = this.mDbHelper.getReadableDatabase();
            return this;
        } catch (SQLException e) {
            Log.v(TAG, e.toString());
            throw e;
        }
    }

    public DbConn openWritable() throws SQLException {
        try {
            this.mDbHelper.openDataBase();
            this.mDbHelper.close();
            this.mDb = this.mDbHelper.getWritableDatabase();
            return this;
        } catch (SQLException e) {
            Log.v(TAG, e.toString());
            throw e;
        }
    }

    public DbConn createDatabase() throws SQLException {
        try {
            this.mDbHelper.createDataBase();
            Log.v(TAG, "database created");
            return this;
        } catch (IOException e) {
            Log.v(TAG, e.toString() + "  Unable to create database.");
            // Turns the checked IOException into an unchecked Error, so callers are not forced to
            // declare or handle it.
            throw new Error("Unable to create database");
        }
    }

    public ArrayList<LanguageModel> getAllLanguages() {
        open();
        ArrayList<LanguageModel> lstReturn = new ArrayList<>();
        Cursor c = this.mDb.query(TBL_Lang, new String[]{"lang_id", "lang"}, null, null, null, null, null, null);
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned.
        c.moveToFirst();
        while (!c.isAfterLast()) {
            lstReturn.add(cursorToObj_Language(c));
            c.moveToNext();
        }
        c.close();
        close();
        return lstReturn;
    }

    public ArrayList<ImageModel> getAllImages(int langId, int catId) {
        open();
        ArrayList<ImageModel> lstReturn = new ArrayList<>();
        // The filter is built by concatenating the two ints; for example langId 2 and catId 5 give
        // "lang_id=2 and cat_id=5".
        Cursor c = this.mDb.query(TBL_Image, new String[]{"lang_id", "cat_id", "img_id", "img_path", "download"}, "lang_id=" + langId + " and cat_id=" + catId, null, null, null, null, null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            lstReturn.add(cursorToObj_Image(c));
            c.moveToNext();
        }
        c.close();
        close();
        return lstReturn;
    }

    public ArrayList<CategoryModel> getAllCategories(int langId) {
        open();
        ArrayList<CategoryModel> lstReturn = new ArrayList<>();
        // Rows come back sorted by imgon_top in ascending order, the SQL default.
        Cursor c = this.mDb.query(TBL_CAteg, new String[]{"lang_id", "cat_id", "cat_name", "imgon_top"}, "lang_id=" + langId, null, null, null, "imgon_top", null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            lstReturn.add(cursorToObj_Cat(c));
            c.moveToNext();
        }
        c.close();
        close();
        return lstReturn;
    }

    public LanguageModel cursorToObj_Language(Cursor c) {
        return new LanguageModel(c.getInt(c.getColumnIndex("lang_id")), c.getString(c.getColumnIndex("lang")));
    }

    /**
     * Constructor arguments run cat_id, lang_id, name, imgon_top; ImageModel below takes img_id,
     * cat_id, lang_id, path, download, so the order of ids differs between models.
     */
    public CategoryModel cursorToObj_Cat(Cursor c) {
        return new CategoryModel(c.getInt(c.getColumnIndex("cat_id")), c.getInt(c.getColumnIndex("lang_id")), c.getString(c.getColumnIndex("cat_name")), c.getInt(c.getColumnIndex("imgon_top")));
    }

    public ImageModel cursorToObj_Image(Cursor c) {
        return new ImageModel(c.getInt(c.getColumnIndex("img_id")), c.getInt(c.getColumnIndex("cat_id")), c.getInt(c.getColumnIndex("lang_id")), c.getString(c.getColumnIndex("img_path")), c.getInt(c.getColumnIndex("download")));
    }
}
