/*
 * Holds direct references to the image view and text view of the empty_view layout, so callers get
 * typed access without looking them up again. bind checks that both views exist under a given root
 * and builds the holder. inflate first adds the layout's views into a caller-supplied parent and
 * then binds against that same parent.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class EmptyViewBinding implements ViewBinding {
  /**
   * The view that bind searched. After inflate it is the caller's parent, not a newly created
   * view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView emptyImageView;

  @NonNull
  public final TextViewExtended emptyText;

  private EmptyViewBinding(@NonNull View rootView, @NonNull ImageView emptyImageView,
      @NonNull TextViewExtended emptyText) {
    this.rootView = rootView;
    this.emptyImageView = emptyImageView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up emptyImageView first, then emptyText. If both are found, the holder is built;
   * otherwise the first missing id ends up in a NullPointerException.
   */
  @NonNull
  public static EmptyViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.emptyImageView;
      ImageView emptyImageView = rootView.findViewById(id);
      if (emptyImageView == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextViewExtended emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      return new EmptyViewBinding(rootView, emptyImageView, emptyText);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view instead of printing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The two-argument inflate attaches the views to parent right away. Before that, requireNonNull
   * rejects a null parent with a message naming "parent".
   */
  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.empty_view, parent);
    return EmptyViewBinding.bind(parent);
  }
}
