/*
 * Binds the case row holder's single text view: inject finds the id in the inflated row and
 * assigns it, failing with the quoted field name if it is absent, and reset clears it.
 */
package com.dalremex.kleosandroid.kleos.adapter;

import android.view.View;

import com.dalremex.kleosandroid.kleos.R;

public class StartCasesAdapter$ViewHolder$$ViewInjector<T extends StartCasesAdapter.ViewHolder> implements butterknife.ButterKnife.Injector<T> {
    public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        target.tvCaseElement = finder.castView((View) finder.findRequiredView(source, R.id.tv_caseElement, "field 'tvCaseElement'"), R.id.tv_caseElement, "field 'tvCaseElement'");
    }

    public void reset(T target) {
        target.tvCaseElement = null;
    }
}
