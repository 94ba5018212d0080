/*
 * Binds the view_place_info_image layout, made of a chevron, an image and a title, into a parent
 * that already exists. inflate requires a parent, attaches the inflated content to it, and then
 * binds with the parent itself as the root. As a result, getRoot returns the caller's container,
 * not a view that inflate created. bind throws a NullPointerException naming the first required
 * view it cannot find.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class ViewPlaceInfoImageBinding implements ViewBinding {
  /**
   * Declared as a plain View, because the root is whatever container the caller passed to inflate
   * or bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  private ViewPlaceInfoImageBinding(@NonNull View rootView, @NonNull ImageView chevron,
      @NonNull ImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlaceInfoImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent early with the message "parent", before any inflation takes place.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater attaches the inflated content to
    // parent directly.
    inflater.inflate(R.layout.view_place_info_image, parent);
    // Binds against parent rather than the inflated view, so a view that parent already holds with
    // a matching id can be found in place of the new one.
    return bind(parent);
  }

  @NonNull
  public static ViewPlaceInfoImageBinding bind(@NonNull View rootView) {
    int id;
    // Each missing id breaks to the throw below, and ids are checked in the order chevron, image,
    // title.
    missingId: {
      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is not cast, so any View type is accepted as the root.
      return new ViewPlaceInfoImageBinding(rootView, chevron, image, title);
    }
    // Resolves the id that caused the break into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
