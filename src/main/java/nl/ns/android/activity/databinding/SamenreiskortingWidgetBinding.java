/*
 * Binds the samenreiskorting_widget layout, which holds a card menu bar, an explanation text, a
 * loading progress bar, a title and a custom toggle button. inflate adds the layout's content
 * directly to a given parent and binds that parent. bind alone attaches to an existing tree. Each
 * id must resolve, or the call throws naming the first missing one, so callers can use every field
 * without null checks.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mijnns.overview.views.CustomToggleButton;
import nl.ns.android.activity.reisplanner.commonv5.cards.CardMenuBarView;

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
    // id holds the last looked-up view id, so the error can name the missing view.
    int id;
    missingId: {
      // findViewById is generic, and its result is cast to the declared field type on assignment.
      // A view with this id but of another class fails with a ClassCastException rather than the
      // missing-view error.
      id = R.id.card_menu_bar_view;
      CardMenuBarView cardMenuBarView = rootView.findViewById(id);
      if (cardMenuBarView == null) {
        break missingId;
      }

      id = R.id.explanation;
      TextView explanation = rootView.findViewById(id);
      if (explanation == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = rootView.findViewById(id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toggle_button;
      CustomToggleButton toggleButton = rootView.findViewById(id);
      if (toggleButton == null) {
        break missingId;
      }

      return new SamenreiskortingWidgetBinding(rootView, cardMenuBarView, explanation,
          loadingIndicator, title, toggleButton);
    }
    // Only a null lookup leads here. A successful walk through all five ids returns from inside
    // the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SamenreiskortingWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated content joins parent's existing children, and the lookups in bind search
    // parent's whole subtree.
    inflater.inflate(R.layout.samenreiskorting_widget, parent);
    return bind(parent);
  }
}
