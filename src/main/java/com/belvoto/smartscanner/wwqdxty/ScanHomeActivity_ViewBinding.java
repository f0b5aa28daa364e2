/*
 * Fills the five view fields of a ScanHomeActivity by id from the given source view; on unbind it
 * clears them and drops the target reference. Each lookup uses Butter Knife's required-view
 * helper, which throws when the id is absent or the view has the wrong type, and the quoted field
 * name appears in the error message.
 */
package com.belvoto.smartscanner.wwqdxty;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.belvoto.smartscanner.R;

public class ScanHomeActivity_ViewBinding implements Unbinder {
  private ScanHomeActivity target;

  @UiThread
  public ScanHomeActivity_ViewBinding(ScanHomeActivity target, View source) {
    this.target = target;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.btn_view_pager = Utils.findRequiredViewAsType(source, R.id.btn_view_pager, "field 'btn_view_pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // After this the activity's view fields are null, which is why its app bar callback
    // null-checks toolbar and title_tv.
    target.recyclerView = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.title_tv = null;
    target.btn_view_pager = null;
    target = null;
  }
}
