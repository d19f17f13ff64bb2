/*
 * View binder for CaseFragment. It finds the list, the page indicator, the pager and the
 * indicator's frame by id, casts each into its field, and nulls all four on reset. It implements
 * the injector itself rather than chaining to a parent binder.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.dalremex.kleosandroid.kleos.R;
import com.viewpagerindicator.PageIndicator;

public class CaseFragment$$ViewInjector<T extends CaseFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView makes ButterKnife fail the binding when the layout lacks this id, instead
    // of leaving the field null.
    view = (View) finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.list, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.pagerIndicator, "field 'mIndicator'");
    target.mIndicator = (PageIndicator) finder.castView(view, R.id.pagerIndicator, "field 'mIndicator'");
    view = (View) finder.findRequiredView(source, R.id.pager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.pager, "field 'viewPager'");
    view = (View) finder.findRequiredView(source, R.id.fl_indicator, "field 'flIndicator'");
    target.flIndicator = (FrameLayout) finder.castView(view, R.id.fl_indicator, "field 'flIndicator'");
  }

  @Override public void reset(T target) {

    target.listView = null;
    target.mIndicator = null;
    target.viewPager = null;
    target.flIndicator = null;
  }
}
