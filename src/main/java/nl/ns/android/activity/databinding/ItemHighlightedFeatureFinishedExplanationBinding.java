/*
 * Wraps the item_highlighted_feature_finished_explanation layout: a LinearLayout root holding an
 * NsButton and a ButtonExtended. It can be created by inflating through either inflate overload or
 * by binding an existing view. Every creation path goes through bind, which fills all fields or
 * throws, so an instance never holds a null view.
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
import nl.ns.android.activity.mijnns.overview.views.NsButton;
import nl.ns.commonandroid.customviews.ButtonExtended;

public final class ItemHighlightedFeatureFinishedExplanationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NsButton closeFeatures;

  @NonNull
  public final ButtonExtended footerSettings;

  private ItemHighlightedFeatureFinishedExplanationBinding(@NonNull LinearLayout rootView,
      @NonNull NsButton closeFeatures, @NonNull ButtonExtended footerSettings) {
    this.rootView = rootView;
    this.closeFeatures = closeFeatures;
    this.footerSettings = footerSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHighlightedFeatureFinishedExplanationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHighlightedFeatureFinishedExplanationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root that is returned is the layout's own view
    // and not parent. Attaching happens in the next step only when asked, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_highlighted_feature_finished_explanation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHighlightedFeatureFinishedExplanationBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.closeFeatures;
      // findViewById also checks rootView itself as well as its descendants, so an ID on the root
      // would match here too.
      NsButton closeFeatures = rootView.findViewById(id);
      if (closeFeatures == null) {
        break missingId;
      }

      id = R.id.footerSettings;
      ButtonExtended footerSettings = rootView.findViewById(id);
      if (footerSettings == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if bind is given a view whose root is not a
      // LinearLayout.
      return new ItemHighlightedFeatureFinishedExplanationBinding((LinearLayout) rootView,
          closeFeatures, footerSettings);
    }
    // This line is reached only through a break, and id is then the ID of the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
