/*
 * Binds the travel_assistance_booking_detail_mediator_view layout to final, typed fields,
 * including the app's own TopBarLoader, TravelAssistanceBookingConfirmationView,
 * TravelAssistanceBookingDetailHeaderView and TripLegsView. inflate never lets the inflater attach
 * the view. It adds the root to the parent only on request, then calls bind. bind checks all
 * twelve child ids in declaration order and either builds the binding or throws a
 * NullPointerException carrying the resource name of the first id it could not find. Here
 * bookingDetails is a separate LinearLayout child, so the root is reachable only through getRoot.
 */
package nl.ns.spaghetti.databinding;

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

import nl.ns.android.activity.travelassistance.detail.TravelAssistanceBookingConfirmationView;
import nl.ns.android.activity.travelassistance.detail.TravelAssistanceBookingDetailHeaderView;
import nl.ns.component.common.legacy.ui.views.loader.TopBarLoader;
import nl.ns.feature.planner.trip.rows.TripLegsView;
import nl.ns.spaghetti.R;

public final class TravelAssistanceBookingDetailMediatorViewBinding implements ViewBinding {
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
  public final MaterialButton feedbackButton;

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
  public final TripLegsView tripLegs;

  private TravelAssistanceBookingDetailMediatorViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView activeBookingMessage, @NonNull MaterialButton bookAgain,
      @NonNull LinearLayout bookingDetails, @NonNull MaterialButton cancelBooking,
      @NonNull ComposeView cancellingBookingNotAllowedMessage,
      @NonNull MaterialButton feedbackButton, @NonNull TopBarLoader loader,
      @NonNull TravelAssistanceBookingConfirmationView pasBookingConfirmationView,
      @NonNull TravelAssistanceBookingDetailHeaderView pasBookingHeaderView,
      @NonNull NestedScrollView scrollView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TripLegsView tripLegs) {
    this.rootView = rootView;
    this.activeBookingMessage = activeBookingMessage;
    this.bookAgain = bookAgain;
    this.bookingDetails = bookingDetails;
    this.cancelBooking = cancelBooking;
    this.cancellingBookingNotAllowedMessage = cancellingBookingNotAllowedMessage;
    this.feedbackButton = feedbackButton;
    this.loader = loader;
    this.pasBookingConfirmationView = pasBookingConfirmationView;
    this.pasBookingHeaderView = pasBookingHeaderView;
    this.scrollView = scrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tripLegs = tripLegs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelAssistanceBookingDetailMediatorViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The root gets no parent LayoutParams and stays outside any hierarchy until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TravelAssistanceBookingDetailMediatorViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's root; with true the inflater would
    // return parent, and bind would then look up ids under the parent and cast it.
    View root = inflater.inflate(R.layout.travel_assistance_booking_detail_mediator_view, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TravelAssistanceBookingDetailMediatorViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // The first null ends the block, so when several views are absent only the earliest in this
      // order is reported; e.g. with loader and tripLegs both missing, the message names loader.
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

      id = R.id.feedback_button;
      MaterialButton feedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }

      id = R.id.loader;
      TopBarLoader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.pasBookingConfirmationView;
      // The assignment casts to TravelAssistanceBookingConfirmationView, so a view of another
      // class under this id fails here with ClassCastException, not with the missing-view message.
      TravelAssistanceBookingConfirmationView pasBookingConfirmationView = ViewBindings.findChildViewById(rootView, id);
      if (pasBookingConfirmationView == null) {
        break missingId;
      }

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
      TripLegsView tripLegs = ViewBindings.findChildViewById(rootView, id);
      if (tripLegs == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups succeed. A ViewGroup root of the wrong
      // class that contains every child therefore surfaces as a ClassCastException here.
      return new TravelAssistanceBookingDetailMediatorViewBinding((RelativeLayout) rootView,
          activeBookingMessage, bookAgain, bookingDetails, cancelBooking,
          cancellingBookingNotAllowedMessage, feedbackButton, loader, pasBookingConfirmationView,
          pasBookingHeaderView, scrollView, swipeRefreshLayout, tripLegs);
    }
    // id holds the last id tried, which is the missing one; e.g. a missing feedback_button yields
    // a message ending in id/feedback_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
