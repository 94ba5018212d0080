/*
 * Gives typed, non-null access to the six views of the single_menu_item_view layout. inflate adds
 * the layout's views straight into a caller-supplied parent and then binds against that parent, so
 * the parent itself is the root that getRoot returns. bind checks the ids in a fixed order, from
 * badge to loader, and throws on the first one absent, so an instance exists only once every field
 * has been found.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class SingleMenuItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextViewExtended badge;

  @NonNull
  public final ImageView bitmap;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout iconHolder;

  @NonNull
  public final TextView label;

  @NonNull
  public final ProgressBar loader;

  private SingleMenuItemViewBinding(@NonNull View rootView, @NonNull TextViewExtended badge,
      @NonNull ImageView bitmap, @NonNull ImageView icon, @NonNull FrameLayout iconHolder,
      @NonNull TextView label, @NonNull ProgressBar loader) {
    this.rootView = rootView;
    this.badge = badge;
    this.bitmap = bitmap;
    this.icon = icon;
    this.iconHolder = iconHolder;
    this.label = label;
    this.loader = loader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleMenuItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each success path returns inside this block, so the code after it runs only through a break,
    // with id still set to the lookup that failed.
    missingId: {
      id = R.id.badge;
      TextViewExtended badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.bitmap;
      ImageView bitmap = rootView.findViewById(id);
      if (bitmap == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconHolder;
      FrameLayout iconHolder = rootView.findViewById(id);
      if (iconHolder == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      return new SingleMenuItemViewBinding(rootView, badge, bitmap, icon, iconHolder, label, loader);
    }
    // getResourceName turns the int id into a readable name of the form package:type/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SingleMenuItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent this two-argument inflate attaches the views to parent; its return
    // value is dropped because binding works from parent itself.
    inflater.inflate(R.layout.single_menu_item_view, parent);
    return SingleMenuItemViewBinding.bind(parent);
  }
}
