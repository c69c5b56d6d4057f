/*
 * Feeds a list of drugs into a list view with a fast-scroll letter index. setDrugData copies the
 * drugs, records the index of the first row for each new initial and rebuilds the sorted section
 * names. getPositionForSection and getSectionForPosition then read that mapping. Section i in the
 * sorted names pairs with the i-th recorded start, so the data are expected to arrive ordered by
 * the same initials.
 */
package com.weldanor.icd10.new_api.drug;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.weldanor.icd10.IDB;
import com.weldanor.icd10.R;
import com.weldanor.icd10.new_api.model.GroupData;
import com.weldanor.utils.EditTextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Adapter dla listy leków z indeksem alfabetycznym
 *
 */
public class DrugListAdapter extends BaseAdapter implements SectionIndexer {

    /**
     * Dane o lekach
     */
    private final List<GroupData> drugData = new ArrayList<GroupData>(0);

    /**
     * Wskaźniki na poczatki i końce poszególnych segmentów indeksu
     */
    private final List<Integer> sectionsMapping = new ArrayList<Integer>(0);

    /**
     * Lista nazw poszególnych segmentów indeksu
     */
    private String[] sections = new String[0];

    /**
     * Context used to build new row views and look up paddings.
     */
    private final Context cxt;

    public DrugListAdapter(Context context) {
        cxt = context;
    }

	/**
	 * A null collection empties the list. Rows are always redrawn, even when nothing changed.
	 */
	public void setDrugData(Collection<GroupData> drugData) {
		this.drugData.clear();
		if (drugData != null) {
            this.drugData.addAll(drugData);
        }
		Set<String> firstLetters = new TreeSet<String>();
		sectionsMapping.clear();
		for (int i = 0; i < this.drugData.size(); i++) {
			GroupData gd = this.drugData.get(i);
			String company = gd.getCompany();
			String name  = gd.getName();
			// Drugs from companies in IDB.TOP_DRUGS_ARRAY are indexed under * instead of their own
			// initial.
			if (ArrayUtils.contains(IDB.TOP_DRUGS_ARRAY, company)) {
				name = "*";
			}
			// Blank names start no section, so those rows belong to none.
			if (StringUtils.isNotBlank(name)) {
				String firstLetter = name.substring(0, 1).toUpperCase();
				// All digit initials share a single 0-9 section.
				if (StringUtils.isNumeric(firstLetter)) {
					firstLetter = "0-9";
				}
				if (!firstLetters.contains(firstLetter)) {
					firstLetters.add(firstLetter);
					sectionsMapping.add(i);
				}
			}
		}
		// Adds an end index so the last section has an upper bound. Example: sections starting at
		// 0 and 4 over 9 drugs give the mapping 0, 4, 9.
		sectionsMapping.add(this.drugData.size());
		LinkedList<String> letters = new LinkedList<String>(firstLetters);
		Collections.sort(letters);
		sections = new String[letters.size()];
		letters.toArray(sections);
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final TextView rv;
        // A recycled row is reused, and padding, icon and colors are set again on every call.
        if (convertView == null) {
			rv = new TextView(cxt);
        } else {
			rv = (TextView) convertView;
        }
		GroupData gd = getItem(position);
		String drugName = gd.getName();
		EditTextUtils.setTextFormHtml(rv, drugName);
		int side = cxt.getResources().getDimensionPixelSize(R.dimen.descr_padding_horizontal);
		int div = cxt.getResources().getDimensionPixelSize(R.dimen.descr_padding_verticalX);
		rv.setPadding(side, div, side, div);
		rv.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.weldanor.utils.R.drawable.arrow_right_9, 0);
		rv.setBackgroundResource(R.drawable.btn_color);
		rv.setTextColor(android.graphics.Color.BLACK);
		return rv;
	}

	@Override
	public int getCount() {
		return drugData.size();
	}

	@Override
	public GroupData getItem(int position) {
		return drugData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the drug's gid.
		return drugData.get(position).getGid();
	}

	@Override
	public String[] getSections() {
		return sections;
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		// Index sections.length returns the end entry, which is the list size.
		return sectionsMapping.get(sectionIndex);
	}

	@Override
	public int getSectionForPosition(int position) {
		// Scans consecutive start and end pairs; with the mapping 0, 4, 9, position 5 falls in
		// section 1. Positions outside every pair give 0.
		for (int section = 0; section < sectionsMapping.size() - 1; section++) {
			int si = sectionsMapping.get(section);
			int ei = sectionsMapping.get(section + 1);
			if (position >= si && position < ei) {
				return section;
			}
		}
		return 0;
	}
}
