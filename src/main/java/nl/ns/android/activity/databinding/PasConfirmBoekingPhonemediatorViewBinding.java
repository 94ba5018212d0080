/*
 * Binds the pas_confirm_boeking_phonemediator_view layout to typed final fields. These cover a
 * terms switch and its label, an error text, a TopBarLoader, the meeting point and confirmation
 * header views, a booking button and two LinearLayouts. Inflation passes the root to bind, which
 * finds all nine children by id in order. It constructs the binding only when every one is
 * present; the first absent id ends the search with a NullPointerException carrying its resource
 * name.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.personalassistance.createbooking.ConfirmBookingHeaderView;
import nl.ns.android.activity.personalassistance.createbooking.ConfirmBookingMeetingpointView;
import nl.ns.android.commonandroid.loader.TopBarLoader;
import nl.ns.commonandroid.customviews.ButtonExtended;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class PasConfirmBoekingPhonemediatorViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchCompat agreeTerms;

  @NonNull
  public final TextViewExtended errorMessage;

  @NonNull
  public final TextViewExtended labelAgreeTerms;

  @NonNull
  public final TopBarLoader loader;

  @NonNull
  public final ConfirmBookingMeetingpointView meetingpointView;

  @NonNull
  public final ButtonExtended pasBoeken;

  @NonNull
  public final ConfirmBookingHeaderView pasConfirmBookingHeader;

  /**
   * Looked up by id like the other children rather than taken from the root, which bind casts to
   * RelativeLayout separately.
   */
  @NonNull
  public final LinearLayout pasLayout;

  @NonNull
  public final LinearLayout pasTripLegs;

  private PasConfirmBoekingPhonemediatorViewBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchCompat agreeTerms, @NonNull TextViewExtended errorMessage,
      @NonNull TextViewExtended labelAgreeTerms, @NonNull TopBarLoader loader,
      @NonNull ConfirmBookingMeetingpointView meetingpointView, @NonNull ButtonExtended pasBoeken,
      @NonNull ConfirmBookingHeaderView pasConfirmBookingHeader, @NonNull LinearLayout pasLayout,
      @NonNull LinearLayout pasTripLegs) {
    this.rootView = rootView;
    this.agreeTerms = agreeTerms;
    this.errorMessage = errorMessage;
    this.labelAgreeTerms = labelAgreeTerms;
    this.loader = loader;
    this.meetingpointView = meetingpointView;
    this.pasBoeken = pasBoeken;
    this.pasConfirmBookingHeader = pasConfirmBookingHeader;
    this.pasLayout = pasLayout;
    this.pasTripLegs = pasTripLegs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent or attachment, so the caller is responsible for adding getRoot to a
   * hierarchy.
   */
  @NonNull
  public static PasConfirmBoekingPhonemediatorViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasConfirmBoekingPhonemediatorViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false leaves attachment to the check below, so the root is added to parent at
    // most once. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.pas_confirm_boeking_phonemediator_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasConfirmBoekingPhonemediatorViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On each miss the block is left with id set to that view's id. So a layout lacking both
    // errorMessage and pas_trip_legs reports errorMessage, the earlier lookup.
    missingId: {
      id = R.id.agreeTerms;
      // The result of findViewById is typed by the target variable, so a view found under this id
      // that is not a SwitchCompat throws ClassCastException instead of taking the missing-view
      // path.
      SwitchCompat agreeTerms = rootView.findViewById(id);
      if (agreeTerms == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextViewExtended errorMessage = rootView.findViewById(id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.labelAgreeTerms;
      TextViewExtended labelAgreeTerms = rootView.findViewById(id);
      if (labelAgreeTerms == null) {
        break missingId;
      }

      id = R.id.loader;
      TopBarLoader loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.meetingpointView;
      ConfirmBookingMeetingpointView meetingpointView = rootView.findViewById(id);
      if (meetingpointView == null) {
        break missingId;
      }

      id = R.id.pas_boeken;
      ButtonExtended pasBoeken = rootView.findViewById(id);
      if (pasBoeken == null) {
        break missingId;
      }

      id = R.id.pas_confirm_booking_header;
      ConfirmBookingHeaderView pasConfirmBookingHeader = rootView.findViewById(id);
      if (pasConfirmBookingHeader == null) {
        break missingId;
      }

      id = R.id.pasLayout;
      LinearLayout pasLayout = rootView.findViewById(id);
      if (pasLayout == null) {
        break missingId;
      }

      id = R.id.pas_trip_legs;
      LinearLayout pasTripLegs = rootView.findViewById(id);
      if (pasTripLegs == null) {
        break missingId;
      }

      // Runs only after all nine lookups have succeeded. The root's cast to RelativeLayout is
      // checked here, after the children, so a wrongly typed root surfaces only once all of them
      // are found.
      return new PasConfirmBoekingPhonemediatorViewBinding((RelativeLayout) rootView, agreeTerms,
          errorMessage, labelAgreeTerms, loader, meetingpointView, pasBoeken, pasConfirmBookingHeader,
          pasLayout, pasTripLegs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
