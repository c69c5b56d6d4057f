/*
 * Binds the view_pager_fragment layout, whose LinearLayout root must contain a ViewPager with id
 * vpPages. inflate builds the view tree and bind resolves the pager, throwing NullPointerException
 * with the resource name when it is absent.
 */
package com.weldanor.icd10.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.weldanor.icd10.R;

public final class ViewPagerFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewPager vpPages;

    private ViewPagerFragmentBinding(@NonNull LinearLayout rootView, @NonNull ViewPager vpPages) {
        this.rootView = rootView;
        this.vpPages = vpPages;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root that bind needs.
        // Attaching is done afterward and needs a non-null parent.
        View root = inflater.inflate(R.layout.view_pager_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPagerFragmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.vpPages;
            ViewPager vpPages = ViewBindings.findChildViewById(rootView, id);
            if (vpPages == null) {
                break missingId;
            }

            // rootView must be the layout's LinearLayout root for this cast to succeed.
            return new ViewPagerFragmentBinding((LinearLayout) rootView, vpPages);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
