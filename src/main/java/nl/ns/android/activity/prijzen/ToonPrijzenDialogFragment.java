/*
 * Shows a list of trip fares as tabs in a dialog. newInstance stores the fares in the arguments,
 * onCreate reads them back, onCreateView inflates the layout and links the TabLayout to the
 * ViewPager, and onActivityCreated gives the pager an adapter built from the fares. The callbacks
 * share the prijzen and tabViewPager fields, so the lifecycle order matters: both fields must be
 * set before onActivityCreated uses them. onStart fixes the dialog window size, and onResume
 * reports the screen name for tracking.
 */
package nl.ns.android.activity.prijzen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import nl.ns.android.activity.AbstractDialogFragment;
import nl.ns.android.activity.prijzen.tabs.PrijzenTabsViewPagerAdapter;
import nl.ns.android.service.backendapis.reisinfo.domain.TripFaresList;
import nl.ns.component.common.legacy.ui.util.extensions.DensityExtensionsKt;
import nl.ns.component.legacy.commonandroid.util.SuperAndroidQuery;
import nl.ns.spaghetti.R;

public class ToonPrijzenDialogFragment extends AbstractDialogFragment {

    /**
     * Dialog size before conversion; onStart passes each value through DensityExtensionsKt.getDp
     * before applying it to the window layout.
     */
    private static final int DIALOG_WIDTH = 450;
    private static final int DIALOG_HEIGHT = 540;
    private SuperAndroidQuery saq;
    private TripFaresList prijzen;
    private ViewPager tabViewPager;

    /**
     * The "prijzen" key must match the key that onCreate passes to restoreObject.
     */
    public static ToonPrijzenDialogFragment newInstance(TripFaresList prijzen) {
        ToonPrijzenDialogFragment toonPrijzenFragment = new ToonPrijzenDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("prijzen", prijzen);
        toonPrijzenFragment.setArguments(args);
        return toonPrijzenFragment;
    }

    /**
     * Reads the value from the argument Bundle first. If there are no arguments or no value under
     * the key, it falls back to the hosting activity's intent extra with the same key. The cast is
     * unchecked, so a stored value of the wrong type only fails with a ClassCastException where
     * the caller uses it as T.
     */
    @SuppressWarnings("unchecked")
    private <T> T restoreObject(final String key) {
        T t;
        if (getArguments() != null && getArguments().getSerializable(key) != null) {
            t = (T) getArguments().getSerializable(key);
        } else {
            t = (T) getActivity().getIntent().getSerializableExtra(key);
        }
        return t;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // This runs after onCreateView, so tabViewPager is already set, and the adapter uses the
        // fares restored in onCreate. The pager then always opens on the first tab.
        super.onActivityCreated(savedInstanceState);

        PrijzenTabsViewPagerAdapter tabsViewPagerAdapter = new PrijzenTabsViewPagerAdapter(getActivity(), prijzen);
        tabViewPager.setAdapter(tabsViewPagerAdapter);
        tabViewPager.invalidate();
        tabViewPager.setCurrentItem(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prijzen = restoreObject("prijzen");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_toon_prijzen, container, false);
        saq = new SuperAndroidQuery(view);

        // getDialog returns null when the fragment is hosted as a plain fragment. The title-less
        // feature is requested here, while the view is being created, because requestFeature is
        // only accepted before the window's content is added.
        if (getDialog() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        tabViewPager = saq.id(R.id.tabViewPager).getView(ViewPager.class);
        TabLayout tabLayout = saq.id(R.id.tabLayout).getView(TabLayout.class);
        // The tabs stay empty until onActivityCreated sets the adapter on the linked pager.
        tabLayout.setupWithViewPager(tabViewPager);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("ToonPrijzen");
    }

    @Override
    public void onStart() {
        super.onStart();

        // Without a dialog there is no window to size. Otherwise the window becomes 450 by 540
        // after getDp conversion.
        if (getDialog() == null) {
            return;
        }


        final int width = DensityExtensionsKt.getDp(DIALOG_WIDTH);
        final int height = DensityExtensionsKt.getDp(DIALOG_HEIGHT);
        getDialog().getWindow().setLayout(width, height);
    }
}
