/*
 * Binds the two required children of R.layout.empty_view, an ImageView and a TextView, to final
 * fields so callers reach them without repeated lookups. inflate puts the layout's content
 * straight into the caller's parent and then passes that parent to bind, so the parent itself
 * becomes the binding's root. bind can also wrap an existing view that already holds both
 * children.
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

public final class EmptyViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView emptyImageView;

  @NonNull
  public final TextView emptyText;

  private EmptyViewBinding(@NonNull View rootView, @NonNull ImageView emptyImageView,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.emptyImageView = emptyImageView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at run time, so a null parent is rejected here with the
    // message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater adds the inflated content to parent,
    // which is why bind receives parent rather than a new view.
    inflater.inflate(R.layout.empty_view, parent);
    return bind(parent);
  }

  @NonNull
  public static EmptyViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing breaks out
    // of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.emptyImageView;
      ImageView emptyImageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyImageView == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new EmptyViewBinding(rootView, emptyImageView, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
