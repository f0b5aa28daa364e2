/*
 * Runs the scanner's home screen. A three-tab pager offers picking a gallery image, scanning and
 * generating codes, and a list shows saved scan results that the user can open, share or remove
 * with undo. Picked images are decoded on AppConstants.executor, and the text is handed to
 * ResultHandler on the main thread through mainHandler. The history list is reloaded from
 * ScanHistory on every resume, and removals are written back to ScanHistory at once. Camera
 * permission is requested each time the activity starts; the scan task is stopped on destroy and
 * recreated on restart only when pendingRestart was set.
 */
package com.belvoto.smartscanner.wwqdxty;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.esafirm.imagepicker.model.Image;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.belvoto.smartscanner.R;

import java.util.List;
import java.util.concurrent.Future;

import unnamed.AppBarStateListener;
import unnamed.AppConstants;
import unnamed.BaseActivity;
import unnamed.PageTransformer;
import unnamed.QrImageDecoder;
import unnamed.QrScanTask;
import unnamed.ScanHistory;
import unnamed.ScanHistoryAdapter;
import unnamed.ScanItemListener;
import unnamed.TabPagerAdapter;

public class ScanHomeActivity extends BaseActivity implements ScanHistoryAdapter.ItemActionListener {
  /**
   * Created while the activity is constructed on the main thread, so runnables posted to it run on
   * the main thread and may touch views.
   */
  public final Handler mainHandler = new Handler();
  public ScanHistoryAdapter resultAdapter;
  /**
   * The latest image-decoding job, kept so that a new pick or onDestroy can cancel it.
   */
  public Future imageTask;
  public QrScanTask scanTask;
  /**
   * pendingRestart is read and cleared in onRestart; when it is true, the scan task is recreated
   * there.
   */
  public boolean autoRefresh, pendingRestart;
  @BindView(R.id.recycler_view) public RecyclerView recyclerView;
  @BindView(R.id.appbar_layout) public AppBarLayout appBarLayout;
  @BindView(R.id.toolbar) public Toolbar toolbar;
  @BindView(R.id.title_tv) public TextView title_tv;
  @BindView(R.id.btn_view_pager) public ViewPager btn_view_pager;
  /**
   * Matched by index to tabTitles; its length also sets how many pager pages are kept alive.
   */
  public int[] tabIcons = new int[]{
          R.drawable.ic_gallery_icon,
          R.drawable.ic_scanner_icon,
          R.drawable.ic_barcode_icon
  };
  public String[] tabTitles = new String[]{"Select local QR code", "Scan QR code", "Generate QR code"};

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 553: result of the image picker
    if (553 == requestCode && resultCode == RESULT_OK && data != null) {
      List<Image> images = data.getParcelableArrayListExtra("selectedImages");
      // Only the first selected image is decoded; a null or empty list, or an empty path, falls
      // through to ResultHandler.handle(null).
      final Image image = images != null && !images.isEmpty() ? images.get(0) : null;
      if (image != null && !TextUtils.isEmpty(image.getPath())) {
        // Asks the previous decode to stop, interrupting it if it is running, before the new one
        // is queued.
        cancelTasks(imageTask);
        imageTask = AppConstants.executor.submit(() -> {
          String result = QrImageDecoder.decode(image.getPath());
          // Decoding runs off the main thread, and the result is posted back so that ResultHandler
          // is called on the main thread.
          mainHandler.post(() -> ResultHandler.handle(result));
        });
      } else ResultHandler.handle(null);
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The bound views and context are used right after super.onCreate, so they must already be set
    // by then.
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    resultAdapter = new ScanHistoryAdapter(R.layout.scan_item, null);
    resultAdapter.itemActionListener = this;
    TabPagerAdapter pagerAdapter = new TabPagerAdapter(this, tabIcons, tabTitles);
    // The limit equals the tab count, 3, so all three pages stay built and are not recreated while
    // swiping.
    btn_view_pager.setOffscreenPageLimit(tabIcons.length);
    btn_view_pager.setPageTransformer(false, new PageTransformer());
    btn_view_pager.setAdapter(pagerAdapter);
    // Starts on index 1, the "Scan QR code" tab.
    btn_view_pager.setCurrentItem(1);
    pagerAdapter.itemListener = new ScanItemListener(this);
    appBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
      @Override
      public void onAppBarStateChanged(AppBarLayout appBarLayout, AppBarStateListener.AppBarState state) {
        // The expanded and in-between states share the primary-coloured toolbar with a white
        // title; only the fully collapsed bar turns white with black text. The views are
        // null-checked because the callback can still run after unbind has cleared the bound
        // fields.
        if (state == AppBarStateListener.AppBarState.EXPANDED) {
          if (toolbar != null)
            toolbar.setBackgroundColor(getResources().getColor(R.color.color_primary));
          if (title_tv != null) title_tv.setTextColor(Color.WHITE);
        } else if (state == AppBarStateListener.AppBarState.COLLAPSED) {
          if (toolbar != null) toolbar.setBackgroundColor(Color.WHITE);
          if (title_tv != null) title_tv.setTextColor(Color.BLACK);
        } else {
          if (toolbar != null)
            toolbar.setBackgroundColor(getResources().getColor(R.color.color_primary));
          if (title_tv != null) title_tv.setTextColor(Color.WHITE);
        }
      }
    });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cancels the pending decode and stops the scan task when the screen is torn down.
    cancelTasks(imageTask);
    stopScanTask();
  }

  @Override
  public void onRestart() {
    super.onRestart();
    // The flag is cleared before the restart, so each request causes one restart.
    if (pendingRestart) {
      pendingRestart = false;
      restartScanTask();
    }

  }

  @Override
  public void onResume() {
    super.onResume();
    // Storage is reloaded on each resume, so entries saved while another screen was open show up
    // here; the adapter is attached here rather than in onCreate.
    List<String> list = ScanHistory.load(context);
    resultAdapter.setData(list);
    recyclerView.setAdapter(resultAdapter);
    resultAdapter.notifyDataSetChanged();
  }

  @Override
  public void onStart() {
    super.onStart();
    requestCameraPermission();
  }

  @Override
  public int getLayoutId() {
    return R.layout.scan_home;
  }

  @Override
  public void openResultDetail(final int position) {
    try {
      if (resultAdapter == null) return;
      String string = resultAdapter.getItem(position);
      if (TextUtils.isEmpty(string)) return;
      context.startActivity(new Intent(context, ScanResultActivity.class).
              putExtra(AppConstants.EXTRA_RESULT, string));
    } catch (Exception ignored) {
    }
  }

  @Override
  public void removeItemWithUndo(final int position) {
    if (resultAdapter == null) return;
    // Removes the entry from the adapter and from storage at once; Undo reinserts it at the same
    // position and saves the list shown.
    final String string = resultAdapter.getItem(position);
    if (TextUtils.isEmpty(string)) return;
    // The stored list is edited by value: List.remove(Object) drops the first equal string, while
    // the adapter below drops the item by position.
    List<String> list = ScanHistory.load(context);
    list.remove(string);
    Snackbar.make(recyclerView, R.string.message_restore, Snackbar.LENGTH_LONG).
            setAction(R.string.action_undo, new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                // Undo reinserts the item at its original data index. The adapter position adds
                // the header count: for example, one header and position 2 give 3.
                resultAdapter.mData.add(position, string);
                resultAdapter.notifyItemInserted(resultAdapter.getHeaderLayoutCount() + position);
                // A size of 1 means the list had been empty before the undo, so the whole adapter
                // is refreshed.
                if (resultAdapter.mData.size() == 1) {
                  resultAdapter.notifyDataSetChanged();
                }
                resultAdapter.notifyItemChanged(position);
                // Saves the adapter's list, not the stored copy, so storage matches what is shown
                // after the undo.
                ScanHistory.save(context, resultAdapter.mData);
              }
            }).show();
    // This runs right after the Snackbar is shown. The undo action only runs on a later tap, and
    // by then the item is gone from both the adapter and storage.
    resultAdapter.mData.remove(position);
    int internalPosition = resultAdapter.getHeaderLayoutCount() + position;
    resultAdapter.notifyItemRemoved(internalPosition);
    resultAdapter.compatibilityDataSizeChanged(0);
    // Rebinds the rows after the removed one. For example, with 5 items and position 2 removed,
    // the size becomes 4, so 2 rows are refreshed starting at the header-adjusted position.
    resultAdapter.notifyItemRangeChanged(internalPosition, resultAdapter.mData.size() - position);
    ScanHistory.save(context, list);
  }

  @Override
  public void shareItem(final int position) {
    if (resultAdapter == null) return;
    final String string = resultAdapter.getItem(position);
    if (TextUtils.isEmpty(string)) return;
    Intent share = new Intent(Intent.ACTION_SEND);
    share.putExtra(Intent.EXTRA_TEXT, string);
    share.setType(AppConstants.MIME_TEXT);
    startActivity(share);
  }

  /**
   * Accepts any number of futures. A null array and null entries are skipped, and cancel(true)
   * interrupts a job that is already running.
   */
  public final void cancelTasks(Future... array) {
    if (array == null || array.length == 0) return;
    for (Future future : array) {
      if (future != null) future.cancel(true);
    }
  }

  /**
   * Failures while stopping are ignored, so teardown continues.
   */
  public final void stopScanTask() {
    try {
      if (scanTask != null) scanTask.stop();
    } catch (Exception ignored) {
    }
  }

  /**
   * Stops the existing task first, so only one scan task is held. Exceptions are swallowed, which
   * can leave scanTask pointing at a task whose start failed.
   */
  public final void restartScanTask() {
    stopScanTask();
    try {
      scanTask = new QrScanTask(context, true, false);
      scanTask.start();
    } catch (Exception ignored) {
    }
  }

  /**
   * Called from onStart, so the prompt appears again on each start while camera permission is not
   * granted; 1007 is the request code sent with it.
   */
  public final void requestCameraPermission() {
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
            PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
              1007);
    }
  }
}
