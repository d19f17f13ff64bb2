/*
 * Binds the header holder's single title view: inject looks up R.id.text1 in the source and stores
 * it on the holder as a TextView, and reset clears that reference again.
 */
package com.dalremex.kleosandroid.kleos.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalremex.kleosandroid.kleos.R;

public class TasksAdapter$HeaderViewHolder$$ViewInjector<T extends TasksAdapter.HeaderViewHolder>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T holder, Object source)
  {
    holder.tvTitle = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.text1, "field 'tvTitle'"), R.id.text1, "field 'tvTitle'"));
  }

  @Override
  public void reset(T holder)
  {
    holder.tvTitle = null;
  }
}
