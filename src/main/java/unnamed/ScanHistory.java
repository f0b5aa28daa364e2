/*
 * Loads and saves the whole list at once; callers change a loaded list and save it back.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/** The saved scan results, newest first, kept as a JSON array in the app's preferences. */
public final class ScanHistory {
  private static SharedPreferences preferences(Context context) {
    return context.getSharedPreferences("scan_history", Context.MODE_PRIVATE);
  }

  public static List<String> load(Context context) {
    List<String> list = new ArrayList<>();
    // Bad JSON stops reading but keeps the entries read before it.
    try {
      // With nothing saved, the default array gives an empty list.
      JSONArray array = new JSONArray(preferences(context).getString("results", "[]"));
      for (int i = 0; i < array.length(); i++) list.add(array.getString(i));
    } catch (JSONException ignored) {
    }
    return list;
  }

  public static void save(Context context, List<String> list) {
    // apply writes to disk later, but loads in this process see the new list at once.
    preferences(context).edit().putString("results", new JSONArray(list).toString()).apply();
  }
}
