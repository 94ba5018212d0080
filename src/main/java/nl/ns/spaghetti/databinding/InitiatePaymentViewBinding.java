/*
 * Holds direct references to the eleven child views of the payment initiation screen, so callers
 * reach them without repeated lookups. Instances come only from bind, which finds each view by id
 * under a given root and throws if any is absent. inflate adds the layout's views to an existing
 * parent and then binds that parent. Every field is final and set once in the private constructor,
 * so a binding always holds all eleven views.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.common.TicketSimpleProductHeader;
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.common.TicketTripHeader;
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment.ui.EmailSelectorView;
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment.ui.OrderSummaryView;
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment.ui.PaymentSelectorView;
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment.ui.TicketsTermsAndConditionsView;
import nl.ns.component.common.legacy.ui.views.loader.TopBarLoader;
import nl.ns.spaghetti.R;

public final class InitiatePaymentViewBinding implements ViewBinding {
  /**
   * Typed as a plain View rather than a specific layout class because, through inflate, it is the
   * caller's parent, whose type this class does not fix.
   */
  private final @NonNull View rootView;

  public final @NonNull EmailSelectorView emailSelector;

  public final @NonNull TicketTripHeader header;

  public final @NonNull ComposeView initiatePaymentAdditionalInformation;

  public final @NonNull TopBarLoader loader;

  public final @NonNull MaterialButton payButton;

  public final @NonNull ComposeView paymentErrorInlineMessage;

  public final @NonNull PaymentSelectorView paymentSelector;

  public final @NonNull ScrollView scrollView;

  public final @NonNull TicketSimpleProductHeader simpleProductHeader;

  public final @NonNull OrderSummaryView summary;

  public final @NonNull TicketsTermsAndConditionsView termsAndConditions;

  /**
   * Parameters follow the same alphabetical-by-id order in which bind finds the views; the
   * constructor is private, so a binding cannot be built with a view missing.
   */
  private InitiatePaymentViewBinding(@NonNull View rootView, @NonNull EmailSelectorView emailSelector,
      @NonNull TicketTripHeader header, @NonNull ComposeView initiatePaymentAdditionalInformation,
      @NonNull TopBarLoader loader, @NonNull MaterialButton payButton,
      @NonNull ComposeView paymentErrorInlineMessage, @NonNull PaymentSelectorView paymentSelector,
      @NonNull ScrollView scrollView, @NonNull TicketSimpleProductHeader simpleProductHeader,
      @NonNull OrderSummaryView summary, @NonNull TicketsTermsAndConditionsView termsAndConditions) {
    this.rootView = rootView;
    this.emailSelector = emailSelector;
    this.header = header;
    this.initiatePaymentAdditionalInformation = initiatePaymentAdditionalInformation;
    this.loader = loader;
    this.payButton = payButton;
    this.paymentErrorInlineMessage = paymentErrorInlineMessage;
    this.paymentSelector = paymentSelector;
    this.scrollView = scrollView;
    this.simpleProductHeader = simpleProductHeader;
    this.summary = summary;
    this.termsAndConditions = termsAndConditions;
  }

  @Override
  public @NonNull View getRoot() {
    return rootView;
  }

  /**
   * Each lookup searches the descendants of rootView through ViewBindings.findChildViewById, so
   * rootView itself never counts as a match for any id.
   */
  public static @NonNull InitiatePaymentViewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // The labeled block gives one shared failure exit: any break jumps past the return to the
    // error code below, and reaching the return means every lookup succeeded.
    missingId: {
      // Lookups run in field order, which decides which id is reported when several are absent: if
      // both header and loader are missing, the message names header.
      id = R.id.emailSelector;
      EmailSelectorView emailSelector = ViewBindings.findChildViewById(rootView, id);
      if (emailSelector == null) {
        break missingId;
      }

      id = R.id.header;
      TicketTripHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.initiatePaymentAdditionalInformation;
      ComposeView initiatePaymentAdditionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (initiatePaymentAdditionalInformation == null) {
        break missingId;
      }

      id = R.id.loader;
      TopBarLoader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.payButton;
      MaterialButton payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.paymentErrorInlineMessage;
      ComposeView paymentErrorInlineMessage = ViewBindings.findChildViewById(rootView, id);
      if (paymentErrorInlineMessage == null) {
        break missingId;
      }

      id = R.id.paymentSelector;
      PaymentSelectorView paymentSelector = ViewBindings.findChildViewById(rootView, id);
      if (paymentSelector == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.simpleProductHeader;
      TicketSimpleProductHeader simpleProductHeader = ViewBindings.findChildViewById(rootView, id);
      if (simpleProductHeader == null) {
        break missingId;
      }

      id = R.id.summary;
      OrderSummaryView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.termsAndConditions;
      TicketsTermsAndConditionsView termsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditions == null) {
        break missingId;
      }

      return new InitiatePaymentViewBinding(rootView, emailSelector, header,
          initiatePaymentAdditionalInformation, loader, payButton, paymentErrorInlineMessage,
          paymentSelector, scrollView, simpleProductHeader, summary, termsAndConditions);
    }
    // getResourceName turns the numeric id into its full "package:type/entry" name, so the message
    // names the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static @NonNull InitiatePaymentViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null parent at runtime, so this check fails fast with a
    // message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent the two-argument inflate attaches the layout's views to parent and
    // returns parent itself, which is why bind is given parent and searches it for the new views.
    inflater.inflate(R.layout.initiate_payment_view, parent);
    return bind(parent);
  }
}
