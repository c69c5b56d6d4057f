/*
 * Shows one drug's details as a five-group expandable list (general info, versions with prices,
 * linked ICD-10 codes, INNs, ATC codes) with a prescription footer under it. doInBackground loads
 * the drug named by the SELECTED_DRUG_KEY argument and hands it to onPostExecute. onPostExecute
 * stores it in the shared drug field, refreshes its ICD-10 links and wires the footer to the
 * drug's gid and, when found, its vid. The inner adapter reads the drug and ctx fields, and ctx is
 * set in onActivityCreated, so rows must not be built before then. Adding an ICD-10 link goes
 * through SelectIcd10Activity and onActivityResult, removing a special one goes through a row
 * button, and both change a Vi10 link in IcdInternalDB and then reload the list.
 */
package com.weldanor.icd10.new_api.drug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.weldanor.icd10.DB;
import com.weldanor.icd10.IDB;
import com.weldanor.icd10.R;
import com.weldanor.icd10.Util;
import com.weldanor.icd10.appdata_model.AppRef;
import com.weldanor.icd10.appdata_model.AppRefs;
import com.weldanor.icd10.appdata_model.DrugDetail;
import com.weldanor.icd10.appdata_model.DrugVersion;
import com.weldanor.icd10.appdata_model.DrugVersionPrices;
import com.weldanor.icd10.new_api.MainActivity;
import com.weldanor.icd10.new_api.NavIcdUtils;
import com.weldanor.icd10.new_api.data.IcdInternalDB;
import com.weldanor.icd10.new_api.data.Vi10;
import com.weldanor.icd10.new_api.data.Vi10ReportUtils;
import com.weldanor.icd10.new_api.icd10.SelectIcd10Activity;
import com.weldanor.icd10.new_api.model.GroupData;
import com.weldanor.icd10.views.ExpandableRowTwoLabels;
import com.weldanor.icd10.views.TextViewButton;
import com.weldanor.libprescription.MakePrescription;
import com.weldanor.utils.EditTextUtils;
import com.weldanor.utils.GraphicUtils;
import com.weldanor.utils.Utils;
import com.weldanor.utils.user_interface.NavigateActivity;
import com.weldanor.utils.user_interface.fragments.BaseFragment;
import com.weldanor.utils.user_interface.navigation.NavigationUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DrugDetailFragment extends BaseFragment {

    /**
     * Maps the fixed group order onto rows: 0 general, 1 versions, 2 ICD-10, 3 INN, 4 ATC.
     * getChildrenCount, getChildView and getGroupView must keep the same numbering, and any other
     * index throws.
     */
    private class DrugAdapter extends BaseExpandableListAdapter {
        /**
         * Null until setData; while null, every group reports no children, so only the five
         * headers show.
         */
        private DrugDetail drug;

        @Override
        public int getGroupCount() {
            // Fixed at five even with no drug loaded, so the headers always render; it must match
            // the switch cases below.
            return 5;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return null;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return 0;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            if (drug == null) {
                return 0;
            }
            // Example: a drug with three versions, two ICD-10 links, one INN and one ATC code
            // gives counts 1, 3, 2, 1, 1 for groups 0 to 4.
            switch (groupPosition) {
                case 2:
                    return drug.getIcd10s().Size();
                case 3:
                    return drug.getInns().Size();
                case 4:
                    return drug.getAtcs().Size();
                case 0:
                    return 1;
                case 1:
                    return drug.getVers().Size();
                default:
                    throw new RuntimeException(String.format(Utils.PL, "getChildrenCount(%d)", groupPosition));
            }
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return null;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            // getGroupId and getChildId return 0 for every row, so ids cannot tell rows apart;
            // false tells the list not to rely on them.
            return false;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
                // A new view is built on each call and convertView is not used. The padded plain
                // TextView is the row for groups 3 and 4, while groups 0 to 2 replace it with
                // their own widget.
                final int sidePadding = ctx.getResources().getDimensionPixelSize(R.dimen.descr_padding_horizontal);
                final int divPadding = ctx.getResources().getDimensionPixelSize(R.dimen.descr_padding_vertical);
                View v = new TextView(ctx);
                               v.setPadding(sidePadding, divPadding, sidePadding, divPadding);
                switch (groupPosition) {
                case 0: {
                    final ExpandableRowTwoLabels row = new ExpandableRowTwoLabels(ctx);
                    // The details label color follows the drug's indication id through
                    // GraphicUtils, with white text on top.
                    row.setDetailsBackgroundColor(ContextCompat.getColor(ctx, GraphicUtils.getIndicatorColor(drug.getIndicationID())));
                    row.setDetailsTextColor(ContextCompat.getColor(ctx, R.color.white));
                    Util.setTextFormHtml(row, "", String.format("<b>%s</b>", drug.getStatus()));
                    final String rowDescr = String.format("%s %s", drug.getName(), drug.getCompany());
                    row.setText(rowDescr);
                    v = row;
                } break;
                case 1: {
                    final ExpandableRowTwoLabels row = new ExpandableRowTwoLabels(ctx);
                    DrugVersion dv = drug.getVers().Get(childPosition);
                    // Versions with more than one price entry get a blue details background;
                    // single-price versions keep the widget's default.
                    if (dv.getPrices().Size() > 1) {
                        row.setDetailsBackgroundColor(ContextCompat.getColor(ctx, R.color.blue_water));
                    }
                    format(dv, row);
                    v = row;
                    row.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the drug in the external drug-base widget by gid. When that
                            // reports no target, a download dialog is shown instead, which
                            // requires ctx to be an AppCompatActivity.
                            boolean hasReference = NavigationUtils.navigateToDrugBaseDrWidget(ctx, drug.getGid());
                            if (!hasReference) {
                                NavigationUtils.displayDownloadDrWidgetDialog((AppCompatActivity) ctx);
                            }
                        }
                    });
                } break;
                case 2: {
                    TextViewButton appDataTv = new TextViewButton(ctx);
                    appDataTv.setTextButton(ctx.getString(R.string.remove));
                    v = appDataTv;
                    final AppRef icd = drug.getIcd10s().Get(childPosition);
                    Util.setTextFormHtml(appDataTv, format(icd));
                    appDataTv.setBackgroundResource(R.drawable.btn_color);
                    appDataTv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onIcd10Click(icd.getName());
                        }
                    });
                    // Only links marked special show the remove button and get its listener; other
                    // links can only be tapped to open the code.
                    appDataTv.setButtonVisible(icd.isSpecial());
                    if (icd.isSpecial()) {
                        appDataTv.setOnButtonClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final int iid = icd.getId();
                                int drugGid = drug.getGid();
                                DB db = DB.getInstance(getActivity());
                                // Links are stored per vid, which is looked up from the drug's
                                // gid; with no vid, nothing is deleted and the list is not
                                // reloaded.
                                Integer vid = db.getVidForGid(getActivity(), drugGid);
                                if (vid != null) {
                                    Vi10 vi10 = new Vi10();
                                	vi10.setIid(iid);
                                	vi10.setVid(vid);
                                    IcdInternalDB idb = IcdInternalDB.getInstance(ctx);
                                    idb.delete(vi10);
                                    // Reloads the ICD-10 group from IDB and pushes the drug back
                                    // to the adapter.
                                    reloadIcd10Data();
                                }
                            }
                        });
                    }

                } break;
                case 3:
                    final AppRef inn = drug.getInns().Get(childPosition);
                    // Groups 3 and 4 reuse the plain TextView made at the top of the method. A tap
                    // opens the INN by its id, and the ATC case below works the same way.
                    EditTextUtils.setTextFormHtml((TextView) v, format(inn));
                    v.setBackgroundResource(R.drawable.btn_color);
                    v.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onInnClick(inn.getId());
                        }
                    });
                    break;
                case 4:
                    final AppRef atc = drug.getAtcs().Get(childPosition);
                    EditTextUtils.setTextFormHtml((TextView) v, format(atc));
                    v.setBackgroundResource(R.drawable.btn_color);
                    v.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onAtcClick(atc.getId());
                        }
                    });
                    break;
                default:
                    throw new RuntimeException(String.format("getChildView(%d)", groupPosition));
                }
            return v;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            final LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View v= inflater.inflate(R.layout.row_expand_list_header, null);
            Button groupExpButton = v.findViewById(R.id.bHeader);
            // The header's add button is hidden by default and shown only for group 2. There it
            // starts SelectIcd10Activity, whose result comes back in onActivityResult under
            // DRUG_DETAILS_ADD_CONNECTION.
            groupExpButton.setVisibility(View.GONE);
            TextView headerTv = v.findViewById(R.id.header_name);
            if (groupPosition == 0) {
                headerTv.setText(getString(R.string.generalInfo));
            } else if (groupPosition == 1) {
                headerTv.setText(getString(R.string.drugVersions));
            } else if(groupPosition == 2) {
                headerTv.setText(getString(R.string.icd10List));
                groupExpButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FragmentActivity a = getActivity();
                        Intent i = new Intent(a, SelectIcd10Activity.class);
                        startActivityForResult(i, DRUG_DETAILS_ADD_CONNECTION);
                    }
                });
                groupExpButton.setVisibility(View.VISIBLE);
            } else if(groupPosition == 3) {
                headerTv.setText(getString(R.string.innList));
            } else if(groupPosition == 4) {
                headerTv.setText(getString(R.string.atcCodes));
            } else {
                throw new RuntimeException(String.format(Utils.PL, "getGroupView(%d)", groupPosition));
            }
            return v;
        }

        /**
         * Replaces the shown drug and redraws all groups. reloadIcd10Data passes the same object
         * back after changing its ICD-10 list, so the call is what makes the change visible.
         */
        public void setData(DrugDetail drug) {
            this.drug = drug;
            notifyDataSetChanged();
        }

        public DrugDetail getDrug() {
            return drug;
        }
    }

    /**
     * Argument key for the page title, written by newInstance and read in onCreateView.
     */
    private static final String PAGE_TITLE = "PAGE_TITLE";

    /**
     * Argument key for the serialized GroupData of the selected drug; doInBackground and
     * onActivityResult read its gid.
     */
    private static final String SELECTED_DRUG_KEY = "SELECTED_DRUG_KEY";

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Renders a reference as HTML: a bold name with the description on a second line, or only the
     * name when the description is blank. Example: name X1 with description d gives
     * <b>X1</b><br/>d.
     */
    private static String format(AppRef r) {
        String descr = r.getDescr();
        if (StringUtils.isNotBlank(descr)) {
            return String.format("<b>%s</b><br/>%s", r.getName(), descr);
        }
        return r.getName();
    }

    /**
     * Fills a version row. The title label holds the name, then kind, bold dose and box; the
     * details label holds one line per distinct price kind.
     */
    private static void format(DrugVersion dv, ExpandableRowTwoLabels row) {
        StringBuilder pricesB = new StringBuilder();
        DrugVersionPrices prices = dv.getPrices();
        List<String> uniquePriceKinds = new ArrayList<String>();
        for (int i = 0; i < prices.Size(); i++) {
            // Only the first price of each kind is kept, and later entries with a kind already
            // seen are skipped. Example: kinds A, B, A give two lines, A and B, with the first A
            // price.
            if (!uniquePriceKinds.contains(prices.Get(i).getKind())) {
                String lineBreak = "<br/>";
                String price = prices.Get(i).getPrice();
                // A price of X is displayed as bd.
                if (price.equals("X")) {
                    price = "bd.";
                }
                // The break is left out only for index 0, and that entry is always new, so the
                // text never starts with a break.
                pricesB.append(String.format("%s%s <b>%s</b>", i == 0 ? "" : lineBreak, prices.Get(i).getKind(), price));
                uniquePriceKinds.add(prices.Get(i).getKind());
            }
        }
        Util.setTextFormHtml(row, String.format("%s<br/> %s <b>%s</b> - %s", dv.getName(), dv.getKind(), dv.getDose(), dv.getBox()), pricesB.toString());
    }

    /**
     * Loads the drug detail for the gid in the SELECTED_DRUG_KEY argument and also passes the
     * argument's name to the host MainActivity. The result is null when the argument is absent,
     * and it goes to onPostExecute.
     */
    @Override
    protected Object doInBackground() {
        Bundle args = getArguments();
        if (args != null) {
            GroupData selected = (GroupData) args.getSerializable(SELECTED_DRUG_KEY);
            if (selected != null) {
                DrugDetail drug = IDB.getInstance(getActivity()).getDrugDetail(getActivity(), selected.getGid());
                ((MainActivity) getActivity()).setDrugForAdvert(selected.getName());
                return drug;
            }
        }
        return null;
    }
    /**
     * The host activity, set in onActivityCreated; adapter views and reloadIcd10Data all read it.
     */
    private Context ctx;

    /**
     * Added under the list in onCreateView and filled with prescription navigation in
     * onPostExecute.
     */
    private LinearLayout prescriptionFooter;
    /**
     * The loaded drug, null until onPostExecute; reloadIcd10Data changes this same object.
     */
    private DrugDetail drug;
    private DrugAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rv = inflater.inflate(R.layout.exp_list_view_with_title, container, false);
        prescriptionFooter =  (LinearLayout) inflater.inflate(R.layout.prescription_footer, null, false);
        ExpandableListView lv = rv.findViewById(R.id.lv);
        // Kept in a field and reused when the view is recreated, so data already loaded stays
        // shown.
        if (adapter == null) {
            adapter = new DrugAdapter();
        }
        lv.setAdapter(adapter);
        // Group 2, the ICD-10 list, starts expanded.
        lv.expandGroup(2);
        TextView tv = rv.findViewById(R.id.tvTitle);
        Bundle args = getArguments();
        if (args != null) {
            CharSequence title = args.getCharSequence(PAGE_TITLE);
            // The title view keeps its layout state unless a non-blank title was passed.
            if (StringUtils.isNotBlank(title)) {
                tv.setText(title);
                tv.setVisibility(View.VISIBLE);
            }
        }
        lv.addFooterView(prescriptionFooter);
        return rv;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
    	// Set here and not in onCreateView; the adapter only builds rows after this point.
    	ctx = getActivity();
    }

    /**
     * Request code that ties the SelectIcd10Activity result to this fragment; any other code goes
     * to the superclass.
     */
    private static final int DRUG_DETAILS_ADD_CONNECTION = 4324;
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == DRUG_DETAILS_ADD_CONNECTION) {
			if (resultCode == Activity.RESULT_OK) {
				// -1 marks a missing extra, and no link is inserted in that case.
				int selectedIcd = data.getIntExtra("SELECTED_ICD", -1);
				// The gid comes from the arguments: the result may arrive before onPostExecute has
				// set drug.
				int drugGid = ((GroupData) getArguments().getSerializable(SELECTED_DRUG_KEY)).getGid();
				Integer vid = DB.getInstance(getActivity()).getVidForGid(getActivity(), drugGid);
				if (selectedIcd != -1 && vid != null) {
					Vi10 vi = new Vi10();
					vi.setIid(selectedIcd);
					vi.setVid(vid);
					IcdInternalDB.getInstance(getActivity()).insert(vi);
                    // The reload follows the insert and report, so the list shows the new link; with
                    // no drug loaded yet, the whole load runs again.
                    Vi10ReportUtils.report();
					if (drug != null) {
						reloadIcd10Data();
					} else {
						reloadData();
					}
				}
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

    /**
     * Requires drug to be non-null, which each caller ensures. It queries the ICD-10 links for the
     * gid, boxes them into AppRefs and stores them on drug before setData.
     */
    private void reloadIcd10Data() {
        IDB db = IDB.getInstance(ctx);
        int gid = drug.getGid();
        AppRefs icd10s = IDB.box(db.getIcd10ForDrug(getActivity(), gid));
        drug.setIcd10s(icd10s);
        if (adapter != null) {
            adapter.setData(drug);
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        // A null result leaves only the headers in the list and the footer untouched.
        drug = (DrugDetail) result;
        if (drug != null) {
            // The advert update needs an attached activity, and casts it to NavigateActivity.
            if (getActivity() != null) {
                ((NavigateActivity) getActivity()).setDrugForAdvert(drug.getName());
                NavigateActivity act = (NavigateActivity) getActivity();
                reloadAdvert();
                act.getSmallAdvert(drug.getName());
            }
        }
        if (drug == null) {
            return;
        }
        reloadIcd10Data();
        int drugGid = drug.getGid();
        DB db = DB.getInstance(getActivity());
        Integer vid = db.getVidForGid(getActivity(), drugGid);
        // Chooses the footer setup: with both gid and vid, both are passed; with a gid but no vid,
        // only the gid; with gid 0, nothing is set. Example: gid 12 with no vid calls the gid-only
        // form.
        if (vid == null || drugGid == 0) {
            if (drugGid != 0) {
                MakePrescription.navigateToRecipesView(prescriptionFooter, getActivity(), drugGid);
            }
        } else {
            MakePrescription.navigateToRecipesView(prescriptionFooter, getActivity(),  drugGid, vid);
        }
    }

    private void onIcd10Click(String code) {
        // The code is the link's name, not its numeric id.
        Intent intent = NavIcdUtils.Icd10.icd10Intent(getActivity(), code);
        startActivity(intent);
    }

    private void onInnClick(int innId) {
        Intent intent = NavIcdUtils.Inn.innIntent(getActivity(), innId);
        startActivity(intent);
    }

    private void onAtcClick(int atcId) {
        Intent intent = NavIcdUtils.ATC.atcIntent(getActivity(), atcId);
        startActivity(intent);
    }

    /**
     * Stores the drug and page title in the arguments, which doInBackground, onCreateView and
     * onActivityResult read back.
     */
    public static DrugDetailFragment newInstance(GroupData gd, CharSequence title) {
        DrugDetailFragment fragment = new DrugDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(SELECTED_DRUG_KEY, gd);
        args.putCharSequence(PAGE_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

}
