/*
 * Binds a bank item's icon and name views, but unlike a standalone layout it inflates straight
 * into a given parent. That parent then serves as the binding's root. inflate requires a non-null
 * parent, adds the layout's content to it, and binds the parent. bind finds both children by id
 * and fails fast, naming the first one missing.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class BankItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextViewExtended name;

  private BankItemViewBinding(@NonNull View rootView, @NonNull AppCompatImageView icon,
      @NonNull TextViewExtended name) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BankItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory here, because the layout is always added to it and it becomes the
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the parent because the root argument is non-null.
    // Binding the parent rather than the returned view makes the parent the binding root.
    inflater.inflate(R.layout.bank_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static BankItemViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextViewExtended name = (TextViewExtended) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // No cast is made on the root, so any View type works as long as both children are found
      // beneath it.
      return new BankItemViewBinding(rootView, icon, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
