/*
 * Binds a small filter-type layout whose icon, icon holder and text are inflated directly into a
 * caller-supplied parent. inflate requires parent, adds the layout's content to it and binds
 * parent itself, so the root here is the container and not a view from this layout. bind resolves
 * the three children in order and throws on the first one it cannot find.
 */
package nl.ns.feature.mijnns.transactions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.feature.mijnns.transactions.R;

public final class TransactieFilterTypeViewBinding implements ViewBinding {
  private final View root;

  public final @NonNull ImageView icon;

  public final @NonNull FrameLayout iconHolder;

  public final @NonNull TextView text;

  private TransactieFilterTypeViewBinding(@NonNull View root, @NonNull ImageView icon,
      @NonNull FrameLayout iconHolder, @NonNull TextView text) {
    this.root = root;
    this.icon = icon;
    this.iconHolder = iconHolder;
    this.text = text;
  }

  @Override
  public @NonNull View getRoot() {
    return root;
  }

  public static @NonNull TransactieFilterTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the content has nowhere to go without a parent to receive it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, which is why bind receives parent rather than a
    // separate inflated root.
    inflater.inflate(R.layout.transactie_filter_type_view, parent);
    return bind(parent);
  }

  public static @NonNull TransactieFilterTypeViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here and skips the return; id then names that view for the error
    // message, e.g. iconHolder if icon exists but iconHolder does not.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconHolder;
      FrameLayout iconHolder = ViewBindings.findChildViewById(rootView, id);
      if (iconHolder == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new TransactieFilterTypeViewBinding(rootView, icon, iconHolder, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
