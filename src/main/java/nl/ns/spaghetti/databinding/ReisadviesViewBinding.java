/*
 * Holds typed references to the views of the reisadvies_view layout, whose views are inflated
 * straight into a caller's parent, so the binding's root is that parent. inflate adds the layout's
 * views to the parent and hands the parent to bind. bind looks up seventeen IDs under that root,
 * wraps the reisAssistentieButton view in its own PasReisassistentiebuttonBinding, and passes
 * everything to the private constructor. Either a complete binding comes back or bind throws, so
 * every public field is non-null once an instance exists.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.android.activity.reisplanner.commonv5.TripLegsWithStopView;
import nl.ns.android.activity.reisplanner.commonv5.cards.StationSummaryCard;
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.PrijzenCard;
import nl.ns.android.bicyclereservation.view.BicycleReservationCard;
import nl.ns.component.common.legacy.ui.views.TextViewExtended;
import nl.ns.feature.planner.trip.actions.TripDetailsActionsView;
import nl.ns.feature.planner.trip.summary.TripDetailsJourneySummaryView;
import nl.ns.feature.planner.trip.summary.TripDetailsPublicTransportSummaryView;
import nl.ns.spaghetti.R;

public final class ReisadviesViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TripDetailsActionsView actions;

  /**
   * Two separate BicycleReservationCard instances are bound, each found by its own ID and each
   * paired with its own FrameLayout holder field.
   */
  @NonNull
  public final BicycleReservationCard bicycleReservationCard;

  @NonNull
  public final FrameLayout bicycleReservationCardHolder;

  @NonNull
  public final BicycleReservationCard bicycleReservationRequiredCard;

  @NonNull
  public final FrameLayout bicycleReservationRequiredCardHolder;

  @NonNull
  public final MaterialButton bookPass;

  @NonNull
  public final TripDetailsJourneySummaryView journeySummary;

  @NonNull
  public final TextViewExtended messageCannotBook;

  @NonNull
  public final ComposeView notifications;

  @NonNull
  public final ImageView ov9292Footer;

  @NonNull
  public final PrijzenCard priceView;

  @NonNull
  public final TripDetailsPublicTransportSummaryView publicTransportSummary;

  @NonNull
  public final LinearLayout reisAdviesEhijr;

  /**
   * This field holds a nested binding, not a view; bind wraps the view found under
   * R.id.reisAssistentieButton in it.
   */
  @NonNull
  public final PasReisassistentiebuttonBinding reisAssistentieButton;

  @NonNull
  public final StationSummaryCard stationSummaryCard;

  @NonNull
  public final ComposeView tripSetupNotificationsComposeView;

  @NonNull
  public final TripLegsWithStopView triplegsWithStopView;

  /**
   * Private, so instances come only from bind; arguments are stored without checks because bind
   * has already rejected every null lookup.
   */
  private ReisadviesViewBinding(@NonNull View rootView, @NonNull TripDetailsActionsView actions,
      @NonNull BicycleReservationCard bicycleReservationCard,
      @NonNull FrameLayout bicycleReservationCardHolder,
      @NonNull BicycleReservationCard bicycleReservationRequiredCard,
      @NonNull FrameLayout bicycleReservationRequiredCardHolder,
      @NonNull MaterialButton bookPass, @NonNull TripDetailsJourneySummaryView journeySummary,
      @NonNull TextViewExtended messageCannotBook, @NonNull ComposeView notifications,
      @NonNull ImageView ov9292Footer, @NonNull PrijzenCard priceView,
      @NonNull TripDetailsPublicTransportSummaryView publicTransportSummary,
      @NonNull LinearLayout reisAdviesEhijr,
      @NonNull PasReisassistentiebuttonBinding reisAssistentieButton,
      @NonNull StationSummaryCard stationSummaryCard,
      @NonNull ComposeView tripSetupNotificationsComposeView,
      @NonNull TripLegsWithStopView triplegsWithStopView) {
    this.rootView = rootView;
    this.actions = actions;
    this.bicycleReservationCard = bicycleReservationCard;
    this.bicycleReservationCardHolder = bicycleReservationCardHolder;
    this.bicycleReservationRequiredCard = bicycleReservationRequiredCard;
    this.bicycleReservationRequiredCardHolder = bicycleReservationRequiredCardHolder;
    this.bookPass = bookPass;
    this.journeySummary = journeySummary;
    this.messageCannotBook = messageCannotBook;
    this.notifications = notifications;
    this.ov9292Footer = ov9292Footer;
    this.priceView = priceView;
    this.publicTransportSummary = publicTransportSummary;
    this.reisAdviesEhijr = reisAdviesEhijr;
    this.reisAssistentieButton = reisAssistentieButton;
    this.stationSummaryCard = stationSummaryCard;
    this.tripSetupNotificationsComposeView = tripSetupNotificationsComposeView;
    this.triplegsWithStopView = triplegsWithStopView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReisadviesViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time, so this check fails fast with the parameter
    // name before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent and no attach flag attaches the layout's views to parent directly,
    // which is why bind then searches parent instead of a returned view.
    inflater.inflate(R.layout.reisadvies_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ReisadviesViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // The block ends in a return, so control leaves it only through a break; the code after it
    // therefore runs only when a view is missing.
    missingId: {
      id = R.id.actions;
      // findChildViewById searches below rootView, so a root that itself carries one of these IDs
      // is not matched.
      TripDetailsActionsView actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.bicycleReservationCard;
      BicycleReservationCard bicycleReservationCard = ViewBindings.findChildViewById(rootView, id);
      if (bicycleReservationCard == null) {
        break missingId;
      }

      id = R.id.bicycleReservationCardHolder;
      FrameLayout bicycleReservationCardHolder = ViewBindings.findChildViewById(rootView, id);
      if (bicycleReservationCardHolder == null) {
        break missingId;
      }

      id = R.id.bicycleReservationRequiredCard;
      BicycleReservationCard bicycleReservationRequiredCard = ViewBindings.findChildViewById(rootView, id);
      if (bicycleReservationRequiredCard == null) {
        break missingId;
      }

      id = R.id.bicycleReservationRequiredCardHolder;
      FrameLayout bicycleReservationRequiredCardHolder = ViewBindings.findChildViewById(rootView, id);
      if (bicycleReservationRequiredCardHolder == null) {
        break missingId;
      }

      id = R.id.bookPass;
      MaterialButton bookPass = ViewBindings.findChildViewById(rootView, id);
      if (bookPass == null) {
        break missingId;
      }

      id = R.id.journeySummary;
      TripDetailsJourneySummaryView journeySummary = ViewBindings.findChildViewById(rootView, id);
      if (journeySummary == null) {
        break missingId;
      }

      // The layout ID uses underscores and the field is its camelCase form, so searching the
      // resources for the field name will not find this ID; the same holds for price_view.
      id = R.id.message_cannot_book;
      TextViewExtended messageCannotBook = ViewBindings.findChildViewById(rootView, id);
      if (messageCannotBook == null) {
        break missingId;
      }

      id = R.id.notifications;
      ComposeView notifications = ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }

      id = R.id.ov9292Footer;
      ImageView ov9292Footer = ViewBindings.findChildViewById(rootView, id);
      if (ov9292Footer == null) {
        break missingId;
      }

      id = R.id.price_view;
      PrijzenCard priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.publicTransportSummary;
      TripDetailsPublicTransportSummaryView publicTransportSummary = ViewBindings.findChildViewById(rootView, id);
      if (publicTransportSummary == null) {
        break missingId;
      }

      id = R.id.reisAdviesEhijr;
      LinearLayout reisAdviesEhijr = ViewBindings.findChildViewById(rootView, id);
      if (reisAdviesEhijr == null) {
        break missingId;
      }

      id = R.id.reisAssistentieButton;
      // Looked up as a plain View because only the nested binding's bind needs it, and that method
      // does its own lookups inside it.
      View reisAssistentieButton = ViewBindings.findChildViewById(rootView, id);
      if (reisAssistentieButton == null) {
        break missingId;
      }
      // The nested binding is built here, before the remaining lookups, so anything its bind
      // throws surfaces ahead of a missing stationSummaryCard or any later view.
      PasReisassistentiebuttonBinding binding_reisAssistentieButton = PasReisassistentiebuttonBinding.bind(reisAssistentieButton);

      id = R.id.stationSummaryCard;
      StationSummaryCard stationSummaryCard = ViewBindings.findChildViewById(rootView, id);
      if (stationSummaryCard == null) {
        break missingId;
      }

      id = R.id.tripSetupNotificationsComposeView;
      ComposeView tripSetupNotificationsComposeView = ViewBindings.findChildViewById(rootView, id);
      if (tripSetupNotificationsComposeView == null) {
        break missingId;
      }

      id = R.id.triplegsWithStopView;
      TripLegsWithStopView triplegsWithStopView = ViewBindings.findChildViewById(rootView, id);
      if (triplegsWithStopView == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the nested binding, not the raw view
      // found for it, is what gets stored.
      return new ReisadviesViewBinding(rootView, actions, bicycleReservationCard,
          bicycleReservationCardHolder, bicycleReservationRequiredCard,
          bicycleReservationRequiredCardHolder, bookPass, journeySummary, messageCannotBook,
          notifications, ov9292Footer, priceView, publicTransportSummary, reisAdviesEhijr,
          binding_reisAssistentieButton, stationSummaryCard, tripSetupNotificationsComposeView,
          triplegsWithStopView);
    }
    // Example: if bookPass is the first view not found, id still holds R.id.bookPass,
    // getResourceName turns it into a package:id/bookPass style name, and the message names that
    // view; views checked after it are not reported even if they are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
