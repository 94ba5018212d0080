/*
 * Exposes the ten views of ticket_payment_selector (radio buttons and labels for the two payment
 * options, a bank selector, their holders and dividers) once the layout has been inflated into a
 * caller's parent. inflate attaches the layout to the non-null parent and passes that parent to
 * bind. bind finds each view by id in alphabetical field order and throws on the first one
 * missing. Because the root is the caller's parent, every lookup searches all that parent
 * contains, not only the newly inflated views.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment.BankSelector;
import nl.ns.commonandroid.customviews.TextViewExtended;

/**
 * A view, representing the XML view `ticket_payment_selector.xml`, with the type-safe binding.
 */
public final class TicketPaymentSelectorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Plain View fields such as this one need nothing beyond being a View, so any view carrying the
   * id satisfies the lookup.
   */
  @NonNull
  public final View bankDivider;

  @NonNull
  public final BankSelector bankSelector;

  @NonNull
  public final FrameLayout creditCardHolder;

  @NonNull
  public final TextViewExtended creditCardLabel;

  @NonNull
  public final AppCompatRadioButton creditCardRadio;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerCreditCard;

  @NonNull
  public final TextViewExtended idealLabel;

  @NonNull
  public final AppCompatRadioButton idealRadio;

  @NonNull
  public final FrameLayout radioHolder;

  /**
   * Private, so the only way to obtain an instance is bind, which passes the views in the same
   * order as its lookups.
   */
  private TicketPaymentSelectorBinding(@NonNull View rootView, @NonNull View bankDivider,
      @NonNull BankSelector bankSelector, @NonNull FrameLayout creditCardHolder,
      @NonNull TextViewExtended creditCardLabel, @NonNull AppCompatRadioButton creditCardRadio,
      @NonNull View divider, @NonNull View dividerCreditCard, @NonNull TextViewExtended idealLabel,
      @NonNull AppCompatRadioButton idealRadio, @NonNull FrameLayout radioHolder) {
    this.rootView = rootView;
    this.bankDivider = bankDivider;
    this.bankSelector = bankSelector;
    this.creditCardHolder = creditCardHolder;
    this.creditCardLabel = creditCardLabel;
    this.creditCardRadio = creditCardRadio;
    this.divider = divider;
    this.dividerCreditCard = dividerCreditCard;
    this.idealLabel = idealLabel;
    this.idealRadio = idealRadio;
    this.radioHolder = radioHolder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketPaymentSelectorBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.bankDivider;
      View bankDivider = rootView.findViewById(id);
      if (bankDivider == null) {
        break missingId;
      }

      id = R.id.bankSelector;
      // findViewById's generic return type is inferred from the local's type, so a view with this
      // id that is not a BankSelector fails with a ClassCastException rather than the missing-view
      // exception.
      BankSelector bankSelector = rootView.findViewById(id);
      if (bankSelector == null) {
        break missingId;
      }

      id = R.id.creditCardHolder;
      FrameLayout creditCardHolder = rootView.findViewById(id);
      if (creditCardHolder == null) {
        break missingId;
      }

      id = R.id.creditCardLabel;
      TextViewExtended creditCardLabel = rootView.findViewById(id);
      if (creditCardLabel == null) {
        break missingId;
      }

      id = R.id.creditCardRadio;
      AppCompatRadioButton creditCardRadio = rootView.findViewById(id);
      if (creditCardRadio == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerCreditCard;
      View dividerCreditCard = rootView.findViewById(id);
      if (dividerCreditCard == null) {
        break missingId;
      }

      id = R.id.idealLabel;
      TextViewExtended idealLabel = rootView.findViewById(id);
      if (idealLabel == null) {
        break missingId;
      }

      id = R.id.idealRadio;
      AppCompatRadioButton idealRadio = rootView.findViewById(id);
      if (idealRadio == null) {
        break missingId;
      }

      id = R.id.radioHolder;
      FrameLayout radioHolder = rootView.findViewById(id);
      if (radioHolder == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views. A single absent id, say idealRadio,
      // skips this line after eight successful lookups and reports idealRadio instead.
      return new TicketPaymentSelectorBinding(rootView, bankDivider, bankSelector,
          creditCardHolder, creditCardLabel, creditCardRadio, divider, dividerCreditCard, idealLabel,
          idealRadio, radioHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TicketPaymentSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent this overload attaches the inflated views, so bind(parent) can find
    // them under parent.
    inflater.inflate(R.layout.ticket_payment_selector, parent);
    return bind(parent);
  }
}
