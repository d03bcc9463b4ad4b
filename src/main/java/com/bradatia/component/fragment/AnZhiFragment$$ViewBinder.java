/*
 * Wires AnZhiFragment's two bound views to the fragment. bind looks up each required view by id in
 * the source, casts it and stores it in the matching field. unbind clears both fields so the
 * fragment no longer holds those views.
 */
package com.bradatia.component.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradatia.R;

public class AnZhiFragment$$ViewBinder<T extends com.bradatia.component.fragment.AnZhiFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_content, "field 'id_content'");
    target.id_content = finder.castView(view, R.id.id_content, "field 'id_content'");
    view = finder.findRequiredView(source, R.id.banner_jump, "field 'banner_jump'");
    target.banner_jump = finder.castView(view, R.id.banner_jump, "field 'banner_jump'");
  }

  @Override public void unbind(T target) {
    target.id_content = null;
    target.banner_jump = null;
  }
}
