/*
 * Holds typed references to the five required child views of the samenreiskorting_widget layout,
 * so callers avoid repeated id lookups. inflate adds the layout's views into a caller-supplied
 * parent and then passes that parent to bind. bind resolves each child by id in a fixed order and
 * fails on the first one that is absent. getRoot returns whatever view bind received, so after
 * inflate it is the parent itself.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.activity.mijnns.overview.views.CustomToggleButton;
import nl.ns.component.widgets.mijnns.legacy.common.CardMenuBarView;
import nl.ns.spaghetti.R;

public final class SamenreiskortingWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CardMenuBarView cardMenuBarView;

  @NonNull
  public final TextView explanation;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final TextView title;

  @NonNull
  public final CustomToggleButton toggleButton;

  private SamenreiskortingWidgetBinding(@NonNull View rootView,
      @NonNull CardMenuBarView cardMenuBarView, @NonNull TextView explanation,
      @NonNull ProgressBar loadingIndicator, @NonNull TextView title,
      @NonNull CustomToggleButton toggleButton) {
    this.rootView = rootView;
    this.cardMenuBarView = cardMenuBarView;
    this.explanation = explanation;
    this.loadingIndicator = loadingIndicator;
    this.title = title;
    this.toggleButton = toggleButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SamenreiskortingWidgetBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that a failed lookup can name exactly that id
    // after leaving the block.
    int id;
    // Each break leaves the labeled block before the constructor runs, and success returns from
    // inside it, so the lines after the block run only when a view is missing.
    missingId: {
      id = R.id.card_menu_bar_view;
      CardMenuBarView cardMenuBarView = ViewBindings.findChildViewById(rootView, id);
      if (cardMenuBarView == null) {
        break missingId;
      }

      id = R.id.explanation;
      TextView explanation = ViewBindings.findChildViewById(rootView, id);
      if (explanation == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toggle_button;
      CustomToggleButton toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      return new SamenreiskortingWidgetBinding(rootView, cardMenuBarView, explanation,
          loadingIndicator, title, toggleButton);
    }
    // Example: if card_menu_bar_view, explanation and loading_indicator are found but title is
    // not, id still holds R.id.title, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SamenreiskortingWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check turns a null parent into an explicit
    // exception before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so the following bind
    // searches parent, and the binding's root is parent rather than a new view.
    inflater.inflate(R.layout.samenreiskorting_widget, parent);
    return bind(parent);
  }
}
