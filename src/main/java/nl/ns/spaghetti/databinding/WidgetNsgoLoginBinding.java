/*
 * Ties the login widget's primary button, spacer and title to typed fields. inflate places the
 * layout's views into the given parent and binds the parent, which becomes the root; bind can also
 * take a view that already holds these children. Lookups run in the order button, space, title and
 * stop at the first missing one.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.component.common.legacy.ui.views.NsButton;
import nl.ns.component.common.legacy.ui.views.TextViewExtended;
import nl.ns.spaghetti.R;

public final class WidgetNsgoLoginBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NsButton primaryButton;

  @NonNull
  public final Space space;

  @NonNull
  public final TextViewExtended title;

  private WidgetNsgoLoginBinding(@NonNull View rootView, @NonNull NsButton primaryButton,
      @NonNull Space space, @NonNull TextViewExtended title) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.space = space;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetNsgoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards the null case up front with a message naming the parameter, since inflating into and
    // binding a null parent cannot work.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent and returns it, so bind then searches
    // parent for the ids.
    inflater.inflate(R.layout.widget_nsgo_login, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetNsgoLoginBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.primary_button;
      NsButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewExtended title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new WidgetNsgoLoginBinding(rootView, primaryButton, space, title);
    }
    // Resolves the failing id to its full resource name in package:type/entry form, so the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
