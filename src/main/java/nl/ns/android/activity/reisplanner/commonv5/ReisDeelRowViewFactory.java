/*
 * Builds the row views that make up a trip's leg list, each returned as a ReisDeelRowView, with
 * static methods that keep no state between calls. Each row is constructed, given its click
 * listener, flags or a full-width layout of the requested pixel height, and filled through an
 * update call with the leg, the trip and, where the row uses it, the travel request wrapped in
 * Optional. For transfer and info rows the factory chooses between a train variant and a
 * public-transport variant from the leg's product type.
 */
package nl.ns.android.activity.reisplanner.commonv5;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.EnumSet;
import java.util.Set;

import nl.ns.android.activity.reisplanner.commonv5.reisadvies.OnStopClickListener;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.ReisDeelRowView;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.aankomst.TreinReisDeelAankomstRow;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.genericmessage.ReisDeelGenericMessageRowView;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.ingekort.IngekortRow;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.overstap.OvReisDeelOverstapView;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.overstap.TreinReisDeelOverstapRow;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.prognose.PunctualiteitPrognoseRow;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.reisdeelinfo.ReisDeelTrainPartMessageRowView;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.reisdeelinfo.ReisDeelVerstoringRow;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.reisdeelinfo.TreinReisDeelInfoRow;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.reisdeelinfo.ov.OvReisDeelInfoRow;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.vertrek.TreinReisDeelVertrekRow;
import nl.ns.android.activity.reisplanner.commonv5.ritinfo.ReisDeelClickStrategyFactory;
import nl.ns.android.service.backendapis.reisinfo.domain.Leg;
import nl.ns.android.service.backendapis.reisinfo.domain.Message;
import nl.ns.android.service.backendapis.reisinfo.domain.ProductType;
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest;
import nl.ns.android.service.backendapis.reisinfo.domain.Trip;
import nl.ns.commonandroid.util.Optional;

/**
 * Fabriek voor het aanmaken van views voor een {@link Leg}.
 */
public final class ReisDeelRowViewFactory {

  /**
   * Product types of the following leg that make createOverstapView use the public-transport
   * transfer row after a train leg instead of the train one.
   */
  private static final Set<ProductType> TYPES = EnumSet.of(
      ProductType.WALK, ProductType.BIKE, ProductType.CAR);

  /**
   * Arrival row for a leg; punctualiteitZichtbaar goes to toonUitstapzijde, and isOverstap marks
   * whether the arrival is a change rather than the end of the trip (ReisDelenLayout passes true
   * for a non-final leg of a pas booking and false for the last leg).
   */
  public static ReisDeelRowView createAankomstView(Context context, Trip trip, TravelRequest travelRequest,
                                                   Leg leg, OnStopClickListener onStopClickListener,
                                                   boolean punctualiteitZichtbaar, boolean isOverstap) {
    TreinReisDeelAankomstRow treinReisDeelAankomstRow = new TreinReisDeelAankomstRow(context);
    treinReisDeelAankomstRow.setOnStopClickListener(onStopClickListener);
    treinReisDeelAankomstRow.toonUitstapzijde(punctualiteitZichtbaar);
    treinReisDeelAankomstRow.setIsOverstap(isOverstap);
    treinReisDeelAankomstRow.update(leg, trip, Optional.of(travelRequest));
    return treinReisDeelAankomstRow;
  }

  /**
   * Row for one free-text message of a leg; ReisDelenLayout creates one per entry in
   * leg.getGenericMessages().
   */
  public static ReisDeelRowView createGenericMessageView(Context context, Leg leg, TravelRequest travelRequest,
                                                         Trip trip, String genericMessage) {
    ReisDeelGenericMessageRowView genericMessageRowView = new ReisDeelGenericMessageRowView(context, null);
    genericMessageRowView.setMessage(genericMessage);
    genericMessageRowView.update(leg, trip, Optional.of(travelRequest));
    return genericMessageRowView;
  }

  /**
   * Row for a leg run with shorter stock, full width and rowHeight pixels high. A tap asks
   * ReisDeelClickStrategyFactory for a strategy matching the clicked leg and hands it the travel
   * request, trip and context captured here.
   */
  public static ReisDeelRowView createIngekortView(Context context, Leg leg, TravelRequest travelRequest,
                                                   Trip trip, int rowHeight) {
    IngekortRow ingekortRow = new IngekortRow(context);
    ingekortRow.setLayoutParams(new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
    ingekortRow.setOnReisDeelClickListener(clickedLeg ->
        ReisDeelClickStrategyFactory.create(clickedLeg)
            .onClick(clickedLeg, travelRequest, trip, context));
    ingekortRow.update(leg, trip, Optional.of(travelRequest));
    return ingekortRow;
  }

  /**
   * Transfer row used for every non-train leg and for a train leg followed by walking, cycling or
   * driving; update receives no travel request.
   */
  private static ReisDeelRowView createOvOverstapRow(Context context, Trip trip, Leg leg,
                                                     OnStopClickListener onStopClickListener) {
    OvReisDeelOverstapView ovReisDeelOverstapView = new OvReisDeelOverstapView(context);
    ovReisDeelOverstapView.setOnStopClickListener(onStopClickListener);
    ovReisDeelOverstapView.update(leg, trip, Optional.absent());
    return ovReisDeelOverstapView;
  }

  /**
   * Applies the layout params built by createReisDeelInfoView. The click listener is attached only
   * when leg.shouldBeClickable() is true, so other legs' rows do not react to taps.
   */
  private static ReisDeelRowView createOvReisDeelInfoRow(Context context, Leg leg, TravelRequest travelRequest,
                                                         Trip trip, ViewGroup.LayoutParams layoutParams) {
    OvReisDeelInfoRow ovReisDeelInfoRow = new OvReisDeelInfoRow(context);
    ovReisDeelInfoRow.setLayoutParams(layoutParams);
    ovReisDeelInfoRow.update(leg, trip, Optional.of(travelRequest));
    if(leg.shouldBeClickable()) {
      ovReisDeelInfoRow.setOnReisDeelClickListener(clickedLeg ->
          ReisDeelClickStrategyFactory.create(clickedLeg)
              .onClick(clickedLeg, travelRequest, trip, context));
    }
    return ovReisDeelInfoRow;
  }

  /**
   * Chooses the transfer row from this leg and the next. Example: TRAIN followed by WALK gives the
   * public-transport row; TRAIN followed by another TRAIN, or with no next leg, gives the train
   * row; any non-train leg gives the public-transport row whatever follows.
   */
  public static ReisDeelRowView createOverstapView(Context context, Trip trip, Leg leg,
                                                   OnStopClickListener onStopClickListener,
                                                   boolean punctualiteitZichtbaar) {
    Optional<Leg> optionalNextLeg = trip.getNextLeg(leg);

    if (leg.getProductType() == ProductType.TRAIN) {
      if(optionalNextLeg.isPresent() && TYPES.contains(optionalNextLeg.get().getProductType())) {
        return createOvOverstapRow(context, trip, leg, onStopClickListener);
      }

      return createTreinReisDeelOverstapRow(context, trip, leg,
          onStopClickListener, false);
    }

    return createOvOverstapRow(context, trip, leg, onStopClickListener);
  }

  /**
   * Punctuality and prognosis row, created as GONE at full width and rowHeight pixels; the caller
   * decides whether to show it, as ReisDelenLayout does from its visibility flag and the trip's
   * cancelled state.
   */
  public static ReisDeelRowView createPunctualiteitAndPrognoseView(Context context, Trip trip, Leg leg, int rowHeight) {
    PunctualiteitPrognoseRow punctualiteitPrognoseRow = new PunctualiteitPrognoseRow(context);

    punctualiteitPrognoseRow.setVisibility(View.GONE);

    punctualiteitPrognoseRow.setLayoutParams(new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
    punctualiteitPrognoseRow.update(leg, trip, Optional.absent());

    return punctualiteitPrognoseRow;
  }

  /**
   * Train and alternative-transport legs get the train info row; every other leg gets the
   * public-transport info row.
   */
  public static ReisDeelRowView createReisDeelInfoView(Context context, Leg leg, TravelRequest travelRequest,
                                                       Trip trip, int rowHeight) {
    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);

    if(leg.isTrain() || leg.isAlternativeTransport()) {
      return createTreinReisDeelInfoRow(context, leg, travelRequest, trip, layoutParams);
    }

    return createOvReisDeelInfoRow(context, leg, travelRequest, trip, layoutParams);
  }

  /**
   * Row for a leg's train-part messages; ReisDelenLayout adds it only when
   * LegHelper.hasTrainPartMessages is true.
   */
  public static ReisDeelRowView createTrainPartMessageView(Context context, Leg leg, TravelRequest travelRequest, Trip trip) {
    ReisDeelTrainPartMessageRowView rowView = new ReisDeelTrainPartMessageRowView(context, null);
    rowView.update(leg, trip, Optional.of(travelRequest));
    return rowView;
  }

  /**
   * Unlike the public-transport variant, this row's click listener is attached for every leg,
   * routed through ReisDeelClickStrategyFactory in the same way.
   */
  private static ReisDeelRowView createTreinReisDeelInfoRow(Context context, Leg leg, TravelRequest travelRequest, Trip trip, ViewGroup.LayoutParams layoutParams) {
    TreinReisDeelInfoRow row = new TreinReisDeelInfoRow(context);
    row.update(leg, trip, Optional.of(travelRequest));
    row.setOnReisDeelClickListener(clickedLeg ->
        ReisDeelClickStrategyFactory.create(clickedLeg)
            .onClick(clickedLeg, travelRequest, trip, context));
    return row;
  }

  private static ReisDeelRowView createTreinReisDeelOverstapRow(Context context, Trip trip, Leg leg,
                                                                OnStopClickListener onStopClickListener,
                                                                boolean punctualiteitZichtbaar) {
    TreinReisDeelOverstapRow treinReisDeelOverstapRow = new TreinReisDeelOverstapRow(context);
    treinReisDeelOverstapRow.setOnStopClickListener(onStopClickListener);
    treinReisDeelOverstapRow.toonUitstapzijde(punctualiteitZichtbaar);
    treinReisDeelOverstapRow.update(leg, trip, Optional.absent());
    return treinReisDeelOverstapRow;
  }

  /**
   * Disruption or maintenance row for one Message; the click listener is passed into update
   * together with the message rather than through a setter.
   */
  public static ReisDeelRowView createVerstoringView(Context context, Message message,
                                                     ReisDeelVerstoringRow.OnMeldingClickListener onMeldingClickListener,
                                                     int rowHeight) {
    ReisDeelVerstoringRow reisDeelVerstoringRow = new ReisDeelVerstoringRow(context);

    reisDeelVerstoringRow.setLayoutParams(new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));

    reisDeelVerstoringRow.update(onMeldingClickListener, message);

    return reisDeelVerstoringRow;
  }

  /**
   * Departure row; hasOvervlieger is forwarded to setOverstap. ReisDelenLayout passes false for a
   * leg's own departure and true for the departure shown after a pas-booking transfer.
   */
  public static ReisDeelRowView createVertrekView(Context context, Trip trip, TravelRequest travelRequest,
                                                  Leg leg, OnStopClickListener stopClickListener, boolean hasOvervlieger) {
    TreinReisDeelVertrekRow treinReisDeelVertrekRow = new TreinReisDeelVertrekRow(context);
    treinReisDeelVertrekRow.setOnStopClickListener(stopClickListener);
    treinReisDeelVertrekRow.setOverstap(hasOvervlieger);
    treinReisDeelVertrekRow.update(leg, trip, Optional.of(travelRequest));
    return treinReisDeelVertrekRow;
  }
}
