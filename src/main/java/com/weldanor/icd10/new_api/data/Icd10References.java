/*
 * Pulls ICD-10 code references out of free text, turns each distinct one into a clickable button
 * and passes the clicked code to a callback. parseIcd10 is the only way to build an instance. It
 * extracts and sorts the matches, sorts each into a single code, a closed range or an open group,
 * and derives the code to look up. It then keeps only the entries whose lookup code appears in the
 * set returned by DB.checkIcd10. getListButtons creates one button per kept entry and tags the
 * button with that entry, so onClick can hand the entry's lookup code to the callback.
 */
package com.weldanor.icd10.new_api.data;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.weldanor.icd10.DB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class Icd10References implements View.OnClickListener {

    public interface OnIcd10RefClick {
        void onIcd10RefClick(String code);
    }

    private enum Icd10RefType {
        SIMPLE, RANGE_FT, RANGE_X;
    }

    private static class Icd10RefData {
        private Icd10RefType type;
        private String label;
        private String refCode;

        private Icd10RefData(Icd10RefType type, String label, String refCode) {
            this.type = type;
            this.label = label;
            this.refCode = refCode;
        }
    }

    private static final String groupSymbol = "\u2013";
    /**
     * Matches a capital letter followed by at least two digits, dots or en dashes, repeated back
     * to back, so "A01–A09" is a single match made of "A01–" and "A09".
     */
    private static final String icd10Pattern = "([A-Z]{1}[\\d.\u2013]{2,}){1,}";

    private List<Icd10RefData> icd10List = null;
    private OnIcd10RefClick onIcd10RefClick = null;

    private Icd10References() {

    }

    /**
     * Returns each distinct match once, in string order, so a code repeated in the text still
     * yields one button.
     */
    private static List<String> cutIcd10Codes(String content) {
        Matcher m = Pattern.compile(icd10Pattern).matcher(content);
        Set<String> res = new HashSet<String>(m.groupCount());
        while (m.find()) {
            res.add(m.group());
        }
        List<String> resList = new ArrayList<String>(res);
        Collections.sort(resList);
        return resList;
    }

    public static Icd10References parseIcd10(Context context, String content, OnIcd10RefClick onIcd10RefClick) {
        List<String> strIcd10List = cutIcd10Codes(content);
        Icd10References res = new Icd10References();
        res.onIcd10RefClick = onIcd10RefClick;
        res.icd10List = new ArrayList<Icd10RefData>(strIcd10List.size());
        for (String refCode : strIcd10List) {
            Icd10RefType type;
            String code;
            if (StringUtils.containsNone(refCode, groupSymbol)) {
                type = Icd10RefType.SIMPLE;
                code = refCode;
            } else if (refCode.indexOf(groupSymbol) < refCode.length() - 1) {
                type = Icd10RefType.RANGE_FT;
                code = StringUtils.substring(refCode, 0, refCode.indexOf(groupSymbol));
                // A range looks up its start code without the decimal part, so "A01.1–A01.9" and
                // "A01–A09" look up "A01"; an open group drops its last two characters, so "K50.–"
                // looks up "K50".
                code = StringUtils.substringBefore(code, ".");
            } else {
                type = Icd10RefType.RANGE_X;
                code = StringUtils.substring(refCode, 0, refCode.length() - 2);
            }
            // The label keeps the full matched text for display, while refCode holds the derived
            // lookup code.
            Icd10RefData newLabel = new Icd10RefData(type, refCode, code);
            res.icd10List.add(newLabel);
        }
        res.filterIcd10(context);
        return res;
    }

    private void filterIcd10(Context context) {
        // Builds a quoted, comma separated list such as 'A01','K50' by appending a comma after
        // every entry and removing the last one; with no entries the builder stays empty.
        StringBuilder icd10s = new StringBuilder();
        for (Icd10RefData data : icd10List) {
            icd10s.append("'");
            icd10s.append(data.refCode);
            icd10s.append("',");
        }
        if (icd10s.length() > 0) {
            icd10s.deleteCharAt(icd10s.length() - 1);
        }
        Set<String> existsIcd10s = DB.getInstance(context).checkIcd10(context, icd10s);
        List<Icd10RefData> filteredData = new ArrayList<Icd10RefData>(existsIcd10s.size());
        // Keeps the sorted order, and two labels that derive the same lookup code both stay when
        // that code is in the returned set.
        for (Icd10RefData data : icd10List) {
            if (existsIcd10s.contains(data.refCode)) {
                filteredData.add(data);
            }
        }
        icd10List = filteredData;
    }

    @Override
    public void onClick(View v) {
        // Only buttons made by getListButtons carry an Icd10RefData tag; clicks on other views are
        // ignored.
        if (!(v.getTag() instanceof Icd10RefData)) {
            return;
        }
        Icd10RefData data = (Icd10RefData)v.getTag();
        if (onIcd10RefClick != null) {
            // The callback receives the derived lookup code, not the label shown on the button.
            onIcd10RefClick.onIcd10RefClick(data.refCode);
        }
    }

    public List<Button> getListButtons(Context context) {
        List<Button> res = new ArrayList<Button>(icd10List.size());
        // All buttons share this instance as their listener; the tag is set after the button is
        // added to the list but before any click can reach onClick.
        for (Icd10RefData data : icd10List) {
            Button btn = new Button(context);
            btn.setText(data.label);
            btn.setOnClickListener(this);
            res.add(btn);
            btn.setTag(data);
        }
        return res;
    }

}
