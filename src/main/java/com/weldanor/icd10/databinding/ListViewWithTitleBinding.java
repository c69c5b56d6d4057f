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

/**
 * Binding for R.layout.list_view_with_title; both lv and tvTitle are required.
 */
public final class ListViewWithTitleBinding implements ViewBinding {
    private final LinearLayout rootView;

    /** Lista */
    public final ListView lv;

    /** Tytuł */
    public final TextView tvTitle;

    private ListViewWithTitleBinding(LinearLayout rootView, ListView lv, TextView tvTitle) {
        this.rootView = rootView;
        this.lv = lv;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource.
     */
    @NonNull
    public static ListViewWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource. Throws
     * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
     */
    @NonNull
    public static ListViewWithTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so bind validates the views before any addView.
        View root = inflater.inflate(R.layout.list_view_with_title, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the given {@code View} to a new instance of {@link ListViewWithTitleBinding}.
     *
     * @param rootView rootView of the layout file
     * @return A new instance of {@link ListViewWithTitleBinding} if all required views were found;
     *         otherwise a {@link NullPointerException} is thrown.
     */
    @NonNull
    public static ListViewWithTitleBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so that after a break it names the missing view.
        missingId: {
            id = R.id.lv;
            ListView lv = ViewBindings.findChildViewById(rootView, id);
            if (lv == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Root must be a LinearLayout or the cast throws ClassCastException.
            return new ListViewWithTitleBinding((LinearLayout) rootView, lv, tvTitle);
        }
        // Runs only after a break; the message carries the resource name of the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
