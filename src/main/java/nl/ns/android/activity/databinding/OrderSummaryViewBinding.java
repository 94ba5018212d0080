/*
 * Gives typed access to the order summary layout, whose root is a LinearLayout holding a chevron
 * image, a joint-journey disclaimer, a FrameLayout content area and a text view. The inflate
 * methods build a new view tree and pass it to bind. bind finds each child by id and returns a
 * binding holding them all, or throws a NullPointerException naming the first id it could not
 * find.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.ui.tickets.JointJourneyDisclaimerView;

/**
 * Use this class to access the {@link View} instances of this layout.
 */
@SuppressWarnings("ALL")
public final class OrderSummaryViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final JointJourneyDisclaimerView jointJourneyDisclaimer;

  @NonNull
  public final FrameLayout summaryContent;

  @NonNull
  public final TextView summaryText;

  private OrderSummaryViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView chevron, @NonNull JointJourneyDisclaimerView jointJourneyDisclaimer,
      @NonNull FrameLayout summaryContent, @NonNull TextView summaryText) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.jointJourneyDisclaimer = jointJourneyDisclaimer;
    this.summaryContent = summaryContent;
    this.summaryText = summaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderSummaryViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderSummaryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent only supplies layout params, and the view is
    // added solely by the addView below. A true attachToParent needs a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.order_summary_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderSummaryViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this block, skips the return and leaves id holding the id that
    // failed. For example, if chevron is found but jointJourneyDisclaimer is not, the message
    // names R.id.jointJourneyDisclaimer.
    missingId: {
      id = R.id.chevron;
      AppCompatImageView chevron = rootView.findViewById(id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.jointJourneyDisclaimer;
      JointJourneyDisclaimerView jointJourneyDisclaimer = rootView.findViewById(id);
      if (jointJourneyDisclaimer == null) {
        break missingId;
      }

      id = R.id.summaryContent;
      FrameLayout summaryContent = rootView.findViewById(id);
      if (summaryContent == null) {
        break missingId;
      }

      id = R.id.summaryText;
      TextView summaryText = rootView.findViewById(id);
      if (summaryText == null) {
        break missingId;
      }

      // The cast means bind only accepts a LinearLayout root; another view type fails here with a
      // ClassCastException, after all four lookups have succeeded.
      return new OrderSummaryViewBinding((LinearLayout) rootView, chevron, jointJourneyDisclaimer,
          summaryContent, summaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
