package com.weldanor.utils.user_interface;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.weldanor.utils.db.model.Banner;
import com.weldanor.utils.user_interface.enums.NavigationLevel;
import com.weldanor.utils.user_interface.fragments.BaseFragment;

/**
 * A screen of fragments: a content area with the advert area below it and, when the screen has a
 * menu, the menu as a side drawer opened from the action bar's home button. The views are built
 * in code; their ids are fixed so that the fragment manager finds the content area again after a
 * recreation.
 */
public abstract class NavigateActivity extends BaseActivity {

    /** Id of the content area, the container of navigate(). */
    public static final int CONTENT_ID = 0x0a000001;
    /** Id of the advert area under the content. */
    public static final int ADVERT_ID = 0x0a000002;
    /** Id of the full-screen advert's view while it is shown. */
    public static final int FULL_SCREEN_ADVERT_ID = 0x0a000003;

    private DrawerLayout drawer;
    private View menu;
    private View fullScreenAdvert = null;

    /**
     * Called first in onCreate, before the activity is created.
     */
    protected void onPreCreate(Bundle savedInstanceState) {
    }

    /**
     * The fragment a fresh start of the screen shows.
     */
    protected abstract BaseFragment getStartFragment();

    /**
     * The side menu's view; null when the screen has no menu.
     */
    protected abstract View getMenuView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onPreCreate(savedInstanceState);
        super.onCreate(savedInstanceState);

        LinearLayout main = new LinearLayout(this);
        main.setOrientation(LinearLayout.VERTICAL);
        FrameLayout content = new FrameLayout(this);
        content.setId(CONTENT_ID);
        main.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        advertArea = new FrameLayout(this);
        advertArea.setId(ADVERT_ID);
        main.addView(advertArea, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        drawer = new DrawerLayout(this);
        drawer.addView(main, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        menu = getMenuView(getLayoutInflater(), drawer, false);
        if (menu != null) {
            if (menu.getBackground() == null) {
                menu.setBackgroundColor(Color.WHITE);
            }
            int width = (int) (280 * getResources().getDisplayMetrics().density);
            drawer.addView(menu, new DrawerLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT,
                    Gravity.START));
        }
        setContentView(drawer);

        // The home button opens the menu, or goes back on a screen without one.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        if (savedInstanceState == null) {
            navigate(getStartFragment(), NavigationLevel.FIRST);
            View advert = getFullScreenAdvert();
            if (advert != null) {
                showFullScreenAdvert(advert);
            }
        }
    }

    /**
     * Shows the fragment in the content area. FIRST: it becomes the screen's root, without a back
     * stack entry.
     */
    public void navigate(BaseFragment fragment, NavigationLevel level) {
        getSupportFragmentManager().beginTransaction().replace(CONTENT_ID, fragment).commit();
    }

    /**
     * Bookkeeping of a back step. Every navigation here is FIRST level, without a back stack, so
     * there is nothing to undo.
     */
    protected void navigateBack() {
    }

    protected void closeMenu() {
        if (menu != null) {
            drawer.closeDrawer(menu, false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (menu == null) {
                onBackPressed();
            } else if (drawer.isDrawerVisible(menu)) {
                closeMenu();
            } else {
                // Without the slide: it needs drawing passes, which a host without a screen
                // (Robolectric) does not run.
                drawer.openDrawer(menu, false);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (menu != null && drawer.isDrawerVisible(menu)) {
            closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The advert covers the screen until it is tapped (onAdvertClicked) or closed.
     */
    private void showFullScreenAdvert(View advert) {
        FrameLayout overlay = new FrameLayout(this);
        overlay.setBackgroundColor(0xCC000000);
        // A tap beside the advert closes it; the screen below gets no taps meanwhile.
        overlay.setOnClickListener(v -> hideFullScreenAdvert());
        advert.setId(FULL_SCREEN_ADVERT_ID);
        overlay.addView(advert, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        Button close = new Button(this);
        close.setText("Zamknij");
        close.setOnClickListener(v -> hideFullScreenAdvert());
        overlay.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        addContentView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        fullScreenAdvert = overlay;
    }

    private void hideFullScreenAdvert() {
        if (fullScreenAdvert != null) {
            ((ViewGroup) fullScreenAdvert.getParent()).removeView(fullScreenAdvert);
            fullScreenAdvert = null;
        }
    }

    @Override
    protected void onAdvertClicked(Banner banner, boolean fullScreen) {
        if (fullScreen) {
            hideFullScreenAdvert();
        }
        super.onAdvertClicked(banner, fullScreen);
    }
}
