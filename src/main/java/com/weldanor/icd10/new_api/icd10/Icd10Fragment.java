/*
 * Shows one level of the ICD-10 tree: the child codes under a prefix and, for a non-blank prefix,
 * its detail text, links to referenced codes and a list of related drugs. newInstance stores the
 * level and prefix in the arguments. doInBackground reads the cursor and the detail into an
 * IcdData, and onPostExecute builds the Icd10Adapter and the description block from it. This
 * fragment is the adapter's listener: it forwards code and drug taps to its own listener, but
 * handles drug removal itself by deleting the link in the internal database and reloading.
 */
package com.weldanor.icd10.new_api.icd10;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.weldanor.icd10.DB;
import com.weldanor.icd10.IDB;
import com.weldanor.icd10.R;
import com.weldanor.icd10.appdata_model.DrugHeaders;
import com.weldanor.icd10.appdata_model.Icd10Detail;
import com.weldanor.icd10.new_api.data.Icd10References;
import com.weldanor.icd10.new_api.data.IcdInternalDB;
import com.weldanor.icd10.new_api.data.Vi10;
import com.weldanor.libflowlayout.FlowLayout;
import com.weldanor.utils.EditTextUtils;
import com.weldanor.utils.user_interface.NavigateActivity;
import com.weldanor.utils.user_interface.enums.NavigationLevel;
import com.weldanor.utils.user_interface.fragments.BaseFragment;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class Icd10Fragment extends BaseFragment implements Icd10Adapter.Icd10ViewListener {
    public static final String TITLE_KEY= "TITLE_KEY";
    /**
     * Code lengths for each page position: position 0 is level 1 and position 2 is level 5.
     */
    public static final int[] ICD10_LEVELS = {1, 3, 5, 7};
    private static final String ICD_LEVEL_TAG = "ICD_LEVEL_TAG";
    private static final String ICD_PREFIX_TAG = "ICD_PREFIX_TAG";
    /**
     * Set in doInBackground from the arguments, then passed to the adapter and used for code-link
     * taps.
     */
    private int icdLevel;
    /**
     * Fallback title for a blank prefix; it is filled in onCreateView, so before the view exists
     * getTitle returns null for a blank prefix.
     */
    private String firstPage = null;
    /**
     * Id of the loaded detail; stays null when the prefix is blank or no detail is found.
     */
    private Integer iid;

    /**
     * Target of forwarded taps; set by the pager, or taken from the host activity in onAttach.
     */
    private Icd10Adapter.Icd10ViewListener icd10ViewListener = null;

    public static Icd10Fragment newInstance(int levelPos, String prefix) {
        return newInstance(levelPos, prefix, null);
    }

    public static Icd10Fragment newInstance(int levelPos, String prefix, @Nullable CharSequence title) {
        Icd10Fragment f = new Icd10Fragment();
        Bundle args = new Bundle();
        // The position is turned into a level here, so levelPos must be 0 to 3 or the array read
        // throws.
        args.putInt(Icd10Fragment.ICD_LEVEL_TAG, Icd10Fragment.ICD10_LEVELS[levelPos]);
        args.putString(Icd10Fragment.ICD_PREFIX_TAG, prefix);
        if (title != null) {
            args.putCharSequence(TITLE_KEY, title);
        }
        f.setArguments(args);
        return f;
    }

    public void setIcd10ViewListener(Icd10Adapter.Icd10ViewListener icd10ViewListener) {
        this.icd10ViewListener = icd10ViewListener;
    }

    /**
     * A host activity that is a listener, as SelectIcd10Activity, is the listener again when the
     * fragment is re-created, e.g. after rotation.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (icd10ViewListener == null && context instanceof Icd10Adapter.Icd10ViewListener) {
            icd10ViewListener = (Icd10Adapter.Icd10ViewListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        firstPage = getString(R.string.first_icd10_title);
        View view = inflater.inflate(R.layout.icd10_page_item, container, false);
        TextView tvTitle=view.findViewById(R.id.tvTitle);
        Bundle args=getArguments();
        if (args != null) {
            CharSequence text= args.getCharSequence(TITLE_KEY);
            if (StringUtils.isNotBlank(text)) {
                tvTitle.setText(text);
                tvTitle.setVisibility(View.VISIBLE);
            }
        }

        return view;
    }

    /**
     * With no listener set, the activity's extras are passed on to an Icd10FragmentsView and this
     * fragment removes itself. The activity must be a NavigateActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (icd10ViewListener == null) {
            Intent intent = getActivity().getIntent();
            Bundle args = intent.getExtras();
            Icd10FragmentsView icd= Icd10FragmentsView.newInstance(args == null ? new Bundle() : args);

            ((NavigateActivity)getActivity()).navigate(icd, NavigationLevel.FIRST);
            getParentFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    @Override
    protected Object doInBackground() {
        Bundle args = getArguments();
        // Level 1 is used when the arguments do not hold one.
        icdLevel = args.getInt(ICD_LEVEL_TAG, ICD10_LEVELS[0]);
        DB db = DB.getInstance(getActivity());
        IDB idb = IDB.getInstance(getActivity());
        String prefixIcd = args.getString(ICD_PREFIX_TAG);
        if (prefixIcd == null) {
            prefixIcd = "";
        }
        IcdData data= new IcdData();
        // A blank prefix means the top page, which has no detail of its own.
        data.detail = StringUtils.isNotBlank(prefixIcd) ? idb.getIcd10Detail(getActivity(), prefixIcd) : null;
        data.icd10Data = db.getIcd10(getActivity(), icdLevel, prefixIcd);
        if (data.detail != null) {
            iid= data.detail.getId();
        }
        if (prefixIcd != null) {
            // Spaces are stripped before the banner lookup, so a prefix "A 00" is looked up as
            // "A00".
            data.bannerId= idb.getBannerIdForIcd10(getActivity(), prefixIcd.replaceAll(" ", ""));
        }
        return data;
    }

    @Override
    protected void onPostExecute(Object object) {
        super.onPostExecute(object);
        final View view= getView();
        final FragmentActivity activity = getActivity();
        // Nothing is bound once the fragment has lost its view or its activity.
        if (view != null && activity != null) {
            IcdData data = (IcdData) object;
            final ListView listViewIcd = view.findViewById(R.id.icd10List);
            // Drugs come only with a detail, so drug rows and their remove buttons appear only on
            // pages that loaded one.
            DrugHeaders orygDrugs = data.detail != null ? data.detail.getDrugs() : null;
            Icd10Adapter adapter = new Icd10Adapter(activity, data.icd10Data, orygDrugs, icdLevel);
            adapter.setIcd10ViewListener(this);
            listViewIcd.setAdapter(adapter);

            LinearLayout layoutIcdDescr = view.findViewById(R.id.layoutIcdDescr);
            LinearLayout layoutIcdDescrMore = view.findViewById(R.id.layoutIcdDescrMore);
            TextView icdDescrTv = view.findViewById(R.id.icdDescr);
            TextView icdDescrMoreTv = view.findViewById(R.id.icdDescrMore);
            final CheckBox checkBoxIcdDescr = view.findViewById(R.id.icdDescrShowMoreBtn);
            // Checking the box shows the extra description section, and unchecking it hides the
            // section.
            checkBoxIcdDescr.setOnClickListener(v -> {
                if (checkBoxIcdDescr.isChecked()) {
                    layoutIcdDescrMore.setVisibility(View.VISIBLE);
                } else {
                    layoutIcdDescrMore.setVisibility(View.GONE);
                }
            });

            if (data.detail == null) {
                layoutIcdDescr.setVisibility(View.GONE);
            } else {
                layoutIcdDescr.setVisibility(View.VISIBLE);
                icdDescrTv.setText(data.detail.getDescr());

                // Builds HTML from the optional parts, each ending with a line break, and puts the
                // Latin name last with a Latin marker.
                String descr = "";
                if (StringUtils.isNotBlank(data.detail.getDescr3())) {
                    descr = data.detail.getDescr3() + "<br/>";
                }
                if (!data.detail.getDescr2().isEmpty()) {
                    descr += data.detail.getDescr2() + "<br/>";
                }
                if (!data.detail.getAbbr().isEmpty()) {
                    descr += "<b>Skrót: </b>" + data.detail.getAbbr() + "<br/>";
                }
                if (!data.detail.getCommon().isEmpty()) {
                    descr += "<b>Inne nazwy: </b>" + data.detail.getCommon() + "<br/>";
                }
                if (!data.detail.getNameLatin().isEmpty()) {
                    descr += data.detail.getNameLatin() + " (łac.)";
                }

                // With no extra parts, the checkbox stays as the layout defines it and no link
                // buttons are built.
                if (!descr.isEmpty()) {
                    checkBoxIcdDescr.setVisibility(View.VISIBLE);
                    EditTextUtils.setTextFormHtml(icdDescrMoreTv, descr);
                    // Codes found in the text become buttons. A tap passes the code's length (e.g.
                    // 5 for a five-character code) and the code itself to getIcd10Id, then handles
                    // the result as a tap on an ICD-10 row at this fragment's level.
                    Icd10References refs = Icd10References.parseIcd10(getActivity(), descr, code -> {
                        int nrCharInCode = StringUtils.length(code);
                        int icdId = DB.getInstance(getActivity()).getIcd10Id(getActivity(), nrCharInCode, code);
                        onIcd10Click(icdId, code, icdLevel);
                    });
                    FlowLayout layoutIcd10Buttons = view.findViewById(R.id.goIcd10Buttons);
                    // A reload after a link removal binds the same view again.
                    layoutIcd10Buttons.removeAllViews();
                    List<Button> buttons = refs.getListButtons(activity);
                    for (Button b : buttons) {
                        layoutIcd10Buttons.addView(b);
                    }
                }
            }

        }
    }

    @Override
    public void onIcd10Click(int icdId, String icdCode, int icdLevel) {
        if (icd10ViewListener != null) {
            icd10ViewListener.onIcd10Click(icdId, icdCode, icdLevel);
        }
    }

    @Override
    public void onDrugClick(int drugGid) {
        if (icd10ViewListener != null) {
            icd10ViewListener.onDrugClick(drugGid);
        }
    }

    @Override
    public void onRemoveDrugClick(int drugGid) {
        final int iid= getIid();
        // A gid with no matching vid changes nothing; otherwise the link between this code's iid
        // and the drug's vid is deleted, and the page is loaded again to rebuild the adapter and
        // the description.
        final Integer vid= DB.getInstance(getActivity()).getVidForGid(getActivity(), drugGid);
        if (vid != null) {
            Vi10 vi= new Vi10();
            vi.setIid(iid);
            vi.setVid(vid);
            IcdInternalDB.getInstance(getActivity()).delete(vi);
            reloadData();
        }
    }

    public CharSequence getTitle() {
        // The prefix itself serves as the title, e.g. a page for "A00" is titled "A00"; a blank
        // prefix falls back to firstPage.
        String title = getArguments().getString(ICD_PREFIX_TAG);
        if (StringUtils.isBlank(title)) {
           title = firstPage;
        }
        return title;
    }

    public int getLevel() {
        // Returns the stored code length, not the page position, or 0 when none was stored.
        return getArguments().getInt(ICD_LEVEL_TAG);
    }

    public Integer getIid() {
        return iid;
    }

    /**
     * Carries the results of doInBackground to onPostExecute.
     */
    private static class IcdData {
        Icd10Detail detail;
        Cursor icd10Data;
        Integer bannerId= null;
    }
}
