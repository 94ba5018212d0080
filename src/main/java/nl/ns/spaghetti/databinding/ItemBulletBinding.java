/*
 * Wraps the item_bullet layout, a RelativeLayout root with three named children: dot, dotContainer
 * and text. inflate builds it detached, attaches it on request and binds it; bind finds the three
 * children by id and throws on the first one absent.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class ItemBulletBinding implements ViewBinding {
  private final @NonNull RelativeLayout rootView;

  public final @NonNull View dot;

  public final @NonNull FrameLayout dotContainer;

  public final @NonNull TextView text;

  private ItemBulletBinding(@NonNull RelativeLayout rootView, @NonNull View dot,
      @NonNull FrameLayout dotContainer, @NonNull TextView text) {
    this.rootView = rootView;
    this.dot = dot;
    this.dotContainer = dotContainer;
    this.text = text;
  }

  @Override
  public @NonNull RelativeLayout getRoot() {
    return rootView;
  }

  public static @NonNull ItemBulletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull ItemBulletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the layout's own RelativeLayout rather
    // than parent, which bind needs.
    View root = inflater.inflate(R.layout.item_bullet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks dot, dotContainer and text in that order: if dot and text are both missing, only dot is
   * reported. The root must be a RelativeLayout for the final cast.
   */
  public static @NonNull ItemBulletBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.dot;
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.dotContainer;
      FrameLayout dotContainer = ViewBindings.findChildViewById(rootView, id);
      if (dotContainer == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ItemBulletBinding((RelativeLayout) rootView, dot, dotContainer, text);
    }
    // Converts the failed id to its "package:type/entry" name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
