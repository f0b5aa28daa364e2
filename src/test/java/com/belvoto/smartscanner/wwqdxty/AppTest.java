/*
 * Robolectric tests drive the app through its real screens, checking saved history, started
 * intents, toasts and views. The helpers below start screens, find views by visible text, run the
 * main looper and feed picker results, and each test reads history through ScanHistory as the app
 * does.
 */
package com.belvoto.smartscanner.wwqdxty;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.*;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import com.belvoto.smartscanner.R;
import com.esafirm.imagepicker.model.Image;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  // code.png: a 640 x 480 QR code of "found".
  static final String CODE = "src/test/resources/code.png", URL = "https://example.com/";
  Application app = RuntimeEnvironment.getApplication();

  @Test
  public void startShowsTabsAsksForCameraAndRecoloursToolbar() {
    ScanHomeActivity home = start().get();
    assertEquals("SmartScanner", home.title_tv.getText().toString());
    assertEquals(1, home.btn_view_pager.getCurrentItem());
    // Slot 1 of getCompoundDrawables is the top one, where TabPagerAdapter puts each icon.
    for (String title : home.tabTitles) assertNotNull(find(home, title).getCompoundDrawables()[1]);
    assertEquals(1007, shadowOf(home).getLastRequestedPermission().requestCode);
    home.appBarLayout.setExpanded(false, false);
    // Idling lets the offset callback run and recolour the toolbar and title.
    idle();
    assertEquals(Color.WHITE, ((ColorDrawable) home.toolbar.getBackground()).getColor());
    assertEquals(Color.BLACK, home.title_tv.getCurrentTextColor());
    home.appBarLayout.setExpanded(true, false);
    idle();
    assertEquals(Color.WHITE, home.title_tv.getCurrentTextColor());
  }

  @Test
  public void savedResultsOpenShareAndRemoveWithUndo() {
    // Saved before start so the home screen lists a, b and c when it is created.
    ScanHistory.save(app, List.of("a", "b", "c"));
    var controller = start();
    ScanHomeActivity home = controller.get();
    // Child 1 is the row for b.
    View row = home.recyclerView.getChildAt(1);
    row.performClick();
    // next takes started activities in order, oldest first, so each call sees the one that was
    // just started.
    assertEquals("b", next().getStringExtra(AppConstants.EXTRA_RESULT));
    row.findViewById(R.id.item_share).performClick();
    assertEquals("b", next().getStringExtra(Intent.EXTRA_TEXT));
    row.findViewById(R.id.item_remove).performClick();
    assertEquals(List.of("a", "c"), ScanHistory.load(app));
    assertEquals(2, home.resultAdapter.getItemCount());
    idle();
    View undo = find(home, "Undo");
    // Removing index 1 again drops c, leaving a; the first Undo then brings b back, giving a, b.
    home.removeItemWithUndo(1);
    undo.performClick();
    assertEquals(List.of("a", "b"), ScanHistory.load(app));
    assertEquals(List.of("a", "b"), home.resultAdapter.mData);
    ScanHistory.save(app, List.of("d"));
    controller.pause().resume();
    assertEquals("d", home.resultAdapter.getItem(0));
  }

  @Test
  public void pickedImageIsDecodedSavedAndOpened() throws Exception {
    ScanHomeActivity home = start().get();
    find(home, "Select local QR code").performClick();
    assertEquals(553, shadowOf(home).getNextStartedActivityForResult().requestCode);
    // The picked file holds a code, so its text is saved and opened.
    pick(home, new Image(CODE));
    assertEquals("found", next().getStringExtra(AppConstants.EXTRA_RESULT));
    // An image with no code, then an empty pick, each show a toast and save nothing.
    pick(home, new Image("src/main/res/drawable/ic_gallery_icon.png"));
    pick(home);
    assertEquals(2, ShadowToast.shownToastCount());
    assertEquals(List.of("found"), ScanHistory.load(app));
  }

  @Test
  public void cameraFrameWithCodeIsSavedAndScanRestarts() {
    var controller = start();
    ScanHomeActivity home = controller.get();
    find(home, "Scan QR code").performClick();
    ShadowCamera camera = shadowOf(home.scanTask.camera);
    // Sized as the luminance plane of a 640 x 480 frame.
    byte[] frame = new byte[640 * 480];
    camera.invokePreviewCallback(frame);
    // A blank frame has no code, so scanning goes on.
    assertTrue(camera.isPreviewing());
    Bitmap code = BitmapFactory.decodeFile(CODE);
    // Each byte is the low 8 bits of the ARGB pixel, its blue channel: white 0xFFFFFFFF gives
    // 0xFF, black gives 0x00.
    for (int i = 0; i < frame.length; i++) frame[i] = (byte) code.getPixel(i % 640, i / 640);
    camera.invokePreviewCallback(frame);
    assertTrue(camera.isReleased());
    assertEquals("found", next().getStringExtra(AppConstants.EXTRA_RESULT));
    assertEquals(List.of("found"), ScanHistory.load(app));
    // Coming back to the screen starts a new scan with a new camera.
    controller.pause().stop().restart().start().resume();
    camera = shadowOf(home.scanTask.camera);
    assertTrue(camera.isPreviewing());
    controller.destroy();
    assertTrue(camera.isReleased());
  }

  @Test
  public void generateShowsQrCodeOfTypedText() {
    ScanHomeActivity home = start().get();
    // The QR dialog's view is an ImageView whose bitmap decodes back to the text.
    Bitmap bitmap = ((BitmapDrawable) ((ImageView) generate(home, "made")).getDrawable()).getBitmap();
    assertEquals("made", QrImageDecoder.decode(bitmap));
    // Empty text opens no dialog, so the latest one is still the text input.
    assertTrue(generate(home, "") instanceof EditText);
    assertEquals("Type a text first", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void resultScreenLoadsPageAndShowsHint() {
    ScanResultActivity result = result(URL);
    assertEquals(URL, result.scan_result.getText().toString());
    ShadowWebView web = shadowOf(result.resultWebView.webView);
    assertEquals(URL, web.getLastLoadedUrl());
    // The test calls onPageFinished itself to reach the ResultUpdater.
    web.getWebViewClient().onPageFinished(result.resultWebView.webView, URL);
    idle();
    assertEquals(View.VISIBLE, result.pull_up_detail.getVisibility());
    assertEquals(View.GONE, result.contentLoadingProgressBar.getVisibility());
    web = shadowOf(result("plain").resultWebView.webView);
    // Text without the http prefix loads through URL_FORMAT, with the text in place of %s.
    assertEquals(String.format(AppConstants.URL_FORMAT, "plain"), web.getLastLoadedUrl());
    assertTrue(result("").isFinishing());
  }

  @Test
  public void resultActionsLinkCopyShareRetryAndBack() {
    ScanResultActivity result = result(URL);
    find(result, "Link").performClick();
    assertEquals(URL, next().getDataString());
    find(result, "Copy").performClick();
    assertEquals(URL, result.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
    idle();
    // This only checks that a view reading Copied exists, since find throws otherwise.
    find(result, "Copied");
    find(result, "Share").performClick();
    assertEquals(URL, next().getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
    Object old = result.resultWebView;
    find(result, "Retry").performClick();
    assertNotSame(old, result.resultWebView);
    assertEquals(URL, shadowOf(result.resultWebView.webView).getLastLoadedUrl());
    find(result, "Back").performClick();
    assertTrue(result.isFinishing());
  }

  org.robolectric.android.controller.ActivityController<ScanHomeActivity> start() {
    Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    return Robolectric.buildActivity(ScanHomeActivity.class, launcher).setup();
  }

  ScanResultActivity result(String text) {
    Intent intent = new Intent(app, ScanResultActivity.class).putExtra(AppConstants.EXTRA_RESULT, text);
    return Robolectric.buildActivity(ScanResultActivity.class, intent).setup().get();
  }

  static TextView find(Activity activity, String text) {
    ArrayList<View> views = new ArrayList<>();
    // Matches views whose text contains the string, ignoring case.
    activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
    // No match throws, so find doubles as an assertion; the first match wins.
    return (TextView) views.get(0);
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  Intent next() {
    return shadowOf(app).getNextStartedActivity();
  }

  static void pick(ScanHomeActivity home, Image... images) throws Exception {
    // Answers as the picker does, under the selectedImages key.
    Intent data = new Intent().putParcelableArrayListExtra("selectedImages", new ArrayList<>(List.of(images)));
    home.onActivityResult(553, Activity.RESULT_OK, data);
    // An empty task queued after the decode completes only after it, since the executor has one
    // thread.
    AppConstants.executor.submit(() -> {}).get();
    idle();
  }

  static View generate(ScanHomeActivity home, String text) {
    find(home, "Generate QR code").performClick();
    AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
    ((EditText) shadowOf(input).getView()).setText(text);
    input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
    // The latest dialog: the QR image, or the input again when nothing new opened.
    return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
  }
}
