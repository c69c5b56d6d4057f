/*
 * Binds the text_view_button layout, a RelativeLayout root with a button b and a text view tv.
 * inflate produces the root and hands it to bind. bind resolves both children by id before calling
 * the private constructor, so an instance exists only when both views were found.
 */
package com.weldanor.icd10.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldanor.icd10.R;

public final class TextViewButtonBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button b;

    @NonNull
    public final TextView tv;

    private TextViewButtonBinding(@NonNull RelativeLayout rootView, @NonNull Button b,
                                  @NonNull TextView tv) {
        this.rootView = rootView;
        this.b = b;
        this.tv = tv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextViewButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextViewButtonBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root its layout params from parent
        // while returning the root itself for bind. attachToParent true therefore needs a non-null
        // parent for addView.
        View root = inflater.inflate(R.layout.text_view_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextViewButtonBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in order, b then tv. The first null breaks out with id still set to that
        // child, and its resource name goes into the NullPointerException.
        missingId: {
            id = R.id.b;
            Button b = ViewBindings.findChildViewById(rootView, id);
            if (b == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            // rootView must be the RelativeLayout root of this layout, or the cast throws
            // ClassCastException.
            return new TextViewButtonBinding((RelativeLayout) rootView, b, tv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
