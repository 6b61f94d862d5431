/*
 * Keeps one integer counter of interstitial actions in a one-column SQLite table named user, at
 * schema version 1. A static database handle is shared by all instances: getDatabase opens it
 * lazily, onCreate and onUpgrade seed it with the framework's handle, and close releases it.
 * Reading the counter inserts a zero row when none is found, and incrementing updates it in place.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DbHelper extends SQLiteOpenHelper {
    /**
     * Shared by every instance; when null or closed, the next getDatabase call opens a new
     * writable handle.
     */
    public static SQLiteDatabase db = null;
    public static DbHelper instance = null;

    public DbHelper(Context context) {
        super(context, "ScratchOffGuide.db", null, 1);
    }

    public final SQLiteDatabase getDatabase() {
        if (db == null || !db.isOpen()) {
            Log.d("DBHelper", "db == null or closed. Making new writable DB.");
            db = getWritableDatabase();
            Log.d("DBHelper", "db: " + db);
        }
        return db;
    }

    public int getUserInterstitialActions() {
        Log.d("DBHelper", "getUserInterstitialActions() called.");
        Cursor cursor = null;
        try {
            // Only the first row is read. If the table is empty or the query throws, control falls
            // through to the insert below, after the cursor is closed.
            cursor = getDatabase().rawQuery("SELECT interstitial_actions FROM user", null);
            if (cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndex("interstitial_actions"));
            }
        } catch (Exception e) {
            Log.d("DBHelper", "There was an exception: " + e.toString());
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // No stored count (or the query failed): create the row starting at zero
        Log.d("DBHelper", "getUserInterstitialActions() - # was empty");
        ContentValues values = new ContentValues();
        values.put("interstitial_actions", Integer.valueOf(0));
        db.insert("user", null, values);
        return 0;
    }

    public void incrementUserInterstitialActions() {
        Log.d("DBHelper", "incrementUserInterstitialActions() called.");
        // There is no WHERE clause, so every row in user is incremented. With no row, nothing
        // changes until getUserInterstitialActions has inserted one.
        getDatabase().execSQL("UPDATE user SET interstitial_actions = interstitial_actions + 1");
    }

    @Override
    public void close() {
        super.close();
        if (db != null) {
            db.close();
            db = null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d("DBHelper", "onCreate() called in DBHelper. About to create tables if not exist");
        if (db != null) {
            // Keeping the framework's handle lets getDatabase return it, rather than calling
            // getWritableDatabase while the helper is still opening.
            this.db = db;
        }
        getDatabase().execSQL("create table if not exists user(interstitial_actions integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d("DBHelper", "onUpgrade() called. oldVersion: " + oldVersion + ", newVersion: " + newVersion);
        if (db != null) {
            this.db = db;
        }
    }
}
