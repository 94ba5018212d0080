/*
 * Inflates the card_common layout straight into a caller-supplied parent and returns a handle
 * whose root is that parent and whose one field is the mainViewHolder frame. The parent is checked
 * for null first, then the layout is added under it, and bind then searches the parent for
 * mainViewHolder. If the frame is absent, bind throws NullPointerException naming its id.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;

public final class CardCommonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout mainViewHolder;

  private CardCommonBinding(@NonNull View rootView, @NonNull FrameLayout mainViewHolder) {
    this.rootView = rootView;
    this.mainViewHolder = mainViewHolder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardCommonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, so the lookup must search
    // parent itself; there is no separate child root to return.
    inflater.inflate(R.layout.card_common, parent);
    return bind(parent);
  }

  @NonNull
  public static CardCommonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mainViewHolder;
      FrameLayout mainViewHolder = rootView.findViewById(id);
      if (mainViewHolder == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any view class can serve as root, unlike the
      // single-child bindings that require a specific layout class.
      return new CardCommonBinding(rootView, mainViewHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
