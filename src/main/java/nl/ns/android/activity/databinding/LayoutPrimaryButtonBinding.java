/*
 * Holds typed references to a primary button layout: a RelativeLayout root containing a Button and
 * a ProgressBar with id saveIndicator. Inflating in either form ends in bind, which requires both
 * children and otherwise throws a NullPointerException naming the first missing id.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;

/**
 * A view binding for {@link android.view.View} corresponding to the {@code
 *  layout_primary_button.xml} layout file.
 */
public final class LayoutPrimaryButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ProgressBar saveIndicator;

  private LayoutPrimaryButtonBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull ProgressBar saveIndicator) {
    this.rootView = rootView;
    this.button = button;
    this.saveIndicator = saveIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrimaryButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrimaryButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; parent, when given, only
    // shapes its LayoutParams, and attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_primary_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrimaryButtonBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; button is checked first, so it is named if both are missing.
    int id;
    missingId: {
      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.saveIndicator;
      ProgressBar saveIndicator = rootView.findViewById(id);
      if (saveIndicator == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a RelativeLayout.
      return new LayoutPrimaryButtonBinding((RelativeLayout) rootView, button, saveIndicator);
    }
    // An absent saveIndicator gives a message ending in id/saveIndicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
