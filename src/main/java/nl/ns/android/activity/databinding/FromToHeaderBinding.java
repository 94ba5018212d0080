/*
 * Binds the two TextViewExtended views of the from_to_header layout to an existing parent. inflate
 * inflates the layout straight into parent and then binds parent itself, so the binding's root is
 * the caller's container, not a new view.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class FromToHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextViewExtended from;

  @NonNull
  public final TextViewExtended to;

  private FromToHeaderBinding(@NonNull View rootView, @NonNull TextViewExtended from,
      @NonNull TextViewExtended to) {
    this.rootView = rootView;
    this.from = from;
    this.to = to;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FromToHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast, before anything is inflated, with a NullPointerException whose message is
    // parent.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, which is why bind searches
    // parent.
    inflater.inflate(R.layout.from_to_header, parent);
    return bind(parent);
  }

  @NonNull
  public static FromToHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.from;
      TextViewExtended from = rootView.findViewById(id);
      if (from == null) {
        break missingId;
      }

      id = R.id.to;
      TextViewExtended to = rootView.findViewById(id);
      if (to == null) {
        break missingId;
      }

      // No cast is applied here, so a root of any View type is accepted.
      return new FromToHeaderBinding(rootView, from, to);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
