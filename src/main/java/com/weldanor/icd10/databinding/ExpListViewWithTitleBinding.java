/*
 * Connects the exp_list_view_with_title layout to an ExpandableListView field and a title TextView
 * under a LinearLayout root. inflate builds the tree unattached, adds it to parent on request and
 * calls bind. bind finds lv and then tvTitle, and either returns the binding or throws for the
 * first view that is missing.
 */
package com.weldanor.icd10.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldanor.icd10.R;

public final class ExpListViewWithTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView lv;

  @NonNull
  public final TextView tvTitle;

  private ExpListViewWithTitleBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView lv, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lv = lv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpListViewWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpListViewWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root instead of parent, which bind
    // needs. If attachToParent is true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.exp_list_view_with_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpListViewWithTitleBinding bind(@NonNull View rootView) {
    int id;
    // Leaving by break skips the return. If lv exists but tvTitle does not, id is R.id.tvTitle
    // when the message is built.
    missingId: {
      id = R.id.lv;
      ExpandableListView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ExpListViewWithTitleBinding((LinearLayout) rootView, lv, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
