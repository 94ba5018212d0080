/*
 * Binds the ticket buy footer layout, holding buy and cancel buttons, a price loading progress
 * bar, and the total label and total price texts, to typed fields. inflate adds the layout's views
 * directly into the caller's parent and binds that parent. getRoot therefore returns the caller's
 * container, and bind requires all five children to be present under the view it is given.
 */
package nl.ns.feature.buytickets.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.feature.buytickets.legacy.R;

public final class ViewTicketBuyFooterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton buyButton;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final ProgressBar priceLoader;

  @NonNull
  public final TextView totalLabel;

  @NonNull
  public final TextView totalPrice;

  private ViewTicketBuyFooterBinding(@NonNull View rootView, @NonNull MaterialButton buyButton,
      @NonNull MaterialButton cancelButton, @NonNull ProgressBar priceLoader,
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
    // Guards against a null from Java callers despite the annotation, so the failure names the
    // parameter instead of surfacing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so bind is called on parent itself and no
    // separate addView is needed.
    inflater.inflate(R.layout.view_ticket_buy_footer, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTicketBuyFooterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id first, so a break leaves id pointing at the first missing view;
    // for example, with buyButton and cancelButton found but priceLoader absent, the exception
    // names R.id.priceLoader and the later views are never searched.
    missingId: {
      id = R.id.buyButton;
      MaterialButton buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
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

      return new ViewTicketBuyFooterBinding(rootView, buyButton, cancelButton, priceLoader,
          totalLabel, totalPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
