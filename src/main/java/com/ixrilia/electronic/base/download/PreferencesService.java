/*
 * Wraps SharedPreferences for three uses: a comma-joined id list in the "PushMessage" file, an
 * info/url pair or any string map in a file named by the caller, and a patch version counter kept
 * as a string in the "sp_apatch" file. Each method opens its preferences file anew from the stored
 * context, and every write uses the synchronous commit().
 */
package com.ixrilia.electronic.base.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.HashMap;
import java.util.Map;

public class PreferencesService {

    private Context context;
    public static final String SP_APATCH="sp_apatch";
    public PreferencesService(Context context) {
        this.context = context;
    }

    /**
     * Appends id to the comma-separated list under id_key unless it is already there. Wrapping
     * both sides in commas makes the check match whole entries only, so id 1 is not found inside
     * "12". Once the stored string reaches 50 characters, the list restarts with just the new id.
     * Because the default is "0", the first save of id 7 stores "0,7".
     */
    public void save(String id) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(
                "PushMessage", Context.MODE_PRIVATE);
        String str = mySharedPreferences.getString("id_key", "0");
        if (str == null)
            return;
        if (!("," + str + ",").contains("," + id + ",")) {
            Editor editor = mySharedPreferences.edit();
            if (str.length() < 50) {
                editor.putString("id_key", str + "," + id);
            } else {
                editor.putString("id_key", id);
            }
            editor.commit();

        }
    }

    /**
     * When params is null or empty, nothing is written and no commit happens.
     */
    public void save(Map<String, String> params, String spName) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(
                spName, Context.MODE_PRIVATE);
        Editor editor = mySharedPreferences.edit();
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                editor.putString(key, value);
            }
            editor.commit();
        }
    }

    public void save(String info, String url, String spName) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(
                spName, Context.MODE_PRIVATE);
        Editor editor = mySharedPreferences.edit();
        editor.putString("info", info);
        editor.putString("url", url);
        editor.commit();
    }

    /**
     * Missing keys come back as empty strings, so the map always holds both info and url.
     */
    public Map<String, String> getFailedPreferences(String spName) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(
                spName, Context.MODE_PRIVATE);
        Map<String, String> params = new HashMap<String, String>();
        params.put("info", mySharedPreferences.getString("info", ""));
        params.put("url", mySharedPreferences.getString("url", ""));
        return params;
    }

    public Map<String, String> getPreferences() {
        Map<String, String> params = new HashMap<String, String>();
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "PushMessage", Context.MODE_PRIVATE);
        params.put("id_key", sharedPreferences.getString("id_key", ""));
        return params;
    }

    public void saveApatch(String apatch) {
        SharedPreferences sp=context.getSharedPreferences(SP_APATCH,Context.MODE_PRIVATE);
        // A missing value counts as version 0. Both strings must parse as integers, or parseInt
        // throws NumberFormatException.
        String client=sp.getString("apatch","0");
        Editor editor=sp.edit();
        // "0" resets the stored patch version; otherwise only newer versions are kept
        if("0".equals(apatch)||Integer.parseInt(apatch)>Integer.parseInt(client)){
            editor.putString("apatch",apatch);
            editor.commit();
        }
    }
    public String getApatch(){
        SharedPreferences spApatch=context.getSharedPreferences(SP_APATCH,Context.MODE_PRIVATE);
        return spApatch.getString("apatch","0");
    }
    /**
     * Removes every key in the named file.
     */
    public void deleteSp(String spName){
        SharedPreferences spPatch=context.getSharedPreferences(spName,Context.MODE_PRIVATE);
        Editor editor=spPatch.edit().clear();
        editor.commit();
    }
}
