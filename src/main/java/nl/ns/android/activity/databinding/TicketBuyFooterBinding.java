/*
 * Gives typed access to the ticket_buy_footer layout's price loader, two action buttons and two
 * total-price text views. inflate puts the layout's views directly into a required parent and
 * binds that parent. bind looks up all five views and builds the binding, or throws with the
 * resource name of the first view it could not find.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.generic.view.PrimaryButton;
import nl.ns.commonandroid.customviews.ButtonExtended;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class TicketBuyFooterBinding implements ViewBinding {
  /**
   * After inflate this is the parent that was passed in, since bind runs on parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar priceLoader;

  @NonNull
  public final PrimaryButton primaryAction;

  @NonNull
  public final ButtonExtended secondaryAction;

  @NonNull
  public final TextViewExtended totalLabel;

  @NonNull
  public final TextViewExtended totalPrice;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private TicketBuyFooterBinding(@NonNull View rootView, @NonNull ProgressBar priceLoader,
      @NonNull PrimaryButton primaryAction, @NonNull ButtonExtended secondaryAction,
      @NonNull TextViewExtended totalLabel, @NonNull TextViewExtended totalPrice) {
    this.rootView = rootView;
    this.priceLoader = priceLoader;
    this.primaryAction = primaryAction;
    this.secondaryAction = secondaryAction;
    this.totalLabel = totalLabel;
    this.totalPrice = totalPrice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketBuyFooterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run priceLoader, primaryAction, secondaryAction, totalLabel, totalPrice; with
    // totalLabel and totalPrice both absent, the message names only totalLabel.
    missingId: {
      id = R.id.priceLoader;
      ProgressBar priceLoader = rootView.findViewById(id);
      if (priceLoader == null) {
        break missingId;
      }

      id = R.id.primaryAction;
      PrimaryButton primaryAction = rootView.findViewById(id);
      if (primaryAction == null) {
        break missingId;
      }

      id = R.id.secondaryAction;
      ButtonExtended secondaryAction = rootView.findViewById(id);
      if (secondaryAction == null) {
        break missingId;
      }

      id = R.id.totalLabel;
      TextViewExtended totalLabel = rootView.findViewById(id);
      if (totalLabel == null) {
        break missingId;
      }

      id = R.id.totalPrice;
      TextViewExtended totalPrice = rootView.findViewById(id);
      if (totalPrice == null) {
        break missingId;
      }

      // Reaching this line means every lookup returned a view, so the binding's fields match their
      // @NonNull annotations.
      return new TicketBuyFooterBinding(rootView, priceLoader, primaryAction, secondaryAction,
          totalLabel, totalPrice);
    }
    // Converts the saved id into its "package:type/entry" name; a missing priceLoader gives a
    // message ending in id/priceLoader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TicketBuyFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message "parent" before any inflation is attempted.
    Objects.requireNonNull(parent, "parent");
    // Because root is non-null, the inflated views are attached to parent, which is the view bind
    // searches next.
    inflater.inflate(R.layout.ticket_buy_footer, parent);
    return bind(parent);
  }
}
