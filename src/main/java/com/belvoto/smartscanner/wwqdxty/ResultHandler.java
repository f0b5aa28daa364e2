/*
 * Records a decoded text from either scan path and shows it: the text is put first in the saved
 * history, then the result screen opens with it.
 */
package com.belvoto.smartscanner.wwqdxty;

import android.content.Intent;
import android.widget.Toast;

import com.belvoto.smartscanner.R;

import java.util.List;

import unnamed.AppConstants;
import unnamed.ScanHistory;

/** Saves a decoded text and opens it; null means no QR code was found. */
public class ResultHandler {
  /**
   * ScanItemListener's constructor sets this, and handle needs it set first.
   */
  public static ScanHomeActivity home;

  public static void handle(String result) {
    if (result == null) {
      Toast.makeText(home, R.string.message_no_code, Toast.LENGTH_SHORT).show();
      return;
    }
    List<String> list = ScanHistory.load(home);
    list.add(0, result);
    ScanHistory.save(home, list);
    home.startActivity(new Intent(home, ScanResultActivity.class).putExtra(AppConstants.EXTRA_RESULT, result));
  }
}
