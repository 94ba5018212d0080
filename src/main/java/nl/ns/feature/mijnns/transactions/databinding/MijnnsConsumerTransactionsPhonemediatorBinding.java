/*
 * Binds the transactions screen layout, whose views are inflated straight into a caller-supplied
 * parent, so that parent serves as the root. inflate adds the layout's content to parent and hands
 * parent to bind, which looks up thirteen child views by id and stores them in public final
 * fields. Every lookup must succeed: the first absent id aborts binding with an exception naming
 * that resource, so a caller never receives a partly filled binding.
 */
package nl.ns.feature.mijnns.transactions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.component.common.legacy.ui.views.loader.TopBarLoader;
import nl.ns.feature.mijnns.transactions.R;

public final class MijnnsConsumerTransactionsPhonemediatorBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever view was passed to bind, not a view created by
   * this layout.
   */
  private final View root;

  public final @NonNull RecyclerView allTransactionsRecyclerView;

  public final @NonNull TextView button;

  public final @NonNull LinearLayout buttonHolder;

  public final @NonNull TextView emptyMessage;

  public final @NonNull RelativeLayout filterHolder;

  public final @NonNull FrameLayout filterSheetHolder;

  public final @NonNull AppCompatEditText filterText;

  public final @NonNull FrameLayout filterTextHolder;

  public final @NonNull ImageView iconFilter;

  public final @NonNull TextView labelFilter;

  public final @NonNull TopBarLoader loader;

  public final @NonNull FrameLayout shadow;

  public final @NonNull SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private MijnnsConsumerTransactionsPhonemediatorBinding(@NonNull View root,
      @NonNull RecyclerView allTransactionsRecyclerView, @NonNull TextView button,
      @NonNull LinearLayout buttonHolder, @NonNull TextView emptyMessage,
      @NonNull RelativeLayout filterHolder, @NonNull FrameLayout filterSheetHolder,
      @NonNull AppCompatEditText filterText, @NonNull FrameLayout filterTextHolder,
      @NonNull ImageView iconFilter, @NonNull TextView labelFilter, @NonNull TopBarLoader loader,
      @NonNull FrameLayout shadow, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.root = root;
    this.allTransactionsRecyclerView = allTransactionsRecyclerView;
    this.button = button;
    this.buttonHolder = buttonHolder;
    this.emptyMessage = emptyMessage;
    this.filterHolder = filterHolder;
    this.filterSheetHolder = filterSheetHolder;
    this.filterText = filterText;
    this.filterTextHolder = filterTextHolder;
    this.iconFilter = iconFilter;
    this.labelFilter = labelFilter;
    this.loader = loader;
    this.shadow = shadow;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  public @NonNull View getRoot() {
    return root;
  }

  /**
   * There is no attach flag: parent is mandatory because the layout's views become its children,
   * and the binding wraps parent rather than a new root.
   */
  public static @NonNull MijnnsConsumerTransactionsPhonemediatorBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent; bind then searches
    // parent's descendants, so parent must be the view the content landed in.
    inflater.inflate(R.layout.mijnns_consumer_transactions_phonemediator, parent);
    return bind(parent);
  }

  public static @NonNull MijnnsConsumerTransactionsPhonemediatorBinding bind(
      @NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    // Any failed lookup breaks out of this block, skipping the return and falling through to the
    // exception below.
    missingId: {
      id = R.id.allTransactionsRecyclerView;
      // findChildViewById returns null when nothing below rootView has this id; the returned type
      // follows the local variable, so a view with the id but of another class throws
      // ClassCastException instead of breaking out.
      RecyclerView allTransactionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (allTransactionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.buttonHolder;
      LinearLayout buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.emptyMessage;
      TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.filterHolder;
      RelativeLayout filterHolder = ViewBindings.findChildViewById(rootView, id);
      if (filterHolder == null) {
        break missingId;
      }

      id = R.id.filterSheetHolder;
      FrameLayout filterSheetHolder = ViewBindings.findChildViewById(rootView, id);
      if (filterSheetHolder == null) {
        break missingId;
      }

      id = R.id.filterText;
      AppCompatEditText filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.filterTextHolder;
      FrameLayout filterTextHolder = ViewBindings.findChildViewById(rootView, id);
      if (filterTextHolder == null) {
        break missingId;
      }

      // The resource id is icon_filter while the field is iconFilter; the lookup uses the layout's
      // name.
      id = R.id.icon_filter;
      ImageView iconFilter = ViewBindings.findChildViewById(rootView, id);
      if (iconFilter == null) {
        break missingId;
      }

      id = R.id.labelFilter;
      TextView labelFilter = ViewBindings.findChildViewById(rootView, id);
      if (labelFilter == null) {
        break missingId;
      }

      id = R.id.loader;
      TopBarLoader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.shadow;
      FrameLayout shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null views.
      return new MijnnsConsumerTransactionsPhonemediatorBinding(rootView,
          allTransactionsRecyclerView, button, buttonHolder, emptyMessage, filterHolder,
          filterSheetHolder, filterText, filterTextHolder, iconFilter, labelFilter, loader, shadow,
          swipeRefreshLayout);
    }
    // The numeric id is turned back into its package-qualified resource name, so if button were
    // absent the message would end in the resource name for id/button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
