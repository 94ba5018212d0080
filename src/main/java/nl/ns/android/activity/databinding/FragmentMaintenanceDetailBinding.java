/*
 * Binds the maintenance detail fragment layout to typed fields: text views, dividers, guidelines,
 * a button, a map view, a scroll container, a RecyclerView, and a nested binding for an included
 * layout. inflate creates the tree and hands its root to bind. bind resolves the children in field
 * order and builds the object only when all fifteen are present. The included layout is held as a
 * LadenNewBinding created inside bind, so its contents are reached through that binding rather
 * than through fields here.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mijnns.overview.views.NsButton;
import nl.ns.android.activity.storingen.StoringenDetailMapView;

public final class FragmentMaintenanceDetailBinding implements ViewBinding {
  /**
   * Typed as a RelativeLayout, which is the class getRoot returns and that bind casts the root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView additionalTravelTimePill;

  @NonNull
  public final TextView adviesHeaderTextView;

  @NonNull
  public final TextView checktheplannerIntroTextView;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  /**
   * Guidelines are views too, so they are found and held like any other child.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final NsButton gotoPlannerButton;

  @NonNull
  public final TextView influenceOnYourTripTextView;

  /**
   * Holds a binding object rather than a view. It is created from the included layout's root while
   * bind runs.
   */
  @NonNull
  public final LadenNewBinding ladenNewLayout;

  @NonNull
  public final ScrollView maintenanceDetailContainer;

  @NonNull
  public final StoringenDetailMapView mapViewWrapper;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final RecyclerView timespansRecyclerView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Only assigns views that bind has already checked. It does no lookups of its own.
   */
  private FragmentMaintenanceDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView additionalTravelTimePill, @NonNull TextView adviesHeaderTextView,
      @NonNull TextView checktheplannerIntroTextView, @NonNull View divider,
      @NonNull View divider2, @NonNull Guideline endGuideline, @NonNull NsButton gotoPlannerButton,
      @NonNull TextView influenceOnYourTripTextView, @NonNull LadenNewBinding ladenNewLayout,
      @NonNull ScrollView maintenanceDetailContainer, @NonNull StoringenDetailMapView mapViewWrapper,
      @NonNull Guideline startGuideline, @NonNull TextView subtitleTextView,
      @NonNull RecyclerView timespansRecyclerView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.additionalTravelTimePill = additionalTravelTimePill;
    this.adviesHeaderTextView = adviesHeaderTextView;
    this.checktheplannerIntroTextView = checktheplannerIntroTextView;
    this.divider = divider;
    this.divider2 = divider2;
    this.endGuideline = endGuideline;
    this.gotoPlannerButton = gotoPlannerButton;
    this.influenceOnYourTripTextView = influenceOnYourTripTextView;
    this.ladenNewLayout = ladenNewLayout;
    this.maintenanceDetailContainer = maintenanceDetailContainer;
    this.mapViewWrapper = mapViewWrapper;
    this.startGuideline = startGuideline;
    this.subtitleTextView = subtitleTextView;
    this.timespansRecyclerView = timespansRecyclerView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaintenanceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaintenanceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root. Attaching is left to the branch
    // below.
    View root = inflater.inflate(R.layout.fragment_maintenance_detail, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaintenanceDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported below.
    int id;
    missingId: {
      // Lookups stop at the first missing ID. If adviesHeaderTextView is found but divider is not,
      // id holds R.id.divider when control leaves the block.
      id = R.id.additionalTravelTimePill;
      TextView additionalTravelTimePill = rootView.findViewById(id);
      if (additionalTravelTimePill == null) {
        break missingId;
      }

      id = R.id.adviesHeaderTextView;
      TextView adviesHeaderTextView = rootView.findViewById(id);
      if (adviesHeaderTextView == null) {
        break missingId;
      }

      id = R.id.checktheplannerIntroTextView;
      TextView checktheplannerIntroTextView = rootView.findViewById(id);
      if (checktheplannerIntroTextView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = rootView.findViewById(id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.gotoPlannerButton;
      NsButton gotoPlannerButton = rootView.findViewById(id);
      if (gotoPlannerButton == null) {
        break missingId;
      }

      id = R.id.influenceOnYourTripTextView;
      TextView influenceOnYourTripTextView = rootView.findViewById(id);
      if (influenceOnYourTripTextView == null) {
        break missingId;
      }

      id = R.id.ladenNewLayout;
      // Looked up as a plain View because it is only handed on to LadenNewBinding.bind, which
      // takes a View.
      View ladenNewLayout = rootView.findViewById(id);
      if (ladenNewLayout == null) {
        break missingId;
      }
      // Called as soon as the included root is found and before the later lookups. The resulting
      // binding, not the raw view, is what the constructor stores.
      LadenNewBinding binding_ladenNewLayout = LadenNewBinding.bind(ladenNewLayout);

      id = R.id.maintenanceDetailContainer;
      ScrollView maintenanceDetailContainer = rootView.findViewById(id);
      if (maintenanceDetailContainer == null) {
        break missingId;
      }

      id = R.id.mapViewWrapper;
      StoringenDetailMapView mapViewWrapper = rootView.findViewById(id);
      if (mapViewWrapper == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = rootView.findViewById(id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = rootView.findViewById(id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.timespansRecyclerView;
      RecyclerView timespansRecyclerView = rootView.findViewById(id);
      if (timespansRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast assumes the layout root is a
      // RelativeLayout.
      return new FragmentMaintenanceDetailBinding((RelativeLayout) rootView,
          additionalTravelTimePill, adviesHeaderTextView, checktheplannerIntroTextView, divider,
          divider2, endGuideline, gotoPlannerButton, influenceOnYourTripTextView,
          binding_ladenNewLayout, maintenanceDetailContainer, mapViewWrapper, startGuideline,
          subtitleTextView, timespansRecyclerView, titleTextView);
    }
    // For a missing mapViewWrapper, id holds R.id.mapViewWrapper, so the message ends in
    // :id/mapViewWrapper after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
