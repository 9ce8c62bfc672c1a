/*
 * Keeps one SQLiteDatabase from MyDatabase in a process-wide singleton. getInstance creates it
 * once, and open must run before any query because database is null until then. Each read runs a
 * parameterized query and closes its cursor before returning. The three liked lists all come from
 * one shared query, so their indexes line up.
 */
package com.example.milanbhai.dailymessages.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The quotes table of quotesdb.db: (category, quote, text, liked). Categories and quotes are
 * numbered from 1, category n being the n-th title of the home grid; liked is 1 or 0.
 */
public class DatabaseAccess {
    /**
     * Static, so every caller shares one helper and one connection; AppTest clears it by
     * reflection to start each test anew.
     */
    private static DatabaseAccess instance;
    private final MyDatabase openHelper;
    private SQLiteDatabase database;

    private DatabaseAccess(Context context) {
        openHelper = new MyDatabase(context);
    }

    public static DatabaseAccess getInstance(Context context) {
        if (instance == null) {
            // The application context is stored, so the singleton holds no activity.
            instance = new DatabaseAccess(context.getApplicationContext());
        }
        return instance;
    }

    public void open() {
        // A repeated open reassigns the field; on an already open helper getWritableDatabase
        // returns the same database.
        database = openHelper.getWritableDatabase();
    }

    public void close() {
        // close before open does nothing; after close, queries fail until open is called again.
        if (database != null) {
            database.close();
        }
    }

    public List<String> getQuotes(int category) {
        // Ordered by quote, so index i holds quote number i + 1, as the tests rely on with get(n -
        // 1).
        Cursor cursor = database.rawQuery("SELECT text FROM quotes WHERE category = ? ORDER BY quote",
                new String[]{String.valueOf(category)});
        List<String> quotes = new ArrayList<>();
        while (cursor.moveToNext()) {
            quotes.add(cursor.getString(0));
        }
        cursor.close();
        return quotes;
    }

    public int getLike(int category, int quote) {
        Cursor cursor = database.rawQuery("SELECT liked FROM quotes WHERE category = ? AND quote = ?",
                new String[]{String.valueOf(category), String.valueOf(quote)});
        // A missing row, such as category 25, gives 0, the same as not liked.
        int like = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return like;
    }

    public void insertLike(int category, int quote, int like) {
        ContentValues values = new ContentValues();
        values.put("liked", like);
        // An update only: when no row matches, nothing changes and no row is created.
        database.update("quotes", values, "category = ? AND quote = ?",
                new String[]{String.valueOf(category), String.valueOf(quote)});
    }

    /**
     * getLikeQuotes, getLikePrimaryId and getLikeSecondaryId list the liked quotes in one order,
     * so that the same index gives a quote's text, category and number.
     */
    private Cursor liked() {
        // For example, likes set on (24,1), (3,2) and (3,1) always come back as (3,1), (3,2),
        // (24,1).
        return database.rawQuery("SELECT text, category, quote FROM quotes WHERE liked = 1 ORDER BY category, quote", null);
    }

    public List<String> getLikeQuotes() {
        Cursor cursor = liked();
        List<String> quotes = new ArrayList<>();
        while (cursor.moveToNext()) {
            quotes.add(cursor.getString(0));
        }
        cursor.close();
        return quotes;
    }

    public List<Integer> getLikePrimaryId() {
        return likedNumbers(1);
    }

    public List<Integer> getLikeSecondaryId() {
        return likedNumbers(2);
    }

    /**
     * Column 1 is category and 2 is quote in liked()'s select list; the lists match only while no
     * like changes between the calls.
     */
    private List<Integer> likedNumbers(int column) {
        Cursor cursor = liked();
        List<Integer> numbers = new ArrayList<>();
        while (cursor.moveToNext()) {
            numbers.add(cursor.getInt(column));
        }
        cursor.close();
        return numbers;
    }
}
