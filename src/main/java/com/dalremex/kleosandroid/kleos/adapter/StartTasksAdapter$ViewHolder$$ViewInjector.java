/*
 * Binds the task row holder's single text view: inject finds the id in the inflated row and
 * assigns it, failing with the quoted field name if it is absent, and reset clears it.
 */
package com.dalremex.kleosandroid.kleos.adapter;

import android.view.View;

import com.dalremex.kleosandroid.kleos.R;

public class StartTasksAdapter$ViewHolder$$ViewInjector<T extends StartTasksAdapter.ViewHolder> implements butterknife.ButterKnife.Injector<T> {
    public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        target.tvTaskElement = finder.castView((View) finder.findRequiredView(source, R.id.tv_taskElement, "field 'tvTaskElement'"), R.id.tv_taskElement, "field 'tvTaskElement'");
    }

    public void reset(T target) {
        target.tvTaskElement = null;
    }
}
