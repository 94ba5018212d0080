/*
 * Gives typed access to the views of a transactions screen layout, which has a list, a filter
 * area, a loader and swipe-to-refresh. inflate adds the layout's views into the caller's parent
 * and binds that parent as the root. bind resolves thirteen required children by ID, one after
 * another. The first one it cannot find aborts with a NullPointerException that carries the
 * resource name of the missing ID.
 */
package nl.ns.spaghetti.databinding;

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
import nl.ns.spaghetti.R;

public final class MijnnsConsumerTransactionsPhonemediatorBinding implements ViewBinding {
  /**
   * This is the parent given to inflate, or the view given to bind; it is not a view created from
   * the layout itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView allTransactionsRecyclerView;

  @NonNull
  public final TextView button;

  @NonNull
  public final LinearLayout buttonHolder;

  @NonNull
  public final TextView emptyMessage;

  @NonNull
  public final RelativeLayout filterHolder;

  @NonNull
  public final FrameLayout filterSheetHolder;

  @NonNull
  public final AppCompatEditText filterText;

  @NonNull
  public final FrameLayout filterTextHolder;

  @NonNull
  public final ImageView iconFilter;

  @NonNull
  public final TextView labelFilter;

  /**
   * TopBarLoader comes from a shared component module. bind only checks that a view with this ID
   * exists, and the assignment to this type relies on the layout declaring that view class.
   */
  @NonNull
  public final TopBarLoader loader;

  @NonNull
  public final FrameLayout shadow;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private MijnnsConsumerTransactionsPhonemediatorBinding(@NonNull View rootView,
      @NonNull RecyclerView allTransactionsRecyclerView, @NonNull TextView button,
      @NonNull LinearLayout buttonHolder, @NonNull TextView emptyMessage,
      @NonNull RelativeLayout filterHolder, @NonNull FrameLayout filterSheetHolder,
      @NonNull AppCompatEditText filterText, @NonNull FrameLayout filterTextHolder,
      @NonNull ImageView iconFilter, @NonNull TextView labelFilter, @NonNull TopBarLoader loader,
      @NonNull FrameLayout shadow, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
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
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MijnnsConsumerTransactionsPhonemediatorBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The explicit check is needed because the @NonNull annotation does not stop a null argument
    // at runtime. It fails before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null root to the two-argument inflate attaches the new views to parent. The
    // returned View is not kept.
    inflater.inflate(R.layout.mijnns_consumer_transactions_phonemediator, parent);
    // Binding against parent means the lookups search the views that were just added under it.
    return bind(parent);
  }

  @NonNull
  public static MijnnsConsumerTransactionsPhonemediatorBinding bind(@NonNull View rootView) {
    // Kept outside the block so the exception path can report the exact ID whose lookup failed.
    int id;
    // Each lookup assigns id first and then checks for null. Breaking out leaves id pointing at
    // the missing view.
    missingId: {
      id = R.id.allTransactionsRecyclerView;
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

      // The layout ID icon_filter maps to the field iconFilter. The names differ, so a rename has
      // to touch both this line and the field.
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

      // If the layout has a view with this ID but of another class, the generic return type of
      // findChildViewById leads to a ClassCastException here, not to the missing-view error.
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

      // Arguments follow the constructor's parameter order. Swapping two of the same type, such as
      // the FrameLayouts, would compile but bind the wrong views.
      return new MijnnsConsumerTransactionsPhonemediatorBinding(rootView, allTransactionsRecyclerView,
          button, buttonHolder, emptyMessage, filterHolder, filterSheetHolder, filterText,
          filterTextHolder, iconFilter, labelFilter, loader, shadow, swipeRefreshLayout);
    }
    // Looks up the readable name of the failed ID, for example the entry name of R.id.shadow, to
    // build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
