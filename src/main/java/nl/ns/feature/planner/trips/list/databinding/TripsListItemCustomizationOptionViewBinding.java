/*
 * Binds the four child views of a layout that is inflated straight into a given parent, so the
 * binding's root is that parent, not a new view. inflate attaches the layout to the parent and
 * then calls bind on the parent. bind looks up each child by id and fails on the first one it
 * cannot find.
 */
package nl.ns.feature.planner.trips.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.feature.planner.trips.list.R;

/**
 * A {@link ViewBinding} implementation for {@code trips_list_item_customization_option_view.xml}
 * layout file.
 */
public final class TripsListItemCustomizationOptionViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView handle;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout imageHolder;

  @NonNull
  public final TextView title;

  private TripsListItemCustomizationOptionViewBinding(@NonNull View rootView,
      @NonNull ImageView handle, @NonNull ImageView image, @NonNull FrameLayout imageHolder,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.handle = handle;
    this.image = image;
    this.imageHolder = imageHolder;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TripsListItemCustomizationOptionViewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // parent cannot be null here, because the layout is added to it and it becomes the root; the
    // explicit check reports the name "parent" instead of failing later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.trips_list_item_customization_option_view, parent);
    return bind(parent);
  }

  @NonNull
  public static TripsListItemCustomizationOptionViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so when a view is missing the break leaves id naming that
    // view; the checks run handle, image, imageHolder, title, and only the first missing one is
    // reported.
    missingId: {
      id = R.id.handle;
      ImageView handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageHolder;
      FrameLayout imageHolder = ViewBindings.findChildViewById(rootView, id);
      if (imageHolder == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TripsListItemCustomizationOptionViewBinding(rootView, handle, image, imageHolder,
          title);
    }
    // Turns the numeric id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
