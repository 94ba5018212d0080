/*
 * Shows one disruption's details in a sliding panel on top of a map. onCreate finds the views and
 * anchors the panel at 65 percent. onResume registers for sticky EventBus events, so the
 * StoringSelectedEvent posted before launch reaches onEvent. onEvent either renders the carried
 * disruption or fetches a fuller copy from DisruptionServiceRxBridge and renders it on the main
 * thread. onPause unregisters and drops pending fetches, and PanelSliderListener calls back into
 * the padding method here on every panel state change.
 */
package nl.ns.android.activity.storingen.actueel;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewTreeObserver;

import com.google.api.client.util.Strings;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import kotlin.Lazy;

import nl.ns.android.activity.AbstractFragmentActivity;
import nl.ns.android.activity.R;
import nl.ns.android.activity.storingen.StoringenDetailMapView;
import nl.ns.android.activity.storingen.gepland.StoringSelectedEvent;
import nl.ns.android.service.backendapis.reisinfo.DisruptionServiceRxBridge;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.Type;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.Verstoring;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.VerstoringContainer;
import nl.ns.commonandroid.domain.generic.Representation;
import nl.ns.commonandroid.util.SuperAndroidQuery;

import org.koin.java.KoinJavaComponent;

public class StoringenDetailActivity extends AbstractFragmentActivity {
    private static final String TAG = StoringenDetailActivity.class.getSimpleName();

    private StoringenDetailView storingenDetailView;
    private StoringenDetailMapView mapView;
    private SuperAndroidQuery saq;

    /**
     * Lazy Koin injection; the service is only resolved on the first getValue call in onEvent.
     */
    private Lazy<DisruptionServiceRxBridge> disruptionConverterService = KoinJavaComponent.inject(DisruptionServiceRxBridge.class);

    /**
     * Holds in-flight fetches; onPause clears it rather than disposing it, so it stays usable
     * after the next resume.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private SlidingUpPanelLayout slidingPanel;

    /**
     * The disruption's own cause is passed as the override, and updateStoring applies it only when
     * it is non-empty.
     */
    private void renderVerstoring(Verstoring verstoring) {
        storingenDetailView.updateStoring(verstoring, verstoring.getOorzaak());
        mapView.update(verstoring);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storingen_item);
        setHomeAsUpEnabled();
        setHomeAsUpEnabled();
        setHeader(R.string.storingen_storing_kop);

        saq = new SuperAndroidQuery(this);
        storingenDetailView = saq.id(R.id.storingDetailView).getView(StoringenDetailView.class);
        slidingPanel = saq.id(R.id.slidingPanel).getView(SlidingUpPanelLayout.class);
        mapView = saq.id(R.id.mapViewWrapper).getView(StoringenDetailMapView.class);

        // This value must match the anchorPoint field, which the padding calculation uses.
        slidingPanel.setAnchorPoint(0.65f);
        // initialState is declared at the end of the class, but as an instance field initializer
        // it is already set before onCreate runs.
        slidingPanel.setPanelState(initialState);
        slidingPanel.setScrollableView(storingenDetailView.getScrollView());
        slidingPanel.setDragView(storingenDetailView.getHeader());

        slidingPanel.addPanelSlideListener(new PanelSliderListener(mapView, this));

        // The map view needs its lifecycle forwarded; onResume and onPause forward the later
        // calls.
        mapView.getMapView().onCreate(savedInstanceState);
    }

    public void onEvent(StoringSelectedEvent ev) {
        Verstoring verstoring = ev.getVerstoring();
        // Priority-two notices are rendered exactly as received; every other type is refetched by
        // id and type. An empty payload is filtered out, so nothing renders, and errors are only
        // logged, leaving the screen as it was.
        if (verstoring.getType() != Type.MELDING_PRIO_2) {
            compositeDisposable.add(disruptionConverterService.getValue().getDisruption(ev.getVerstoring().getId(), ev.getVerstoring().getType())
                                                              .map(Representation::getPayload)
                                                              .filter(vc -> vc != null)
                                                              .map(VerstoringContainer::getVerstoring)
                                                              .map(v -> {
                                                                  // keep the cause from the selected event when it is known
                                                                  if (!Strings.isNullOrEmpty(ev.getVerstoring().getOorzaak())) {
                                                                      v.setOorzaak(ev.getVerstoring().getOorzaak());
                                                                  }
                                                                  return v;
                                                              })
                                                              .observeOn(AndroidSchedulers.mainThread())
                                                              .subscribe(this::renderVerstoring,
                                                                      error -> Log.e(TAG, "verstoring niet gevonden", error)
                                                              ));
        } else {
            renderVerstoring(verstoring);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i != android.R.id.home) return false;
        finish();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected int getSelectedTab() {
        // Reported to the base activity as the index of the selected tab.
        return 3;
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        // Unregistering stops sticky events while paused; clearing the disposables stops a pending
        // fetch from calling renderVerstoring on a paused screen.
        EventBus.getDefault().unregister(this);
        compositeDisposable.clear();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackScreen("StoringenDetail");

        mapView.onResume();
        // registerSticky at once delivers the latest StoringSelectedEvent, so the disruption is
        // rendered or refetched again on every resume.
        EventBus.getDefault().registerSticky(this);

        // Runs once, before the next draw, when the panel height is known. It schedules the map
        // expansion 100 ms later, removes itself, and applies the padding for the anchored start
        // state; returning true lets the draw go ahead.
        ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mapView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mapView.expand();
                    }
                }, 100);
                slidingPanel.getViewTreeObserver().removeOnPreDrawListener(this);
                setExtraPaddingRouteListForScrollToWorkInsideSlidingPanelLayout(initialState);
                return true;
            }
        };

        slidingPanel.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    /**
     * Bottom padding lets the last rows of the list scroll into the visible part of the anchored
     * panel. For example, with a panel height of 1000 px and an anchor of 0.65, the padding is 350
     * px. The expanded state removes the padding, and collapsed or other states leave it
     * unchanged.
     */
    public void setExtraPaddingRouteListForScrollToWorkInsideSlidingPanelLayout(SlidingUpPanelLayout.PanelState newState) {
        switch (newState) {
            case ANCHORED:
                float bottom = slidingPanel.getHeight() * (1 - anchorPoint);
                storingenDetailView.getViewInScrollView().setPadding(0, 0, 0, (int) bottom);
                break;

            case EXPANDED:
                storingenDetailView.getViewInScrollView().setPadding(0, 0, 0, 0);
                break;

            default:
                break;
        }
    }

    final SlidingUpPanelLayout.PanelState initialState = SlidingUpPanelLayout.PanelState.ANCHORED;
    private final float anchorPoint = 0.65f;
}
