package com.weldanor.icd10.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldanor.icd10.R;
import com.weldanor.libflowlayout.FlowLayout;

/**
 * Binding for R.layout.icd10_page_item; all eight child views are required and checked in
 * declaration order.
 */
public final class Icd10PageItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    /** Layout z przyciskami ICD10 */
    public final FlowLayout goIcd10Buttons;

    /** listView dla ICD-10 */
    public final ListView icd10List;

    /** Opis kodu ICD-10 */
    public final TextView icdDescr;

    /** More opis kodu ICD-10 */
    public final TextView icdDescrMore;

    /** Przycisk pokaż więcej */
    public final CheckBox icdDescrShowMoreBtn;

    /** Layout z opisem ICD10 */
    public final LinearLayout layoutIcdDescr;

    /** Szczegółowy opis ICD10 */
    public final LinearLayout layoutIcdDescrMore;

    /** Tytuł strony z kodami ICD10 */
    public final TextView tvTitle;

    /**
     * Private so that instances exist only through bind, with every view already verified.
     */
    private Icd10PageItemBinding(LinearLayout rootView, FlowLayout goIcd10Buttons,
            ListView icd10List, TextView icdDescr, TextView icdDescrMore,
            CheckBox icdDescrShowMoreBtn, LinearLayout layoutIcdDescr,
            LinearLayout layoutIcdDescrMore, TextView tvTitle) {
        this.rootView = rootView;
        this.goIcd10Buttons = goIcd10Buttons;
        this.icd10List = icd10List;
        this.icdDescr = icdDescr;
        this.icdDescrMore = icdDescrMore;
        this.icdDescrShowMoreBtn = icdDescrShowMoreBtn;
        this.layoutIcdDescr = layoutIcdDescr;
        this.layoutIcdDescrMore = layoutIcdDescrMore;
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
    public static Icd10PageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource. Throws
     * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
     */
    @NonNull
    public static Icd10PageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind can validate the tree before it is added to parent.
        View root = inflater.inflate(R.layout.icd10_page_item, parent, false);
        if (attachToParent) {
            // With attachToParent true and parent null this line throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the given {@code View} to a new instance of {@link Icd10PageItemBinding}.
     *
     * @param rootView rootView of the layout file
     * @return A new instance of {@link Icd10PageItemBinding} if all required views were found;
     *         otherwise a {@link NullPointerException} is thrown.
     */
    @NonNull
    public static Icd10PageItemBinding bind(@NonNull View rootView) {
        int id;
        // The first lookup that returns null breaks out with id still set to that view's id; later
        // views are not searched.
        missingId: {
            id = R.id.goIcd10Buttons;
            // FlowLayout comes from com.weldanor.libflowlayout, so the layout's view type must
            // match this class or the assignment fails.
            FlowLayout goIcd10Buttons = ViewBindings.findChildViewById(rootView, id);
            if (goIcd10Buttons == null) {
                break missingId;
            }

            id = R.id.icd10List;
            ListView icd10List = ViewBindings.findChildViewById(rootView, id);
            if (icd10List == null) {
                break missingId;
            }

            id = R.id.icdDescr;
            TextView icdDescr = ViewBindings.findChildViewById(rootView, id);
            if (icdDescr == null) {
                break missingId;
            }

            id = R.id.icdDescrMore;
            TextView icdDescrMore = ViewBindings.findChildViewById(rootView, id);
            if (icdDescrMore == null) {
                break missingId;
            }

            id = R.id.icdDescrShowMoreBtn;
            CheckBox icdDescrShowMoreBtn = ViewBindings.findChildViewById(rootView, id);
            if (icdDescrShowMoreBtn == null) {
                break missingId;
            }

            id = R.id.layoutIcdDescr;
            LinearLayout layoutIcdDescr = ViewBindings.findChildViewById(rootView, id);
            if (layoutIcdDescr == null) {
                break missingId;
            }

            id = R.id.layoutIcdDescrMore;
            LinearLayout layoutIcdDescrMore = ViewBindings.findChildViewById(rootView, id);
            if (layoutIcdDescrMore == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
            return new Icd10PageItemBinding((LinearLayout) rootView, goIcd10Buttons, icd10List,
                    icdDescr, icdDescrMore, icdDescrShowMoreBtn, layoutIcdDescr,
                    layoutIcdDescrMore, tvTitle);
        }
        // Only reached after a break; id names the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
