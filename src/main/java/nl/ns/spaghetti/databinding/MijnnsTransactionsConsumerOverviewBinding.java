/*
 * Binds the overview layout for consumer transactions: a card menu bar, a content container, a
 * warning label and a loading indicator. inflate puts the layout's views into the caller's parent
 * and binds that parent as the root. bind needs all four children and stops at the first one it
 * cannot find, throwing a NullPointerException that names its resource.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.component.widgets.mijnns.legacy.common.CardMenuBarView;
import nl.ns.spaghetti.R;

public final class MijnnsTransactionsConsumerOverviewBinding implements ViewBinding {
  /**
   * Refers to the parent used by inflate, or the view passed to bind, rather than to a view
   * created from the layout.
   */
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

  private MijnnsTransactionsConsumerOverviewBinding(@NonNull View rootView,
      @NonNull CardMenuBarView cardMenuBarView, @NonNull LinearLayout container,
      @NonNull TextView labelWarning, @NonNull ProgressBar loadingIndicator) {
    this.rootView = rootView;
    this.cardMenuBarView = cardMenuBarView;
    this.container = container;
    this.labelWarning = labelWarning;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MijnnsTransactionsConsumerOverviewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Guards at runtime, since @NonNull alone does not reject a null parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root makes this inflate call attach the layout's views to parent. The returned
    // View is discarded.
    inflater.inflate(R.layout.mijnns_transactions_consumer_overview, parent);
    return bind(parent);
  }

  @NonNull
  public static MijnnsTransactionsConsumerOverviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. Each one sets id first, so a break leaves id naming the view
    // that was not found.
    missingId: {
      // The layout ID card_menu_bar_view maps to the field cardMenuBarView.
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

      // The ID loading_indicator maps to loadingIndicator. It is the last lookup, so it is
      // reported only when the first three views were found.
      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      return new MijnnsTransactionsConsumerOverviewBinding(rootView, cardMenuBarView, container,
          labelWarning, loadingIndicator);
    }
    // Builds the message from the resource name of the missing ID, so the failure points at the
    // exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
