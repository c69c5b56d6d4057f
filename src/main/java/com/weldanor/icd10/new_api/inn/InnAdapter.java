/*
 * Backs an alphabetical list of INN entries with fast-scroll sections. setData copies the given
 * list, then derives section labels from the first character of each name and records, for each
 * label, the position where it first appears. getSections, getPositionForSection and
 * getSectionForPosition answer the list's fast-scroll queries from those two structures, while
 * getView shows each name in a plain padded TextView.
 */
package com.weldanor.icd10.new_api.inn;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.weldanor.icd10.R;
import com.weldanor.icd10.new_api.model.InnData;
import com.weldanor.utils.EditTextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang3.StringUtils;

public class InnAdapter extends BaseAdapter implements SectionIndexer {

    /**
     * Its own list, whose contents setData replaces, so later changes to the caller's list do not
     * reach the adapter.
     */
    private final List<InnData> data = new ArrayList<>();
    private final Context context;

    /**
     * Start position of each section in data order, followed by one closing entry equal to the
     * item count, so consecutive pairs give each section's range.
     */
    private List<Integer> sectionsMapping = new ArrayList<>(0);
    private String[] sections = new String[0];

    public InnAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<InnData> addData) {
        data.clear();
        if (addData != null ) {
            this.data.addAll(addData);
        }

        final Set<String> tempSections = new TreeSet<>();
        sectionsMapping.clear();
        for (int i = 0; i < data.size(); i++) {
            String name = data.get(i).getName();
            // Blank names neither open a section nor get a label of their own.
            if (StringUtils.isNotBlank(name)) {
                String section = name.substring(0, 1).toUpperCase();
                // Any leading digit is folded into the single label 0-9.
                if (StringUtils.isNumeric(section)) {
                    section = "0-9";
                }
                if (!tempSections.contains(section)) {
                    tempSections.add(section);
                    sectionsMapping.add(i);
                }
            }
        }
        // Closing entry: with names Abc, Amx, Bet the mapping becomes 0, 2, 3, so position 1 falls
        // in section 0 and position 2 in section 1; for an empty list it is just 0.
        sectionsMapping.add(data.size());

        final LinkedList<String> strings = new LinkedList<>(tempSections);
        Collections.sort(strings);
        sections = new String[strings.size()];
        strings.toArray(sections);

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public InnData getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getMid();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final InnData item = getItem(position);
        // Recycled rows are reused as TextViews, and padding is set only when a new one is
        // created.
        TextView tvname = (TextView) convertView;
        if (tvname == null) {
            tvname = new TextView(context);
            int paddingH = context.getResources().getDimensionPixelSize(R.dimen.descr_padding_horizontal);
            int paddingV = context.getResources().getDimensionPixelSize(R.dimen.descr_padding_verticalX);
            tvname.setPadding(paddingH, paddingV, paddingH, paddingV);
        }

        EditTextUtils.setTextFormHtml(tvname, item.getName());
        return tvname;
    }

    @Override
    public String[] getSections() {
        return sections;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return sectionsMapping.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int positionIndex) {

        // Stops one short of the end because each step reads the next entry as the exclusive upper
        // bound; a position outside every range, or any position when the list is empty, maps to
        // section 0.
        for (int i = 0; i < sectionsMapping.size() - 1; i++) {
            int fromPosition = sectionsMapping.get(i);
            int untilPosition = sectionsMapping.get(i + 1);
            if(positionIndex >= fromPosition && positionIndex < untilPosition) {
                return i;
            }
        }
        return 0;
    }
}
