/*
 * Binds the three views of the progress_bar_view layout, whose root is a ConstraintLayout. Either
 * inflate overload ends in bind, which finds all three IDs or throws, naming the first one
 * missing.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class ProgressBarViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewExtended progressTitle;

  @NonNull
  public final TextViewExtended progressValue;

  @NonNull
  public final View progressView;

  private ProgressBarViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewExtended progressTitle, @NonNull TextViewExtended progressValue,
      @NonNull View progressView) {
    this.rootView = rootView;
    this.progressTitle = progressTitle;
    this.progressValue = progressValue;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only lends layout params and attaching happens
    // below, so root stays the layout's own ConstraintLayout.
    View root = inflater.inflate(R.layout.progress_bar_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent: with attachToParent true and parent null, this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBarViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The layout IDs use underscores, as in progress_title, while the fields use camel case. A
    // missing progress_value is reported only if progress_title was found first.
    missingId: {
      id = R.id.progress_title;
      TextViewExtended progressTitle = rootView.findViewById(id);
      if (progressTitle == null) {
        break missingId;
      }

      id = R.id.progress_value;
      TextViewExtended progressValue = rootView.findViewById(id);
      if (progressValue == null) {
        break missingId;
      }

      id = R.id.progress_view;
      View progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a ConstraintLayout.
      return new ProgressBarViewBinding((ConstraintLayout) rootView, progressTitle, progressValue,
          progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
