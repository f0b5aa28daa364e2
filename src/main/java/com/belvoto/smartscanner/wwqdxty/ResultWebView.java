/*
 * Puts the result page's WebView into the screen's web_container and tells a ResultUpdater each
 * time a page finishes; destroy takes it out so a new one can be built in its place.
 */
package com.belvoto.smartscanner.wwqdxty;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.belvoto.smartscanner.R;

import unnamed.ResultUpdater;

/** The result page, in the result screen's pull-up sheet; the updater hears when it has loaded. */
public class ResultWebView {
  public WebView webView;

  public ResultWebView(Context context, ResultUpdater updater) {
    // The context must be an Activity, or this cast throws.
    ViewGroup container = ((Activity) context).findViewById(R.id.web_container);
    ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.result_web_view, container));
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished(WebView view, String url) {
        updater.update();
      }
    });
  }

  /**
   * Detaching before destroying leaves the container empty for the next instance.
   */
  public void destroy() {
    ((ViewGroup) webView.getParent()).removeView(webView);
    webView.destroy();
  }
}
