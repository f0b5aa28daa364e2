/*
 * Binds the webView field of a ResultWebView to the WebView with id webView inside the given
 * source view, and on unbind clears both that field and the target reference.
 */
package com.belvoto.smartscanner.wwqdxty;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvoto.smartscanner.R;

public class ResultWebView_ViewBinding implements Unbinder {
  private ResultWebView target;

  @UiThread
  public ResultWebView_ViewBinding(ResultWebView target, View source) {
    this.target = target;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    target.webView = null;
    target = null;
  }
}
