/*
 * Fills AttachmentsAdapter.ViewHolder with the row's iv_icon ImageView and tv_title TextView
 * during inject, failing if either id is missing or has another view type. reset nulls both fields
 * so the holder drops its references to the views.
 */
package com.dalremex.kleosandroid.kleos.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalremex.kleosandroid.kleos.R;

public class AttachmentsAdapter$ViewHolder$$ViewInjector<T extends com.dalremex.kleosandroid.kleos.adapter.AttachmentsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = (ImageView) finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override public void reset(T target) {
    target.ivIcon = null;
    target.tvTitle = null;
  }
}
