/*
 * Binds the views of the station_facility_detail_view layout to typed fields so callers can reach
 * them without repeated lookups. Either inflate overload creates the view tree and hands its root
 * to bind. bind can also be called on a tree inflated elsewhere. It finds each required view by ID
 * under the root and passes them all to the private constructor. If a view is missing, binding
 * ends with a NullPointerException naming the first missing ID, so a returned instance holds a
 * non-null reference in every field and keeps no other state.
 */
package nl.ns.android.activity.databinding;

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

import nl.ns.android.activity.R;
import nl.ns.android.activity.stations.openingstijden.FormuleOpeningHoursView;
import nl.ns.android.activity.vertrektijden.v5.station.formule.locatie.OvFietsAvailableIndicator;

public final class StationFacilityDetailViewBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot; it is the same view
   * that bind received, cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field refers to the view with the matching ID inside the root and is set once;
   * binding a new tree means calling bind again for a new instance.
   */
  @NonNull
  public final OvFietsAvailableIndicator availableIndicator;

  @NonNull
  public final TextView distance;

  @NonNull
  public final View divider;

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
  public final ImageView formuleImage;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView headerDrag;

  @NonNull
  public final RelativeLayout holder;

  @NonNull
  public final LinearLayout infoHolder;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView name;

  @NonNull
  public final FormuleOpeningHoursView openingHours;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The argument order must match the call in bind exactly, because many adjacent parameters share
   * a type (TextView, ConstraintLayout) and a swap would still compile.
   */
  private StationFacilityDetailViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull OvFietsAvailableIndicator availableIndicator, @NonNull TextView distance,
      @NonNull View divider, @NonNull TextView extraParkingOtherRatesLabel,
      @NonNull ConstraintLayout extraParkingRates, @NonNull TextView extraParkingRatesTitle,
      @NonNull ConstraintLayout extraParkingSpaces, @NonNull TextView extraParkingSpacesLabel,
      @NonNull TextView extraParkingSpacesTitle, @NonNull TextView extraParkingSpacesValue,
      @NonNull TextView extraParkingTrainRatesLabel, @NonNull ConstraintLayout extraRentalBikeSpaces,
      @NonNull TextView extraRentalBikeSpacesLabel, @NonNull TextView extraRentalBikeSpacesTitle,
      @NonNull TextView extraRentalBikeSpacesValue, @NonNull TextView feedback,
      @NonNull ImageView formuleImage, @NonNull ConstraintLayout header,
      @NonNull ImageView headerDrag, @NonNull RelativeLayout holder,
      @NonNull LinearLayout infoHolder, @NonNull RecyclerView items, @NonNull TextView location,
      @NonNull TextView name, @NonNull FormuleOpeningHoursView openingHours) {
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
    this.formuleImage = formuleImage;
    this.header = header;
    this.headerDrag = headerDrag;
    this.holder = holder;
    this.infoHolder = infoHolder;
    this.items = items;
    this.location = location;
    this.name = name;
    this.openingHours = openingHours;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StationFacilityDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationFacilityDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params built from the
    // root's layout_ attributes, and attaching happens separately so the inflated root, not the
    // parent, is what gets bound.
    View root = inflater.inflate(R.layout.station_facility_detail_view, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationFacilityDetailViewBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; it is set before each findViewById so that after a failed
    // lookup the code below the labeled block still knows which ID was missing.
    int id;
    // Labeled block used as a single exit for all failures: each break skips the remaining lookups
    // and the constructor call and lands on the error path below, while success returns from
    // inside the block.
    missingId: {
      id = R.id.availableIndicator;
      // findViewById checks rootView itself and its descendants and returns null when nothing
      // matches. Assigning to a typed local casts the result, so a view of another class under
      // that ID throws ClassCastException instead of breaking out.
      OvFietsAvailableIndicator availableIndicator = rootView.findViewById(id);
      if (availableIndicator == null) {
        break missingId;
      }

      // Lookups run in field order, so when several views are missing the message names the
      // earliest; if both distance and name are absent, it names distance.
      id = R.id.distance;
      TextView distance = rootView.findViewById(id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.extraParkingOtherRatesLabel;
      TextView extraParkingOtherRatesLabel = rootView.findViewById(id);
      if (extraParkingOtherRatesLabel == null) {
        break missingId;
      }

      id = R.id.extraParkingRates;
      ConstraintLayout extraParkingRates = rootView.findViewById(id);
      if (extraParkingRates == null) {
        break missingId;
      }

      id = R.id.extraParkingRatesTitle;
      TextView extraParkingRatesTitle = rootView.findViewById(id);
      if (extraParkingRatesTitle == null) {
        break missingId;
      }

      id = R.id.extraParkingSpaces;
      ConstraintLayout extraParkingSpaces = rootView.findViewById(id);
      if (extraParkingSpaces == null) {
        break missingId;
      }

      id = R.id.extraParkingSpacesLabel;
      TextView extraParkingSpacesLabel = rootView.findViewById(id);
      if (extraParkingSpacesLabel == null) {
        break missingId;
      }

      id = R.id.extraParkingSpacesTitle;
      TextView extraParkingSpacesTitle = rootView.findViewById(id);
      if (extraParkingSpacesTitle == null) {
        break missingId;
      }

      id = R.id.extraParkingSpacesValue;
      TextView extraParkingSpacesValue = rootView.findViewById(id);
      if (extraParkingSpacesValue == null) {
        break missingId;
      }

      id = R.id.extraParkingTrainRatesLabel;
      TextView extraParkingTrainRatesLabel = rootView.findViewById(id);
      if (extraParkingTrainRatesLabel == null) {
        break missingId;
      }

      id = R.id.extraRentalBikeSpaces;
      ConstraintLayout extraRentalBikeSpaces = rootView.findViewById(id);
      if (extraRentalBikeSpaces == null) {
        break missingId;
      }

      id = R.id.extraRentalBikeSpacesLabel;
      TextView extraRentalBikeSpacesLabel = rootView.findViewById(id);
      if (extraRentalBikeSpacesLabel == null) {
        break missingId;
      }

      id = R.id.extraRentalBikeSpacesTitle;
      TextView extraRentalBikeSpacesTitle = rootView.findViewById(id);
      if (extraRentalBikeSpacesTitle == null) {
        break missingId;
      }

      id = R.id.extraRentalBikeSpacesValue;
      TextView extraRentalBikeSpacesValue = rootView.findViewById(id);
      if (extraRentalBikeSpacesValue == null) {
        break missingId;
      }

      id = R.id.feedback;
      TextView feedback = rootView.findViewById(id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.formuleImage;
      ImageView formuleImage = rootView.findViewById(id);
      if (formuleImage == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerDrag;
      ImageView headerDrag = rootView.findViewById(id);
      if (headerDrag == null) {
        break missingId;
      }

      id = R.id.holder;
      RelativeLayout holder = rootView.findViewById(id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.infoHolder;
      LinearLayout infoHolder = rootView.findViewById(id);
      if (infoHolder == null) {
        break missingId;
      }

      id = R.id.items;
      RecyclerView items = rootView.findViewById(id);
      if (items == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.openingHours;
      FormuleOpeningHoursView openingHours = rootView.findViewById(id);
      if (openingHours == null) {
        break missingId;
      }

      // The root itself is cast to CoordinatorLayout, so a tree with another root type throws
      // ClassCastException even when every ID was found.
      return new StationFacilityDetailViewBinding((CoordinatorLayout) rootView, availableIndicator,
          distance, divider, extraParkingOtherRatesLabel, extraParkingRates, extraParkingRatesTitle,
          extraParkingSpaces, extraParkingSpacesLabel, extraParkingSpacesTitle,
          extraParkingSpacesValue, extraParkingTrainRatesLabel, extraRentalBikeSpaces,
          extraRentalBikeSpacesLabel, extraRentalBikeSpacesTitle, extraRentalBikeSpacesValue,
          feedback, formuleImage, header, headerDrag, holder, infoHolder, items, location, name,
          openingHours);
    }
    // Reached only through a break; getResourceName turns the recorded numeric ID into its full
    // resource name, using the root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, bind given a tree from another layout that has no R.id.feedback view fails here
    // with that ID in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
