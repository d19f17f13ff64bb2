/*
 * Binding ButterKnife uses for MapsActivity. inject looks up the required views R.id.main_toolbar
 * and R.id.toolbar_bottom_color, casting them to Toolbar and FrameLayout for mToolbar and
 * toolbarLineColor. reset sets both fields back to null, and MapsActivity triggers that from
 * onDestroy.
 */
package com.dalremex.kleosandroid.kleos.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.dalremex.kleosandroid.kleos.R;

public class MapsActivity$$ViewInjector<T extends MapsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.main_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_bottom_color, "field 'toolbarLineColor'");
    target.toolbarLineColor = (FrameLayout) finder.castView(view, R.id.toolbar_bottom_color, "field 'toolbarLineColor'");
  }

  @Override public void reset(T target) {
    target.mToolbar = null;
    target.toolbarLineColor = null;
  }
}
