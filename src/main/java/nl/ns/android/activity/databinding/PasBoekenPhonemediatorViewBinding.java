/*
 * Binds the views of the pas_boeken_phonemediator_view layout to typed final fields, so callers
 * reach the loader, the two header views, three ButtonExtended buttons, the modal FrameLayouts and
 * the swipe-refresh container without repeated lookups. Both inflate overloads inflate the layout
 * and hand its root to bind. bind looks up each required child by id in a fixed order and calls
 * the private constructor only after all of them are found, so every public field of a returned
 * instance is non-null. The first child that is not found ends the lookups with a
 * NullPointerException naming its id.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.personalassistance.detail.PasBookingDetailConfirmationHeaderView;
import nl.ns.android.activity.personalassistance.detail.PasBookingDetailHeaderView;
import nl.ns.android.activity.reisplanner.commonv5.ReisDelenLayout;
import nl.ns.android.commonandroid.loader.TopBarLoader;
import nl.ns.commonandroid.customviews.ButtonExtended;

public final class PasBoekenPhonemediatorViewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same View passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout confirmBookingLayer;

  @NonNull
  public final TopBarLoader loader;

  @NonNull
  public final FrameLayout modalTransparancyLayer;

  @NonNull
  public final FrameLayout modalViewHolder;

  @NonNull
  public final PasBookingDetailConfirmationHeaderView pasBoekenConfirmationHeaderView;

  @NonNull
  public final PasBookingDetailHeaderView pasBoekenHeaderView;

  @NonNull
  public final ButtonExtended pasButtonAnnuleren;

  @NonNull
  public final ButtonExtended pasButtonBoekOpnieuw;

  @NonNull
  public final ButtonExtended pasButtonFeedback;

  @NonNull
  public final LinearLayout pasLayout;

  @NonNull
  public final ReisDelenLayout reisDelenLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; the arguments
   * are stored as given, without further checks.
   */
  private PasBoekenPhonemediatorViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout confirmBookingLayer, @NonNull TopBarLoader loader,
      @NonNull FrameLayout modalTransparancyLayer, @NonNull FrameLayout modalViewHolder,
      @NonNull PasBookingDetailConfirmationHeaderView pasBoekenConfirmationHeaderView,
      @NonNull PasBookingDetailHeaderView pasBoekenHeaderView,
      @NonNull ButtonExtended pasButtonAnnuleren, @NonNull ButtonExtended pasButtonBoekOpnieuw,
      @NonNull ButtonExtended pasButtonFeedback, @NonNull LinearLayout pasLayout,
      @NonNull ReisDelenLayout reisDelenLayout, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.confirmBookingLayer = confirmBookingLayer;
    this.loader = loader;
    this.modalTransparancyLayer = modalTransparancyLayer;
    this.modalViewHolder = modalViewHolder;
    this.pasBoekenConfirmationHeaderView = pasBoekenConfirmationHeaderView;
    this.pasBoekenHeaderView = pasBoekenHeaderView;
    this.pasButtonAnnuleren = pasButtonAnnuleren;
    this.pasButtonBoekOpnieuw = pasButtonBoekOpnieuw;
    this.pasButtonFeedback = pasButtonFeedback;
    this.pasLayout = pasLayout;
    this.reisDelenLayout = reisDelenLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no layout parameters from a container and
   * stays unattached until the caller adds it somewhere.
   */
  @NonNull
  public static PasBoekenPhonemediatorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attach false, and the root is added by hand only when
   * attachToParent is true. In that case parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static PasBoekenPhonemediatorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pas_boeken_phonemediator_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasBoekenPhonemediatorViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup jumps straight past the block with id still holding the id that failed.
    // The lookups run in a fixed order, so if both loader and pasLayout are absent, the message
    // names loader, the earlier one.
    missingId: {
      id = R.id.confirmBookingLayer;
      // The result of findViewById is assigned to the declared type, so a view with this id but a
      // different class throws ClassCastException here instead of taking the missing-view path.
      FrameLayout confirmBookingLayer = rootView.findViewById(id);
      if (confirmBookingLayer == null) {
        break missingId;
      }

      id = R.id.loader;
      TopBarLoader loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.modalTransparancyLayer;
      FrameLayout modalTransparancyLayer = rootView.findViewById(id);
      if (modalTransparancyLayer == null) {
        break missingId;
      }

      id = R.id.modalViewHolder;
      FrameLayout modalViewHolder = rootView.findViewById(id);
      if (modalViewHolder == null) {
        break missingId;
      }

      id = R.id.pasBoekenConfirmationHeaderView;
      PasBookingDetailConfirmationHeaderView pasBoekenConfirmationHeaderView = rootView.findViewById(id);
      if (pasBoekenConfirmationHeaderView == null) {
        break missingId;
      }

      id = R.id.pasBoekenHeaderView;
      PasBookingDetailHeaderView pasBoekenHeaderView = rootView.findViewById(id);
      if (pasBoekenHeaderView == null) {
        break missingId;
      }

      id = R.id.pas_button_annuleren;
      ButtonExtended pasButtonAnnuleren = rootView.findViewById(id);
      if (pasButtonAnnuleren == null) {
        break missingId;
      }

      id = R.id.pas_button_boek_opnieuw;
      ButtonExtended pasButtonBoekOpnieuw = rootView.findViewById(id);
      if (pasButtonBoekOpnieuw == null) {
        break missingId;
      }

      id = R.id.pas_button_feedback;
      ButtonExtended pasButtonFeedback = rootView.findViewById(id);
      if (pasButtonFeedback == null) {
        break missingId;
      }

      id = R.id.pasLayout;
      LinearLayout pasLayout = rootView.findViewById(id);
      if (pasLayout == null) {
        break missingId;
      }

      id = R.id.reisDelenLayout;
      ReisDelenLayout reisDelenLayout = rootView.findViewById(id);
      if (reisDelenLayout == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view. The root cast throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      return new PasBoekenPhonemediatorViewBinding((RelativeLayout) rootView, confirmBookingLayer,
          loader, modalTransparancyLayer, modalViewHolder, pasBoekenConfirmationHeaderView,
          pasBoekenHeaderView, pasButtonAnnuleren, pasButtonBoekOpnieuw, pasButtonFeedback,
          pasLayout, reisDelenLayout, swipeRefreshLayout);
    }
    // Turns the failing numeric id into its package:type/entry resource name, so the exception
    // text identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
