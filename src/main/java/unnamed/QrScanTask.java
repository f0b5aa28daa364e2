/*
 * Scans with the camera: start opens it and streams preview frames to onPreviewFrame, which tries
 * each frame until one decodes, then stops the camera, sets the home screen's pendingRestart and
 * passes the text to ResultHandler.
 */
package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.belvoto.smartscanner.wwqdxty.ResultHandler;
import com.belvoto.smartscanner.wwqdxty.ScanHomeActivity;
import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/** Decodes the back camera's preview frames until a QR code is found. */
public class QrScanTask implements Camera.PreviewCallback {
  private final Context context;
  private final boolean autoFocus, torch;
  public Camera camera;
  private Camera.Size size;

  public QrScanTask(Context context, boolean autoFocus, boolean torch) {
    this.context = context;
    this.autoFocus = autoFocus;
    this.torch = torch;
  }

  public void start() throws IOException {
    camera = Camera.open();
    Camera.Parameters parameters = camera.getParameters();
    if (torch) {
      parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
      camera.setParameters(parameters);
    }
    // Read before any frame arrives; onPreviewFrame uses it to size each frame.
    size = parameters.getPreviewSize();
    // An offscreen texture lets the preview run without showing it.
    camera.setPreviewTexture(new SurfaceTexture(0));
    camera.setPreviewCallback(this);
    camera.startPreview();
    if (autoFocus) camera.autoFocus(null);
  }

  public void stop() {
    // A second stop, or one before start, does nothing.
    if (camera == null) return;
    camera.setPreviewCallback(null);
    camera.stopPreview();
    camera.release();
    camera = null;
  }

  @Override
  public void onPreviewFrame(byte[] data, Camera camera) {
    String text;
    try {
      // Only the first width*height bytes, the luminance plane, are read.
      text = QrImageDecoder.decode(new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false));
    } catch (Exception noCodeInFrame) {
      // No code in this frame: the camera keeps running and the next frame is tried.
      return;
    }
    stop();
    // The home screen scans again when it is shown again.
    ((ScanHomeActivity) context).pendingRestart = true;
    ResultHandler.handle(text);
  }
}
