/*
 * Turns app bar offsets into state changes and reports a state only when it differs from the last
 * one.
 */
package unnamed;

import com.google.android.material.appbar.AppBarLayout;

/** Reports when the app bar becomes expanded, collapsed or neither (IDLE). */
public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {
  public enum AppBarState {EXPANDED, COLLAPSED, IDLE}

  private AppBarState state = AppBarState.IDLE;

  @Override
  public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
    // Offset 0 is EXPANDED; a magnitude at or past the scroll range, e.g. -300 with a range of
    // 300, is COLLAPSED; anything between is IDLE.
    AppBarState next = offset == 0 ? AppBarState.EXPANDED
            : Math.abs(offset) >= appBarLayout.getTotalScrollRange() ? AppBarState.COLLAPSED : AppBarState.IDLE;
    if (next != state) onAppBarStateChanged(appBarLayout, state = next);
  }

  public abstract void onAppBarStateChanged(AppBarLayout appBarLayout, AppBarState state);
}
