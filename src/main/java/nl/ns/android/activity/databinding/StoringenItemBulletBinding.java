/*
 * Binds the storingen_item_bullet layout to its RelativeLayout root, a dot view, a FrameLayout
 * dotContainer and a text view. inflate builds the tree from the layout resource and passes the
 * root to bind. bind checks the three ids in order and throws for the first one that is absent.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class StoringenItemBulletBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dot;

  @NonNull
  public final FrameLayout dotContainer;

  @NonNull
  public final TextViewExtended text;

  private StoringenItemBulletBinding(@NonNull RelativeLayout rootView, @NonNull View dot,
      @NonNull FrameLayout dotContainer, @NonNull TextViewExtended text) {
    this.rootView = rootView;
    this.dot = dot;
    this.dotContainer = dotContainer;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoringenItemBulletBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoringenItemBulletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives this layout's root. Attaching, when asked for, is
    // a separate addView.
    View root = inflater.inflate(R.layout.storingen_item_bullet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoringenItemBulletBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dot;
      // dot is typed as a plain View, so any view class at this id is accepted.
      View dot = rootView.findViewById(id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.dotContainer;
      FrameLayout dotContainer = rootView.findViewById(id);
      if (dotContainer == null) {
        break missingId;
      }

      id = R.id.text;
      TextViewExtended text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // Reached only when all three views were found. The root must be a RelativeLayout or the
      // cast throws.
      return new StoringenItemBulletBinding((RelativeLayout) rootView, dot, dotContainer, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
