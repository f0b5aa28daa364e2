/*
 * Callback that ResultWebView runs when its page finishes loading.
 */
package unnamed;

public interface ResultUpdater {
  void update();
}
