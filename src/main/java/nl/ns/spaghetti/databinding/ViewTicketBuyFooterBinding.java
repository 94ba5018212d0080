/*
 * Ties the ticket purchase footer's buy and cancel buttons, price loader, and total label and
 * price to typed fields. inflate adds the layout's views into the given parent and then binds the
 * parent itself, so the binding's root is that container rather than a view of its own. bind walks
 * the five ids in order and fails on the first one it cannot find.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.generic.view.PrimaryButton;
import nl.ns.spaghetti.R;

public final class ViewTicketBuyFooterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PrimaryButton buyButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ProgressBar priceLoader;

  @NonNull
  public final TextView totalLabel;

  @NonNull
  public final TextView totalPrice;

  private ViewTicketBuyFooterBinding(@NonNull View rootView, @NonNull PrimaryButton buyButton,
      @NonNull Button cancelButton, @NonNull ProgressBar priceLoader,
      @NonNull TextView totalLabel, @NonNull TextView totalPrice) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.cancelButton = cancelButton;
    this.priceLoader = priceLoader;
    this.totalLabel = totalLabel;
    this.totalPrice = totalPrice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTicketBuyFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks parent explicitly because the annotation alone does not stop a null at run time, and
    // without a parent there is no root to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the inflated views to parent and
    // returns parent, which is why bind receives parent and not a separate inflated layout.
    inflater.inflate(R.layout.view_ticket_buy_footer, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTicketBuyFooterBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by resource name.
    int id;
    // A lookup that returns null breaks out to the error below and skips the remaining ids; the
    // binding is built only when all five are present.
    missingId: {
      id = R.id.buyButton;
      PrimaryButton buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.priceLoader;
      ProgressBar priceLoader = ViewBindings.findChildViewById(rootView, id);
      if (priceLoader == null) {
        break missingId;
      }

      id = R.id.totalLabel;
      TextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      id = R.id.totalPrice;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      // No cast is needed because rootView stays a plain View, so any container type can serve as
      // the root.
      return new ViewTicketBuyFooterBinding(rootView, buyButton, cancelButton, priceLoader,
          totalLabel, totalPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
