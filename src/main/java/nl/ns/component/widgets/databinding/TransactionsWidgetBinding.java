/*
 * View binding for the transactions_widget layout. inflate adds the layout to the given parent and
 * binds the parent itself as the root. bind looks up five required child views by id and throws
 * NullPointerException naming the first missing one. A returned binding therefore always holds
 * every field non-null.
 */
package nl.ns.component.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.component.widgets.R;
import nl.ns.component.widgets.mijnns.legacy.common.CardMenuBarView;

public final class TransactionsWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CardMenuBarView cardMenuBarView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView labelWarning;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final TextView title;

  private TransactionsWidgetBinding(@NonNull View rootView, @NonNull CardMenuBarView cardMenuBarView,
      @NonNull LinearLayout container, @NonNull TextView labelWarning,
      @NonNull ProgressBar loadingIndicator, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardMenuBarView = cardMenuBarView;
    this.container = container;
    this.labelWarning = labelWarning;
    this.loadingIndicator = loadingIndicator;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check, since @NonNull alone does not stop a null parent at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, so the children are looked up under
    // parent and parent becomes the binding's root.
    inflater.inflate(R.layout.transactions_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static TransactionsWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Each missing view breaks out of this block with id still set to that view's id, which the
    // error message below uses.
    missingId: {
      id = R.id.card_menu_bar_view;
      CardMenuBarView cardMenuBarView = ViewBindings.findChildViewById(rootView, id);
      if (cardMenuBarView == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.labelWarning;
      TextView labelWarning = ViewBindings.findChildViewById(rootView, id);
      if (labelWarning == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TransactionsWidgetBinding(rootView, cardMenuBarView, container, labelWarning,
          loadingIndicator, title);
    }
    // Turns the numeric id into its resource name, so the exception names the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
