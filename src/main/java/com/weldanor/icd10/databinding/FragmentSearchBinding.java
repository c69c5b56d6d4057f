package com.weldanor.icd10.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldanor.icd10.R;

/**
 * Binding for R.layout.fragment_search; every field is checked non-null in bind, so callers can
 * use them without null checks.
 */
public final class FragmentSearchBinding implements ViewBinding {
    private final LinearLayout rootView;

    /** Filtr ATC */
    public final CheckBox cbAtc;

    /** Filtr leki */
    public final CheckBox cbDrugs;

    /** Filtr ICD-10 */
    public final CheckBox cbIcd10;

    /** Filtr INN */
    public final CheckBox cbInn;

    /** Elementy do filtrowania */
    public final LinearLayout llFilter;

    /** Wyniki wyszukiwania */
    public final ListView lvResults;

    /**
     * Only bind creates instances, after it has found every required child view.
     */
    private FragmentSearchBinding(LinearLayout rootView, CheckBox cbAtc, CheckBox cbDrugs,
            CheckBox cbIcd10, CheckBox cbInn, LinearLayout llFilter, ListView lvResults) {
        this.rootView = rootView;
        this.cbAtc = cbAtc;
        this.cbDrugs = cbDrugs;
        this.cbIcd10 = cbIcd10;
        this.cbInn = cbInn;
        this.llFilter = llFilter;
        this.lvResults = lvResults;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource.
     */
    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource. Throws
     * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
     */
    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false keeps the parent's layout params but defers adding,
        // so bind runs on the detached root and a missing view throws before the parent is
        // changed.
        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; a null parent then throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the given {@code View} to a new instance of {@link FragmentSearchBinding}.
     *
     * @param rootView rootView of the layout file
     * @return A new instance of {@link FragmentSearchBinding} if all required views were found;
     *         otherwise a {@link NullPointerException} is thrown.
     */
    @NonNull
    public static FragmentSearchBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves id holding the first view that was not
        // found.
        missingId: {
            id = R.id.cbAtc;
            CheckBox cbAtc = ViewBindings.findChildViewById(rootView, id);
            if (cbAtc == null) {
                break missingId;
            }

            id = R.id.cbDrugs;
            CheckBox cbDrugs = ViewBindings.findChildViewById(rootView, id);
            if (cbDrugs == null) {
                break missingId;
            }

            id = R.id.cbIcd10;
            CheckBox cbIcd10 = ViewBindings.findChildViewById(rootView, id);
            if (cbIcd10 == null) {
                break missingId;
            }

            id = R.id.cbInn;
            CheckBox cbInn = ViewBindings.findChildViewById(rootView, id);
            if (cbInn == null) {
                break missingId;
            }

            id = R.id.llFilter;
            LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
            if (llFilter == null) {
                break missingId;
            }

            id = R.id.lvResults;
            ListView lvResults = ViewBindings.findChildViewById(rootView, id);
            if (lvResults == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root type throws
            // ClassCastException.
            return new FragmentSearchBinding((LinearLayout) rootView, cbAtc, cbDrugs, cbIcd10, cbInn,
                    llFilter, lvResults);
        }
        // Resolves the failing id to its resource name so the exception names the view, not a bare
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
