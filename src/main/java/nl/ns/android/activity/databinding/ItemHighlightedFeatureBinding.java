/*
 * Binds the item_highlighted_feature layout, whose root is a CardView, to typed fields for a
 * description, an image, a chevron image and a LinearLayout link container. The inflate overloads
 * inflate the layout and pass the root to bind, which finds each child by id and throws on the
 * first one missing.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;

public final class ItemHighlightedFeatureBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatImageView linkChevron;

  @NonNull
  public final LinearLayout linkContainer;

  private ItemHighlightedFeatureBinding(@NonNull CardView rootView,
      @NonNull TextView description, @NonNull ImageView image,
      @NonNull AppCompatImageView linkChevron, @NonNull LinearLayout linkContainer) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.linkChevron = linkChevron;
    this.linkContainer = linkContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHighlightedFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, with no parent layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHighlightedFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; addView below attaches the root and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_highlighted_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHighlightedFeatureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any lookup returning null breaks out with id still holding that lookup's id, skipping the
    // constructor.
    missingId: {
      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      // findViewById is generic, so a view with this id that is not an ImageView throws
      // ClassCastException at this assignment rather than being reported as missing.
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.linkChevron;
      AppCompatImageView linkChevron = rootView.findViewById(id);
      if (linkChevron == null) {
        break missingId;
      }

      id = R.id.linkContainer;
      LinearLayout linkContainer = rootView.findViewById(id);
      if (linkContainer == null) {
        break missingId;
      }

      // Reached only when all four children are found; the cast requires the root to be a
      // CardView.
      return new ItemHighlightedFeatureBinding((CardView) rootView, description, image, linkChevron,
          linkContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
