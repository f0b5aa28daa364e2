/*
 * Decodes a QR code from a path, a Bitmap or a luminance source; each overload converts its input
 * and passes it down to ZXing's QR reader.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public final class QrImageDecoder {
  /** Null when the file can't be read or holds no QR code. */
  public static String decode(String path) {
    return decode(BitmapFactory.decodeFile(path));
  }

  public static String decode(Bitmap bitmap) {
    try {
      if (bitmap == null) return null;
      int width = bitmap.getWidth(), height = bitmap.getHeight();
      // One ARGB int per pixel, row by row, e.g. 307200 for 640 x 480.
      int[] pixels = new int[width * height];
      bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
      // Any failure here, including no code found, gives null; the LuminanceSource overload throws
      // instead.
      return decode(new RGBLuminanceSource(width, height, pixels));
    } catch (Exception e) {
      return null;
    }
  }

  public static String decode(LuminanceSource source) throws Exception {
    return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
  }
}
