/*
 * Wraps SharedPreferences reads and Editor writes for string and boolean values. Each save calls
 * apply(), which updates memory at once and writes to disk in the background. Reads go through the
 * SharedPreferences given to the constructor, so a save is only visible to a read when the editor
 * and the preferences passed in belong to the same file.
 */
package com.dorlarix.android.module.local;

import android.content.SharedPreferences;

public class LocalStorage {

    private SharedPreferences sharedPreferences;

    private SharedPreferences.Editor editor;

    public LocalStorage(SharedPreferences.Editor editor, SharedPreferences sharedPreferences) {

        this.sharedPreferences = sharedPreferences;
        this.editor = editor;

    }


    public void saveString(String key,String value){

        editor.putString(key,value).apply();

    }


    public String getSavedString(String key){

        // A missing key returns an empty string, so callers cannot tell a stored "" from no value.
        return sharedPreferences.getString(key,"");

    }


    public void saveBoolean(String key,boolean value){

        editor.putBoolean(key,value).apply();

    }


    public boolean getSavedBoolean(String key){

        // A missing key returns false, which looks the same as a stored false.
        return sharedPreferences.getBoolean(key,false);

    }

    public void clearStorage(){

        // clear() removes every key in the editor's preferences file, including keys not written
        // through this class.
        editor.clear().apply();

    }

}
