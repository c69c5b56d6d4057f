/*
 * Reads the app's SQLite data through DB and turns the string-table query results into model
 * objects: ATC, ICD-10 and INN detail pages, drug group details, and banner bitmaps. The three
 * detail lookups follow one pattern. They load the main row and throw unless exactly one matches,
 * then load drug versions with the listed companies sorted first. A second IN query then collects
 * r ids per gid and attaches them to each DrugHeader. ICD-10 links to drugs are merged from the
 * vi10 table and IcdInternalDB, and each row is tagged with a trailing 1 (internal) or 0 (SQLite).
 * The singleton keeps the banner id list and a bitmap cache, both filled lazily.
 */
package com.weldanor.icd10;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;

import com.weldanor.icd10.appdata_model.AppRef;
import com.weldanor.icd10.appdata_model.AppRefs;
import com.weldanor.icd10.appdata_model.AtcDetail;
import com.weldanor.icd10.appdata_model.DrugDetail;
import com.weldanor.icd10.appdata_model.DrugHeader;
import com.weldanor.icd10.appdata_model.DrugHeaders;
import com.weldanor.icd10.appdata_model.DrugVersion;
import com.weldanor.icd10.appdata_model.DrugVersionPrice;
import com.weldanor.icd10.appdata_model.DrugVersionPrices;
import com.weldanor.icd10.appdata_model.DrugVersions;
import com.weldanor.icd10.appdata_model.Icd10Detail;
import com.weldanor.icd10.appdata_model.InnDetail;
import com.weldanor.icd10.new_api.data.IcdInternalDB;
import com.weldanor.utils.db.model.Banner;
import com.weldanor.utils.user_interface.navigation.OnAdvertFilter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

import static com.weldanor.utils.Utils.PL;
import static java.lang.String.format;

public class IDB {

    /**
     * Holds the same three names as TOP_DRUGS_ARRAY, quoted for SQL. In the ORDER BY clauses
     * below, "g.company IN (...) DESC" evaluates to 1 for these companies, so their rows sort
     * before all others.
     */
    private static final String TOP_DRUGS_IN = "'Polpharma','Medana S.A.','Polfa Warszawa'";

	public final static String[] TOP_DRUGS_ARRAY = {"Polpharma", "Medana S.A.", "Polfa Warszawa"};

	/**
	 * Created on the first getInstance call that has a non-null context; every IDB method then
	 * runs against the same db and banner state.
	 */
	private static IDB instance = null;
	/**
	 * Shared by getRandomBanner and randBannerId to pick banner ids.
	 */
	private static Random random = new Random();

	private final DB db;

	/**
	 * If the first call passes a null context, this returns null and creates nothing. Once the
	 * instance exists, the context argument is ignored. The method is synchronized so two threads
	 * cannot each construct an instance.
	 */
	public synchronized static IDB getInstance(Context context) {
		if (context != null && instance == null) {
			instance = new IDB(context);
		}
		return instance;
	}

	private IDB(Context context) {
		this.db = DB.getInstance(context);
	}

	// prices are stored as groups of four '|'-separated fields: kind, price, ...
	private static DrugVersionPrices parsePrices(ArrayList<ArrayList<String>> kinds,
												 String prices) {
		// The -1 limit keeps trailing empty fields so the field count stays a multiple of four.
		// For example, "1|12.50|a|b|-1|3.20|a|b" gives 8 fields, so the loop runs at i=0 and i=4.
		// That yields prices 12.50 with kind "1" and 3.20 with kind "-1". An incomplete last group
		// fails i + 3 < length and is dropped. Fields 2 and 3 of each group are not read.
		String[] pa = prices.split("\\|", -1);
		DrugVersionPrices res = new DrugVersionPrices();
		for (int i = 0; i + 3 < pa.length; i += 4) {
			String kind = pa[i];
			String price = pa[i + 1];
			res.Insert(new DrugVersionPrice(price, getKind(kinds, kind)));
		}
		return res;
	}

	/**
	 * Looks up a kind id in the xs rows (id, name) by linear search. An empty id, "-1", or an id
	 * with no matching row all give "100%".
	 */
	private static String getKind(ArrayList<ArrayList<String>> kinds, String kind) {
		if (kind.isEmpty() || kind.equals("-1")) {
			return "100%";
		}

		for (ArrayList<String> kind_i : kinds) {
			String kind_key = kind_i.get(0);
			if (kind_key.equals(kind)) {
				return kind_i.get(1);
			}
		}
		return "100%";
	}

	/**
	 * Each row must start with a numeric id (parseInt throws otherwise), followed by two strings.
	 * A fourth column, when present, sets special only if it is exactly "1". getDrugDetail uses
	 * this for INN, ATC and ICD-10 lists; only the ICD-10 rows carry the flag column.
	 */
	public static AppRefs box(ArrayList<ArrayList<String>> al) {
		AppRefs res = new AppRefs();
		for (ArrayList<String> al_i : al) {
			AppRef ref = new AppRef(Integer.parseInt(al_i.get(0)), al_i.get(1), al_i.get(2));
			if(al_i.size()>3){
			    ref.setSpecial("1".equals(al_i.get(3)));
            }
			res.Insert(ref);
		}
		return res;
	}

    /**
     * Ids of rows in table o with xkey 'banner'. While this list is empty, every getRandomBanner
     * call queries the table again.
     */
    private List<Integer> bannersIds = new ArrayList<>();

	/**
	 * Decoded banners keyed by o.id. Entries are added but never removed here.
	 */
	private SparseArray<Banner> banners = new SparseArray<>();

	public Banner getRandomBanner(Context context, OnAdvertFilter.AdvertFilter advertFilter) {

        if(CollectionUtils.isEmpty(bannersIds)){
            initBannersIds(context);
        }

	    if(bannersIds.isEmpty()){
	        return null;
        }

	    Integer id = advertFilter != null ? advertFilter.getBannerId() : null;

        // contains(null) is false, so a missing filter, or a filter id that is not a known banner,
        // both fall through to a random pick from bannersIds.
        if(!bannersIds.contains(id)){
            id = bannersIds.get(random.nextInt(bannersIds.size()));
        }

		return getSmallBitmap(context, id != null ? id : -1);
	}

    private void initBannersIds(Context context) {
        String query = "SELECT id FROM o WHERE xkey='banner'";
        try (Cursor cursor = db.executeQuery(context, query)) {

            // Replaces the list rather than appending, so reloading never duplicates ids.
            bannersIds = new ArrayList<>(cursor.getCount());

            // On an empty cursor moveToFirst fails and isAfterLast is already true, so the loop
            // body never runs.
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                bannersIds.add(cursor.getInt(0));
            }
        }
    }

    /**
     * Returns the cached banner when present. Otherwise it joins o and gb to get the group id and
     * the Base64 image text for this id. A missing row logs an error and returns null without
     * caching anything, so the lookup repeats on the next call.
     */
    private Banner getSmallBitmap(Context context, int id) {

		Banner banner = banners.get(id);

	    if (banner == null) {

			String query = String.format(PL, "SELECT gb.gid, o.xvalue FROM o, gb WHERE o.id=gb.oid AND o.id=%d", id);

			ArrayList<ArrayList<String>> al = db.query(context, query);

			if (al.isEmpty()) {
				Log.e(getClass().getName(), "Banner does not exists.");
				return null;
			}

			ArrayList<String> cEls = al.get(0);

			banner = new Banner();
			banner.setGid(Integer.parseInt(cEls.get(0)));
			// o.xvalue holds Base64 text; the decoded bytes are handed to BitmapFactory to build
			// the bitmap.
			byte[] bytes = Base64.decode(cEls.get(1), Base64.DEFAULT);
			banner.setBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));

            banners.put(id, banner);
		}

		return banner;
	}

    /**
     * Unlike small banners, nothing is cached. Every call loads all 'big_banner' rows and decodes
     * the row at index Util.rand(size). It returns null when there are none.
     */
    public Banner getRandomBigBanner(Context context) {

		Banner b = null;

		final String query = "SELECT gb.gid, o.xvalue FROM o, gb WHERE o.id=gb.oid AND o.xkey = 'big_banner'";

		ArrayList<ArrayList<String>> al = db.query(context, query);

		if (!al.isEmpty()) {

			int rand = Util.rand(al.size());

			ArrayList<String> cEls = al.get(rand);

			b = new Banner();

			b.setGid(Integer.parseInt(cEls.get(0)));

			byte[] bytes = Base64.decode(cEls.get(1), Base64.DEFAULT);

			b.setBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
		}

		return b;
	}

	public AtcDetail getAtcDetail(Context context, String code) {
		String query = format(
				"SELECT id, code, descr, inn, pname, pdescr FROM a WHERE code='%s'",
				db.escape(code));

		ArrayList<ArrayList<String>> al = db.query(context, query);

		// A missing code or a duplicate code both end here with a RuntimeException naming the
		// code.
		if (al.size() != 1)
			throw new RuntimeException(format("getAtcDetail(%s)",
					code));

		ArrayList<String> row = al.get(0);

		int id = Integer.parseInt(row.get(0));

		// Versions linked to the ATC row through va.aid. Rows from the listed companies come
		// first, then rows are sorted by name, kind, dose and box.
		query = format(
				PL,
				"SELECT v.vid, v.gid, v.name, v.kind, v.dose, v.box, g.company"
						+ " FROM va va, v v, g g"
						+ " WHERE g.gid=v.gid AND v.vid=va.vid"
						+ " AND va.aid=%d ORDER BY g.company IN ("+TOP_DRUGS_IN+") DESC, v.name, v.kind, v.dose, v.box", id);

		ArrayList<ArrayList<String>> drugs = db.query(context, query);

		DrugHeaders drugHeaders = new DrugHeaders();

		// The IN list is built from column 1 (the gid) of every version row. A gid shared by
		// several versions appears several times in the list.
		StringBuilder inClause = new StringBuilder(
				"SELECT DISTINCT v.gid, r.id, r.name FROM r, v WHERE r.id = v.rid AND v.gid IN (");

		for (ArrayList<String> rowd : drugs) {
			DrugHeader vh = new DrugHeader(Integer.parseInt(rowd.get(0)),
											Integer.parseInt(rowd.get(1)),
											rowd.get(2), rowd.get(3), rowd.get(4),
											rowd.get(5), rowd.get(6));

			drugHeaders.Insert(vh);
			inClause.append(rowd.get(1));
			inClause.append(",");
		}

		// The list and its trailing comma exist only when at least one version was found. With no
		// versions the second query is skipped and there are no headers to update.
		if (!drugs.isEmpty()) {
			inClause.deleteCharAt(inClause.length() - 1).append(")");

			// Groups r ids by gid. For example, rows (5,2), (5,7), (9,2) give {5:[2,7], 9:[2]}.
			Map<Integer, List<Integer>> gidsWithRidsMap = new TreeMap<>();

			ArrayList<ArrayList<String>> ridsAl = db.query(context,
					inClause.toString());

			for (ArrayList<String> ridRow : ridsAl) {
				int gid = Integer.parseInt(ridRow.get(0));
				int rid = Integer.parseInt(ridRow.get(1));
				List<Integer> rids = gidsWithRidsMap.get(gid);

				if (rids == null) {
					rids = new LinkedList<>();
					gidsWithRidsMap.put(gid, rids);
				}

				rids.add(rid);
			}

			// Headers with the same gid receive the same list object. A gid with no r rows gets
			// null.
			for (int n = 0; n < drugHeaders.Size(); ++n) {
				DrugHeader drugHeader = drugHeaders.Get(n);
				List<Integer> rids = gidsWithRidsMap.get(drugHeader.getGid());
				drugHeader.setRids(rids);
			}
		}

		return new AtcDetail(id, row.get(1), row.get(2), row.get(3), row.get(4), row.get(5),
				drugHeaders);
	}
	
	/**
	 * Same steps as getAtcDetail, except the drug rows come from getDrugsForIcd10 and the main row
	 * has eleven columns.
	 */
	public Icd10Detail getIcd10Detail(Context context, String code) {
		String query = String
				.format("SELECT id, code, descr, descr2, descr3, abbr, common, name_latin, disease_kind, disease_group, special"
						+ " FROM i10 WHERE code='%s'",
						db.escape(code));

		ArrayList<ArrayList<String>> al = db.query(context, query);

		if (al.size() != 1)
			throw new RuntimeException(format("getIcd10Detail(%s)",
					code));

        ArrayList<String> row = al.get(0);

		int id = Integer.parseInt(row.get(0));

        ArrayList<ArrayList<String>> drugs = getDrugsForIcd10(context, id);
		
		DrugHeaders drugHeaders = new DrugHeaders();		
		
		StringBuilder inClause = new StringBuilder(
				"SELECT DISTINCT v.gid, r.id, r.name FROM r, v WHERE r.id = v.rid AND v.gid IN (");
		
		for (ArrayList<String> rowd : drugs) {
			DrugHeader vh = new DrugHeader(Integer.parseInt(rowd.get(0)),
											Integer.parseInt(rowd.get(1)),
											rowd.get(2), rowd.get(3), rowd.get(4),
											rowd.get(5), rowd.get(6));

			drugHeaders.Insert(vh);
            // Column 7 is the constant added by getDrugsForIcd10: 1 for versions linked through
            // IcdInternalDB, 0 for those from vi10.
            if(rowd.size() > 7){
                vh.setSpecial("1".equals(rowd.get(7)));
            }
			inClause.append(rowd.get(1));
			inClause.append(",");
		}

		if (!drugs.isEmpty()) {
			inClause.deleteCharAt(inClause.length() - 1).append(")");

			Map<Integer, List<Integer>> gidsWithRidsMap = new TreeMap<>();

			ArrayList<ArrayList<String>> ridsAl = db.query(context,
					inClause.toString());

			for (ArrayList<String> ridRow : ridsAl) {
				int gid = Integer.parseInt(ridRow.get(0));
				int rid = Integer.parseInt(ridRow.get(1));
				List<Integer> rids = gidsWithRidsMap.get(gid);

				if (rids == null) {
					rids = new LinkedList<>();
					gidsWithRidsMap.put(gid, rids);
				}

				rids.add(rid);
			}

			for (int n = 0; n < drugHeaders.Size(); ++n) {
				DrugHeader drugHeader = drugHeaders.Get(n);
				List<Integer> rids = gidsWithRidsMap.get(drugHeader.getGid());
				drugHeader.setRids(rids);
			}
		}

		return new Icd10Detail(id,
				row.get(1), row.get(2), row.get(3), row.get(4), row.get(5),
				row.get(6), row.get(7), row.get(8), row.get(9), row.get(10),
				drugHeaders);
	}

    /**
     * Same steps as getAtcDetail, keyed by the m table id. Versions are linked through vm.mid
     * instead of va.aid.
     */
    public InnDetail getInnDetail(Context context, int id) {
        String query = "SELECT id, name, name_pl, name_latin, cas, synonym, descr FROM m WHERE id=" + id;

        ArrayList<ArrayList<String>> al = db.query(context, query);

        int size = al.size();
        if (size != 1)
            throw new RuntimeException(String.format(PL, "getInnDetail(%d)", id));

        ArrayList<String> row = al.get(0);

        query = String.format(
                PL,
                "SELECT v.vid, v.gid, v.name, v.kind, v.dose, v.box, g.company"
                        + " FROM vm vm, v v, g g"
                        + " WHERE g.gid=v.gid AND v.vid=vm.vid"
                        + " AND vm.mid=%d ORDER BY g.company IN ("+TOP_DRUGS_IN+") DESC, v.name, v.kind, v.dose, v.box", id);

        ArrayList<ArrayList<String>> drugs = db.query(context, query);

        DrugHeaders drugHeaders = new DrugHeaders();
        StringBuilder inClause = new StringBuilder(
                "SELECT DISTINCT v.gid, r.id, r.name FROM r, v WHERE r.id = v.rid AND v.gid IN (");

        for (ArrayList<String> rowd : drugs) {
            DrugHeader vh = new DrugHeader(Integer.parseInt(rowd.get(0)),
                    Integer.parseInt(rowd.get(1)),
                    rowd.get(2), rowd.get(3), rowd.get(4),
                    rowd.get(5), rowd.get(6));

            drugHeaders.Insert(vh);
            inClause.append(rowd.get(1));
            inClause.append(",");
        }

        if (!drugs.isEmpty()) {
            inClause.deleteCharAt(inClause.length() - 1).append(")");

            Map<Integer, List<Integer>> gidsWithRidsMap = new TreeMap<>();

            ArrayList<ArrayList<String>> ridsAl = db.query(context,
                    inClause.toString());

            for (ArrayList<String> ridRow : ridsAl) {
                int gid = Integer.parseInt(ridRow.get(0));
                int rid = Integer.parseInt(ridRow.get(1));
                List<Integer> rids = gidsWithRidsMap.get(gid);

                if (rids == null) {
                    rids = new LinkedList<>();
                    gidsWithRidsMap.put(gid, rids);
                }

                rids.add(rid);
            }

            for (int n = 0; n < drugHeaders.Size(); ++n) {
                DrugHeader drugHeader = drugHeaders.Get(n);
                List<Integer> rids = gidsWithRidsMap.get(drugHeader.getGid());
                drugHeader.setRids(rids);
            }
        }

        return new InnDetail(Integer.parseInt(row.get(0)),
                row.get(1), row.get(2), row.get(3), row.get(4), row.get(5),
                row.get(6), drugHeaders);
    }

    /**
     * Merges two sources of version ids for one ICD-10 id. The internal-database rows are added
     * first with flag 1, then the vi10 rows with flag 0. Each block is sorted on its own, and a
     * version linked in both sources appears twice. Both sources are plain comma lists used inside
     * IN (...).
     */
    public ArrayList<ArrayList<String>> getDrugsForIcd10(Context context, int iid) {
        //start sqlite data
        StringBuilder vids = new StringBuilder();
        String query = "SELECT vid FROM vi10 WHERE iid=" + iid;
        try (Cursor cursor = db.executeQuery(context, query)) {
            vids.append(convertColumnToInList(cursor, 0));
        }

        //start internal db data
        StringBuilder hsqlVids = new StringBuilder();
        String hVids = IcdInternalDB.getInstance(context).getVidsByIid(iid);
        if (StringUtils.isNotBlank(hVids)) {
            hsqlVids.append(hVids);
        }

        ArrayList<ArrayList<String>> drugs = new ArrayList<>();
        // The internal query runs only when IcdInternalDB returned a non-blank list.
        if (StringUtils.isNotBlank(hsqlVids)) {
            query = format(
                    "SELECT v.vid, v.gid, v.name, v.kind, v.dose, v.box, g.company, 1" +
                            " FROM v v, g g" +
                            " WHERE g.gid=v.gid AND v.vid IN (%s)" +
                            " ORDER BY g.company IN (" + TOP_DRUGS_IN + ") DESC, v.name, v.kind, v.dose, v.box", hsqlVids.toString());
            drugs.addAll(db.query(context, query));
        }
        query = format(
                "SELECT v.vid, v.gid, v.name, v.kind, v.dose, v.box, g.company, 0" +
                        " FROM v v, g g" +
                        " WHERE g.gid=v.gid AND v.vid IN (%s)" +
                        " ORDER BY g.company IN (" + TOP_DRUGS_IN + ") DESC, v.name, v.kind, v.dose, v.box", vids.toString());
        drugs.addAll(db.query(context, query));
        return drugs;
    }

	/**
	 * Builds a DrugDetail for one g row and throws unless exactly one row matches. It then gathers
	 * prescription categories, linked INNs, ATC codes, ICD-10 codes and every version with its
	 * parsed prices.
	 */
	public DrugDetail getDrugDetail(Context context, int drugId) {
		String query = format(PL,
				"SELECT gid, name, company FROM g WHERE gid=%d", drugId);

		ArrayList<ArrayList<String>> al = db.query(context, query);

		int size = al.size();

		if (size != 1)
            throw new RuntimeException(String.format(PL, "getDrugDetail(%d)", drugId));

		ArrayList<String> row = al.get(0);
		
		// DISTINCT applies to the (name, id) pair, so two category ids sharing one name both
		// appear.
		query = format(
				PL,
				"SELECT DISTINCT xp.name, xp.id FROM v v, xp xp WHERE v.gid=%d AND v.pid=xp.id ORDER BY xp.name",
				drugId);
		
		ArrayList<ArrayList<String>> prescriptions = db.query(context, query);

		int presId;
		
		// presId is the first row's id only when every row has the same name; otherwise it is -1.
		// For example, rows ("Rp",3) and ("Rx",4) give -1 and the description "Rp, Rx".
		if(areAllVersionsTheSameCat(prescriptions))
			presId = Integer.parseInt(prescriptions.get(0).get(1));
		else
			presId = -1;
		
		StringBuilder presCatDescription = new StringBuilder();
		
		for (int i = 0; i < prescriptions.size(); ++i) {
			if (i != 0) presCatDescription.append(", ");
			presCatDescription.append(prescriptions.get(i).get(0));
		}

        query = format(PL,
                "SELECT DISTINCT m.id, m.name, m.name_pl FROM v v, vm vm, m m WHERE v.gid=%d AND v.vid=vm.vid AND vm.mid=m.id ORDER BY m.name",
                drugId);
        ArrayList<ArrayList<String>> innNameds = db.query(context, query);

        // The second column is the label shown in the list, built as "code - descr".
        query = format(PL,
                "SELECT DISTINCT a.id, a.code || ' - ' || a.descr, a.descr" +
                        " FROM v v, va va, a a WHERE v.gid=%d AND v.vid=va.vid AND va.aid=a.id ORDER BY a.code",
                drugId);
        ArrayList<ArrayList<String>> atcNameds = db.query(context, query);

        ArrayList<ArrayList<String>> icd10Named = getIcd10ForDrug(context, drugId);

        query = format(
                PL,
                "SELECT v.vid, v.name, v.kind, v.dose, v.box, xp.name, v.prices"
                        + " FROM v v, xp xp"
                        + " WHERE v.gid=%d AND v.pid=xp.id"
                        + " ORDER BY v.vid, v.name, v.kind, v.dose, v.box",
                drugId);
        ArrayList<ArrayList<String>> d_vd = db.query(context, query);

        // The kinds table is loaded once and reused for every version's price parsing.
        ArrayList<ArrayList<String>> kinds = db.query(context,
                "SELECT id, name FROM xs");

        DrugVersions versions = new DrugVersions();
        for (ArrayList<String> d_vd_i : d_vd) {
            DrugVersion version = new DrugVersion(Integer.parseInt(d_vd_i.get(0)),
					d_vd_i.get(1), d_vd_i.get(2), d_vd_i.get(3),
					d_vd_i.get(4), d_vd_i.get(5), parsePrices(kinds, d_vd_i.get(6)));

			versions.Insert(version);
        }

		// The ICD-10 rows have four columns, so box sets their special flag; the INN and ATC rows
		// have three columns and keep the default.
		return new DrugDetail(drugId, row.get(1), row.get(2), box(innNameds),
				box(atcNameds), box(icd10Named), presId, presCatDescription.toString(), versions);
	}
	
	/**
	 * Compares only the category names in column 0, not the ids. Reads element 0, so the caller
	 * passes the rows of at least one version.
	 */
	private boolean areAllVersionsTheSameCat(ArrayList<ArrayList<String>> prescriptions) {
		String pres = prescriptions.get(0).get(0);
		for (int i = 1; i < prescriptions.size(); ++i) {
			if(!pres.equals(prescriptions.get(i).get(0)))
				return false;
		}
		return true;
	}

    /**
     * Goes from the group to its version ids, then to ICD-10 ids through vi10 and through
     * IcdInternalDB. Internal results come first with flag 1, then vi10 results with flag 0.
     * DISTINCT acts within each query only, so a code linked by both sources appears twice.
     */
    public ArrayList<ArrayList<String>> getIcd10ForDrug(Context context, int gid){
        //start vids lists
        StringBuilder vids = new StringBuilder();//in clause
        String query = String.format(PL, "SELECT v.vid FROM v WHERE v.gid = %d", gid);
        try (Cursor cursor = db.executeQuery(context, query)) {
            vids.append(convertColumnToInList(cursor, 0));
        }

        //start iids lists
        StringBuilder iids = new StringBuilder();
        query = format("SELECT vi10.iid FROM vi10 WHERE vi10.vid IN (%s)", vids);
        try (Cursor cursor = db.executeQuery(context, query)) {
            iids.append(convertColumnToInList(cursor, 0));
        }

        StringBuilder hsqlIids = new StringBuilder();
        // The internal lookup receives the same comma list of version ids used in the vi10 query.
        String hsqlIidsVal = IcdInternalDB.getInstance(context).getIidsByVids(vids.toString());
        if (StringUtils.isNotBlank(hsqlIidsVal)) {
            hsqlIids.append(hsqlIidsVal);
        }

        //start sqlite data
        ArrayList<ArrayList<String>> icd10s = new ArrayList<>();
        if (StringUtils.isNotBlank(hsqlIids)) {
            query = format(
                    "SELECT DISTINCT i.id, i.code, i.descr, 1 FROM i10 i" +
                            " WHERE i.id IN (%s)" +
                            " ORDER BY i.code", hsqlIids.toString());
            icd10s.addAll(db.query(context, query));
        }
        query = format(
                "SELECT DISTINCT i.id, i.code, i.descr, 0 FROM i10 i" +
                        " WHERE i.id IN (%s)" +
                        " ORDER BY i.code", iids.toString());
        icd10s.addAll(db.query(context, query));
        return icd10s;
    }

    /**
     * Joins one column into a comma list without quoting, such as "3,8,12", for use inside IN
     * (...). An empty cursor gives "".
     */
    private static String convertColumnToInList(Cursor cursor, int columnIndex) {
        StringBuilder result = new StringBuilder();
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            result.append(cursor.getString(columnIndex));
            result.append(",");
        }
        if (result.length() > 0) {
            result.deleteCharAt(result.length() - 1);//in clause
        }
        return result.toString();
    }

    // Banners
    public Integer getBannerIdForIcd10(Context context, String code) {
        String query = "SELECT gb.oid FROM gb, o WHERE o.id=gb.oid AND o.xkey='banner'"+
                " AND gb.gid IN (SELECT v.gid FROM v, i10, vi10 WHERE v.vid=vi10.vid AND vi10.iid=i10.id AND i10.code='"
                +db.escape(code)+"' GROUP BY v.gid );";
        return randBannerId(context, query);
    }

    public Integer getBannerIdForInnId(Context context, String idn) {
        // Banners linked directly to an INN through mb. The escaped id is compared as a quoted
        // literal.
        String query = "SELECT mb.oid FROM mb, o WHERE o.id=mb.oid AND o.xkey='banner' AND mb.mid='" + db.escape(idn)+"'";
        return randBannerId(context, query);
    }

    /**
     * Same as the ICD-10 lookup, with groups reached through va and the ATC code.
     */
    public Integer getBannerIdForAtc(Context context, String code) {
        String query = "SELECT gb.oid FROM gb, o WHERE o.id=gb.oid AND o.xkey='banner'"+
                " AND gb.gid IN (SELECT v.gid FROM v, va, a WHERE v.vid=va.vid AND va.aid=a.id AND a.code='"+db.escape(code)+"' GROUP BY v.gid );";
        return randBannerId(context, query);
    }

    public Integer getBannerIdForDrug(Context context, String gid) {
        // Banners linked through mb to any INN of this group's versions. The gid text is inserted
        // into the query as given.
        String query = "SELECT mb.oid FROM mb, o WHERE o.id=mb.oid AND o.xkey='banner'" +
                " AND mb.mid IN (SELECT m.id FROM m, vm, v WHERE m.id=vm.mid AND vm.vid=v.vid AND v.gid=" +gid+" GROUP BY m.id);";
        return randBannerId(context, query);
    }

    /**
     * Jumps to a random row of the result and returns its first column, or null when the query
     * returns no rows.
     */
    private Integer randBannerId(Context context, String query) {
        Integer result = null;
        try (Cursor cursor = db.executeQuery(context, query)) {
            if (cursor.getCount() > 0){
                cursor.moveToPosition(random.nextInt(cursor.getCount()));
                result = cursor.getInt(0);
            }
        }
        return result;
    }
}
