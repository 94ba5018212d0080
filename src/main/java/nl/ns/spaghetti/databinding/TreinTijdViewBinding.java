/*
 * Gives typed access to the tijd and vertraging TextViewExtended children of trein_tijd_view.
 * inflate puts the layout's views into a required parent and binds against that parent. bind alone
 * can wrap any view that already contains both ids.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.component.common.legacy.ui.views.TextViewExtended;
import nl.ns.spaghetti.R;

public final class TreinTijdViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextViewExtended tijd;

  @NonNull
  public final TextViewExtended vertraging;

  private TreinTijdViewBinding(@NonNull View rootView, @NonNull TextViewExtended tijd,
      @NonNull TextViewExtended vertraging) {
    this.rootView = rootView;
    this.tijd = tijd;
    this.vertraging = vertraging;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TreinTijdViewBinding bind(@NonNull View rootView) {
    int id;
    // If tijd is missing, the exception names tijd without checking vertraging, which is looked up
    // only once tijd exists.
    missingId: {
      id = R.id.tijd;
      TextViewExtended tijd = ViewBindings.findChildViewById(rootView, id);
      if (tijd == null) {
        break missingId;
      }

      id = R.id.vertraging;
      TextViewExtended vertraging = ViewBindings.findChildViewById(rootView, id);
      if (vertraging == null) {
        break missingId;
      }

      return new TreinTijdViewBinding(rootView, tijd, vertraging);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TreinTijdViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with the message parent for a null parent, instead of failing later inside the
    // inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because the views go straight into parent, a ViewGroup can pass itself as parent to fill its
    // own content, and getRoot then returns that ViewGroup.
    inflater.inflate(R.layout.trein_tijd_view, parent);
    return bind(parent);
  }
}
