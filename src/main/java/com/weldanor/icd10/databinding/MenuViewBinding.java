package com.weldanor.icd10.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldanor.icd10.R;

/**
 * Binding for R.layout.menu_view; all eight buttons are required, so removing one from the layout
 * makes bind throw.
 */
public final class MenuViewBinding implements ViewBinding {
    private final LinearLayout rootView;

    /** Button ATC */
    public final Button bAtc;

    /** Button Clear */
    public final Button bClear;

    /** Button Close */
    public final Button bClose;

    /** Button Leki */
    public final Button bDrugs;

    /** Button ICD10 */
    public final Button bIcd10;

    /** Button Info */
    public final Button bInfo;

    /** Button INN */
    public final Button bInn;

    /** Button Settings */
    public final Button bSettings;

    /**
     * Only bind constructs this, with every button already found.
     */
    private MenuViewBinding(LinearLayout rootView, Button bAtc, Button bClear, Button bClose,
            Button bDrugs, Button bIcd10, Button bInfo, Button bInn, Button bSettings) {
        this.rootView = rootView;
        this.bAtc = bAtc;
        this.bClear = bClear;
        this.bClose = bClose;
        this.bDrugs = bDrugs;
        this.bIcd10 = bIcd10;
        this.bInfo = bInfo;
        this.bInn = bInn;
        this.bSettings = bSettings;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource.
     */
    @NonNull
    public static MenuViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource. Throws
     * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
     */
    @NonNull
    public static MenuViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so bind can fail before parent is modified.
        View root = inflater.inflate(R.layout.menu_view, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, otherwise NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the given {@code View} to a new instance of {@link MenuViewBinding}.
     *
     * @param rootView rootView of the layout file
     * @return A new instance of {@link MenuViewBinding} if all required views were found;
     *         otherwise a {@link NullPointerException} is thrown.
     */
    @NonNull
    public static MenuViewBinding bind(@NonNull View rootView) {
        int id;
        // Buttons are looked up in field order and the first missing one stops the search; for
        // example, with bClear absent, bClose onward are never looked up.
        missingId: {
            id = R.id.bAtc;
            Button bAtc = ViewBindings.findChildViewById(rootView, id);
            if (bAtc == null) {
                break missingId;
            }

            id = R.id.bClear;
            Button bClear = ViewBindings.findChildViewById(rootView, id);
            if (bClear == null) {
                break missingId;
            }

            id = R.id.bClose;
            Button bClose = ViewBindings.findChildViewById(rootView, id);
            if (bClose == null) {
                break missingId;
            }

            id = R.id.bDrugs;
            Button bDrugs = ViewBindings.findChildViewById(rootView, id);
            if (bDrugs == null) {
                break missingId;
            }

            id = R.id.bIcd10;
            Button bIcd10 = ViewBindings.findChildViewById(rootView, id);
            if (bIcd10 == null) {
                break missingId;
            }

            id = R.id.bInfo;
            Button bInfo = ViewBindings.findChildViewById(rootView, id);
            if (bInfo == null) {
                break missingId;
            }

            id = R.id.bInn;
            Button bInn = ViewBindings.findChildViewById(rootView, id);
            if (bInn == null) {
                break missingId;
            }

            id = R.id.bSettings;
            Button bSettings = ViewBindings.findChildViewById(rootView, id);
            if (bSettings == null) {
                break missingId;
            }

            // Root cast to LinearLayout; another root type throws ClassCastException.
            return new MenuViewBinding((LinearLayout) rootView, bAtc, bClear, bClose, bDrugs,
                    bIcd10, bInfo, bInn, bSettings);
        }
        // id still holds the first missing button's id here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
