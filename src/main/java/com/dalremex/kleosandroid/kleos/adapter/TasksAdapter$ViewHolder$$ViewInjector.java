/*
 * Wires a task row holder to its layout. inject fetches each of the nine views by id from the
 * source, casts it to its field's type and stores it on the holder. reset nulls the same nine
 * fields so the holder no longer references those views.
 */
package com.dalremex.kleosandroid.kleos.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalremex.kleosandroid.kleos.R;

public class TasksAdapter$ViewHolder$$ViewInjector<T extends TasksAdapter.ViewHolder>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T holder, Object source)
  {
    // In ButterKnife, findRequiredView fails if the id is not found in the source, and castView
    // fails if the view is not of the field's type. The quoted field name appears in either
    // failure.
    holder.tvSection = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_section, "field 'tvSection'"), R.id.tv_section, "field 'tvSection'"));
    holder.section = ((FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.section, "field 'section'"), R.id.section, "field 'section'"));
    holder.bgIcon = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.bg_icon, "field 'bgIcon'"), R.id.bg_icon, "field 'bgIcon'"));
    holder.tvSubject = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_subject, "field 'tvSubject'"), R.id.tv_subject, "field 'tvSubject'"));
    holder.tvDescription = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'"), R.id.tv_description, "field 'tvDescription'"));
    holder.tvDueDate = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_dueDate, "field 'tvDueDate'"), R.id.tv_dueDate, "field 'tvDueDate'"));
    holder.tvInfo = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'"), R.id.tv_info, "field 'tvInfo'"));
    holder.content = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'"));
    holder.tvRG = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_RG, "field 'tvRG'"), R.id.tv_RG, "field 'tvRG'"));
  }

  @Override
  public void reset(T holder)
  {
    // This must clear exactly the fields that inject sets. A field added to inject but left out
    // here keeps referencing its view after reset.
    holder.tvSection = null;
    holder.section = null;
    holder.bgIcon = null;
    holder.tvSubject = null;
    holder.tvDescription = null;
    holder.tvDueDate = null;
    holder.tvInfo = null;
    holder.content = null;
    holder.tvRG = null;
  }
}
