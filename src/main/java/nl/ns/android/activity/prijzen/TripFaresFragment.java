/*
 * Shows the fares of one TripFaresList in swipeable tabs. newInstance stores the list in the
 * arguments, and onAttach reads it back into a field. onViewCreated links the tab layout to the
 * pager and sets an adapter that builds the three fare pages from that field, and onDestroyView
 * undoes both links.
 */
package nl.ns.android.activity.prijzen;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.os.BundleCompat;
import androidx.fragment.app.Fragment;

import nl.ns.android.activity.prijzen.tabs.PrijzenTabsViewPagerAdapter;
import nl.ns.android.service.backendapis.reisinfo.domain.TripFaresList;
import nl.ns.spaghetti.databinding.FragmentTripFaresBinding;

public class TripFaresFragment extends Fragment {

    /**
     * This key is the fragment's own argument key, separate from the activity's extra key.
     */
    private static final String KEY_TRIP_FARES = "trip-fares";
    private TripFaresList tripFares;
    private FragmentTripFaresBinding binding;

    public static TripFaresFragment newInstance(@NonNull TripFaresList tripFares) {
        TripFaresFragment fragment = new TripFaresFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_TRIP_FARES, tripFares);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        Bundle args = requireArguments();
        // Reading in onAttach makes the list available before onViewCreated builds the adapter; a
        // missing argument gives null, and the tab views then leave their fields unchanged.
        tripFares = BundleCompat.getSerializable(args, KEY_TRIP_FARES, TripFaresList.class);
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        binding = FragmentTripFaresBinding.inflate(layoutInflater, viewGroup, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unlinks the tabs and the pager from the adapter while the binding still points at this
        // view hierarchy.
        binding.tabLayout.setupWithViewPager(null);
        binding.tabViewPager.setAdapter(null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The tab layout is linked before the adapter is set, so it picks up the adapter when it
        // arrives and builds its tabs from getPageTitle.
        binding.tabLayout.setupWithViewPager(binding.tabViewPager);
        PrijzenTabsViewPagerAdapter pagerAdapter =
                new PrijzenTabsViewPagerAdapter(getActivity(), tripFares);
        binding.tabViewPager.setAdapter(pagerAdapter);
        binding.tabViewPager.invalidate();
        // Opens on the first tab, the single-journey fares.
        binding.tabViewPager.setCurrentItem(0);
    }
}
