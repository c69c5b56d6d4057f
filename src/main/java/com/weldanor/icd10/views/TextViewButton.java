/*
 * Single-row widget that inflates a text label and a button into itself; the setters forward text,
 * colour, compound drawables, visibility and click handling to one child or the other.
 */
package com.weldanor.icd10.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldanor.icd10.R;

/**
 * TextView z przyciskiem. Dane widget wyświetla w jednym wierszu
 */
public class TextViewButton extends LinearLayout {
    private Button b;
    private TextView tv;

    public TextViewButton(Context context) {
        super(context);
        inflate(context);
    }

    public TextViewButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context);
    }
    public TextViewButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context);
    }

    private void inflate(Context context) {
        ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.text_view_button, this, true);
        tv = findViewById(R.id.tv);
        b = findViewById(R.id.b);
    }

    public void setText(CharSequence txt){
        tv.setText(txt);
    }

    public void setTextButton(CharSequence txt) {
        b.setText(txt);
    }

    /**
     * Hiding uses GONE rather than INVISIBLE, so the button takes no space in the row.
     */
    public void setButtonVisible(boolean visible) {
        b.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The listener fires only for the button, not for the label.
     */
    public void setOnButtonClickListener(OnClickListener listener) {
        b.setOnClickListener(listener);
    }

    /**
     * Arguments are drawable resource ids passed straight to the label; as in TextView, 0 leaves
     * that side without a drawable.
     */
    public void setCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        tv.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    public void setTextColor(int color) {
        tv.setTextColor(color);
    }
}
