/*
 * Binds the billing row's views into a BillingItemsAdapter.ViewHolder and releases them again.
 * inject looks up each view by its resource id inside the source view, casts it to the field's
 * declared type and stores it on the target. reset sets the same nine fields back to null. The
 * quoted field description passed with each lookup is what ButterKnife reports when a required
 * view is absent or has another type. So a row layout lacking any of these ids fails at injection
 * rather than later, when the field is first used.
 */
package com.dalremex.kleosandroid.kleos.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalremex.kleosandroid.kleos.R;

public class BillingItemsAdapter$ViewHolder$$ViewInjector<T extends BillingItemsAdapter.ViewHolder>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds the view by id and then casts it, and the cast must match the field type in
    // the holder: for example, R.id.section must be a FrameLayout.
    view = finder.findRequiredView(source, R.id.tv_section, "field 'tvSection'");
    target.tvSection = (TextView) finder.castView(view, R.id.tv_section, "field 'tvSection'");
    view = finder.findRequiredView(source, R.id.section, "field 'section'");
    target.section = (FrameLayout) finder.castView(view, R.id.section, "field 'section'");
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = (ImageView) finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.tv_subject, "field 'tvSubject'");
    target.tvSubject = (TextView) finder.castView(view, R.id.tv_subject, "field 'tvSubject'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'");
    target.tvDescription = (TextView) finder.castView(view, R.id.tv_description, "field 'tvDescription'");
    view = finder.findRequiredView(source, R.id.tv_dueDate, "field 'tvDueDate'");
    target.tvDueDate = (TextView) finder.castView(view, R.id.tv_dueDate, "field 'tvDueDate'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = (TextView) finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = (TextView) finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (LinearLayout) finder.castView(view, R.id.content, "field 'content'");
  }

  @Override public void reset(T target) {
    target.tvSection = null;
    target.section = null;
    target.icon = null;
    target.tvSubject = null;
    target.tvDescription = null;
    target.tvDueDate = null;
    target.tvType = null;
    target.tvInfo = null;
    target.content = null;
  }
}
