/*
 * Connects a row layout holding two TextViews, caption and details, under a LinearLayout root to
 * typed fields. inflate creates the tree detached, optionally attaches it, and hands it to bind.
 * bind searches for caption first and details second, and throws a NullPointerException naming
 * whichever id it failed to find first.
 */
package com.weldanor.icd10.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldanor.icd10.R;

public final class ExpandableRowTwoLabelsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TextView details;

  private ExpandableRowTwoLabelsBinding(@NonNull LinearLayout rootView, @NonNull TextView caption,
      @NonNull TextView details) {
    this.rootView = rootView;
    this.caption = caption;
    this.details = details;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableRowTwoLabelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableRowTwoLabelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.expandable_row_two_labels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableRowTwoLabelsBinding bind(@NonNull View rootView) {
    // id is updated before every lookup so that the message after the block reports the id whose
    // search returned null; for example, it reports R.id.caption when neither view exists.
    int id;
    missingId: {
      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new ExpandableRowTwoLabelsBinding((LinearLayout) rootView, caption, details);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
