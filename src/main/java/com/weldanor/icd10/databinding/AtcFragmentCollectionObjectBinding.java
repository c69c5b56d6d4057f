/*
 * Connects one layout to typed fields for two TextViews and a ListView under a LinearLayout root.
 * inflate builds the tree detached, adds it to a parent if asked, then passes it to bind. bind
 * looks up each view by id in a fixed order and either returns a binding holding all three or
 * throws an exception that names the first id it could not find.
 */
package com.weldanor.icd10.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldanor.icd10.R;

public final class AtcFragmentCollectionObjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView atcDescr;

  @NonNull
  public final ListView atcListDetail;

  @NonNull
  public final TextView tvTitle;

  private AtcFragmentCollectionObjectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView atcDescr, @NonNull ListView atcListDetail, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.atcDescr = atcDescr;
    this.atcListDetail = atcListDetail;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtcFragmentCollectionObjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtcFragmentCollectionObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.atc_fragment_collection_object, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtcFragmentCollectionObjectBinding bind(@NonNull View rootView) {
    // This holds the id looked up last, so when a break leaves the block, the message names the
    // view that was missing.
    int id;
    // Each break jumps past the return to the throw below. For example, if atcDescr is found but
    // atcListDetail is not, id still equals R.id.atcListDetail and the message reports that name.
    missingId: {
      id = R.id.atcDescr;
      TextView atcDescr = ViewBindings.findChildViewById(rootView, id);
      if (atcDescr == null) {
        break missingId;
      }

      id = R.id.atcListDetail;
      ListView atcListDetail = ViewBindings.findChildViewById(rootView, id);
      if (atcListDetail == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new AtcFragmentCollectionObjectBinding((LinearLayout) rootView, atcDescr, atcListDetail,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
