/*
 * Binds the view_bank_item layout, a CardView root holding an ImageView icon and a TextView name.
 * The inflate overloads inflate the card detached, optionally add it to a parent, and bind the
 * card itself. bind requires both children and a CardView root; a missing child yields a
 * NullPointerException naming its id.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class ViewBankItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  private ViewBankItemBinding(@NonNull CardView rootView, @NonNull ImageView icon,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBankItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent makes the inflater ignore the card's layout_ attributes, since there is no
    // parent to derive LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the card, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.view_bank_item, parent, false);
    if (attachToParent) {
      // parent must be non-null here whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBankItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast requires the bound root to be a CardView; any other root throws
      // ClassCastException after both lookups have succeeded.
      return new ViewBankItemBinding((CardView) rootView, icon, name);
    }
    // Example: if icon is found but name is not, id is R.id.name, and the message ends with that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
