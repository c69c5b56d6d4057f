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
 * Binding for R.layout.row_search_page; the image and the text are both required.
 */
public final class RowSearchPageBinding implements ViewBinding {
    private final LinearLayout rootView;

    /** Ikona */
    public final ImageView imageSearch;

    /** Tekst po ikonce */
    public final TextView textSearch;

    private RowSearchPageBinding(LinearLayout rootView, ImageView imageSearch, TextView textSearch) {
        this.rootView = rootView;
        this.imageSearch = imageSearch;
        this.textSearch = textSearch;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource.
     */
    @NonNull
    public static RowSearchPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource. Throws
     * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
     */
    @NonNull
    public static RowSearchPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so bind can throw before parent is touched.
        View root = inflater.inflate(R.layout.row_search_page, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the given {@code View} to a new instance of {@link RowSearchPageBinding}.
     *
     * @param rootView rootView of the layout file
     * @return A new instance of {@link RowSearchPageBinding} if all required views were found;
     *         otherwise a {@link NullPointerException} is thrown.
     */
    @NonNull
    public static RowSearchPageBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in order and the first null one breaks out with id set to it.
        missingId: {
            // The layout ids image_search and text_search must stay in step with the field names.
            id = R.id.image_search;
            ImageView imageSearch = ViewBindings.findChildViewById(rootView, id);
            if (imageSearch == null) {
                break missingId;
            }

            id = R.id.text_search;
            TextView textSearch = ViewBindings.findChildViewById(rootView, id);
            if (textSearch == null) {
                break missingId;
            }

            // Root cast to LinearLayout; another root type throws ClassCastException.
            return new RowSearchPageBinding((LinearLayout) rootView, imageSearch, textSearch);
        }
        // Only reached after a break; id names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
