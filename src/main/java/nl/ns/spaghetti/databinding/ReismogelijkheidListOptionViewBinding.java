/*
 * Binds the four views of reismogelijkheid_list_option_view, which inflate adds directly to a
 * caller's parent, making that parent the binding's root. bind looks up handle, image, imageHolder
 * and title below the root in that order and stops at the first one that is missing, reporting its
 * resource name in a NullPointerException; otherwise the private constructor stores all four.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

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
  public final TextView title;

  private ReismogelijkheidListOptionViewBinding(@NonNull View rootView, @NonNull ImageView handle,
      @NonNull ImageView image, @NonNull RelativeLayout imageHolder, @NonNull TextView title) {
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
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent as they are inflated, so parent, not a returned view, is
    // what bind searches and what getRoot later returns.
    inflater.inflate(R.layout.reismogelijkheid_list_option_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ReismogelijkheidListOptionViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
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
      RelativeLayout imageHolder = ViewBindings.findChildViewById(rootView, id);
      if (imageHolder == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached when all four lookups found a view, so no field of the result is null.
      return new ReismogelijkheidListOptionViewBinding(rootView, handle, image, imageHolder, title);
    }
    // id still holds the ID whose lookup broke out of the block; getResourceName throws its own
    // Resources.NotFoundException if these resources do not know that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
