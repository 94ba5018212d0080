/*
 * Binds the activity_initiate_payment layout, a RelativeLayout whose single required child is an
 * InitiatePaymentView. Inflating or binding returns an instance only when that child is found;
 * otherwise bind throws a NullPointerException naming the missing id.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment.ui.InitiatePaymentView;
import nl.ns.spaghetti.R;

public final class ActivityInitiatePaymentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final InitiatePaymentView paymentView;

  private ActivityInitiatePaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull InitiatePaymentView paymentView) {
    this.rootView = rootView;
    this.paymentView = paymentView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInitiatePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInitiatePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root, not parent, reaches bind; addView attaches it
    // afterwards when asked, so parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_initiate_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInitiatePaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // With a single lookup there is one way out of the block: the break leaves id set to
    // R.id.paymentView, the only id the message can name.
    missingId: {
      id = R.id.paymentView;
      InitiatePaymentView paymentView = ViewBindings.findChildViewById(rootView, id);
      if (paymentView == null) {
        break missingId;
      }

      return new ActivityInitiatePaymentBinding((RelativeLayout) rootView, paymentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
