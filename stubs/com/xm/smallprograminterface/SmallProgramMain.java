/*
 * Lazy singleton that turns each array element into a string map keyed by its index, then passes
 * the map, every index and position 0 to the view in a single call. A parse or read error logs and
 * skips the call; statistics only logs.
 */
package com.xm.smallprograminterface;

import android.app.Activity;

import com.xm.smallprograminterface.view.SmallProgramView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Stand-in for the maker's mini-program promotion service. The list that the service would serve
 * is read from the file name.json in the activity's files directory: a JSON array of objects whose
 * string fields become the entries.
 */
public class SmallProgramMain {

    private static final String TAG = "SmallProgramMain";
    private static SmallProgramMain instance;

    public static SmallProgramMain getInstance() {
        if (instance == null)
            instance = new SmallProgramMain();
        return instance;
    }

    /** Hands the list to the view with keys 0..n-1, position list [0..n-1] and position 0; no file, no call. */
    public void init(Activity act, String name, boolean unused, SmallProgramView view) {
        File file = new File(act.getFilesDir(), name + ".json");
        if (!file.exists()) return;
        HashMap<Integer, HashMap<String, String>> wxMap = new HashMap<>();
        ArrayList<Integer> positionList = new ArrayList<>();
        try {
            JSONArray list = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                HashMap<String, String> entry = new HashMap<>();
                for (Iterator<String> keys = item.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    entry.put(key, item.getString(key));
                }
                wxMap.put(i, entry);
                positionList.add(i);
            }
        } catch (IOException | JSONException e) {
            Log.e(TAG, "list " + file + " unreadable: " + e);
            return;
        }
        view.addSmallProgram(wxMap, positionList, 0);
    }

    public void statistics(Activity act, String name, String keyName, String appId, String userName) {
        Log.i(TAG, "statistics name=" + name + " keyName=" + keyName + " appId=" + appId + " userName=" + userName);
    }
}
