/*
 * Gives typed access to the joint_journey_disclaimer_view layout: a LinearLayout root with a
 * TextViewExtended text and a TextViewExtended title. The inflate overloads create the view tree
 * and pass it to bind. bind verifies both children and returns a binding whose fields point into
 * that same tree. Because the references are final, a caller that inflates the layout again needs
 * a new binding for the new views.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class JointJourneyDisclaimerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewExtended jointJourneyDisclaimerText;

  @NonNull
  public final TextViewExtended jointJourneyDisclaimerTitle;

  private JointJourneyDisclaimerViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewExtended jointJourneyDisclaimerText,
      @NonNull TextViewExtended jointJourneyDisclaimerTitle) {
    this.rootView = rootView;
    this.jointJourneyDisclaimerText = jointJourneyDisclaimerText;
    this.jointJourneyDisclaimerTitle = jointJourneyDisclaimerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JointJourneyDisclaimerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This form leaves the root without a parent, which suits callers that will add the view to a
    // container themselves later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JointJourneyDisclaimerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the root handed to bind is always the disclaimer layout's
    // own LinearLayout. Attaching with a null parent would throw at addView.
    View root = inflater.inflate(R.layout.joint_journey_disclaimer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JointJourneyDisclaimerViewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.jointJourneyDisclaimerText;
      // The text is looked up before the title; if both are absent, only the text's ID is reported
      // because the block exits at the first failure.
      TextViewExtended jointJourneyDisclaimerText = rootView.findViewById(id);
      if (jointJourneyDisclaimerText == null) {
        break missingId;
      }

      id = R.id.jointJourneyDisclaimerTitle;
      TextViewExtended jointJourneyDisclaimerTitle = rootView.findViewById(id);
      if (jointJourneyDisclaimerTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; binding a view of another type
      // throws a ClassCastException.
      return new JointJourneyDisclaimerViewBinding((LinearLayout) rootView,
          jointJourneyDisclaimerText, jointJourneyDisclaimerTitle);
    }
    // Reached only through a break, with id set to the last ID that was looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
