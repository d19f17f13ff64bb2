/*
 * Binding class ButterKnife looks up for MainActivity. inject finds the required view
 * R.id.drawer_layout in the source, casts it to WKDrawerLayout and stores it in drawerLayout;
 * reset clears that field again.
 */
package com.dalremex.kleosandroid.kleos.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.components.WKDrawerLayout;

public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = (WKDrawerLayout) finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
  }

  @Override public void reset(T target) {
    target.drawerLayout = null;
  }
}
