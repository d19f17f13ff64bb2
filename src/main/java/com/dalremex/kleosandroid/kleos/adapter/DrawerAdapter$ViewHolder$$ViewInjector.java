/*
 * Binds the drawer row holder for Butter Knife: inject finds the required text1 and content views
 * in the source and casts them into the holder, and reset nulls both fields.
 */
package com.dalremex.kleosandroid.kleos.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DrawerAdapter$ViewHolder$$ViewInjector<T extends com.dalremex.kleosandroid.kleos.adapter.DrawerAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView fail with a message naming the quoted field, so the
        // row layout needs both platform ids.
        view = finder.findRequiredView(source, android.R.id.text1, "field 'text1'");
        target.text1 = finder.castView(view, android.R.id.text1, "field 'text1'");
        view = finder.findRequiredView(source, android.R.id.content, "field 'content'");
        target.content = finder.castView(view, android.R.id.content, "field 'content'");
    }

    @Override public void reset(T target) {
        target.text1 = null;
        target.content = null;
    }
}
