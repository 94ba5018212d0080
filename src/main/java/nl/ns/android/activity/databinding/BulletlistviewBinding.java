/*
 * Binds an icon and a text line from the bulletlistview layout, whose root is a LinearLayout.
 * Callers inflate it detached or optionally add it to a parent. The new root is then passed to
 * bind, which throws on the first missing id.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class BulletlistviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView attribuutIcon;

  @NonNull
  public final TextViewExtended regel;

  private BulletlistviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView attribuutIcon,
      @NonNull TextViewExtended regel) {
    this.rootView = rootView;
    this.attribuutIcon = attribuutIcon;
    this.regel = regel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BulletlistviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BulletlistviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here. Attaching happens separately below.
    View root = inflater.inflate(R.layout.bulletlistview, parent, false);
    // A true value needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BulletlistviewBinding bind(@NonNull View rootView) {
    // This is a labelled block. Any missing view jumps past the constructor call to the error
    // path, with id still holding the failed lookup.
    int id;
    missingId: {
      id = R.id.attribuutIcon;
      ImageView attribuutIcon = rootView.findViewById(id);
      if (attribuutIcon == null) {
        break missingId;
      }

      id = R.id.regel;
      TextViewExtended regel = rootView.findViewById(id);
      if (regel == null) {
        break missingId;
      }

      // Both children were found. The cast requires the layout root to be a LinearLayout,
      // otherwise it throws ClassCastException.
      return new BulletlistviewBinding((LinearLayout) rootView, attribuutIcon, regel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
