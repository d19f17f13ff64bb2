/*
 * Binds DrawerFragment's list and two text fields from a layout root and clears them again in
 * reset. android.R.id.list must exist, while tv_user and tv_office are looked up optionally.
 * Layouts without those two ids therefore still bind, and the lookup for them finds no view.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dalremex.kleosandroid.kleos.R;

public class DrawerFragment$$ViewInjector<T extends com.dalremex.kleosandroid.kleos.fragment.DrawerFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'list'");
    target.list = finder.castView(view, android.R.id.list, "field 'list'");
    view = finder.findOptionalView(source, R.id.tv_user, null);
    target.tvUser = finder.castView(view, R.id.tv_user, "field 'tvUser'");
    view = finder.findOptionalView(source, R.id.tv_office, null);
    target.tvOffice = finder.castView(view, R.id.tv_office, "field 'tvOffice'");
  }

  @Override public void reset(T target) {
    target.list = null;
    target.tvUser = null;
    target.tvOffice = null;
  }
}
