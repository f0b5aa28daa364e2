/*
 * Shows one scan result: the raw text, copy and share actions, and a web page for the result
 * loaded in a ResultWebView. The text arrives as the EXTRA_RESULT extra and is turned into
 * resultUrl, which both the web view and the custom-tab link use. pullUpdater is handed to each
 * ResultWebView this class creates; when called, it swaps the progress bar for the pull-up view
 * and starts a repeating nudge animation on that view. Before each reload the previous
 * ResultWebView is destroyed, and onDestroy releases both the web view and the animator.
 */
package com.belvoto.smartscanner.wwqdxty;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.BindView;

import com.google.android.material.snackbar.Snackbar;
import com.belvoto.smartscanner.R;

import unnamed.AppConstants;
import unnamed.BaseActivity;
import unnamed.ResultUpdater;

public class ScanResultActivity extends BaseActivity {
  public String resultUrl;
  public ObjectAnimator pullAnimator;
  public ResultWebView resultWebView;
  public ResultUpdater pullUpdater;
  @BindView(R.id.scan_result) public TextView scan_result;
  @BindView(R.id.pull_up_detail) public View pull_up_detail;
  @BindView(R.id.contentLoadingProgressBar) public ContentLoadingProgressBar contentLoadingProgressBar;

  {
    // Set in an instance initializer, so it exists before onCreate passes it to ResultWebView. It
    // pauses any earlier animator, then animates the property 0 to -3 to 0 over 100 ms, repeating
    // forever after a 2000 ms delay.
    pullUpdater = () -> {
      pull_up_detail.setVisibility(View.VISIBLE);
      contentLoadingProgressBar.hide();
      try {
        if (pullAnimator != null) pullAnimator.pause();
        pullAnimator = ObjectAnimator.ofFloat(pull_up_detail, AppConstants.ANIMATION_PROPERTY, 0, -3, 0);
        pullAnimator.setDuration(100);
        pullAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pullAnimator.setStartDelay(2000);
        pullAnimator.start();
      } catch (Exception e) {
        e.printStackTrace();
      }
    };
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    String result = extras.getString(AppConstants.EXTRA_RESULT);
    // A missing or empty result closes the screen before any view is filled.
    if (TextUtils.isEmpty(result)) {
      finish();
      return;
    }
    scan_result.setText(result);
    // Text starting with URL_PREFIX is used as the URL; anything else is encoded into URL_FORMAT.
    resultUrl = result.startsWith(AppConstants.URL_PREFIX) ? result : String.format(AppConstants.URL_FORMAT, Uri.encode(result));
    if (resultWebView != null) resultWebView.destroy();
    resultWebView = new ResultWebView(context, pullUpdater);
    try {
      resultWebView.webView.loadUrl(resultUrl);
    } catch (Exception ignored) {
    }
  }


  @Override
  public int getLayoutId() {
    return R.layout.scan_result;
  }

  public void back(View view) {
    this.finish();
  }

  /**
   * Opens resultUrl in a Custom Tab with the accent-coloured toolbar; any failure to launch is
   * ignored.
   */
  public void link(View view) {
    try {
      CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
      builder.setToolbarColor(getResources().getColor(R.color.color_accent));
      builder.setSecondaryToolbarColor(Color.WHITE);
      builder.setCloseButtonIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_cancel_icon));
      builder.setShowTitle(true);
      builder.build().launchUrl(context, Uri.parse(resultUrl));
    } catch (Exception ignored) {
    }
  }

  public void copy(View view) {
    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.
            CLIPBOARD_SERVICE);
    // Copies the displayed text, using a null clip label.
    ClipData clip = ClipData.newPlainText(null, scan_result.getText());
    clipboard.setPrimaryClip(clip);
    Snackbar.make(scan_result, R.string.message_copied, Snackbar.LENGTH_SHORT).show();
  }

  public void share(View view) {
    try {
      Intent share = new Intent(Intent.ACTION_SEND);
      share.putExtra(Intent.EXTRA_TEXT, scan_result.getText());
      share.setType(AppConstants.MIME_TEXT);
      startActivity(share);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Retry path: hides the pull-up view, shows the progress bar and reloads resultUrl in a fresh
   * ResultWebView. pullUpdater reverses these view changes when it runs.
   */
  public void loading(View view) {
    pull_up_detail.setVisibility(View.GONE);
    contentLoadingProgressBar.show();
    if (resultWebView != null) resultWebView.destroy();
    resultWebView = new ResultWebView(context, pullUpdater);
    try {
      resultWebView.webView.loadUrl(resultUrl);
    } catch (Exception ignored) {
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (resultWebView != null) resultWebView.destroy();
    if (pullAnimator != null) pullAnimator.cancel();
  }
}
