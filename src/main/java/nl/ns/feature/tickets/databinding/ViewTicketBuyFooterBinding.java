/*
 * Binds the ticket purchase footer, which holds buy and cancel buttons, a price loading indicator
 * and the total label and price. Unlike the other bindings, inflate adds the layout's views
 * directly into a caller-supplied parent and then binds that parent. The parent itself therefore
 * becomes getRoot(), and there is no overload without a parent.
 */
package nl.ns.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.feature.tickets.R;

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

  /**
   * A parent is mandatory here: a null parent is rejected with a NullPointerException naming the
   * parameter before any inflation.
   */
  @NonNull
  public static ViewTicketBuyFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater adds the inflated content to parent.
    // The lookups therefore search parent, and parent becomes the binding's root.
    inflater.inflate(R.layout.view_ticket_buy_footer, parent);
    return bind(parent);
  }

  /**
   * The root is kept as a plain View with no cast, so any container holding the five required ids
   * can be bound.
   */
  @NonNull
  public static ViewTicketBuyFooterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The five ids are checked in field order: buyButton, cancelButton, priceLoader, totalLabel,
    // totalPrice. The id left in the variable after a break names the first one missing.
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
    // The numeric id is converted to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
