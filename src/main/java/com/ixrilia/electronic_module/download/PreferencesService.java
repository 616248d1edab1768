/*
 * Wraps SharedPreferences files for several small records: a comma-joined list of seen message
 * ids, key-value maps or an info/url pair in a file named by the caller, and a patch number that
 * only moves upward unless reset. Each write opens its file by name and commits synchronously, so
 * the values are on disk when the call returns.
 */
package com.ixrilia.electronic_module.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class PreferencesService {

    private Context context;
    public static final String SP_APATCH = "sp_apatch";

    public PreferencesService(Context context) {
        this.context = context;
    }

    public void save(String id) {
        SharedPreferences sp = context.getSharedPreferences("PushMessage", Context.MODE_PRIVATE);
        // The default "0" means the list starts with a placeholder entry. Wrapping both sides in
        // commas makes the check match whole ids only: with id_key "0,12", id "1" is not found,
        // because ",0,12," does not contain ",1,".
        String id_key = sp.getString("id_key", "0");
        if (id_key != null && !("," + id_key + ",").contains("," + id + ",")) {
            Editor editor = sp.edit();
            // Once the stored string reaches 50 characters, it is replaced by the new id alone, so
            // its growth is capped.
            if (id_key.length() < 50) {
                editor.putString("id_key", id_key + "," + id);
            } else {
                editor.putString("id_key", id);
            }
            editor.commit();
        }
    }

    public void save(Map<String, String> params,String type) {
        SharedPreferences sp = context.getSharedPreferences(type, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        // A null or empty map writes nothing and leaves the file unchanged.
        if(params!=null && !params.isEmpty()){
            Set<Map.Entry<String, String>> set = params.entrySet();
            for (Entry<String, String> entry : set)
                editor.putString(entry.getKey(),entry.getValue());
            editor.commit();
        }
    }



    public void save(String info,String url,String type) {
        SharedPreferences sp = context.getSharedPreferences(type, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString("info", info);
        editor.putString("url", url);
        editor.commit();
    }

    public Map<String, String> getFailedPreferences(String type){
        SharedPreferences sp = context.getSharedPreferences(type, Context.MODE_PRIVATE);
        Map<String, String> params = new HashMap<String, String>();
        params.put("info", sp.getString("info", ""));
        params.put("url", sp.getString("url", ""));
        return params;
    }


    public Map<String, String> getPreferences() {
        SharedPreferences sp = context.getSharedPreferences("PushMessage", Context.MODE_PRIVATE);
        Map<String, String> params = new HashMap<String, String>();
        params.put("id_key", sp.getString("id_key", ""));
        return params;
    }

    public void saveApatch(String apatch) {
        SharedPreferences sp = context.getSharedPreferences(SP_APATCH, Context.MODE_PRIVATE);
        String patch = sp.getString("apatch", "0");
        Editor editor = sp.edit();
        // Saving "0" always overwrites, which resets the counter. Any other value is stored only
        // if it is numerically greater, so saving "3" then "2" keeps "3". Non-numeric input makes
        // parseInt throw NumberFormatException.
        if ("0".equals(apatch) || Integer.parseInt(apatch) > Integer.parseInt(patch)) {
            editor.putString("apatch", apatch);
            editor.commit();
        }
    }

    public String getApatch(){
        SharedPreferences sp = context.getSharedPreferences(SP_APATCH, Context.MODE_PRIVATE);
        return sp.getString("apatch", "0");
    }

    public void deleteSp(String type){
        SharedPreferences sp = context.getSharedPreferences(type, Context.MODE_PRIVATE);
        sp.edit().clear().commit();
    }
}
