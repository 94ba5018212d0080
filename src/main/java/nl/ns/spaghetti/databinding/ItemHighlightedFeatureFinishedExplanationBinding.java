/*
 * Wraps the item_highlighted_feature_finished_explanation layout, a LinearLayout root holding two
 * MaterialButtons. inflate creates the layout detached, attaches it only when asked, then binds;
 * bind finds both buttons by id and throws if either is absent.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.spaghetti.R;

public final class ItemHighlightedFeatureFinishedExplanationBinding implements ViewBinding {
  private final @NonNull LinearLayout rootView;

  public final @NonNull MaterialButton closeFeatures;

  public final @NonNull MaterialButton footerSettings;

  private ItemHighlightedFeatureFinishedExplanationBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton closeFeatures, @NonNull MaterialButton footerSettings) {
    this.rootView = rootView;
    this.closeFeatures = closeFeatures;
    this.footerSettings = footerSettings;
  }

  @Override
  public @NonNull LinearLayout getRoot() {
    return rootView;
  }

  public static @NonNull ItemHighlightedFeatureFinishedExplanationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull ItemHighlightedFeatureFinishedExplanationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout's own LinearLayout root instead of parent, so bind gets the view it
    // expects to cast.
    View root = inflater.inflate(R.layout.item_highlighted_feature_finished_explanation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks for closeFeatures, then footerSettings, among the descendants of rootView; if both are
   * missing only closeFeatures is reported.
   */
  public static @NonNull ItemHighlightedFeatureFinishedExplanationBinding bind(
      @NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Set before the lookup so that a failed lookup leaves the matching id behind for the error
      // message.
      id = R.id.closeFeatures;
      MaterialButton closeFeatures = ViewBindings.findChildViewById(rootView, id);
      if (closeFeatures == null) {
        break missingId;
      }

      id = R.id.footerSettings;
      MaterialButton footerSettings = ViewBindings.findChildViewById(rootView, id);
      if (footerSettings == null) {
        break missingId;
      }

      // Assumes the root is a LinearLayout; another type throws ClassCastException here.
      return new ItemHighlightedFeatureFinishedExplanationBinding((LinearLayout) rootView,
          closeFeatures, footerSettings);
    }
    // getResourceName gives the readable name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
