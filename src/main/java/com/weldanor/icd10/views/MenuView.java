/*
 * Menu panel that inflates a fixed set of eight buttons, routes each click through this view as
 * the one listener and reports the clicked view's id to an OnMenuItemClick callback. One
 * constructor can start with a chosen button disabled; the others disable none.
 */
package com.weldanor.icd10.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.weldanor.icd10.R;

/**
 * Menu aplikacji
 **/
public class MenuView extends LinearLayout implements View.OnClickListener {
    private OnMenuItemClick onMenuItemClickListener = null;

    public MenuView(Context context) {
        super(context);
        inflate(context);
    }

    /**
     * @param disabledButtonId id przycisku który ma być wyłączony na etapie tworzenia menu np. R.id.bInn
     */
    public MenuView(Context context, int disabledButtonId) {
        super(context);
        inflate(context, disabledButtonId);
    }

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context);
    }
    public MenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context);
    }

    /**
     * The three-argument inflate call is the static View.inflate, which attaches menu_view to this
     * view. A disabledButtonId of -1, as the other constructors pass, disables nothing, and an id
     * not found in the layout is skipped.
     */
    private void inflate(Context context, int disabledButtonId) {
        inflate(context, R.layout.menu_view, this);
        if(disabledButtonId != -1) {
            View v = findViewById(disabledButtonId);
            if(v != null) {
                v.setEnabled(false);
            }
        }

        // Every id here must exist in menu_view, since a null from findViewById would throw when
        // the listener is set.
        final int[] ids = new int[]{ R.id.bIcd10, R.id.bInn, R.id.bAtc, R.id.bDrugs, R.id.bSettings, R.id.bClear, R.id.bInfo, R.id.bClose };
        for(int i=0;i<ids.length;i++) {
            findViewById(ids[i]).setOnClickListener(this);
        }
    }

    private void inflate(Context context) {
        inflate(context, -1);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks are ignored.
        if(onMenuItemClickListener != null) {
            onMenuItemClickListener.onMenuItemClick(v.getId());
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClick listener) {
        this.onMenuItemClickListener = listener;
    }

    public interface OnMenuItemClick {
        void onMenuItemClick(int id);
    }
}
