/*
 * Wraps the item_highlighted_feature layout, whose root is a CardView, exposing its description
 * text, two images and link container. inflate creates the card detached, adds it to parent only
 * when attachToParent is true, then binds it. bind looks up the four children in a fixed order and
 * throws with the first missing id, so no field is ever null.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class ItemHighlightedFeatureBinding implements ViewBinding {
  private final @NonNull CardView rootView;

  public final @NonNull TextView description;

  public final @NonNull ImageView image;

  public final @NonNull ImageView linkChevron;

  public final @NonNull LinearLayout linkContainer;

  private ItemHighlightedFeatureBinding(@NonNull CardView rootView, @NonNull TextView description,
      @NonNull ImageView image, @NonNull ImageView linkChevron, @NonNull LinearLayout linkContainer) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.linkChevron = linkChevron;
    this.linkContainer = linkContainer;
  }

  @Override
  public @NonNull CardView getRoot() {
    return rootView;
  }

  public static @NonNull ItemHighlightedFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull ItemHighlightedFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the CardView root itself instead of parent, so bind searches
    // the new card and the cast below holds.
    View root = inflater.inflate(R.layout.item_highlighted_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search only the descendants of rootView, in the order description, image, linkChevron,
   * linkContainer; if image and linkContainer are both absent, image is the one reported.
   */
  public static @NonNull ItemHighlightedFeatureBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.linkChevron;
      ImageView linkChevron = ViewBindings.findChildViewById(rootView, id);
      if (linkChevron == null) {
        break missingId;
      }

      id = R.id.linkContainer;
      LinearLayout linkContainer = ViewBindings.findChildViewById(rootView, id);
      if (linkContainer == null) {
        break missingId;
      }

      // Casting to CardView assumes the layout root's type; a different root throws
      // ClassCastException here.
      return new ItemHighlightedFeatureBinding((CardView) rootView, description, image,
          linkChevron, linkContainer);
    }
    // getResourceName gives the readable form of the id that failed, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
