package com.weldanor.utils.user_interface;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.weldanor.utils.db.model.Banner;
import com.weldanor.utils.user_interface.navigation.OnAdvertFilter;

import org.apache.commons.lang3.StringUtils;

/**
 * A screen that can show adverts: banners of the embedded database, which the screens show to
 * doctors only. Drug-specific adverts come from an ad service that is not rebuilt here: for a drug
 * the screen shows what it shows without one.
 */
public abstract class BaseActivity extends AppCompatActivity implements OnAdvertFilter {

    /** The screen's advert area; null when the screen has none. */
    ViewGroup advertArea = null;

    private volatile String drugForAdvert = null;

    /**
     * The screen's banner view, or null for none.
     */
    protected abstract View getSmallAdvert();

    /**
     * The advert for a drug's page.
     */
    public View getSmallAdvert(String drug) {
        setDrugForAdvert(drug);
        return getSmallAdvert();
    }

    /**
     * Puts getSmallAdvert() into the advert area, if the screen has one.
     */
    public void setSmallAdvert() {
        if (advertArea == null) {
            return;
        }
        advertArea.removeAllViews();
        View advert = getSmallAdvert();
        if (advert != null) {
            advertArea.addView(advert);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user type may have changed meanwhile (settings), so the advert is chosen again.
        setSmallAdvert();
    }

    /**
     * The advert shown once over the whole screen; null for none.
     */
    protected View getFullScreenAdvert() {
        return null;
    }

    protected View advertFromBitmap(Banner banner) {
        return advertFromBitmap(banner, false);
    }

    protected View advertFromBitmap(Banner banner, boolean fullScreen) {
        return advertFromBitmap(banner, fullScreen, null);
    }

    /**
     * An image of the banner whose tap calls onAdvertClicked; null for a null banner. The drug
     * would choose an advert of the ad service (not rebuilt), so the banner is shown as it is.
     */
    protected View advertFromBitmap(Banner banner, boolean fullScreen, String drug) {
        if (banner == null) {
            return null;
        }
        ImageView image = new ImageView(this);
        image.setImageBitmap(banner.getBitmap());
        image.setAdjustViewBounds(true);
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        image.setOnClickListener(v -> onAdvertClicked(banner, fullScreen));
        return image;
    }

    /**
     * Opens the banner's outer address when it has one.
     */
    protected void onAdvertClicked(Banner banner, boolean fullScreen) {
        if (StringUtils.isNotBlank(banner.getOurl())) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(banner.getOurl())));
        }
    }

    /**
     * The screens choose their banner in getSmallAdvert, so a page's filter just shows the
     * advert again.
     */
    @Override
    public void onAdvertFilter(AdvertFilter advertFilter) {
        setSmallAdvert();
    }

    public void setDrugForAdvert(String drug) {
        drugForAdvert = drug;
    }

    protected String getDrugForAdvert() {
        return drugForAdvert;
    }
}
