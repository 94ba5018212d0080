/*
 * Binds the four views of the reismogelijkheid_list_option_view layout: a handle image, a main
 * image, the image's holder and a title. inflate attaches the layout to the caller's parent and
 * binds that parent, so the parent becomes the root. bind searches in a fixed order and throws,
 * naming the first missing id, instead of building an incomplete binding.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class ReismogelijkheidListOptionViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView handle;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout imageHolder;

  @NonNull
  public final TextViewExtended title;

  /**
   * Private so that bind, which checks every view for null, is the only way to create an instance.
   */
  private ReismogelijkheidListOptionViewBinding(@NonNull View rootView, @NonNull ImageView handle,
      @NonNull ImageView image, @NonNull RelativeLayout imageHolder,
      @NonNull TextViewExtended title) {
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
  public static ReismogelijkheidListOptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent doubles as the searched root, so null is rejected before any inflation.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.reismogelijkheid_list_option_view, parent);
    // Binds parent because the layout's views were attached to it.
    return bind(parent);
  }

  @NonNull
  public static ReismogelijkheidListOptionViewBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its id.
    int id;
    // Each lookup that finds nothing breaks out with id still holding that view's id. The return
    // is reached only when all four are found.
    missingId: {
      id = R.id.handle;
      // findViewById casts to the declared type, so a view with this id but of another class
      // throws ClassCastException here.
      ImageView handle = rootView.findViewById(id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageHolder;
      RelativeLayout imageHolder = rootView.findViewById(id);
      if (imageHolder == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewExtended title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // handle and image are both ImageView, so swapping them here would compile but bind the
      // wrong views. Argument order must match the constructor.
      return new ReismogelijkheidListOptionViewBinding(rootView, handle, image, imageHolder, title);
    }
    // Reached only by a break. The readable resource name of id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
