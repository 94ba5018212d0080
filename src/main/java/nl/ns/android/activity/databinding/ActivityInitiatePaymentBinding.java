/*
 * Wraps the activity_initiate_payment layout, a RelativeLayout root holding a single
 * InitiatePaymentView. inflate builds the layout and passes its root to bind, which resolves
 * paymentView by id and throws a NullPointerException naming that id if it is absent, so a
 * returned binding always has a non-null paymentView.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment.InitiatePaymentView;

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
    // The inflater uses parent only for layout params here; attaching is left to the check below.
    View root = inflater.inflate(R.layout.activity_initiate_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInitiatePaymentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that could not be found.
    int id;
    missingId: {
      // Only one view is required, so the label always breaks with this id when the lookup fails.
      id = R.id.paymentView;
      InitiatePaymentView paymentView = rootView.findViewById(id);
      if (paymentView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityInitiatePaymentBinding((RelativeLayout) rootView, paymentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
