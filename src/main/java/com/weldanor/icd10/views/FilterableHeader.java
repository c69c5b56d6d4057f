/*
 * Header view that inflates a title label and a spinner into itself; callers set the title, supply
 * the spinner's adapter and register a selection listener to react when the user picks a filter
 * entry.
 */
package com.weldanor.icd10.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.weldanor.icd10.R;

/**
 * Nagłówek zawierający tytuł oraz spinner umożliwiający filtrowanie listy w zależności od wybranego elementu
 */
public class FilterableHeader extends LinearLayout {
    private TextView tvHeader;
    private Spinner sFilter;

    public FilterableHeader(Context context) {
        super(context);
        inflate(context);
    }

    public FilterableHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context);
    }
    public FilterableHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context);
    }

    /**
     * Runs from every constructor, so the title and spinner fields are set before any public
     * method uses them.
     */
    private void inflate(Context context) {
        ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.filterable_header, this, true);
        tvHeader = findViewById(R.id.tvHeader);
        sFilter= findViewById(R.id.sFilter);
    }

    public void setText(CharSequence txt){
        tvHeader.setText(txt);
    }

    /**
     * A null adapter hides the spinner with GONE, so it takes no room in the header, and any
     * non-null adapter shows it again. The adapter is set in both cases, so passing null also
     * detaches the previous one.
     */
    public void setAdapter(SpinnerAdapter adapter) {
        if(adapter != null) {
            sFilter.setVisibility(VISIBLE);
        }else{
            sFilter.setVisibility(GONE);
        }
        sFilter.setAdapter(adapter);
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        sFilter.setOnItemSelectedListener(listener);
    }
}
