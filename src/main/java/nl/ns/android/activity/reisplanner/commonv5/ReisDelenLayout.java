/*
 * Renders a trip as a leg timeline with two columns: a right column of stacked rows built by
 * ReisDeelRowViewFactory and a middle column holding one GraphicalStopView. update stores the trip
 * and travel request, clears both columns, walks the legs adding departure, disruption, info,
 * message and arrival or transfer rows, and collects the stop-like rows, which feed the graphical
 * view after the next layout pass. The layout itself handles clicks on disruption messages,
 * stations and stops, opening departure times or posting an event that shows the disruption.
 * togglePunctualiteitVisibility rebuilds everything from the stored trip.
 */
package nl.ns.android.activity.reisplanner.commonv5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.google.api.client.util.Strings;

import de.greenrobot.event.EventBus;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.List;

import nl.ns.android.activity.R;
import nl.ns.android.activity.personalassistance.detail.reisadvies.PasOverstapView;
import nl.ns.android.activity.publictransport.vertrektijden.DepartureTimesInfoActivity;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.OnStopClickListener;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.ReisDeelRowView;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.graph.GraphicalStopView;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.graph.GraphicalStopViewItem;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.reisdeelinfo.ReisDeelVerstoringRow;
import nl.ns.android.activity.stations.planner.NavigateToStoringenEvent;
import nl.ns.android.activity.storingen.gepland.StoringSelectedEvent;
import nl.ns.android.activity.vertrektijden.v5.VertrekTijdenActivity;
import nl.ns.android.commonandroid.transitions.ActivityTranstionHelper;
import nl.ns.android.configuration.Configuration;
import nl.ns.android.domein.btm.BtmStop;
import nl.ns.android.domein.btm.BtmStopsResponse;
import nl.ns.android.service.backendapis.reisinfo.domain.Leg;
import nl.ns.android.service.backendapis.reisinfo.domain.LegHelper;
import nl.ns.android.service.backendapis.reisinfo.domain.Message;
import nl.ns.android.service.backendapis.reisinfo.domain.MessageType;
import nl.ns.android.service.backendapis.reisinfo.domain.Stop;
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest;
import nl.ns.android.service.backendapis.reisinfo.domain.Trip;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.Type;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.Verstoring;
import nl.ns.android.util.Constants;
import nl.ns.commonandroid.reisplanner.Station;
import nl.ns.framework.analytics.AnalyticsTracker;

import org.jetbrains.annotations.NotNull;
import org.koin.java.KoinJavaComponent;

import rx.android.schedulers.AndroidSchedulers;

public class ReisDelenLayout extends RelativeLayout implements ReisDeelVerstoringRow.OnMeldingClickListener, OnStopClickListener {


  /**
   * Kept from the last update call so togglePunctualiteitVisibility can rebuild with the same
   * data.
   */
  private TravelRequest travelRequest;
  private Trip trip;
  /**
   * Middle column (R.id.line) receives the GraphicalStopView; the right column (R.id.rows) holds
   * the rows in trip order.
   */
  private final ViewGroup middenKolom;
  private final ViewGroup rechterKolom;
  /**
   * Resolved through Koin when the view is constructed; used to log station and stop clicks.
   */
  private AnalyticsTracker analyticsTracker = KoinJavaComponent.<AnalyticsTracker>inject(AnalyticsTracker.class).getValue();
  public ReisDelenLayout(Context context) {
    this(context, null);
  }

  public ReisDelenLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    View view = View.inflate(context, R.layout.reisdelen_layout, this);
    middenKolom = (ViewGroup) view.findViewById(R.id.line);
    rechterKolom = (ViewGroup) view.findViewById(R.id.rows);
  }

  /**
   * Opens departure times for the first stop in the payload, so the list's order decides which
   * stop opens.
   */
  private void navigateToFirstOvStop(BtmStopsResponse btmStopsResponse) {
    navigateToOvDepartureTimes(btmStopsResponse.getPayload().get(0));
  }

  /**
   * Positions the time line at the current time in Constants.DEFAULT_TIMEZONE, then starts its
   * animation 10000 ms (10 seconds) later.
   */
  private void startTimeLineAnimation(final GraphicalStopView graphicalStopView) {
    graphicalStopView.setTimePosition(DateTime.now(Constants.DEFAULT_TIMEZONE));
    postDelayed(graphicalStopView::animateTimeLine, 10000);
  }

  /**
   * False for a null trip, a null leg list or an empty one; update then adds no rows.
   */
  private boolean heeftReisdelen(Trip trip) {
    return trip != null && trip.getLegs() != null && !trip.getLegs().isEmpty();
  }

  /**
   * Reference comparison: every leg that is not the very object returned by getLastLeg counts as
   * followed by a transfer. With legs A, B, C only C gives false.
   */
  private boolean isOverstap(Trip trip, Leg leg) {
    return trip.getLastLeg() != leg;
  }

  private void navigateToOvDepartureTimes(BtmStop ovStations) {
    Intent intent = new Intent(getContext(), DepartureTimesInfoActivity.class);
    intent.putExtra("intent:stop", ovStations);
    getContext().startActivity(intent);
  }

  /**
   * Adds the graphical view built from the collected items to the middle column and defers the
   * time-line start to a later UI-thread message.
   */
  private void renderGraphicalStopView(List<GraphicalStopViewItem> graphicalStopViewItemList) {
    GraphicalStopView graphicalStopView = new GraphicalStopView(getContext(), graphicalStopViewItemList, trip);
    middenKolom.addView(graphicalStopView);
    post(() -> startTimeLineAnimation(graphicalStopView));
  }

  /**
   * Does nothing for a message without an external id. DISRUPTION maps to STORING and any other
   * type to WERKZAAMHEID; the Verstoring carrying the external id is posted on the default
   * EventBus inside a navigation event.
   */
  private void showMeldingInformation(Message message) {
    if (!Strings.isNullOrEmpty(message.getExternalId())) {
      Verstoring verstoring = new Verstoring(message.getType() == MessageType.DISRUPTION ?
          Type.STORING : Type.WERKZAAMHEID);
      verstoring.setId(message.getExternalId());
      EventBus.getDefault().post(new NavigateToStoringenEvent(new StoringSelectedEvent(verstoring)));
    }
  }

  /**
   * Minutes from this leg's arrival to the next leg's departure, or null when either stop or
   * either time is missing. The seconds from numSecondsFrom are divided by 60 with integer
   * division, so 450 seconds give 7 minutes.
   */
  private Integer transferTime(final Leg originLeg, final Leg destinationLeg) {
    if(originLeg.getDestination() != null && destinationLeg.getOrigin() != null &&
        originLeg.getDestination().getDateTime() != null && destinationLeg.getOrigin().getDateTime() != null) {
      long between = originLeg.getDestination().getDateTime().numSecondsFrom(destinationLeg.getOrigin().getDateTime());
      return (int) (between / 60);
    }
    return null;
  }

  @Override
  public void onClick(@NotNull Message message) {
    showMeldingInformation(message);
  }

  @Override
  public void onStationClicked(Station station, Leg leg) {
    analyticsTracker.trackLegacyEvent("ReisAdvies", "Click", "Station", 1L);

    Intent intent = new Intent(getContext(), VertrekTijdenActivity.class);

    intent.putExtra("nl.ns.android.SELECTED_STATION", station);

    // The cast requires this layout to sit in an Activity context; the bundle carries a scene
    // transition that leaves the tool and status bars out.
    Bundle bundle = ActivityTranstionHelper.createSceneTransitionAnimationAndExcludeToolAndStatusBar((Activity) getContext()).toBundle();

    ContextCompat.startActivity(getContext(),intent, bundle);
  }

  @Override
  public void onStopClicked(Stop stop) {
    analyticsTracker.trackLegacyEvent("ReisAdvies", "Click", "Halte", 1L);
    // A stop with a zero latitude or longitude starts no lookup. Otherwise nearby stops are
    // fetched with 500 as third argument, handled on the main thread and the first one opened;
    // errors are ignored, so the tap then has no visible effect.
    if (stop.getLat() != 0 && stop.getLng() != 0) {
      Configuration.getInstance().getBtmApiService()
          .getStops(stop.getLat(), stop.getLng(), 500).observeOn(AndroidSchedulers.mainThread())
          .subscribe(this::navigateToFirstOvStop, throwable -> {
          });
    }
  }

  /**
   * Rebuilds the whole layout from the last update's trip and travel request; before any update
   * both are null and no rows are added.
   */
  public void togglePunctualiteitVisibility(boolean punctualiteitZichtbaar) {
    update(trip, travelRequest, punctualiteitZichtbaar);
  }

  /**
   * Update de gehele view, met als doel een grafische voorstelling van de stops van een reis te renderen
   * @param trip reis waarvoor de view renders
   * @param travelRequest de reisvraag waarvoor het resultaat weergegeven moet worden
   * @param punctualiteitZichtbaar of de punctualiteit al dan niet zichtbaar moet zijn
   */
  public void update(Trip trip, TravelRequest travelRequest, boolean punctualiteitZichtbaar) {
    this.trip = trip;
    this.travelRequest = travelRequest;
    middenKolom.removeAllViews();
    rechterKolom.removeAllViews();

    int infoRowHeight = getContext().getResources()
        .getDimensionPixelSize(R.dimen.reisdeel_info_row_height);

    int verstoringRowHeight = getResources()
        .getDimensionPixelSize(R.dimen.reisdeel_verstoring_row_height);

    int punctualiteitRowHeight = getContext().getResources()
        .getDimensionPixelSize(R.dimen.reisdeel_punctualiteit_row_height);

    // Only departure, disruption, arrival and transfer rows go into this list; each is cast to
    // GraphicalStopViewItem, so the factory must return rows implementing it for those kinds.
    List<GraphicalStopViewItem> graphicalStopViewItemList = new ArrayList<>();

    if (heeftReisdelen(trip)) {
      // True while the previous leg ended in a transfer, whose rows already cover the stop where
      // this leg starts. With legs A and B: A adds its departure row, then, not being last, its
      // transfer rows and sets the flag; B skips its departure, clears the flag and, being last,
      // ends with an arrival row.
      boolean isOverstap = false;
      for (Leg leg : trip.getLegs()) {
        if (!isOverstap) {
          ReisDeelRowView vertrekViewRow = ReisDeelRowViewFactory.createVertrekView(getContext(), trip, travelRequest, leg, this, false);
          graphicalStopViewItemList.add((GraphicalStopViewItem) vertrekViewRow);
          rechterKolom.addView(vertrekViewRow.getView());
        } else {
          isOverstap = false;
        }

        for(Message message : leg.getDisruptionsAndMaintenances()) {
          ReisDeelRowView verstoringView = ReisDeelRowViewFactory.createVerstoringView(getContext(), message,
              this, verstoringRowHeight);
          graphicalStopViewItemList.add((GraphicalStopViewItem) verstoringView);
          rechterKolom.addView(verstoringView.getView());
        }

        if (leg.isShorterStock() && !leg.isCancelled()) {
          ReisDeelRowView ingekortView = ReisDeelRowViewFactory.createIngekortView(getContext(), leg, travelRequest, trip, infoRowHeight);
          rechterKolom.addView(ingekortView.getView());
        }

        ReisDeelRowView reisDeeleInfoRowView = ReisDeelRowViewFactory.createReisDeelInfoView(getContext(), leg, travelRequest, trip, infoRowHeight);
        rechterKolom.addView(reisDeeleInfoRowView.getView());

        // The row is added whenever the trip has punctuality data, but shown only when
        // punctualiteitZichtbaar is true and the trip is not cancelled; otherwise it stays in the
        // column as GONE.
        if (trip.isPunctualiteitBeschikbaar()) {
          ReisDeelRowView punctualiteitProView = ReisDeelRowViewFactory.createPunctualiteitAndPrognoseView(getContext(), trip, leg, punctualiteitRowHeight);
          View punctualiteitView = punctualiteitProView.getView();
          punctualiteitView.setVisibility(punctualiteitZichtbaar && !trip.isCancelled() ? View.VISIBLE : View.GONE);
          rechterKolom.addView(punctualiteitView);
        }

        for(String genericMessage : leg.getGenericMessages()) {
          ReisDeelRowView reisDeelGenericMessageRowView = ReisDeelRowViewFactory.createGenericMessageView(getContext(), leg, travelRequest, trip, genericMessage);
          rechterKolom.addView(reisDeelGenericMessageRowView.getView());
        }

        if (LegHelper.hasTrainPartMessages(leg)) {
          ReisDeelRowView trainPartMessageView = ReisDeelRowViewFactory.createTrainPartMessageView(getContext(), leg, travelRequest, trip);
          rechterKolom.addView(trainPartMessageView.getView());
        }

        if (isOverstap(trip, leg)) {

          // Pas bookings spell the transfer out as three rows: this leg's arrival, a
          // PasOverstapView with the transfer minutes and whether this destination requires
          // personal assistance, and the next leg's departure with its overstap flag set.
          if (trip.isPasbooking()) {
            Leg nextLeg = trip.getNextLeg(leg).orNull();

            ReisDeelRowView aankomstView = ReisDeelRowViewFactory.createAankomstView(getContext(), trip, travelRequest, leg, this, punctualiteitZichtbaar, true);
            graphicalStopViewItemList.add((GraphicalStopViewItem) aankomstView);
            View aankomstViewLayout = aankomstView.getView();
            rechterKolom.addView(aankomstViewLayout);

            boolean hasOvervlieger = leg.getDestination().isPersonalAssistanceRequired();
            PasOverstapView pasOverstapView = new PasOverstapView(getContext(), transferTime(leg, nextLeg),
                hasOvervlieger);
            rechterKolom.addView(pasOverstapView);

            ReisDeelRowView pasVertrekView = ReisDeelRowViewFactory.createVertrekView(getContext(), trip, travelRequest, nextLeg, this, true);
            graphicalStopViewItemList.add((GraphicalStopViewItem) pasVertrekView);
            rechterKolom.addView(pasVertrekView.getView());

          } else {
            Leg nextLeg = trip.getNextLeg(leg).orNull();
            // Outside pas bookings the transfer is a single row chosen by createOverstapView from
            // this leg and the next.
            ReisDeelRowView overstapView = ReisDeelRowViewFactory.createOverstapView(getContext(), trip, leg, this, punctualiteitZichtbaar);
            graphicalStopViewItemList.add((GraphicalStopViewItem) overstapView);
            View overstapViewLayout = overstapView.getView();
            rechterKolom.addView(overstapViewLayout);
          }

          isOverstap = true;
        } else {
          // Last leg: the trip ends with an arrival row not marked as a transfer.
          ReisDeelRowView aankomstView = ReisDeelRowViewFactory.createAankomstView(getContext(), trip, travelRequest, leg, this, punctualiteitZichtbaar, false);
          graphicalStopViewItemList.add((GraphicalStopViewItem) aankomstView);
          View aankomstViewLayout = aankomstView.getView();
          rechterKolom.addView(aankomstViewLayout);
        }
      }
    }
    // Builds the graphical view on the next pre-draw pass, after the rows added above are laid
    // out; the listener removes itself first so it runs once per update, and returning true lets
    // that frame draw.
    getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
      @Override
      public boolean onPreDraw() {
        getViewTreeObserver().removeOnPreDrawListener(this);
        renderGraphicalStopView(graphicalStopViewItemList);
        return true;
      }
    });
  }
}
