/*
 * Fills scan_result, pull_up_detail and contentLoadingProgressBar of a ScanResultActivity by id
 * from the source view, and on unbind clears them and the target. pull_up_detail is looked up as a
 * plain View, so its type is not checked; the other two are checked against their declared
 * classes.
 */
package com.belvoto.smartscanner.wwqdxty;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvoto.smartscanner.R;

public class ScanResultActivity_ViewBinding implements Unbinder {
  private ScanResultActivity target;

  @UiThread
  public ScanResultActivity_ViewBinding(ScanResultActivity target, View source) {
    this.target = target;
    target.scan_result = Utils.findRequiredViewAsType(source, R.id.scan_result, "field 'scan_result'", TextView.class);
    target.pull_up_detail = Utils.findRequiredView(source, R.id.pull_up_detail, "field 'pull_up_detail'");
    target.contentLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.contentLoadingProgressBar, "field 'contentLoadingProgressBar'", ContentLoadingProgressBar.class);
  }

  @Override
  public void unbind() {
    target.scan_result = null;
    target.pull_up_detail = null;
    target.contentLoadingProgressBar = null;
    target = null;
  }
}
