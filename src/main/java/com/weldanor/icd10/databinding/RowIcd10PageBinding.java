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

/**
 * Binding for R.layout.row_icd10_page; icd10Row is the root view itself.
 */
public final class RowIcd10PageBinding implements ViewBinding {
    private final LinearLayout rootView;

    /** Kod ICD10 */
    public final TextView icd10Code;

    /** Opis ICD10 */
    public final TextView icd10Descr;

    /** Wiersz kodu i opisu ICD10 */
    public final LinearLayout icd10Row;

    /**
     * bind passes the same LinearLayout as both rootView and icd10Row.
     */
    private RowIcd10PageBinding(LinearLayout rootView, TextView icd10Code, TextView icd10Descr,
            LinearLayout icd10Row) {
        this.rootView = rootView;
        this.icd10Code = icd10Code;
        this.icd10Descr = icd10Descr;
        this.icd10Row = icd10Row;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource.
     */
    @NonNull
    public static RowIcd10PageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource. Throws
     * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
     */
    @NonNull
    public static RowIcd10PageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind validates before attaching.
        View root = inflater.inflate(R.layout.row_icd10_page, parent, false);
        if (attachToParent) {
            // NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the given {@code View} to a new instance of {@link RowIcd10PageBinding}.
     *
     * @param rootView rootView of the layout file
     * @return A new instance of {@link RowIcd10PageBinding} if all required views were found;
     *         otherwise a {@link NullPointerException} is thrown.
     */
    @NonNull
    public static RowIcd10PageBinding bind(@NonNull View rootView) {
        int id;
        // Only the two TextViews are searched; the first one missing ends the search.
        missingId: {
            // Layout ids use underscores, icd10_code and icd10_descr, while the fields are
            // camelCase.
            id = R.id.icd10_code;
            TextView icd10Code = ViewBindings.findChildViewById(rootView, id);
            if (icd10Code == null) {
                break missingId;
            }

            id = R.id.icd10_descr;
            TextView icd10Descr = ViewBindings.findChildViewById(rootView, id);
            if (icd10Descr == null) {
                break missingId;
            }

            // The row view is the root, so no lookup; a non-LinearLayout root throws
            // ClassCastException.
            LinearLayout icd10Row = (LinearLayout) rootView;

            return new RowIcd10PageBinding((LinearLayout) rootView, icd10Code, icd10Descr,
                    icd10Row);
        }
        // id names the first missing TextView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
