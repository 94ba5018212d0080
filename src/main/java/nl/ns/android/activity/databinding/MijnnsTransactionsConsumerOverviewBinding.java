/*
 * Binds the four views of the mijnns_transactions_consumer_overview layout to typed fields: a card
 * menu bar, a container, a warning label and a progress bar. inflate attaches the layout's views
 * to the given parent and binds the parent itself, so getRoot returns that parent. bind looks up
 * each id in turn. It either builds the instance with all four views or throws a
 * NullPointerException naming the first id it could not find.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.commonv5.cards.CardMenuBarView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class MijnnsTransactionsConsumerOverviewBinding implements ViewBinding {
  /**
   * Whatever view bind received; after inflate this is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CardMenuBarView cardMenuBarView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextViewExtended labelWarning;

  @NonNull
  public final ProgressBar loadingIndicator;

  private MijnnsTransactionsConsumerOverviewBinding(@NonNull View rootView,
      @NonNull CardMenuBarView cardMenuBarView, @NonNull LinearLayout container,
      @NonNull TextViewExtended labelWarning, @NonNull ProgressBar loadingIndicator) {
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
  public static MijnnsTransactionsConsumerOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with the message "parent" before inflating, because bind needs the parent as its
    // search root.
    Objects.requireNonNull(parent, "parent");
    // Attaches the inflated views to parent; the returned view is not used.
    inflater.inflate(R.layout.mijnns_transactions_consumer_overview, parent);
    return bind(parent);
  }

  @NonNull
  public static MijnnsTransactionsConsumerOverviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The order of these lookups decides what is reported. If card_menu_bar_view is found but
      // container is not, the block exits with id still R.id.container.
      id = R.id.card_menu_bar_view;
      CardMenuBarView cardMenuBarView = rootView.findViewById(id);
      if (cardMenuBarView == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.labelWarning;
      TextViewExtended labelWarning = rootView.findViewById(id);
      if (labelWarning == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = rootView.findViewById(id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // Only reached when all four lookups succeeded.
      return new MijnnsTransactionsConsumerOverviewBinding(rootView, cardMenuBarView, container,
          labelWarning, loadingIndicator);
    }
    // Turns the integer id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
