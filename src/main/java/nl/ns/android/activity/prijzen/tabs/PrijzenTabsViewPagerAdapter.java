/*
 * ViewPager adapter that builds the three fare pages for one TripFaresList: single journey, return
 * and subscription. instantiateItem creates a page on its first request, fills it from the list,
 * records an analytics screen view and caches it by position. Later requests re-add the cached
 * view. Pages are their own page objects, and destroyItem only detaches them from the pager.
 */
package nl.ns.android.activity.prijzen.tabs;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import kotlin.Lazy;

import nl.ns.android.service.backendapis.reisinfo.domain.TripFaresList;
import nl.ns.framework.analytics.AnalyticsTracker;
import nl.ns.framework.analytics.avo.Avo;
import nl.ns.framework.localization.content.R;

import org.koin.java.KoinJavaComponent;

public class PrijzenTabsViewPagerAdapter extends PagerAdapter {

    /**
     * getCount returns this value, and instantiateItem can build positions 0 to 2 only.
     */
    public static final int NUMBER_OF_TABS = 3;

    private final Context context;
    /**
     * Holds each page's view by position, so pages are reused after the pager removes them.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final TripFaresList tripFares;

    private final Lazy<AnalyticsTracker> analyticsTracker =
            KoinJavaComponent.inject(AnalyticsTracker.class);

    public PrijzenTabsViewPagerAdapter(
            Context context, TripFaresList tripFares) {
        this.context = context;
        this.tripFares = tripFares;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view stays in the cache, so a later instantiateItem re-adds this same view with its
        // fares already filled.
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 gets the single-ticket title, position 1 the return title, and every other
        // position the subscription title.
        if (position == 0) {
            return context.getString(R.string.tickets_global_ticket_single);
        }
        if (position == 1) {
            return context.getString(nl.ns.framework.localization.content.legacy.R.string.prijzen_tab_retour);
        }
        return context.getString(nl.ns.framework.localization.content.legacy.R.string.prijzen_tab_abonnement);
    }

    /**
     * Returns null for a position that has not been instantiated yet.
     */
    public View getView(int position) {
        return views.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // Analytics is recorded only when a page is first built; re-adding a cached page tracks
        // nothing.
        if (view == null) {
            switch (position) {
                case 0:
                    analyticsTracker
                            .getValue()
                            .trackScreen(Avo.ScreenName.JOURNEY_PRICESSINGLE);
                    view = new EnkeleReisEnRetourPrijzen(context);
                    ((EnkeleReisEnRetourPrijzen) view).update(tripFares, true);
                    break;
                case 1:
                    analyticsTracker
                            .getValue()
                            .trackScreen(Avo.ScreenName.JOURNEY_PRICESRETURN);
                    view = new EnkeleReisEnRetourPrijzen(context);
                    ((EnkeleReisEnRetourPrijzen) view).update(tripFares, false);
                    break;
                case 2:
                    analyticsTracker
                            .getValue()
                            .trackScreen(Avo.ScreenName.JOURNEY_PRICESSUBSCRIPTION);
                    view = new AbonnementsPrijzen(context);
                    ((AbonnementsPrijzen) view).update(tripFares);
                    break;
                default:
                    // Any position outside 0 to 2 has no page to build.
                    throw new IllegalArgumentException("Cannot create view for position " + position);
            }
        }
        container.addView(view);
        // For a cached page this stores the same view again.
        views.put(position, view);
        return view;
    }

    @Override
    public int getCount() {
        return NUMBER_OF_TABS;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself as the page object, so identity comparison
        // matches them.
        return view == object;
    }
}
