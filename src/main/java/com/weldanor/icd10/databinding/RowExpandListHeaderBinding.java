package com.weldanor.icd10.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldanor.icd10.R;

/**
 * Binding for R.layout.row_expand_list_header; bHeader and headerName are required.
 */
public final class RowExpandListHeaderBinding implements ViewBinding {
    private final LinearLayout rootView;

    /** Btn Header */
    public final Button bHeader;

    /** Header name */
    public final TextView headerName;

    private RowExpandListHeaderBinding(LinearLayout rootView, Button bHeader, TextView headerName) {
        this.rootView = rootView;
        this.bHeader = bHeader;
        this.headerName = headerName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource.
     */
    @NonNull
    public static RowExpandListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource. Throws
     * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
     */
    @NonNull
    public static RowExpandListHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation so bind can throw before parent changes.
        View root = inflater.inflate(R.layout.row_expand_list_header, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the given {@code View} to a new instance of {@link RowExpandListHeaderBinding}.
     *
     * @param rootView rootView of the layout file
     * @return A new instance of {@link RowExpandListHeaderBinding} if all required views were
     *         found; otherwise a {@link NullPointerException} is thrown.
     */
    @NonNull
    public static RowExpandListHeaderBinding bind(@NonNull View rootView) {
        int id;
        // The first missing view breaks out with id still set to its id.
        missingId: {
            id = R.id.bHeader;
            Button bHeader = ViewBindings.findChildViewById(rootView, id);
            if (bHeader == null) {
                break missingId;
            }

            // The layout id is header_name while the field is headerName; renaming either side
            // breaks this lookup.
            id = R.id.header_name;
            TextView headerName = ViewBindings.findChildViewById(rootView, id);
            if (headerName == null) {
                break missingId;
            }

            // Root must be a LinearLayout or the cast throws ClassCastException.
            return new RowExpandListHeaderBinding((LinearLayout) rootView, bHeader, headerName);
        }
        // The exception message uses the resource name of the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
