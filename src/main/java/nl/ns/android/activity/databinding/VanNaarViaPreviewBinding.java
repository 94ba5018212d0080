/*
 * Binds the van_naar_via_preview layout, which exposes no child views, so the binding only wraps
 * the RelativeLayout root returned by getRoot. bind performs no ID lookups and so cannot fail on a
 * missing child.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;

public final class VanNaarViaPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private VanNaarViaPreviewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VanNaarViaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VanNaarViaPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(R.layout.van_naar_via_preview, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no children to look up, the explicit null check is what rejects a null root, with a
   * NullPointerException whose message is rootView. Any root that is not a RelativeLayout fails
   * the cast with ClassCastException.
   */
  @NonNull
  public static VanNaarViaPreviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new VanNaarViaPreviewBinding((RelativeLayout) rootView);
  }
}
