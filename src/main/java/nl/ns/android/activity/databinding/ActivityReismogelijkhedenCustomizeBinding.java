/*
 * Binds the activity_reismogelijkheden_customize layout to typed fields: a LinearLayout root and
 * two required views inside it. bind is the single construction path, reached directly or through
 * either inflate overload. It throws rather than return a binding with a missing view.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;

public final class ActivityReismogelijkhedenCustomizeBinding implements ViewBinding {
  /**
   * A root that is not a LinearLayout makes the cast in bind throw ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout customizeReismogelijkheidFragmentHolder;

  @NonNull
  public final Toolbar toolbar;

  private ActivityReismogelijkhedenCustomizeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout customizeReismogelijkheidFragmentHolder, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.customizeReismogelijkheidFragmentHolder = customizeReismogelijkheidFragmentHolder;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReismogelijkhedenCustomizeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReismogelijkhedenCustomizeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching and returning the parent. The code attaches with
    // addView only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_reismogelijkheden_customize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReismogelijkhedenCustomizeBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID before searching, so whichever lookup returns null first decides
    // the reported ID. A missing toolbar alone yields R.id.toolbar.
    missingId: {
      id = R.id.customizeReismogelijkheidFragmentHolder;
      FrameLayout customizeReismogelijkheidFragmentHolder = rootView.findViewById(id);
      if (customizeReismogelijkheidFragmentHolder == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityReismogelijkhedenCustomizeBinding((LinearLayout) rootView,
          customizeReismogelijkheidFragmentHolder, toolbar);
    }
    // Resolved only on failure, so the message shows a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
