/*
 * Wraps the default shared preferences with typed getters and setters for a rated flag, an "ok"
 * flag, an ad-display flag and a language code. Setters write through one editor made in the
 * constructor and apply each change. Getters read the preferences directly and fall back to a
 * default when a key is absent.
 */
package com.dalrinex.grammar.learnfrench.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppSettings {
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    public AppSettings(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The same editor is reused by every setter, and each apply commits only the value just
        // put.
        this.editor = this.preferences.edit();
    }

    public void setRated(boolean isRated) {
        this.editor.putBoolean("IS_RATED", isRated);
        this.editor.apply();
    }

    public boolean isRated() {
        return this.preferences.getBoolean("IS_RATED", false);
    }

    public void setOk(boolean isOk) {
        this.editor.putBoolean("IS_OK", isOk);
        this.editor.apply();
    }

    public boolean isOk() {
        return this.preferences.getBoolean("IS_OK", false);
    }

    public String getLanguage() {
        // Returns the first two characters of the stored value, so "en-US" yields "en". A stored
        // value shorter than two characters makes substring throw StringIndexOutOfBoundsException.
        return this.preferences.getString("LANGUAGE_SETTINGS", "en").substring(0, 2);
    }

    public void setShowAd(boolean show) {
        this.editor.putBoolean("IS_SHOW_AD", show);
        this.editor.apply();
    }

    public boolean isShowAd() {
        // Unlike the other flags, this one defaults to true, so ads show until a value is stored.
        return this.preferences.getBoolean("IS_SHOW_AD", true);
    }
}
