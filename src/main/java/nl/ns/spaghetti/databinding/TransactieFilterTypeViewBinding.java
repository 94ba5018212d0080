/*
 * Binds the transactie_filter_type_view layout by inflating its content directly into a required
 * parent, which then acts as the root. bind looks up the icon, its holder frame and the text by id
 * under that root. It throws with the resource name of the first id it does not find.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class TransactieFilterTypeViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout iconHolder;

  @NonNull
  public final TextView text;

  private TransactieFilterTypeViewBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull FrameLayout iconHolder, @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconHolder = iconHolder;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactieFilterTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, the inflated content is added to parent. So bind
    // is given parent and finds the three children under it.
    inflater.inflate(R.layout.transactie_filter_type_view, parent);
    return bind(parent);
  }

  @NonNull
  public static TransactieFilterTypeViewBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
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

      // rootView stays an uncast View, so any view that contains the three children can serve as
      // the root.
      return new TransactieFilterTypeViewBinding(rootView, icon, iconHolder, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
