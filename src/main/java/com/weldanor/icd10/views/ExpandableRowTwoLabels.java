/*
 * Compound row view that inflates a layout with a caption label and a details label into itself
 * and exposes setters for their text and for the details label's colours.
 */
package com.weldanor.icd10.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldanor.icd10.R;

public class ExpandableRowTwoLabels extends LinearLayout {
    private TextView tvCaption, tvDetails;

    public ExpandableRowTwoLabels(Context context) {
        super(context);
        inflate(context);
    }

    public ExpandableRowTwoLabels(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context);
    }
    public ExpandableRowTwoLabels(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context);
    }

    /**
     * Attaching the layout to this view makes the caption and details labels its children, so
     * findViewById here finds them; every constructor calls this before any setter can run.
     */
    private void inflate(Context context) {
        ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.expandable_row_two_labels, this, true);
        tvCaption = findViewById(R.id.caption);
        tvDetails = findViewById(R.id.details);
    }

    public void setText(CharSequence txt){
        tvCaption.setText(txt);
    }

    public void setDetailsText(CharSequence txt){
        tvDetails.setText(txt);
    }

    public void setDetailsBackgroundColor(int col) {
        tvDetails.setBackgroundColor(col);
    }

    public void setDetailsTextColor(int col) {
        tvDetails.setTextColor(col);
    }
}
