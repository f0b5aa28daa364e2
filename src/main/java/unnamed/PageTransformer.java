/*
 * Fades pages away from the centre: alpha 1 at position 0, 0.75 at 0.5, and 0.5 from one page out.
 */
package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class PageTransformer implements ViewPager.PageTransformer {
  @Override
  public void transformPage(View page, float position) {
    page.setAlpha(1 - Math.min(1, Math.abs(position)) / 2);
  }
}
