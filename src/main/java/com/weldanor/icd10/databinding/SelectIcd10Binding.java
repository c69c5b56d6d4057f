/*
 * Binds the select_icd10 layout to typed fields: a LinearLayout root that holds a button, an inner
 * LinearLayout and a title text view. Both inflate overloads pass the inflated root to bind. bind
 * looks up each child by id and only then calls the private constructor, so every field of an
 * instance is non-null.
 */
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

public final class SelectIcd10Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button bSelect;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final TextView tvTitle;

    private SelectIcd10Binding(@NonNull LinearLayout rootView, @NonNull Button bSelect,
                               @NonNull LinearLayout content, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.bSelect = bSelect;
        this.content = content;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectIcd10Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectIcd10Binding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply layout params, and it returns
        // the layout root rather than the parent, which bind needs. Attaching is done by hand
        // afterward, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.select_icd10, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectIcd10Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id always holds the id looked up last. After a break the exception names exactly the
        // missing child: if bSelect is found but content is not, the message carries the resource
        // name of content.
        missingId: {
            id = R.id.bSelect;
            Button bSelect = ViewBindings.findChildViewById(rootView, id);
            if (bSelect == null) {
                break missingId;
            }

            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires rootView to be this layout's LinearLayout root; any other view
            // type throws ClassCastException.
            return new SelectIcd10Binding((LinearLayout) rootView, bSelect, content, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
