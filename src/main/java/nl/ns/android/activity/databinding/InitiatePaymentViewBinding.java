/*
 * Binds the ten child views of one layout to typed, non-null fields. inflate adds the layout's
 * views straight into a caller-supplied parent, and that parent, not a newly created view, becomes
 * the binding's root. bind looks each view up by id in a fixed order and throws at the first one
 * absent, naming it, so a binding exists only when all ten were found.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.component.common.legacy.ui.views.shadow.BottomShadowView;
import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.common.TicketSimpleProductHeader;
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.common.TicketTripHeader;
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment.EmailSelector;
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment.OrderSummaryView;
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment.PaymentSelector;
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment.TicketsTermsAndConditionsView;
import nl.ns.android.commonandroid.loader.TopBarLoader;
import nl.ns.commonandroid.customviews.ButtonExtended;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class InitiatePaymentViewBinding implements ViewBinding {
  /**
   * Holds whatever view bind searched; after inflate this is the parent passed in, which is why it
   * is typed as plain View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BottomShadowView bottomShadow;

  @NonNull
  public final EmailSelector emailSelector;

  @NonNull
  public final TicketTripHeader header;

  @NonNull
  public final TopBarLoader loader;

  @NonNull
  public final TextViewExtended message;

  @NonNull
  public final ButtonExtended payButton;

  @NonNull
  public final PaymentSelector paymentSelector;

  @NonNull
  public final TicketSimpleProductHeader simpleProductHeader;

  @NonNull
  public final OrderSummaryView summary;

  @NonNull
  public final TicketsTermsAndConditionsView termsAndConditions;

  /**
   * Called only from bind, after every lookup has succeeded, so each argument is already known to
   * be non-null.
   */
  private InitiatePaymentViewBinding(@NonNull View rootView, @NonNull BottomShadowView bottomShadow,
      @NonNull EmailSelector emailSelector, @NonNull TicketTripHeader header,
      @NonNull TopBarLoader loader, @NonNull TextViewExtended message,
      @NonNull ButtonExtended payButton, @NonNull PaymentSelector paymentSelector,
      @NonNull TicketSimpleProductHeader simpleProductHeader, @NonNull OrderSummaryView summary,
      @NonNull TicketsTermsAndConditionsView termsAndConditions) {
    this.rootView = rootView;
    this.bottomShadow = bottomShadow;
    this.emailSelector = emailSelector;
    this.header = header;
    this.loader = loader;
    this.message = message;
    this.payButton = payButton;
    this.paymentSelector = paymentSelector;
    this.simpleProductHeader = simpleProductHeader;
    this.summary = summary;
    this.termsAndConditions = termsAndConditions;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InitiatePaymentViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before anything is inflated; without a
    // parent the layout would not be attached and bind would have no view to search.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, the two-argument inflate attaches the new views to it, so its return
    // value is not needed.
    inflater.inflate(R.layout.initiate_payment_view, parent);
    // The search covers parent's whole subtree, not only the views just inflated.
    return bind(parent);
  }

  /**
   * A view found under one of these ids but of another class makes its cast throw
   * ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public static InitiatePaymentViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // A break jumps past the return to the throw below, with id still holding the lookup that
    // failed.
    missingId: {
      id = R.id.bottomShadow;
      BottomShadowView bottomShadow = (BottomShadowView) rootView.findViewById(id);
      if (bottomShadow == null) {
        break missingId;
      }

      // Example: if bottomShadow is found but emailSelector is not, id equals R.id.emailSelector
      // when the break fires, and the message names that id; later lookups never run.
      id = R.id.emailSelector;
      EmailSelector emailSelector = (EmailSelector) rootView.findViewById(id);
      if (emailSelector == null) {
        break missingId;
      }

      id = R.id.header;
      TicketTripHeader header = (TicketTripHeader) rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loader;
      TopBarLoader loader = (TopBarLoader) rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.message;
      TextViewExtended message = (TextViewExtended) rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.payButton;
      ButtonExtended payButton = (ButtonExtended) rootView.findViewById(id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.paymentSelector;
      PaymentSelector paymentSelector = (PaymentSelector) rootView.findViewById(id);
      if (paymentSelector == null) {
        break missingId;
      }

      id = R.id.simpleProductHeader;
      TicketSimpleProductHeader simpleProductHeader = (TicketSimpleProductHeader) rootView.findViewById(id);
      if (simpleProductHeader == null) {
        break missingId;
      }

      id = R.id.summary;
      OrderSummaryView summary = (OrderSummaryView) rootView.findViewById(id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.termsAndConditions;
      TicketsTermsAndConditionsView termsAndConditions = (TicketsTermsAndConditionsView) rootView.findViewById(id);
      if (termsAndConditions == null) {
        break missingId;
      }

      return new InitiatePaymentViewBinding(rootView, bottomShadow, emailSelector, header, loader,
          message, payButton, paymentSelector, simpleProductHeader, summary, termsAndConditions);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name for the message; an
    // id unknown to these resources would make it throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
