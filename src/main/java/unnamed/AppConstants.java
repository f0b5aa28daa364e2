/*
 * Values shared across the app: one background thread, the result extra's key, and strings for
 * sharing, animation and building URLs.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppConstants {
  /**
   * One thread runs tasks in order, which the test relies on to wait for a decode.
   */
  public static final ExecutorService executor = Executors.newSingleThreadExecutor();
  public static final String EXTRA_RESULT = "result";
  public static final String MIME_TEXT = "text/plain";
  public static final String ANIMATION_PROPERTY = "translationY";
  public static final String URL_PREFIX = "http";
  public static final String URL_FORMAT = "https://duckduckgo.com/?q=%s";
}
