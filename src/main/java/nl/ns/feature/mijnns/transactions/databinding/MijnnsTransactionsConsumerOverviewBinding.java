/*
 * Binds the consumer transactions overview layout, which is inflated straight into a required
 * parent. inflate adds the layout's views to that parent and then binds against the parent itself,
 * so the parent becomes the binding's root. bind requires four children by id and throws when any
 * one is missing.
 */
package nl.ns.feature.mijnns.transactions.databinding;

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
import nl.ns.feature.mijnns.transactions.R;

public final class MijnnsTransactionsConsumerOverviewBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final CardMenuBarView cardMenuBarView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView labelWarning;

  @NonNull
  public final ProgressBar loadingIndicator;

  private MijnnsTransactionsConsumerOverviewBinding(@NonNull View root,
      @NonNull CardMenuBarView cardMenuBarView, @NonNull LinearLayout container,
      @NonNull TextView labelWarning, @NonNull ProgressBar loadingIndicator) {
    this.root = root;
    this.cardMenuBarView = cardMenuBarView;
    this.container = container;
    this.labelWarning = labelWarning;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static MijnnsTransactionsConsumerOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation enforces nothing at runtime, so this check fails fast with a
    // NullPointerException named "parent". Both the attaching inflate and bind need the parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the inflated views to parent, and its return value is ignored.
    // Binding the parent afterwards finds the new views as its children.
    inflater.inflate(R.layout.mijnns_transactions_consumer_overview, parent);
    return bind(parent);
  }

  @NonNull
  public static MijnnsTransactionsConsumerOverviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // As in the row binding, id holds the id being looked up when the labeled block is exited.
    // That id then names the missing view in the message below.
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

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      return new MijnnsTransactionsConsumerOverviewBinding(rootView, cardMenuBarView, container,
          labelWarning, loadingIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
