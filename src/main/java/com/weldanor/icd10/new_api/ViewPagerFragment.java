/*
 * Base for fragments that show a list of serializable items as pages in a ViewPager, several of
 * which can share the screen. The fragment creates its adapter lazily through the subclass's
 * createAdapter and wires the adapter's change listener to move the pager. It saves the adapter's
 * item list into the instance state and puts it back on restore. The inner adapter builds one
 * fragment per item, adds the page position to that fragment's arguments, and sizes pages so a set
 * number share the screen.
 */
package com.weldanor.icd10.new_api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.weldanor.icd10.R;
import com.weldanor.utils.user_interface.fragments.BaseFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.lang3.StringUtils;

public abstract class ViewPagerFragment extends BaseFragment {
    public static final String DATA_KEY = "DATA_KEY";
    private ViewPager vp;
    private PagesAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.view_pager_fragment, container, false);

        vp = root.findViewById(R.id.vpPages);
        // The limit counts pages kept on each side of the current one, so every page visible at
        // once when several share the screen stays built, plus two more.
        vp.setOffscreenPageLimit(getResources().getInteger(R.integer.viewPagerPagesCount) + 2);

        PagesAdapter adapter = getAdapter();
        // The pager opens on the last page; with no items the position is clamped to 0.
        int currentPosition = adapter.getCount() - 1;
        vp.setAdapter(adapter);
        vp.setCurrentItem(Math.max(currentPosition, 0));
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the adapter's own list needs each item to be Serializable, which the DATA bound
        // requires.
        outState.putSerializable(DATA_KEY, getAdapter().getData());
    }

    @Override
    protected void onRestoreFragmentState(Bundle savedInstanceState) {
        super.onRestoreFragmentState(savedInstanceState);

        // Restoring goes through setData, which empties the list first and treats a missing entry
        // (null) as no items.
        getAdapter().setData((Collection<Object>) savedInstanceState.getSerializable(DATA_KEY));
    }


    abstract protected PagesAdapter createAdapter();

    /**
     * Builds the adapter once and reuses it. The listener touches vp, so addDataItem must not run
     * before onCreateView has set the pager.
     */
    protected final PagesAdapter getAdapter() {
        if (adapter == null) {
            adapter = createAdapter();
            adapter.setOnPagesSourceChangeListener(new OnPagesSourceChangeListener() {
                @Override
                public void onItemChanged(int position) {
                    vp.setCurrentItem(position, false);
                }
            });
        }
        return adapter;
    }

    public interface OnPagesSourceChangeListener {
        void onItemChanged(int position);
    }

    /**
     * Adapter stron wyświetlanych w ViewPager
     */
    public abstract class PagesAdapter<DATA extends Serializable> extends FragmentStatePagerAdapter {

        public static final String PAGES_FRAGMENT_POSITION_KEY = "PagesFragmentPositionKey";
        private String emptyTitle = "";
        private ArrayList<DATA> data;
        private OnPagesSourceChangeListener onPagesSourceChangeListener = null;

        /**
         * As an inner class, the adapter takes the enclosing fragment's fragment manager and
         * resources, so it must be created while that fragment is attached.
         */
        public PagesAdapter(String emptyTitle) {
            super(getFragmentManager());
            this.data = new ArrayList<DATA>();
            this.emptyTitle = emptyTitle;
        }

        public void setData(Collection<DATA> data) {
            this.data.clear();
            if (data != null) {
                this.data.addAll(data);
            }
            notifyDataSetChanged();
        }

        public ArrayList<DATA> getData() {
            return data;
        }

        public DATA getDataItem(int position) {
            return data.get(position);
        }

        public void addDataItem(DATA item, int position) {
            if (data.size() > position) {
                // Items at and after position are dropped before the new one is appended. Example:
                // [A, B, C] with addDataItem(X, 1) becomes [A, X] and the pager jumps to page 1;
                // with position at or past the end, X is just appended.
                data = new ArrayList<>(data.subList(0, position));
            }
            data.add(item);
            notifyDataSetChanged();
            itemChanged(data.size() - 1);
        }

        abstract protected BaseFragment createFragment(int page, DATA item);

        /**
         * Every page is built again after a data change, so a page whose item addDataItem replaced
         * shows the new item.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        /**
         * Dodajemy do fragmentu informację o jego numerze
         */
        @Override
        public final Fragment getItem(int position) {
            BaseFragment fragment = createFragment(position, getDataItem(position));

            // Arguments the subclass already set, such as those from a newInstance factory, are
            // kept and only the position is added.
            Bundle bundle = fragment.getArguments();
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putInt(PAGES_FRAGMENT_POSITION_KEY, position);
            fragment.setArguments(bundle);
            return fragment;
        }

        private void itemChanged(int position) {
            if (onPagesSourceChangeListener != null) {
                onPagesSourceChangeListener.onItemChanged(position);
            }
        }

        public void setOnPagesSourceChangeListener(OnPagesSourceChangeListener onPagesSourceChangeListener) {
            this.onPagesSourceChangeListener = onPagesSourceChangeListener;
        }


        @Override
        public float getPageWidth(int position) {
            int p = getResources().getInteger(R.integer.viewPagerPagesCount);
            // With fewer items than p, the items share the screen. Example: 2 items give 0.5 each.
            if (getCount() < p) {
                return 1f / getCount();
            } else {
                return 1f / p;
            }
        }

        /**
         * Displays title over page in ViewPager
         */
        @Override
        public CharSequence getPageTitle(int position) {
            String tmp = data.get(position).toString();
            if (StringUtils.isBlank(tmp)) {
                tmp = emptyTitle;
            }
            return tmp;
        }
    }
}
