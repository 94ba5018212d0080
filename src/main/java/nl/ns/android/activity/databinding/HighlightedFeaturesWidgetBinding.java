/*
 * Binds the single ViewPager2 of the highlighted_features_widget layout after inflating that
 * layout into a parent supplied by the caller. The binding's root is the parent itself, because
 * inflate attaches the layout's views to it and then calls bind on parent.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import java.util.Objects;

import nl.ns.android.activity.R;

public final class HighlightedFeaturesWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewPager2 featuresPager;

  private HighlightedFeaturesWidgetBinding(@NonNull View rootView,
      @NonNull ViewPager2 featuresPager) {
    this.rootView = rootView;
    this.featuresPager = featuresPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HighlightedFeaturesWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Because bind searches all of parent, the featuresPager ID must be unique within it;
    // findViewById returns the first match.
    inflater.inflate(R.layout.highlighted_features_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static HighlightedFeaturesWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.featuresPager;
      ViewPager2 featuresPager = rootView.findViewById(id);
      if (featuresPager == null) {
        break missingId;
      }

      return new HighlightedFeaturesWidgetBinding(rootView, featuresPager);
    }
    // Reached only when featuresPager is absent; the message carries the resource name, not the
    // raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
