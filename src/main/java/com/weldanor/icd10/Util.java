/*
 * Static helpers that read the user type from default shared preferences to decide whether a
 * banner is drawn, copy a stream into a byte array, keep one spinner adapter of take methods,
 * filter drug headers by a selected take-method id, and set HTML text on views. The HTML setters
 * pick the parser call that the running Android version offers. The adapter is built from the
 * first context passed in and then reused.
 */
package com.weldanor.icd10;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.Html;
import android.widget.SpinnerAdapter;

import androidx.preference.PreferenceManager;

import com.weldanor.icd10.appdata_model.DrugHeader;
import com.weldanor.icd10.appdata_model.DrugHeaders;
import com.weldanor.icd10.appdata_model.TakeMethod;
import com.weldanor.icd10.views.ExpandableRowTwoLabels;
import com.weldanor.icd10.views.TextViewButton;
import com.weldanor.utils.Utils;
import com.weldanor.utils.db.model.Banner;
import com.weldanor.utils.user_interface.navigation.OnAdvertFilter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class Util {
  @Deprecated
  public static final String USER_PREF = "USER_TYPE";
  @Deprecated
  public static final String USER_DOC = "1";
  @Deprecated
  public static final String USER_NO = "3";

  @Deprecated
  public static Banner getBanner(Context ctx, IDB db) {
    return getBanner(ctx, db, null);
  }

  @Deprecated
  public static Banner getBanner(Context ctx, IDB db, OnAdvertFilter.AdvertFilter advertFilter) {
    Banner banner;
    // Only doctors get a banner, drawn at random from the given database; patients get null.
    if (Util.getCfg(ctx).getUserType().isDoctor()) {
      banner = db.getRandomBanner(ctx, advertFilter);
    } else {
      banner = null;
    }
    return banner;
  }

  @Deprecated
  public static AppCfg getCfg(Context ctx) {
    SharedPreferences userPref = PreferenceManager.getDefaultSharedPreferences(ctx);
    // A missing preference falls back to USER_NO, so any stored value other than USER_DOC yields a
    // patient.
    String limitType = userPref.getString(Util.USER_PREF, Util.USER_NO);
    AppUserType userType = mkUserType(limitType);
    return new AppCfg(userType);
  }

  @Deprecated
  private static AppUserType mkUserType(String string) {
    if (string.equals(USER_DOC)) {
      return AppUserType.createDoctor();
    } else {
      return AppUserType.createPatient();
    }
  }

  /**
   * For a positive n the result lies in 0 to n-1; for example, n = 5 with a random 0.73 gives
   * (int) 3.65 = 3.
   */
  public static int rand(int n) {
    return (int) (Math.random() * n);
  }

  public static byte[] read(InputStream inStream) throws IOException {
    byte[] buffer = new byte[4096];
    ByteArrayOutputStream tmpOut = new ByteArrayOutputStream();
    int numRead;
    // The loop ends as soon as read returns -1 at end of stream, or 0.
    while ((numRead = inStream.read(buffer)) > 0) {
      tmpOut.write(buffer, 0, numRead);
    }
    return tmpOut.toByteArray();
  }

  /**
   * Held statically, so later calls return the adapter built with the first context's take
   * methods.
   */
  private static TakeMethod.TakeMethodAdapter filterAdapter;

  public static SpinnerAdapter getDrugHeaderAdapter(Context context) {
    List<TakeMethod> takeMethods = DB.getInstance(context).getTakeMethods(context);
    if (filterAdapter == null) {
      filterAdapter = new TakeMethod.TakeMethodAdapter(context, takeMethods);
    }
    return filterAdapter;
  }

  public static DrugHeaders filterDrugs(long selectedValue, DrugHeaders headers) {
    // The value 1 returns the headers unchanged. Any other value keeps only the headers whose rid
    // list contains it, and headers with null rids are dropped.
    if (selectedValue != 1) {
      DrugHeaders retval = new DrugHeaders();
      for (int i = 0; i < headers.Size(); i++) {
        DrugHeader header = headers.Get(i);
        List<Integer> rids = header.getRids();
        if (rids != null && rids.contains((int) selectedValue))
          retval.Insert(header);
      }
      headers = retval;
    }
    return headers;
  }

  @SuppressWarnings("deprecation")
  public static void setTextFormHtml(ExpandableRowTwoLabels descr, String descrStr, String detailsStr) {
    // On API 24 and up the legacy mode flag is passed. An empty string leaves that part of the
    // view's text as it was.
    if(Utils.isAndroidVersionOrHigher(Build.VERSION_CODES.N)) {//24
      if(!descrStr.isEmpty()) {
        descr.setText(Html.fromHtml(descrStr, Html.FROM_HTML_MODE_LEGACY));
      }
      if(!detailsStr.isEmpty()) {
        descr.setDetailsText(Html.fromHtml(detailsStr, Html.FROM_HTML_MODE_LEGACY));
      }
    }
    else {
      if(!descrStr.isEmpty()) {
        descr.setText(Html.fromHtml(descrStr));
      }
      if(!detailsStr.isEmpty()) {
        descr.setDetailsText(Html.fromHtml(detailsStr));
      }
    }
  }

  @SuppressWarnings("deprecation")
  public static void setTextFormHtml(TextViewButton descr, String descrStr) {
    if(Utils.isAndroidVersionOrHigher(Build.VERSION_CODES.N)) {//24
      descr.setText(Html.fromHtml(descrStr, Html.FROM_HTML_MODE_LEGACY));
    }
    else {
      descr.setText(Html.fromHtml(descrStr));
    }
  }
}
