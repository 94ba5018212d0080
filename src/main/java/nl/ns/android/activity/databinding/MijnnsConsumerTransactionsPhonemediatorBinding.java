/*
 * Holds typed references to twelve views of a transactions layout: a list inside a swipe refresh
 * container, filter controls, an empty message, a button with its holder, a loader and a shadow
 * frame. inflate adds the layout's views straight into a required parent and binds against that
 * parent, so getRoot returns the caller's parent. bind also works on any view that already
 * contains these ids. It builds the instance only when every lookup succeeds, and otherwise
 * throws, naming the first id not found.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.commonandroid.loader.TopBarLoader;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class MijnnsConsumerTransactionsPhonemediatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView allTransactionsRecyclerView;

  @NonNull
  public final TextViewExtended button;

  @NonNull
  public final LinearLayout buttonHolder;

  @NonNull
  public final TextViewExtended emptyMessage;

  @NonNull
  public final RelativeLayout filterHolder;

  @NonNull
  public final FrameLayout filterSheetHolder;

  @NonNull
  public final AppCompatEditText filterText;

  @NonNull
  public final ImageView iconFilter;

  @NonNull
  public final TextViewExtended labelFilter;

  @NonNull
  public final TopBarLoader loader;

  @NonNull
  public final FrameLayout shadow;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private MijnnsConsumerTransactionsPhonemediatorBinding(@NonNull View rootView,
      @NonNull RecyclerView allTransactionsRecyclerView, @NonNull TextViewExtended button,
      @NonNull LinearLayout buttonHolder, @NonNull TextViewExtended emptyMessage,
      @NonNull RelativeLayout filterHolder, @NonNull FrameLayout filterSheetHolder,
      @NonNull AppCompatEditText filterText, @NonNull ImageView iconFilter,
      @NonNull TextViewExtended labelFilter, @NonNull TopBarLoader loader,
      @NonNull FrameLayout shadow, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.allTransactionsRecyclerView = allTransactionsRecyclerView;
    this.button = button;
    this.buttonHolder = buttonHolder;
    this.emptyMessage = emptyMessage;
    this.filterHolder = filterHolder;
    this.filterSheetHolder = filterSheetHolder;
    this.filterText = filterText;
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
  public static MijnnsConsumerTransactionsPhonemediatorBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      // The lookups follow a fixed order, and id is set before each one, so a break leaves it at
      // the failing view. With filterText and loader both absent, the message names filterText,
      // because loader is never reached.
      id = R.id.allTransactionsRecyclerView;
      RecyclerView allTransactionsRecyclerView = rootView.findViewById(id);
      if (allTransactionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.button;
      TextViewExtended button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.buttonHolder;
      LinearLayout buttonHolder = rootView.findViewById(id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.emptyMessage;
      TextViewExtended emptyMessage = rootView.findViewById(id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.filterHolder;
      RelativeLayout filterHolder = rootView.findViewById(id);
      if (filterHolder == null) {
        break missingId;
      }

      id = R.id.filterSheetHolder;
      FrameLayout filterSheetHolder = rootView.findViewById(id);
      if (filterSheetHolder == null) {
        break missingId;
      }

      id = R.id.filterText;
      AppCompatEditText filterText = rootView.findViewById(id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.icon_filter;
      ImageView iconFilter = rootView.findViewById(id);
      if (iconFilter == null) {
        break missingId;
      }

      id = R.id.labelFilter;
      TextViewExtended labelFilter = rootView.findViewById(id);
      if (labelFilter == null) {
        break missingId;
      }

      id = R.id.loader;
      TopBarLoader loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.shadow;
      FrameLayout shadow = rootView.findViewById(id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only if all twelve lookups were non-null. The searched view itself is passed as
      // root, so a parent given to inflate becomes this binding's root.
      return new MijnnsConsumerTransactionsPhonemediatorBinding(rootView, allTransactionsRecyclerView,
          button, buttonHolder, emptyMessage, filterHolder, filterSheetHolder, filterText,
          iconFilter, labelFilter, loader, shadow, swipeRefreshLayout);
    }
    // Runs only after a break. getResourceName gives the readable id name, and the exception keeps
    // a partial set of views from being returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MijnnsConsumerTransactionsPhonemediatorBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The layout has no root of its own to stand alone with, so a null parent is rejected before
    // inflating.
    Objects.requireNonNull(parent, "parent");
    // This overload attaches the views to parent. bind then searches all of parent, so a matching
    // id already under parent can be found instead of the new view.
    inflater.inflate(R.layout.mijnns_consumer_transactions_phonemediator, parent);
    return bind(parent);
  }
}
