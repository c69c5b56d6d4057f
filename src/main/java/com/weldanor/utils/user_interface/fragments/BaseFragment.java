package com.weldanor.utils.user_interface.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.weldanor.utils.user_interface.BaseActivity;
import com.weldanor.utils.user_interface.navigation.OnAdvertFilter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A screen's fragment that loads its data off the main thread: once its activity is created,
 * doInBackground runs on a background thread and its result goes to onPostExecute on the main
 * thread.
 */
public class BaseFragment extends Fragment {

    /**
     * One daemon thread for every fragment: loads run one after another, so the database helpers
     * are never used by two loads at once.
     */
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "BaseFragment");
        thread.setDaemon(true);
        return thread;
    });

    private OnAdvertFilter onAdvertFilter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            onRestoreFragmentState(savedInstanceState);
        }
        reloadData();
    }

    /**
     * Called with the state the fragment saved, after its view is created and before it loads.
     */
    protected void onRestoreFragmentState(Bundle savedInstanceState) {
    }

    /**
     * Runs doInBackground off the main thread, then onPostExecute on it while the fragment is
     * still added. An error of doInBackground is thrown on the main thread.
     */
    protected void reloadData() {
        Handler main = new Handler(Looper.getMainLooper());
        BACKGROUND.execute(() -> {
            if (!isAdded()) {
                return;
            }
            Object result;
            try {
                result = doInBackground();
            } catch (RuntimeException e) {
                main.post(() -> {
                    throw e;
                });
                return;
            }
            main.post(() -> {
                if (isAdded()) {
                    onPostExecute(result);
                }
            });
        });
    }

    protected Object doInBackground() {
        return null;
    }

    protected void onPostExecute(Object result) {
    }

    /**
     * Asks the activity to show its advert again.
     */
    protected void reloadAdvert() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setSmallAdvert();
        }
    }

    public void setOnAdvertFilter(OnAdvertFilter onAdvertFilter) {
        this.onAdvertFilter = onAdvertFilter;
    }

    protected void invokeOnAdvertFilter(OnAdvertFilter.AdvertFilter advertFilter) {
        if (onAdvertFilter != null) {
            onAdvertFilter.onAdvertFilter(advertFilter);
        }
    }
}
