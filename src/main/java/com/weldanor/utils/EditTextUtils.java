/*
 * Turns an HTML string into styled text with the legacy parsing mode, optionally setting it on a
 * text view.
 */
package com.weldanor.utils;

import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

public class EditTextUtils {

    public static void setTextFormHtml(TextView textView, String html) {
        textView.setText(returnTextFromHtml(html));
    }

    public static Spanned returnTextFromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
