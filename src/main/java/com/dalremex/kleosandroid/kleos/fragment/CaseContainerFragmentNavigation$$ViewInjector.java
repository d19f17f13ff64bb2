/*
 * View binder for CaseContainerFragmentNavigation. It calls the BaseFragment binder first, then
 * finds the toolbar and its bottom colour strip in the inflated view and casts them into the
 * fragment's fields; reset clears both after the base reset.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.dalremex.kleosandroid.kleos.R;

public class CaseContainerFragmentNavigation$$ViewInjector<T extends CaseContainerFragmentNavigation> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so the fields declared higher in the hierarchy are filled before
    // this fragment's own.
    super.inject(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.main_toolbar, "field 'mainToolbar'");
    target.mainToolbar = (Toolbar) finder.castView(view, R.id.main_toolbar, "field 'mainToolbar'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_bottom_color, "field 'toolbarLineColor'");
    target.toolbarLineColor = (FrameLayout) finder.castView(view, R.id.toolbar_bottom_color, "field 'toolbarLineColor'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.mainToolbar = null;
    target.toolbarLineColor = null;
  }
}
