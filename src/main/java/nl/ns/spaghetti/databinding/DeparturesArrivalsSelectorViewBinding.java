/*
 * Binds the departures/arrivals selector, whose views are inflated straight into a caller's
 * ViewGroup rather than under a root of their own. The parent therefore becomes the binding's
 * root, and bind only has to find the selector text view beneath it.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class DeparturesArrivalsSelectorViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView selector;

  private DeparturesArrivalsSelectorViewBinding(@NonNull View rootView, @NonNull TextView selector) {
    this.rootView = rootView;
    this.selector = selector;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DeparturesArrivalsSelectorViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check fails before any inflating happens, and the message names the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why parent, not the
    // value inflate returns, is passed to bind.
    inflater.inflate(R.layout.departures_arrivals_selector_view, parent);
    return bind(parent);
  }

  @NonNull
  public static DeparturesArrivalsSelectorViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.selector;
      TextView selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      return new DeparturesArrivalsSelectorViewBinding(rootView, selector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
