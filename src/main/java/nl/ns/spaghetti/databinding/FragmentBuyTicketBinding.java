/*
 * Ties the fragment_buy_ticket layout to typed references for its twenty id-bearing child views,
 * so callers use fields instead of repeated id lookups. Either inflate overload turns the layout
 * into a view tree and hands its root to bind. bind finds every required child in a fixed order
 * and either builds one immutable binding or throws, naming the first id it could not find. The
 * binding holds no state beyond these final references, so a fresh view tree needs a fresh bind
 * call.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.discount.DiscountBlock;
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.selector.ProductDatePicker;
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.selector.TicketTravellerCounter;
import nl.ns.component.common.legacy.ui.radiopanel.RadioPanel;
import nl.ns.component.common.legacy.ui.views.loader.TopBarLoader;
import nl.ns.feature.tickets.common.TicketBuyFooter;
import nl.ns.spaghetti.R;

/**
 * Instances come only from bind, since the constructor is private; every public field is final and
 * set once, so a binding keeps pointing at the same views for its whole life.
 */
public final class FragmentBuyTicketBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TicketTravellerCounter adultsPicker;

  @NonNull
  public final TicketTravellerCounter childrenPicker;

  @NonNull
  public final MaterialButton close;

  @NonNull
  public final MaterialButton closeLoader;

  @NonNull
  public final ProductDatePicker datePicker;

  @NonNull
  public final DiscountBlock discountList;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TicketBuyFooter footer;

  @NonNull
  public final LinearLayout holder;

  @NonNull
  public final RadioPanel includingSupplement;

  @NonNull
  public final ConstraintLayout loaderHolder;

  @NonNull
  public final TextView loaderText;

  /**
   * The field name is the camel-case form of the rail_runner_message_view id looked up in bind.
   */
  @NonNull
  public final ComposeView railRunnerMessageView;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Typed as plain View, so bind accepts any kind of view carrying the separator id.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final RadioPanel ticketClass;

  @NonNull
  public final RadioPanel ticketType;

  @NonNull
  public final TextView title;

  @NonNull
  public final TopBarLoader topBarLoader;

  @NonNull
  public final LinearLayout tripTicketHolder;

  /**
   * Called just from the end of bind, after every lookup has returned non-null, which is what lets
   * each field be declared NonNull without further checks here.
   */
  private FragmentBuyTicketBinding(@NonNull ConstraintLayout rootView,
      @NonNull TicketTravellerCounter adultsPicker, @NonNull TicketTravellerCounter childrenPicker,
      @NonNull MaterialButton close, @NonNull MaterialButton closeLoader,
      @NonNull ProductDatePicker datePicker, @NonNull DiscountBlock discountList,
      @NonNull TextView errorMessage, @NonNull TicketBuyFooter footer, @NonNull LinearLayout holder,
      @NonNull RadioPanel includingSupplement, @NonNull ConstraintLayout loaderHolder,
      @NonNull TextView loaderText, @NonNull ComposeView railRunnerMessageView,
      @NonNull NestedScrollView scrollView, @NonNull View separator,
      @NonNull RadioPanel ticketClass, @NonNull RadioPanel ticketType, @NonNull TextView title,
      @NonNull TopBarLoader topBarLoader, @NonNull LinearLayout tripTicketHolder) {
    this.rootView = rootView;
    this.adultsPicker = adultsPicker;
    this.childrenPicker = childrenPicker;
    this.close = close;
    this.closeLoader = closeLoader;
    this.datePicker = datePicker;
    this.discountList = discountList;
    this.errorMessage = errorMessage;
    this.footer = footer;
    this.holder = holder;
    this.includingSupplement = includingSupplement;
    this.loaderHolder = loaderHolder;
    this.loaderText = loaderText;
    this.railRunnerMessageView = railRunnerMessageView;
    this.scrollView = scrollView;
    this.separator = separator;
    this.ticketClass = ticketClass;
    this.ticketType = ticketType;
    this.title = title;
    this.topBarLoader = topBarLoader;
    this.tripTicketHolder = tripTicketHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; with a null parent the inflater has nothing to build
   * the root's layout params from, so the caller must add the root to a container itself.
   */
  @NonNull
  public static FragmentBuyTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params matching it, but attaching is
    // left false so the call returns the layout's own root; inflating with attach true would
    // return the parent instead, and bind would receive the parent.
    View root = inflater.inflate(R.layout.fragment_buy_ticket, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must not be null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // Binding happens after attaching, so if a view is missing the exception is thrown while the
    // root is already in the parent.
    return bind(root);
  }

  /**
   * Looks up each required child by id under rootView and builds the binding from them; each found
   * view must also have its field's type, or the implicit cast in the assignment throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentBuyTicketBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores the id before searching, so when a break leaves this block, id still names
    // the view that was not found and the code below can report it.
    missingId: {
      // Checks run in declaration order and stop at the first miss, so if both close and title are
      // absent, only close is reported.
      id = R.id.adultsPicker;
      TicketTravellerCounter adultsPicker = ViewBindings.findChildViewById(rootView, id);
      if (adultsPicker == null) {
        break missingId;
      }

      id = R.id.childrenPicker;
      TicketTravellerCounter childrenPicker = ViewBindings.findChildViewById(rootView, id);
      if (childrenPicker == null) {
        break missingId;
      }

      id = R.id.close;
      MaterialButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.closeLoader;
      MaterialButton closeLoader = ViewBindings.findChildViewById(rootView, id);
      if (closeLoader == null) {
        break missingId;
      }

      id = R.id.datePicker;
      ProductDatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.discountList;
      DiscountBlock discountList = ViewBindings.findChildViewById(rootView, id);
      if (discountList == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.footer;
      TicketBuyFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.holder;
      LinearLayout holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.includingSupplement;
      RadioPanel includingSupplement = ViewBindings.findChildViewById(rootView, id);
      if (includingSupplement == null) {
        break missingId;
      }

      id = R.id.loaderHolder;
      ConstraintLayout loaderHolder = ViewBindings.findChildViewById(rootView, id);
      if (loaderHolder == null) {
        break missingId;
      }

      id = R.id.loaderText;
      TextView loaderText = ViewBindings.findChildViewById(rootView, id);
      if (loaderText == null) {
        break missingId;
      }

      id = R.id.rail_runner_message_view;
      ComposeView railRunnerMessageView = ViewBindings.findChildViewById(rootView, id);
      if (railRunnerMessageView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.ticketClass;
      RadioPanel ticketClass = ViewBindings.findChildViewById(rootView, id);
      if (ticketClass == null) {
        break missingId;
      }

      id = R.id.ticketType;
      RadioPanel ticketType = ViewBindings.findChildViewById(rootView, id);
      if (ticketType == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topBarLoader;
      TopBarLoader topBarLoader = ViewBindings.findChildViewById(rootView, id);
      if (topBarLoader == null) {
        break missingId;
      }

      id = R.id.tripTicketHolder;
      LinearLayout tripTicketHolder = ViewBindings.findChildViewById(rootView, id);
      if (tripTicketHolder == null) {
        break missingId;
      }

      // The cast runs after all lookups succeed, so a tree whose views are all present but whose
      // root is not a ConstraintLayout fails with a ClassCastException instead of the missing-view
      // error.
      return new FragmentBuyTicketBinding((ConstraintLayout) rootView, adultsPicker,
          childrenPicker, close, closeLoader, datePicker, discountList, errorMessage, footer,
          holder, includingSupplement, loaderHolder, loaderText, railRunnerMessageView, scrollView,
          separator, ticketClass, ticketType, title, topBarLoader, tripTicketHolder);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // name, so a missing close view is reported with a name ending in id/close.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers of bind and inflate get either a fully
    // populated binding or an exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
