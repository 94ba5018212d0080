/*
 * Binds the highlighted_features_widget layout, whose views are inflated straight into a
 * caller-supplied parent instead of under their own root. inflate adds the layout to parent and
 * then calls bind on parent itself, so getRoot returns that parent and featuresPager is the
 * ViewPager2 found beneath it.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import nl.ns.spaghetti.R;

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
    // The explicit check enforces the @NonNull parameter at runtime, throwing with the message
    // "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null, so nothing else
    // needs to be added here.
    inflater.inflate(R.layout.highlighted_features_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static HighlightedFeaturesWidgetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.featuresPager;
      ViewPager2 featuresPager = ViewBindings.findChildViewById(rootView, id);
      if (featuresPager == null) {
        break missingId;
      }

      // No cast is needed, because the root is stored as a plain View whatever type parent is.
      return new HighlightedFeaturesWidgetBinding(rootView, featuresPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
