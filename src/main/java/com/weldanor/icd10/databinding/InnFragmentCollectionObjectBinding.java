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
 * Binding for R.layout.inn_fragment_collection_object; the five child views must all exist under
 * the root.
 */
public final class InnFragmentCollectionObjectBinding implements ViewBinding {
    private final LinearLayout rootView;

    /** Info o substancji */
    public final LinearLayout innDetailView;

    /** Lista substancji */
    public final ListView innList;

    /** Nazwa łacińska */
    public final TextView innNameLatin;

    /** Nazwa polska */
    public final TextView innNamePl;

    /** Tytuł ekranu */
    public final TextView tvTitle;

    /**
     * Reachable only from bind, which passes non-null views.
     */
    private InnFragmentCollectionObjectBinding(LinearLayout rootView, LinearLayout innDetailView,
            ListView innList, TextView innNameLatin, TextView innNamePl, TextView tvTitle) {
        this.rootView = rootView;
        this.innDetailView = innDetailView;
        this.innList = innList;
        this.innNameLatin = innNameLatin;
        this.innNamePl = innNamePl;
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
    public static InnFragmentCollectionObjectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource. Throws
     * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
     */
    @NonNull
    public static InnFragmentCollectionObjectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Root is not attached during inflation, so a failed bind leaves parent unchanged.
        View root = inflater.inflate(R.layout.inn_fragment_collection_object, parent, false);
        if (attachToParent) {
            // NullPointerException here if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the given {@code View} to a new instance of {@link InnFragmentCollectionObjectBinding}.
     *
     * @param rootView rootView of the layout file
     * @return A new instance of {@link InnFragmentCollectionObjectBinding} if all required views
     *         were found; otherwise a {@link NullPointerException} is thrown.
     */
    @NonNull
    public static InnFragmentCollectionObjectBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order; the first null one stops the search and id keeps its value
        // for the error.
        missingId: {
            id = R.id.innDetailView;
            LinearLayout innDetailView = ViewBindings.findChildViewById(rootView, id);
            if (innDetailView == null) {
                break missingId;
            }

            id = R.id.innList;
            ListView innList = ViewBindings.findChildViewById(rootView, id);
            if (innList == null) {
                break missingId;
            }

            id = R.id.innNameLatin;
            TextView innNameLatin = ViewBindings.findChildViewById(rootView, id);
            if (innNameLatin == null) {
                break missingId;
            }

            id = R.id.innNamePl;
            TextView innNamePl = ViewBindings.findChildViewById(rootView, id);
            if (innNamePl == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Casts the root to LinearLayout; a different root element in the layout throws
            // ClassCastException.
            return new InnFragmentCollectionObjectBinding((LinearLayout) rootView, innDetailView, innList, innNameLatin, innNamePl, tvTitle);
        }
        // getResourceName turns the id into a readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
