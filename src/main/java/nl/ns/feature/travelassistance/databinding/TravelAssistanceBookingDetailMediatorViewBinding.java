/*
 * Binds the views of the booking detail layout to typed fields so callers reach them without
 * repeated lookups. Callers either inflate the layout, which then calls bind, or pass an already
 * inflated root straight to bind. bind looks up eleven children under a RelativeLayout root, in
 * field order, and stops at the first one that is absent. It throws with that view's resource name
 * rather than building a half-filled binding. Once constructed, every field holds a non-null view,
 * and the binding keeps no other state.
 */
package nl.ns.feature.travelassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.component.common.legacy.ui.views.loader.TopBarLoader;
import nl.ns.feature.travelassistance.R;
import nl.ns.feature.travelassistance.detail.TravelAssistanceBookingConfirmationView;
import nl.ns.feature.travelassistance.detail.TravelAssistanceBookingDetailHeaderView;

/**
 * Instances come only from bind, because the constructor is private. Every field is final, so the
 * twelve views it holds stay fixed for the binding's lifetime.
 */
public final class TravelAssistanceBookingDetailMediatorViewBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and exposed through getRoot so the ViewBinding contract
   * returns it with its concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ComposeView activeBookingMessage;

  @NonNull
  public final MaterialButton bookAgain;

  @NonNull
  public final LinearLayout bookingDetails;

  @NonNull
  public final MaterialButton cancelBooking;

  @NonNull
  public final ComposeView cancellingBookingNotAllowedMessage;

  @NonNull
  public final TopBarLoader loader;

  @NonNull
  public final TravelAssistanceBookingConfirmationView pasBookingConfirmationView;

  @NonNull
  public final TravelAssistanceBookingDetailHeaderView pasBookingHeaderView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ComposeView tripLegs;

  private TravelAssistanceBookingDetailMediatorViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView activeBookingMessage, @NonNull MaterialButton bookAgain,
      @NonNull LinearLayout bookingDetails, @NonNull MaterialButton cancelBooking,
      @NonNull ComposeView cancellingBookingNotAllowedMessage, @NonNull TopBarLoader loader,
      @NonNull TravelAssistanceBookingConfirmationView pasBookingConfirmationView,
      @NonNull TravelAssistanceBookingDetailHeaderView pasBookingHeaderView,
      @NonNull NestedScrollView scrollView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull ComposeView tripLegs) {
    this.rootView = rootView;
    this.activeBookingMessage = activeBookingMessage;
    this.bookAgain = bookAgain;
    this.bookingDetails = bookingDetails;
    this.cancelBooking = cancelBooking;
    this.cancellingBookingNotAllowedMessage = cancellingBookingNotAllowedMessage;
    this.loader = loader;
    this.pasBookingConfirmationView = pasBookingConfirmationView;
    this.pasBookingHeaderView = pasBookingHeaderView;
    this.scrollView = scrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tripLegs = tripLegs;
  }

  /**
   * Returns the same root object on every call; it is never looked up again.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout attributes have no container to resolve
   * against; use the three-argument form when the view will live in a known ViewGroup.
   */
  @NonNull
  public static TravelAssistanceBookingDetailMediatorViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TravelAssistanceBookingDetailMediatorViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so inflate returns the layout's own
    // root and not the parent. The parent is still passed so the root's layout attributes resolve
    // against it.
    View root = inflater.inflate(R.layout.travel_assistance_booking_detail_mediator_view, parent, false);
    // Attaching by hand here needs a non-null parent, because passing null with true fails on
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Fails fast on the first absent id in declaration order. If both bookAgain and tripLegs were
   * missing, the message names bookAgain, because its lookup runs first.
   */
  @NonNull
  public static TravelAssistanceBookingDetailMediatorViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // The labelled block lets each failed lookup break to the shared error path below while id
    // still holds the failing resource. Control cannot fall off the end, since the block finishes
    // with a return.
    missingId: {
      id = R.id.activeBookingMessage;
      ComposeView activeBookingMessage = ViewBindings.findChildViewById(rootView, id);
      if (activeBookingMessage == null) {
        break missingId;
      }

      id = R.id.bookAgain;
      MaterialButton bookAgain = ViewBindings.findChildViewById(rootView, id);
      if (bookAgain == null) {
        break missingId;
      }

      id = R.id.bookingDetails;
      LinearLayout bookingDetails = ViewBindings.findChildViewById(rootView, id);
      if (bookingDetails == null) {
        break missingId;
      }

      id = R.id.cancelBooking;
      MaterialButton cancelBooking = ViewBindings.findChildViewById(rootView, id);
      if (cancelBooking == null) {
        break missingId;
      }

      id = R.id.cancellingBookingNotAllowedMessage;
      ComposeView cancellingBookingNotAllowedMessage = ViewBindings.findChildViewById(rootView, id);
      if (cancellingBookingNotAllowedMessage == null) {
        break missingId;
      }

      id = R.id.loader;
      TopBarLoader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.pasBookingConfirmationView;
      TravelAssistanceBookingConfirmationView pasBookingConfirmationView = ViewBindings.findChildViewById(rootView, id);
      if (pasBookingConfirmationView == null) {
        break missingId;
      }

      // The resource id is snake case while the field is camel case, so a failure here reports
      // pas_booking_header_view, not the field name.
      id = R.id.pas_booking_header_view;
      TravelAssistanceBookingDetailHeaderView pasBookingHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (pasBookingHeaderView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tripLegs;
      ComposeView tripLegs = ViewBindings.findChildViewById(rootView, id);
      if (tripLegs == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. Any other root type throws
      // ClassCastException here, after all eleven children were found.
      return new TravelAssistanceBookingDetailMediatorViewBinding((RelativeLayout) rootView,
          activeBookingMessage, bookAgain, bookingDetails, cancelBooking,
          cancellingBookingNotAllowedMessage, loader, pasBookingConfirmationView,
          pasBookingHeaderView, scrollView, swipeRefreshLayout, tripLegs);
    }
    // Reached only through a break, so id is the resource whose lookup returned null;
    // getResourceName turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
