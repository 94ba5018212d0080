/*
 * Wraps the item_highlighted_feature_explanation layout, a LinearLayout root with two buttons and
 * a text view. inflate creates it without attaching, attaches it on request and binds the new
 * root; bind looks up each child by id and throws on the first absent one, so a returned binding
 * has every field set.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.spaghetti.R;

public final class ItemHighlightedFeatureExplanationBinding implements ViewBinding {
  private final @NonNull LinearLayout rootView;

  /**
   * Both buttons are MaterialButton, so callers can use its API on them without casting.
   */
  public final @NonNull MaterialButton headerSettings;

  public final @NonNull MaterialButton headerViewFeatures;

  public final @NonNull TextView tipsAmount;

  private ItemHighlightedFeatureExplanationBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton headerSettings, @NonNull MaterialButton headerViewFeatures,
      @NonNull TextView tipsAmount) {
    this.rootView = rootView;
    this.headerSettings = headerSettings;
    this.headerViewFeatures = headerViewFeatures;
    this.tipsAmount = tipsAmount;
  }

  @Override
  public @NonNull LinearLayout getRoot() {
    return rootView;
  }

  public static @NonNull ItemHighlightedFeatureExplanationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull ItemHighlightedFeatureExplanationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the LinearLayout root rather than parent, which is
    // the view bind must search and cast.
    View root = inflater.inflate(R.layout.item_highlighted_feature_explanation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the descendants of rootView for headerSettings, headerViewFeatures and tipsAmount in
   * that order; the first null result ends the search.
   */
  public static @NonNull ItemHighlightedFeatureExplanationBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Reassigned before every lookup so that after a break it holds the id that was not found:
      // with both buttons missing, headerSettings is reported.
      id = R.id.headerSettings;
      MaterialButton headerSettings = ViewBindings.findChildViewById(rootView, id);
      if (headerSettings == null) {
        break missingId;
      }

      id = R.id.headerViewFeatures;
      MaterialButton headerViewFeatures = ViewBindings.findChildViewById(rootView, id);
      if (headerViewFeatures == null) {
        break missingId;
      }

      id = R.id.tipsAmount;
      TextView tipsAmount = ViewBindings.findChildViewById(rootView, id);
      if (tipsAmount == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here.
      return new ItemHighlightedFeatureExplanationBinding((LinearLayout) rootView, headerSettings,
          headerViewFeatures, tipsAmount);
    }
    // Readable resource name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
