package com.weldanor.icd10.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldanor.icd10.R;

/**
 * Binding for R.layout.prescription_footer; makePrescriptionLL is the root itself, not a separate
 * child.
 */
public final class PrescriptionFooterBinding implements ViewBinding {
    private final LinearLayout rootView;

    /** Przycisk tworzenia recepty */
    public final ImageView makePrescription;

    /** Opis przycisku tworzenia recepty */
    public final TextView makePrescriptionDescr;

    /** Główny layout stopki (ten sam widok co rootView) */
    public final LinearLayout makePrescriptionLL;

    /**
     * rootView and makePrescriptionLL get the same object from bind.
     */
    private PrescriptionFooterBinding(LinearLayout rootView, ImageView makePrescription,
            TextView makePrescriptionDescr, LinearLayout makePrescriptionLL) {
        this.rootView = rootView;
        this.makePrescription = makePrescription;
        this.makePrescriptionDescr = makePrescriptionDescr;
        this.makePrescriptionLL = makePrescriptionLL;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource.
     */
    @NonNull
    public static PrescriptionFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource. Throws
     * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
     */
    @NonNull
    public static PrescriptionFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so validation happens before the view joins parent.
        View root = inflater.inflate(R.layout.prescription_footer, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the given {@code View} to a new instance of {@link PrescriptionFooterBinding}.
     *
     * @param rootView rootView of the layout file
     * @return A new instance of {@link PrescriptionFooterBinding} if all required views were found;
     *         otherwise a {@link NullPointerException} is thrown.
     */
    @NonNull
    public static PrescriptionFooterBinding bind(@NonNull View rootView) {
        int id;
        // Only makePrescription and makePrescriptionDescr are searched; the root needs no lookup.
        missingId: {
            id = R.id.makePrescription;
            ImageView makePrescription = ViewBindings.findChildViewById(rootView, id);
            if (makePrescription == null) {
                break missingId;
            }

            id = R.id.makePrescriptionDescr;
            TextView makePrescriptionDescr = ViewBindings.findChildViewById(rootView, id);
            if (makePrescriptionDescr == null) {
                break missingId;
            }

            // No id lookup here, because the root serves as this field; a root that is not a
            // LinearLayout throws ClassCastException.
            LinearLayout makePrescriptionLL = (LinearLayout) rootView;

            // The same view is passed twice, as rootView and as makePrescriptionLL.
            return new PrescriptionFooterBinding(makePrescriptionLL, makePrescription, makePrescriptionDescr, makePrescriptionLL);
        }
        // id names whichever of the two child views was missing first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
