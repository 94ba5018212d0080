/*
 * Gives typed access to the twenty-five required views of the station_facility_detail_view layout,
 * whose root is a CoordinatorLayout. The flow has three steps: an inflate overload builds the tree
 * and may add it to a parent, bind resolves every child by id in alphabetical order of field name,
 * and the private constructor stores them. Any child that cannot be found stops bind with a
 * NullPointerException naming that id, so a partly bound instance never exists. The binding only
 * holds references; it sets no text, visibility, adapter or listener.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.activity.stations.openingstijden.PlaceOpeningHoursView;
import nl.ns.android.activity.vertrektijden.v5.station.formule.locatie.OvFietsAvailableIndicator;
import nl.ns.spaghetti.R;

public final class StationFacilityDetailViewBinding implements ViewBinding {
  /**
   * Private root, handed out by getRoot; all other fields are public and final and are fixed at
   * construction.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as the app's own view class; bind's assignment to this type is where a view of another
   * class under this id would fail.
   */
  @NonNull
  public final OvFietsAvailableIndicator availableIndicator;

  @NonNull
  public final TextView distance;

  @NonNull
  public final View divider;

  /**
   * The extraParking and extraRentalBike fields hold ConstraintLayout containers plus label, title
   * and value TextViews; each one is looked up separately by its own id.
   */
  @NonNull
  public final TextView extraParkingOtherRatesLabel;

  @NonNull
  public final ConstraintLayout extraParkingRates;

  @NonNull
  public final TextView extraParkingRatesTitle;

  @NonNull
  public final ConstraintLayout extraParkingSpaces;

  @NonNull
  public final TextView extraParkingSpacesLabel;

  @NonNull
  public final TextView extraParkingSpacesTitle;

  @NonNull
  public final TextView extraParkingSpacesValue;

  @NonNull
  public final TextView extraParkingTrainRatesLabel;

  @NonNull
  public final ConstraintLayout extraRentalBikeSpaces;

  @NonNull
  public final TextView extraRentalBikeSpacesLabel;

  @NonNull
  public final TextView extraRentalBikeSpacesTitle;

  @NonNull
  public final TextView extraRentalBikeSpacesValue;

  @NonNull
  public final TextView feedback;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView headerDrag;

  @NonNull
  public final RelativeLayout holder;

  @NonNull
  public final LinearLayout infoHolder;

  /**
   * Only the reference is kept; no adapter or layout manager is assigned here, so a RecyclerView
   * left this way shows no items.
   */
  @NonNull
  public final RecyclerView items;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView name;

  /**
   * Another app view class; like availableIndicator it is found by id and checked only by the
   * typed assignment in bind.
   */
  @NonNull
  public final PlaceOpeningHoursView openingHours;

  @NonNull
  public final ImageView placeImage;

  /**
   * Twenty-six parameters, the root first and then the children in alphabetical order; many
   * adjacent ones are TextViews, so a swapped argument compiles and binds the wrong view.
   */
  private StationFacilityDetailViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull OvFietsAvailableIndicator availableIndicator, @NonNull TextView distance,
      @NonNull View divider, @NonNull TextView extraParkingOtherRatesLabel,
      @NonNull ConstraintLayout extraParkingRates, @NonNull TextView extraParkingRatesTitle,
      @NonNull ConstraintLayout extraParkingSpaces, @NonNull TextView extraParkingSpacesLabel,
      @NonNull TextView extraParkingSpacesTitle, @NonNull TextView extraParkingSpacesValue,
      @NonNull TextView extraParkingTrainRatesLabel,
      @NonNull ConstraintLayout extraRentalBikeSpaces,
      @NonNull TextView extraRentalBikeSpacesLabel, @NonNull TextView extraRentalBikeSpacesTitle,
      @NonNull TextView extraRentalBikeSpacesValue, @NonNull TextView feedback,
      @NonNull ConstraintLayout header, @NonNull ImageView headerDrag,
      @NonNull RelativeLayout holder, @NonNull LinearLayout infoHolder,
      @NonNull RecyclerView items, @NonNull TextView location, @NonNull TextView name,
      @NonNull PlaceOpeningHoursView openingHours, @NonNull ImageView placeImage) {
    this.rootView = rootView;
    this.availableIndicator = availableIndicator;
    this.distance = distance;
    this.divider = divider;
    this.extraParkingOtherRatesLabel = extraParkingOtherRatesLabel;
    this.extraParkingRates = extraParkingRates;
    this.extraParkingRatesTitle = extraParkingRatesTitle;
    this.extraParkingSpaces = extraParkingSpaces;
    this.extraParkingSpacesLabel = extraParkingSpacesLabel;
    this.extraParkingSpacesTitle = extraParkingSpacesTitle;
    this.extraParkingSpacesValue = extraParkingSpacesValue;
    this.extraParkingTrainRatesLabel = extraParkingTrainRatesLabel;
    this.extraRentalBikeSpaces = extraRentalBikeSpaces;
    this.extraRentalBikeSpacesLabel = extraRentalBikeSpacesLabel;
    this.extraRentalBikeSpacesTitle = extraRentalBikeSpacesTitle;
    this.extraRentalBikeSpacesValue = extraRentalBikeSpacesValue;
    this.feedback = feedback;
    this.header = header;
    this.headerDrag = headerDrag;
    this.holder = holder;
    this.infoHolder = infoHolder;
    this.items = items;
    this.location = location;
    this.name = name;
    this.openingHours = openingHours;
    this.placeImage = placeImage;
  }

  /**
   * Returns the CoordinatorLayout root unchanged, the same object on every call, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StationFacilityDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; without a parent the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationFacilityDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root rather than parent; a non-null parent still
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.station_facility_detail_view, parent, false);
    // Added only on request; a null parent with true fails here with NullPointerException, before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the subtree below rootView; if two views share an id, the first one found
   * is bound, and the others get no field.
   */
  @NonNull
  public static StationFacilityDetailViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.availableIndicator;
      // The generic lookup result is checked against OvFietsAvailableIndicator at this assignment,
      // so a mismatched view throws ClassCastException here instead of breaking out with a missing
      // id.
      OvFietsAvailableIndicator availableIndicator = ViewBindings.findChildViewById(rootView, id);
      if (availableIndicator == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.extraParkingOtherRatesLabel;
      TextView extraParkingOtherRatesLabel = ViewBindings.findChildViewById(rootView, id);
      if (extraParkingOtherRatesLabel == null) {
        break missingId;
      }

      id = R.id.extraParkingRates;
      ConstraintLayout extraParkingRates = ViewBindings.findChildViewById(rootView, id);
      if (extraParkingRates == null) {
        break missingId;
      }

      id = R.id.extraParkingRatesTitle;
      TextView extraParkingRatesTitle = ViewBindings.findChildViewById(rootView, id);
      if (extraParkingRatesTitle == null) {
        break missingId;
      }

      id = R.id.extraParkingSpaces;
      ConstraintLayout extraParkingSpaces = ViewBindings.findChildViewById(rootView, id);
      if (extraParkingSpaces == null) {
        break missingId;
      }

      id = R.id.extraParkingSpacesLabel;
      TextView extraParkingSpacesLabel = ViewBindings.findChildViewById(rootView, id);
      if (extraParkingSpacesLabel == null) {
        break missingId;
      }

      id = R.id.extraParkingSpacesTitle;
      TextView extraParkingSpacesTitle = ViewBindings.findChildViewById(rootView, id);
      if (extraParkingSpacesTitle == null) {
        break missingId;
      }

      id = R.id.extraParkingSpacesValue;
      TextView extraParkingSpacesValue = ViewBindings.findChildViewById(rootView, id);
      if (extraParkingSpacesValue == null) {
        break missingId;
      }

      id = R.id.extraParkingTrainRatesLabel;
      TextView extraParkingTrainRatesLabel = ViewBindings.findChildViewById(rootView, id);
      if (extraParkingTrainRatesLabel == null) {
        break missingId;
      }

      id = R.id.extraRentalBikeSpaces;
      ConstraintLayout extraRentalBikeSpaces = ViewBindings.findChildViewById(rootView, id);
      if (extraRentalBikeSpaces == null) {
        break missingId;
      }

      id = R.id.extraRentalBikeSpacesLabel;
      TextView extraRentalBikeSpacesLabel = ViewBindings.findChildViewById(rootView, id);
      if (extraRentalBikeSpacesLabel == null) {
        break missingId;
      }

      id = R.id.extraRentalBikeSpacesTitle;
      TextView extraRentalBikeSpacesTitle = ViewBindings.findChildViewById(rootView, id);
      if (extraRentalBikeSpacesTitle == null) {
        break missingId;
      }

      id = R.id.extraRentalBikeSpacesValue;
      TextView extraRentalBikeSpacesValue = ViewBindings.findChildViewById(rootView, id);
      if (extraRentalBikeSpacesValue == null) {
        break missingId;
      }

      // The lookups continue in alphabetical order, so the error always names the earliest missing
      // field in that order, whatever its place in the layout.
      id = R.id.feedback;
      TextView feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerDrag;
      ImageView headerDrag = ViewBindings.findChildViewById(rootView, id);
      if (headerDrag == null) {
        break missingId;
      }

      id = R.id.holder;
      // A RelativeLayout under this id is required; a layout change that swaps the container class
      // fails at this assignment, not later when the field is used.
      RelativeLayout holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.infoHolder;
      LinearLayout infoHolder = ViewBindings.findChildViewById(rootView, id);
      if (infoHolder == null) {
        break missingId;
      }

      id = R.id.items;
      // items is required like every other child; a layout without this list makes the whole bind
      // fail, not just this field.
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.openingHours;
      // As with availableIndicator, the assignment checks the app's view type, so the class under
      // this id in the layout must match PlaceOpeningHoursView.
      PlaceOpeningHoursView openingHours = ViewBindings.findChildViewById(rootView, id);
      if (openingHours == null) {
        break missingId;
      }

      id = R.id.placeImage;
      ImageView placeImage = ViewBindings.findChildViewById(rootView, id);
      if (placeImage == null) {
        break missingId;
      }

      // The cast is the last check: a root that is not a CoordinatorLayout passes every lookup and
      // still throws ClassCastException here.
      return new StationFacilityDetailViewBinding((CoordinatorLayout) rootView, availableIndicator,
          distance, divider, extraParkingOtherRatesLabel, extraParkingRates, extraParkingRatesTitle,
          extraParkingSpaces, extraParkingSpacesLabel, extraParkingSpacesTitle,
          extraParkingSpacesValue, extraParkingTrainRatesLabel, extraRentalBikeSpaces,
          extraRentalBikeSpacesLabel, extraRentalBikeSpacesTitle, extraRentalBikeSpacesValue,
          feedback, header, headerDrag, holder, infoHolder, items, location, name, openingHours,
          placeImage);
    }
    // id still holds the value set just before the failed lookup; e.g. if only placeImage is
    // absent, all twenty-four earlier lookups pass and the message names the placeImage entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
