/*
 * Shows a pull-to-refresh list of planned works, with an optional station filter. The list arrives
 * through `setWerkzaamheden`, which keeps the unfiltered list and filters it when a station code
 * is set. `updateWerkzaamheden` then groups the entries by month and hands them to a new adapter.
 * Filter changes arrive as EventBus events while the view is attached, and each one redraws from
 * the stored unfiltered list. A swipe only posts a refresh event and leaves fetching to whoever
 * handles it.
 */
package nl.ns.android.activity.storingen.gepland;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nl.ns.android.activity.R;
import nl.ns.android.activity.autosuggest.OnAutoCompleteLocationSelectedEvent;
import nl.ns.android.activity.storingen.RefreshStoringenAndWerkzaamheden;
import nl.ns.android.commonandroid.loader.TopBarLoader;
import nl.ns.android.domein.autocomplete.AutoCompleteLocation;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.Traject;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.Verstoring;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.VerstoringContainer;
import nl.ns.commonandroid.util.Optional;
import nl.ns.commonandroid.util.SuperAndroidQuery;

public class WerkzaamhedenListView extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = WerkzaamhedenListView.class.getSimpleName();

    private RecyclerView werkzaamhedenRecyclerView;
    private SuperAndroidQuery saq;
    private TopBarLoader loader;
    private SwipeRefreshLayout swipeRefreshLayout;
    private WerkzaamhedenHeaderView werkzaamhedenHeaderView;
    private WerkzaamhedenFilterView werkzaamhedenFilterView;
    /**
     * The last list given to `setWerkzaamheden`, before any filtering, so changing or clearing the
     * filter can start again from the full set.
     */
    private List<VerstoringContainer> werkzaamheden;
    /**
     * Null means no filter. The code filters on this value, while the adapter is given the
     * matching name for display.
     */
    private String filterStationCode;
    private String filterStationNaam;

    public WerkzaamhedenListView(Context context) {
        super( context );
        init( context );
    }

    public WerkzaamhedenListView(Context context, AttributeSet attrs) {
        super( context, attrs );
        init( context );
    }

    private void init(Context context) {
        saq = new SuperAndroidQuery( View.inflate( context, R.layout.werkzaamheden_list_view, this) );
        setLayoutParams( new FrameLayout.LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT ));
        loader = saq.id( R.id.loader ).getView( TopBarLoader.class );
        werkzaamhedenRecyclerView = findViewById( R.id.werkzaamhedenRecyclerView );
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false );
        werkzaamhedenRecyclerView.setLayoutManager( layoutManager );

        // These header and filter views are for the empty state only. When there are rows, the
        // first row of the adapter carries its own copies.
        werkzaamhedenHeaderView = saq.id( R.id.emptyWerkzaamhedenHeaderView).getView( WerkzaamhedenHeaderView.class );
        werkzaamhedenFilterView = saq.id( R.id.emptyWerkzaamhedenFilterView).getView( WerkzaamhedenFilterView.class );

        swipeRefreshLayout = findViewById( R.id.refreshWerkzaamhedenLayout );
        swipeRefreshLayout.setOnRefreshListener( this );
    }

    /**
     * Ends every loading indicator, then fills the list. A null or empty list shows the standalone
     * "none" header and the filter bar instead of the in-row copies. Each entry's `Verstoring`
     * goes to `StoringInMaand`, whose items become the adapter rows. The adapter also gets the
     * list itself, so its first-row header can count it.
     */
    private void updateWerkzaamheden(List<VerstoringContainer> werkzaamheden) {
        loader.stopLoading();
        loader.setVisibility( GONE );
        swipeRefreshLayout.setRefreshing( false );
        saq.id( R.id.empty ).getView( View.class ).setVisibility( GONE );
        if (werkzaamheden == null || werkzaamheden.isEmpty()) {
            werkzaamhedenHeaderView.setVisibility( VISIBLE );
            werkzaamhedenFilterView.setVisibility( VISIBLE );
            werkzaamhedenHeaderView.update( null );
        } else {
            werkzaamhedenHeaderView.setVisibility( GONE );
            werkzaamhedenFilterView.setVisibility( GONE );
        }
        StoringInMaand storingInMaand = new StoringInMaand();
        // A null list still gets an adapter, built from an empty `StoringInMaand`, so stale rows
        // are replaced.
        if (werkzaamheden != null) {
            for (VerstoringContainer container : werkzaamheden) {
                storingInMaand.add( container.getVerstoring() );
            }
        }
        List<GeplandStoringItem> items = storingInMaand.getGeplandeStoringItems();
        WerkzaamhedenRecyclerAdapter werkzaamhedenRecyclerAdapter = new WerkzaamhedenRecyclerAdapter( werkzaamheden, items, filterStationNaam);
        werkzaamhedenRecyclerView.setAdapter( werkzaamhedenRecyclerAdapter );
    }

    /**
     * The error text goes into the empty view, which `updateWerkzaamheden` hides again on the next
     * successful update.
     */
    public void errorWerkzaamheden(String message) {
        Log.e( TAG, "Exception during retrieving werkzaamheden");
        swipeRefreshLayout.setRefreshing( false );
        loader.onError();
        saq.id( R.id.empty ).text(message).visible();
    }

    /**
     * Keeps each non-null container that has at least one non-null traject with a station equal to
     * `filterStationCode`, ignoring case. A container that matches on several trajects is still
     * added once, because the results are collected in a `HashSet`. The returned order follows
     * that set's iteration, not the input order. A null input gives an empty list.
     */
    public List<VerstoringContainer> filterWerkzaamheden(String filterStationCode, List<VerstoringContainer> werkzaamheden) {
        Set<VerstoringContainer> werkzaamhedenSet = new HashSet<>();
        if (werkzaamheden != null) {
            for (VerstoringContainer verstoringContainer : werkzaamheden) {
                if (verstoringContainer != null) {
                    Verstoring verstoring = verstoringContainer.getVerstoring();

                    for (Traject traject : verstoring.getTrajecten() ) {
                        if (traject != null) {
                            for (String stationCode: traject.getStations()) {
                                if (stationCode.equalsIgnoreCase( filterStationCode )) {
                                    werkzaamhedenSet.add(verstoringContainer);
                                    // Leaves only the station loop of this traject; the other
                                    // trajects are still checked, and the set absorbs any repeat
                                    // match.
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        List<VerstoringContainer> filteredWerkzaamheden = new ArrayList<>();
        filteredWerkzaamheden.addAll(werkzaamhedenSet);
        return filteredWerkzaamheden;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Sticky registration delivers the most recent sticky event of each handled type at once.
        // A station chosen before this view was attached is therefore applied as soon as it
        // attaches.
        EventBus.getDefault().registerSticky( this );
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister( this );
    }

    /**
     * Stores the new filter and runs the stored unfiltered list through `setWerkzaamheden` again.
     * The new station therefore replaces the old filter instead of narrowing the previous result.
     */
    public void onEvent(OnAutoCompleteLocationSelectedEvent event) {
        AutoCompleteLocation location = event.getLocation();
        filterStationCode = location.getStationCode();
        filterStationNaam = location.getName();
        werkzaamhedenFilterView.update(Optional.fromNullable( location.getName() ));
        setWerkzaamheden( werkzaamheden );
    }

    /**
     * Clears the filter and redraws the full stored list directly, without the loader start that
     * `setWerkzaamheden` performs.
     */
    public void onEvent(RemoveFilterEvent event) {
        werkzaamhedenFilterView.update( Optional.absent() );
        filterStationCode = null;
        filterStationNaam = null;
        updateWerkzaamheden(werkzaamheden);
    }

    @Override
    public void onRefresh() {
        EventBus.getDefault().post( new RefreshStoringenAndWerkzaamheden() );
    }

    /**
     * The loader is started here and stopped again inside `updateWerkzaamheden` in the same call.
     * Only the unfiltered list is kept in the field.
     */
    public void setWerkzaamheden(List<VerstoringContainer> werkzaamheden) {
        loader.startLoading();
        loader.setVisibility( VISIBLE );
        swipeRefreshLayout.setRefreshing( false );
        this.werkzaamheden = werkzaamheden;
        updateWerkzaamheden(filterStationCode != null ? filterWerkzaamheden( filterStationCode, werkzaamheden ) : werkzaamheden);
    }
}
