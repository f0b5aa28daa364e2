/*
 * Gives a ViewPager one TextView page per tab from parallel icon and title arrays, and passes each
 * page's tap to itemListener with its position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.belvoto.smartscanner.R;

/** One page per tab, its icon above its title; a tap hands its position to itemListener. */
public class TabPagerAdapter extends PagerAdapter {
  /**
   * Read at tap time, so it must be set before a page is tapped.
   */
  public ScanItemListener itemListener;
  private final Context context;
  private final int[] icons;
  private final String[] titles;

  public TabPagerAdapter(Context context, int[] icons, String[] titles) {
    this.context = context;
    this.icons = icons;
    this.titles = titles;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    TextView page = (TextView) LayoutInflater.from(context).inflate(R.layout.tab_page, container, false);
    page.setText(titles[position]);
    // The icon goes in the top slot, above the title.
    page.setCompoundDrawablesWithIntrinsicBounds(0, icons[position], 0, 0);
    page.setOnClickListener(view -> itemListener.onItemClick(position));
    container.addView(page);
    return page;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public int getCount() {
    // Counts icons, so titles needs at least as many entries.
    return icons.length;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // The page view is its own key.
    return view == object;
  }
}
