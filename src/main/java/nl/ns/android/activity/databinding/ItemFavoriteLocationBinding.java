/*
 * Binds the item_favorite_location layout, whose root is a FrameLayout, and exposes seven child
 * views, including a CardContextMenu and a ReisMogelijkheidVervoerders view, as typed fields. Both
 * inflate overloads inflate the layout and pass its root to bind, the only path to the private
 * constructor. bind resolves each child in turn and throws, naming the first absent id, so a
 * constructed instance never holds a null view.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.commonv5.cards.common.CardContextMenu;
import nl.ns.android.activity.reisplanner.reismogelijkhedenv5.list.vervoerders.ReisMogelijkheidVervoerders;

public final class ItemFavoriteLocationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final CardContextMenu menu;

  @NonNull
  public final TextView name;

  @NonNull
  public final FrameLayout recommendedTripContainer;

  @NonNull
  public final ReisMogelijkheidVervoerders recommendedTripView;

  @NonNull
  public final TextView tripInfo;

  private ItemFavoriteLocationBinding(@NonNull FrameLayout rootView, @NonNull View divider,
      @NonNull AppCompatImageView image, @NonNull CardContextMenu menu, @NonNull TextView name,
      @NonNull FrameLayout recommendedTripContainer,
      @NonNull ReisMogelijkheidVervoerders recommendedTripView, @NonNull TextView tripInfo) {
    this.rootView = rootView;
    this.divider = divider;
    this.image = image;
    this.menu = menu;
    this.name = name;
    this.recommendedTripContainer = recommendedTripContainer;
    this.recommendedTripView = recommendedTripView;
    this.tripInfo = tripInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller is responsible for placing getRoot() into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets the inflater build layout params from it; addView does the actual
    // attach and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_favorite_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups follow a fixed order, and each failure jumps past the return with id left at the
    // failed lookup.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.menu;
      // Because findViewById is generic, the declared type is applied at this assignment: a view
      // with id menu that is not a CardContextMenu throws ClassCastException here instead of being
      // reported as missing.
      CardContextMenu menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.recommendedTripContainer;
      FrameLayout recommendedTripContainer = rootView.findViewById(id);
      if (recommendedTripContainer == null) {
        break missingId;
      }

      id = R.id.recommendedTripView;
      ReisMogelijkheidVervoerders recommendedTripView = rootView.findViewById(id);
      if (recommendedTripView == null) {
        break missingId;
      }

      id = R.id.tripInfo;
      TextView tripInfo = rootView.findViewById(id);
      if (tripInfo == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast requires the root to be a
      // FrameLayout.
      return new ItemFavoriteLocationBinding((FrameLayout) rootView, divider, image, menu, name,
          recommendedTripContainer, recommendedTripView, tripInfo);
    }
    // For example, a missing tripInfo gives a message ending in the resource name of
    // R.id.tripInfo, since that was the last id stored before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
