/*
 * Binds the office-member container, its sticky-header list and the arrow image for
 * IdentitiesListFragment on top of the base list binder, and sets the same fields back to null on
 * reset.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dalremex.kleosandroid.kleos.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class IdentitiesListFragment$$ViewInjector<T extends com.dalremex.kleosandroid.kleos.fragment.IdentitiesListFragment> extends com.dalremex.kleosandroid.kleos.fragment.BaseListFragment$$ViewInjector<T> {
  /**
   * Each lookup is required, so a layout without one of these ids fails here with the quoted field
   * name in the message.
   */
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.containerOfficeMembers, "field 'containerOfficeMembers'");
    target.containerOfficeMembers = finder.castView(view, R.id.containerOfficeMembers, "field 'containerOfficeMembers'");
    view = finder.findRequiredView(source, R.id.lv_officeMembers, "field 'lvOfficeMembers'");
    target.lvOfficeMembers = finder.castView(view, R.id.lv_officeMembers, "field 'lvOfficeMembers'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
  }

  /**
   * Base fields are reset first, then the three bound here.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.containerOfficeMembers = null;
    target.lvOfficeMembers = null;
    target.ivArrow = null;
  }
}
