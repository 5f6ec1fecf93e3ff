/*
 * Provides a process-wide singleton over a prepackaged SQLite phrase database. On first
 * construction it deletes the on-disk file when the version stored in preferences differs from the
 * coded version. It then copies the file from assets if it is absent, and opens it through an
 * SQLiteOpenHelper whose create and upgrade hooks do nothing. Reads build Category and Phrase
 * models from cursors, decrypting each phrase's French text. setFavorite changes a phrase's flag
 * and adjusts its category's favorite count. The order matters: the file must be in place before
 * the helper opens it.
 */
package com.dalrinex.grammar.learnfrench.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.dalrinex.grammar.learnfrench.models.Category;
import com.dalrinex.grammar.learnfrench.models.Phrase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PhraseDatabase {

    /**
     * Set once by getInstance; later calls return this instance whatever context or name they
     * pass.
     */
    private static PhraseDatabase instance;
    private Context context;
    private SQLiteDatabase database;
    private SQLiteOpenHelper openHelper;
    private String databaseName;
    private String databaseDir;
    private String databasePath;
    private int databaseVersion;

    private static final String KEY = "LearnFrenchPhraseKey2026";

    private TripleDesDecryptor decryptor = null;

    private PhraseDatabase(Context context, String databaseName) {
        this.context = context;
        this.databaseName = databaseName;
        this.databaseDir = context.getDatabasePath(databaseName).getParent();
        this.databasePath = this.databaseDir + "/" + this.databaseName;
        // Changing this value makes the next construction delete and recopy the database from
        // assets, because prepareDatabase compares it with the stored db_version. Favorites saved
        // in the old file are lost when that happens.
        this.databaseVersion = 6;
        // Runs before the helper is created, so getWritableDatabase opens the copied file rather
        // than creating an empty one.
        prepareDatabase(this.context, this.databaseName);

        // Both hooks are empty because the schema and data come entirely from the asset copy.
        openHelper = new SQLiteOpenHelper(this.context, this.databaseName, null, this.databaseVersion){

            @Override
            public void onCreate(SQLiteDatabase sqLiteDatabase) {

            }

            @Override
            public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

            }
        };

        // If cipher setup throws, decryptor stays null and getPhrases leaves each phrase's french
        // field unset.
        try {
            decryptor = new TripleDesDecryptor(KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }

        openDatabase();
    }

    /**
     * The first call fixes the context and database name for the life of the process.
     */
    public static PhraseDatabase getInstance(Context context, String databaseName) {
        if (instance == null) {
            instance = new PhraseDatabase(context, databaseName);
        }

        return instance;
    }

    /**
     * Looks in the directory reported by getDatabasePath, the same place the helper opens.
     */
    private boolean databaseExists(String databaseName) {
        File databaseFile = new File(this.databaseDir, databaseName);
        return databaseFile.exists();
    }

    private void openDatabase() {
        this.database = this.openHelper.getWritableDatabase();
    }

    private void prepareDatabase(Context context, String databaseName) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        // A missing db_version counts as 1. For example, a stored 5 against the coded 6 deletes
        // the file so it is recopied below.
        if (databaseExists(databaseName) && preferences.getInt("db_version", 1) != this.databaseVersion) {
            File databaseFile = new File(databasePath);
            // If deletion fails, only a toast is shown. The old file still exists, so it is not
            // recopied and db_version keeps its old value.
            if (!databaseFile.delete()) {
                Toast.makeText(context, "Can't delete", Toast.LENGTH_SHORT).show();
            }
        }

        // Copy to the databases directory that the helper opens
        if (!databaseExists(databaseName)) {
            // db_version is written even if the copy failed, because copyDatabaseFromAssets
            // catches its own exceptions.
            copyDatabaseFromAssets();
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("db_version", this.databaseVersion);
            editor.apply();
        }
    }

    private void copyDatabaseFromAssets() {
        try {
            // The asset must have the same name as the database file.
            InputStream inputStream = this.context.getAssets().open(this.databaseName);
            File dir = new File(this.databaseDir);
            // mkdir creates only the last directory level.
            if (!dir.exists())
                dir.mkdir();
            OutputStream outputStream = new FileOutputStream(this.databasePath);

            byte[] buffer = new byte[1024];
            int length;
            // Copies in 1 KB chunks until read returns -1 at end of stream.
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }

            outputStream.flush();
            outputStream.close();
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<Category> getCategories() {
        List<Category> categories = new ArrayList<>();

        Cursor cursor = this.database.rawQuery("select * from category", null);
        cursor.moveToFirst();

        // Rows are read in query order. The first row with _id above 19 ends the loop, dropping it
        // and every row after it.
        do {
            Category category = new Category();
            category.id = cursor.getInt(cursor.getColumnIndex("_id"));

            if (category.id > 19)
                break;

            category.english = cursor.getString(cursor.getColumnIndex("english"));
            category.vietnamese = cursor.getString(cursor.getColumnIndex("vietnamese"));
            category.chinese = cursor.getString(cursor.getColumnIndex("chinese"));
            category.thumbnail = cursor.getString(cursor.getColumnIndex("thumbnail"));
            category.total = cursor.getInt(cursor.getColumnIndex("total"));
            category.favorite = cursor.getInt(cursor.getColumnIndex("favorite"));
            category.type = cursor.getInt(cursor.getColumnIndex("type"));

            categories.add(category);
        } while (cursor.moveToNext());

        cursor.close();
        return categories;
    }

    public List<Phrase> getPhrases(int categoryId) {
        List<Phrase> phrases = new ArrayList<>();

        Cursor cursor;
        // Ids 1 to 18 select one category and 0 selects favorites. Any other value, including 19
        // and negatives, returns every phrase.
        if (categoryId > 0 && categoryId < 19) {
            cursor = this.database.rawQuery("select * from phrase where category_id = " + categoryId, null);
        } else {
            if (categoryId == 0) {
                // Favorite list
                cursor = this.database.rawQuery("select * from phrase where favorite = 1", null);
            } else {
                // All phrases
                cursor = this.database.rawQuery("select * from phrase", null);
            }
        }

        // An empty result skips the loop and returns an empty list.
        if (cursor.moveToFirst()) {
            do {
                Phrase phrase = new Phrase();
                phrase.id =  cursor.getInt(cursor.getColumnIndex("_id"));

                // The "france" column holds Base64 ciphertext. If decryption fails, decrypt
                // returns null, so french is null.
                if (this.decryptor != null) {
                    String encryptedFrance = cursor.getString(cursor.getColumnIndex("france"));
                    phrase.french = this.decryptor.decrypt(encryptedFrance);
                }

                phrase.categoryId = cursor.getInt(cursor.getColumnIndex("category_id"));
                phrase.english = cursor.getString(cursor.getColumnIndex("english"));
                phrase.favorite = cursor.getInt(cursor.getColumnIndex("favorite"));
                phrase.vietnamese = cursor.getString(cursor.getColumnIndex("vietnamese"));
                phrase.voice = cursor.getString(cursor.getColumnIndex("voice"));
                phrase.search = cursor.getString(cursor.getColumnIndex("search"));
                phrases.add(phrase);
            } while(cursor.moveToNext());
        }

        cursor.close();

        return phrases;
    }

    /**
     * The category count is read and rewritten rather than recounted from phrases. With a stored
     * count of 3, isFavorite 1 writes 4, and any other value writes 2, even if the phrase's flag
     * did not change.
     */
    public void setFavorite(int categoryId, int phraseId, int isFavorite) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("favorite", isFavorite);
        // The ids are ints concatenated into the SQL, so no quoting is needed.
        String whereClause = "_id=" + phraseId;
        this.database.update("phrase", contentValues, whereClause, null);

        // Update category favorite count
        ContentValues selectedCategory = new ContentValues();
        if (isFavorite == 1) {
            int currentCount = getCategory(categoryId).favorite;
            selectedCategory.put("favorite", currentCount + 1);
        } else {
            int currentCount = getCategory(categoryId).favorite;
            selectedCategory.put("favorite", currentCount - 1);
        }

        String whereCategoryClause = "_id=" + categoryId;
        this.database.update("category", selectedCategory, whereCategoryClause, null);
    }

    /**
     * Expects the row to exist. The id and type fields are not set here.
     */
    public Category getCategory(int categoryId) {
        Cursor cursor = this.database.rawQuery("select * from category where _id = " + categoryId, null);
        cursor.moveToFirst();
        Category category = new Category();
        category.english = cursor.getString(cursor.getColumnIndex("english"));
        category.vietnamese = cursor.getString(cursor.getColumnIndex("vietnamese"));
        category.chinese = cursor.getString(cursor.getColumnIndex("chinese"));
        category.thumbnail = cursor.getString(cursor.getColumnIndex("thumbnail"));
        category.total = cursor.getInt(cursor.getColumnIndex("total"));
        category.favorite = cursor.getInt(cursor.getColumnIndex("favorite"));
        cursor.close();
        return category;
    }
}
