/*
 * Collects the payment-selection views of the ticket_payment_selector layout: a RadioGroup, two
 * MaterialRadioButton options, a BankSelectorView and three divider views. inflate attaches the
 * layout into a required parent and binds that parent, so the parent is the root. bind checks
 * seven ids in turn and throws a NullPointerException naming the first one missing. No listeners
 * or links between these views are set up here; the binding only stores references.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;

import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment.ui.BankSelectorView;
import nl.ns.spaghetti.R;

public final class TicketPaymentSelectorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as plain View, so any view class carrying this id satisfies bind; the same holds for
   * divider and dividerCreditCard.
   */
  @NonNull
  public final View bankDivider;

  @NonNull
  public final BankSelectorView bankSelector;

  @NonNull
  public final MaterialRadioButton creditCardRadio;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerCreditCard;

  @NonNull
  public final MaterialRadioButton idealRadio;

  /**
   * Bound from R.id.payment_method_group; the field name is camelCase while the id is snake case.
   */
  @NonNull
  public final RadioGroup paymentMethodGroup;

  private TicketPaymentSelectorBinding(@NonNull View rootView, @NonNull View bankDivider,
      @NonNull BankSelectorView bankSelector, @NonNull MaterialRadioButton creditCardRadio,
      @NonNull View divider, @NonNull View dividerCreditCard,
      @NonNull MaterialRadioButton idealRadio, @NonNull RadioGroup paymentMethodGroup) {
    this.rootView = rootView;
    this.bankDivider = bankDivider;
    this.bankSelector = bankSelector;
    this.creditCardRadio = creditCardRadio;
    this.divider = divider;
    this.dividerCreditCard = dividerCreditCard;
    this.idealRadio = idealRadio;
    this.paymentMethodGroup = paymentMethodGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketPaymentSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Run-time check of the @NonNull parent, reported as a NullPointerException with the message
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the content straight to parent, so bind below must search parent rather than a
    // separate layout root.
    inflater.inflate(R.layout.ticket_payment_selector, parent);
    return bind(parent);
  }

  @NonNull
  public static TicketPaymentSelectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is bankDivider, bankSelector, creditCardRadio, divider, dividerCreditCard,
    // idealRadio, paymentMethodGroup; id holds the id of whichever check broke out.
    missingId: {
      id = R.id.bankDivider;
      View bankDivider = ViewBindings.findChildViewById(rootView, id);
      if (bankDivider == null) {
        break missingId;
      }

      id = R.id.bankSelector;
      BankSelectorView bankSelector = ViewBindings.findChildViewById(rootView, id);
      if (bankSelector == null) {
        break missingId;
      }

      id = R.id.creditCardRadio;
      MaterialRadioButton creditCardRadio = ViewBindings.findChildViewById(rootView, id);
      if (creditCardRadio == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerCreditCard;
      View dividerCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (dividerCreditCard == null) {
        break missingId;
      }

      id = R.id.idealRadio;
      MaterialRadioButton idealRadio = ViewBindings.findChildViewById(rootView, id);
      if (idealRadio == null) {
        break missingId;
      }

      // The only snake-case id in this lookup; renaming the id in the layout means changing this
      // line, not the field.
      id = R.id.payment_method_group;
      RadioGroup paymentMethodGroup = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodGroup == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view.
      return new TicketPaymentSelectorBinding(rootView, bankDivider, bankSelector, creditCardRadio,
          divider, dividerCreditCard, idealRadio, paymentMethodGroup);
    }
    // Turns the failing id into its resource name, so the message names, for example,
    // creditCardRadio instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
