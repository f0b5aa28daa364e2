/*
 * Handles the home screen's tab taps: position 0 asks the image picker for an image, 1 restarts
 * the camera scan, and any other asks for a text and shows its QR code. Its constructor also gives
 * ResultHandler the activity, so it must be built before any result is handled.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.belvoto.smartscanner.R;
import com.belvoto.smartscanner.wwqdxty.ResultHandler;
import com.belvoto.smartscanner.wwqdxty.ScanHomeActivity;
import com.esafirm.imagepicker.features.ImagePickerActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/** Tab taps: 0 picks an image, 1 scans with the camera, 2 generates a QR code from a text. */
public class ScanItemListener {
  private final ScanHomeActivity activity;

  public ScanItemListener(ScanHomeActivity activity) {
    this.activity = activity;
    ResultHandler.home = activity;
  }

  public void onItemClick(int position) {
    if (position == 0) {
      // The test's pick answers with the same 553.
      activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class), 553);
    } else if (position == 1) {
      activity.restartScanTask();
    } else {
      EditText input = new EditText(activity);
      // Empty input still reaches generate, which rejects it.
      new AlertDialog.Builder(activity).setView(input)
              .setPositiveButton(android.R.string.ok, (dialog, which) -> generate(input.getText().toString()))
              .show();
    }
  }

  private void generate(String text) {
    if (text.isEmpty()) {
      Toast.makeText(activity, R.string.message_no_text, Toast.LENGTH_SHORT).show();
      return;
    }
    try {
      BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
      int[] pixels = new int[400 * 400];
      // Pixel i is column i % 400 and row i / 400, e.g. i = 401 is (1, 1); set modules are black.
      for (int i = 0; i < pixels.length; i++) pixels[i] = matrix.get(i % 400, i / 400) ? Color.BLACK : Color.WHITE;
      ImageView image = new ImageView(activity);
      image.setImageBitmap(Bitmap.createBitmap(pixels, 400, 400, Bitmap.Config.ARGB_8888));
      new AlertDialog.Builder(activity).setView(image).show();
    } catch (WriterException e) {
      // An encoding failure shows the exception's text and no dialog.
      Toast.makeText(activity, e.toString(), Toast.LENGTH_SHORT).show();
    }
  }
}
