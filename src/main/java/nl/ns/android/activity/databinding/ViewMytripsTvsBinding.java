/*
 * Binds the views of the view_mytrips_tvs layout, whose root must be a ConstraintLayout, to typed
 * fields: two buttons, two text views and two guidelines. Both inflate overloads inflate without
 * attaching, optionally add the root to the parent, and then pass the new root to bind. bind
 * checks the six ids in order and either returns a complete binding or throws, naming the first
 * missing one.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mijnns.overview.views.NsButton;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class ViewMytripsTvsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NsButton addRegistrationButton;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextViewExtended titleTextView;

  @NonNull
  public final NsButton viewRegistrationsButton;

  private ViewMytripsTvsBinding(@NonNull ConstraintLayout rootView,
      @NonNull NsButton addRegistrationButton, @NonNull TextView descriptionTextView,
      @NonNull Guideline endGuideline, @NonNull Guideline startGuideline,
      @NonNull TextViewExtended titleTextView, @NonNull NsButton viewRegistrationsButton) {
    this.rootView = rootView;
    this.addRegistrationButton = addRegistrationButton;
    this.descriptionTextView = descriptionTextView;
    this.endGuideline = endGuideline;
    this.startGuideline = startGuideline;
    this.titleTextView = titleTextView;
    this.viewRegistrationsButton = viewRegistrationsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMytripsTvsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root gets no layout params from a parent and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMytripsTvsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root instead of parent, which is what
    // bind needs. When a parent is given, it only supplies layout params.
    View root = inflater.inflate(R.layout.view_mytrips_tvs, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMytripsTvsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Any failed lookup breaks out with id holding that view's id. For example, a missing
    // titleTextView leaves id equal to R.id.titleTextView for the message below.
    missingId: {
      id = R.id.addRegistrationButton;
      NsButton addRegistrationButton = rootView.findViewById(id);
      if (addRegistrationButton == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = rootView.findViewById(id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = rootView.findViewById(id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = rootView.findViewById(id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextViewExtended titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.viewRegistrationsButton;
      NsButton viewRegistrationsButton = rootView.findViewById(id);
      if (viewRegistrationsButton == null) {
        break missingId;
      }

      // The cast assumes the root passed to bind is a ConstraintLayout. Any other root type fails
      // here with a ClassCastException, after all lookups have succeeded.
      return new ViewMytripsTvsBinding((ConstraintLayout) rootView, addRegistrationButton,
          descriptionTextView, endGuideline, startGuideline, titleTextView,
          viewRegistrationsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
