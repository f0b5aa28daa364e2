// Stand-in for the image picker library, which no registry here serves: the system's picker
// chooses an image, answered as a file in "selectedImages" (empty when none was chosen).
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.esafirm.imagepicker.model.Image;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

/**
 * Draws nothing itself, unlike the library's activity, which shows its own image grid and can
 * return several picks.
 */
public class ImagePickerActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState == null)
      startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    ArrayList<Image> images = new ArrayList<>();
    if (resultCode == RESULT_OK && data != null && data.getData() != null) {
      File file = new File(getCacheDir(), "picked_image");
      try (InputStream in = getContentResolver().openInputStream(data.getData())) {
        Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        images.add(new Image(file.getPath()));
      } catch (Exception ignored) {
      }
    }
    setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("selectedImages", images));
    finish();
  }
}
