/*
 * Connects the filterable_header layout to a Spinner field and a header TextView under a
 * LinearLayout root. inflate creates the tree without attaching it, adds it to parent if
 * requested, then calls bind. bind finds sFilter and then tvHeader, and either returns the binding
 * or throws an exception naming the first id it could not resolve.
 */
package com.weldanor.icd10.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldanor.icd10.R;

public final class FilterableHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner sFilter;

  @NonNull
  public final TextView tvHeader;

  private FilterableHeaderBinding(@NonNull LinearLayout rootView, @NonNull Spinner sFilter,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.sFilter = sFilter;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterableHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterableHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the returned view the layout's own root rather than parent, so
    // bind receives that root; attachment is then done explicitly below.
    View root = inflater.inflate(R.layout.filterable_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterableHeaderBinding bind(@NonNull View rootView) {
    int id;
    // If sFilter is found but tvHeader is not, the break leaves id at R.id.tvHeader, and the
    // exception message reports that name.
    missingId: {
      id = R.id.sFilter;
      Spinner sFilter = ViewBindings.findChildViewById(rootView, id);
      if (sFilter == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      return new FilterableHeaderBinding((LinearLayout) rootView, sFilter, tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
