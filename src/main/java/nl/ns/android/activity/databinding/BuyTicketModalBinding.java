/*
 * Binds twenty-two required views of the buy_ticket_modal layout: three TicketsPersonPicker views,
 * five SegmentedControl views, two CloseButtonView views, a date picker, a footer, a loader,
 * layouts and plain spacer views. The layout is only inflated straight into a caller-supplied
 * parent, and that parent becomes the binding's root. bind checks the ids in the same alphabetical
 * order as the fields. It builds the binding only when every view is found, and otherwise throws a
 * NullPointerException carrying the first missing id's resource name. The binding keeps no state
 * beyond these final references.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.selector.ProductDatePicker;
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.selector.TicketBuyFooter;
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.selector.TicketsPersonPicker;
import nl.ns.android.commonandroid.CloseButtonView;
import nl.ns.android.commonandroid.loader.TopBarLoader;
import nl.ns.android.ui.generic.view.SegmentedControl;
import nl.ns.android.ui.tickets.JointJourneyDisclaimerView;
import nl.ns.commonandroid.customviews.TextViewExtended;

/**
 * All fields are final and set once by the private constructor. A binding never holds a null view,
 * because bind refuses to construct one until every lookup has succeeded.
 */
public final class BuyTicketModalBinding implements ViewBinding {
  /**
   * This field is typed as View rather than a layout class because it is whatever parent was
   * passed to inflate, or whatever view was passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TicketsPersonPicker adultsPicker;

  @NonNull
  public final TicketsPersonPicker childPicker;

  @NonNull
  public final CloseButtonView close;

  /**
   * close and closeLoader share a type but have distinct ids. Each is looked up on its own and
   * both must exist for bind to succeed.
   */
  @NonNull
  public final CloseButtonView closeLoader;

  @NonNull
  public final ProductDatePicker datePicker;

  @NonNull
  public final TicketBuyFooter footer;

  @NonNull
  public final RelativeLayout holder;

  @NonNull
  public final SegmentedControl includingSuplement;

  @NonNull
  public final SegmentedControl jointJourney;

  @NonNull
  public final LinearLayout jointJourneyDisabled;

  @NonNull
  public final JointJourneyDisclaimerView jointJourneyDisclaimer;

  @NonNull
  public final RelativeLayout loaderHolder;

  @NonNull
  public final TicketsPersonPicker numberOfProductsPicker;

  /**
   * This is a plain View, so only its presence is checked. Any view class carrying this id
   * satisfies bind.
   */
  @NonNull
  public final View rightPlaceHolder;

  @NonNull
  public final SegmentedControl routeSelector;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Like rightPlaceHolder, this is typed as plain View, so any view class found under the id is
   * accepted.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final SegmentedControl ticketClass;

  @NonNull
  public final SegmentedControl ticketType;

  @NonNull
  public final TextViewExtended title;

  @NonNull
  public final TopBarLoader topBarLoader;

  @NonNull
  public final LinearLayout tripTicketHolder;

  /**
   * Private, so instances come only from bind after all twenty-two references have been checked.
   */
  private BuyTicketModalBinding(@NonNull View rootView, @NonNull TicketsPersonPicker adultsPicker,
      @NonNull TicketsPersonPicker childPicker, @NonNull CloseButtonView close,
      @NonNull CloseButtonView closeLoader, @NonNull ProductDatePicker datePicker,
      @NonNull TicketBuyFooter footer, @NonNull RelativeLayout holder,
      @NonNull SegmentedControl includingSuplement, @NonNull SegmentedControl jointJourney,
      @NonNull LinearLayout jointJourneyDisabled,
      @NonNull JointJourneyDisclaimerView jointJourneyDisclaimer,
      @NonNull RelativeLayout loaderHolder, @NonNull TicketsPersonPicker numberOfProductsPicker,
      @NonNull View rightPlaceHolder, @NonNull SegmentedControl routeSelector,
      @NonNull NestedScrollView scrollView, @NonNull View separator,
      @NonNull SegmentedControl ticketClass, @NonNull SegmentedControl ticketType,
      @NonNull TextViewExtended title, @NonNull TopBarLoader topBarLoader,
      @NonNull LinearLayout tripTicketHolder) {
    this.rootView = rootView;
    this.adultsPicker = adultsPicker;
    this.childPicker = childPicker;
    this.close = close;
    this.closeLoader = closeLoader;
    this.datePicker = datePicker;
    this.footer = footer;
    this.holder = holder;
    this.includingSuplement = includingSuplement;
    this.jointJourney = jointJourney;
    this.jointJourneyDisabled = jointJourneyDisabled;
    this.jointJourneyDisclaimer = jointJourneyDisclaimer;
    this.loaderHolder = loaderHolder;
    this.numberOfProductsPicker = numberOfProductsPicker;
    this.rightPlaceHolder = rightPlaceHolder;
    this.routeSelector = routeSelector;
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
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyTicketModalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because the layout is attached into it. A null parent fails with the
    // message parent before any inflation.
    Objects.requireNonNull(parent, "parent");
    // This form of inflate attaches to parent and returns parent, so the result is ignored and
    // parent is bound instead.
    inflater.inflate(R.layout.buy_ticket_modal, parent);
    // bind searches all of parent's descendants. If earlier children of parent reuse one of these
    // ids, findViewById may match them rather than the newly added content.
    return bind(parent);
  }

  @NonNull
  public static BuyTicketModalBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so when the block is left early it still names the
    // view that failed.
    int id;
    missingId: {
      // Order only matters for the error message. For example, if both footer and title are
      // absent, footer is reported because it is checked first.
      id = R.id.adultsPicker;
      // findViewById returns its result as the declared type. A view that exists under this id but
      // is of another class fails here with ClassCastException instead of the missing-view
      // message.
      TicketsPersonPicker adultsPicker = rootView.findViewById(id);
      if (adultsPicker == null) {
        break missingId;
      }

      id = R.id.childPicker;
      TicketsPersonPicker childPicker = rootView.findViewById(id);
      if (childPicker == null) {
        break missingId;
      }

      id = R.id.close;
      CloseButtonView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.closeLoader;
      CloseButtonView closeLoader = rootView.findViewById(id);
      if (closeLoader == null) {
        break missingId;
      }

      id = R.id.datePicker;
      ProductDatePicker datePicker = rootView.findViewById(id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.footer;
      TicketBuyFooter footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.holder;
      RelativeLayout holder = rootView.findViewById(id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.includingSuplement;
      SegmentedControl includingSuplement = rootView.findViewById(id);
      if (includingSuplement == null) {
        break missingId;
      }

      id = R.id.jointJourney;
      SegmentedControl jointJourney = rootView.findViewById(id);
      if (jointJourney == null) {
        break missingId;
      }

      id = R.id.jointJourneyDisabled;
      LinearLayout jointJourneyDisabled = rootView.findViewById(id);
      if (jointJourneyDisabled == null) {
        break missingId;
      }

      id = R.id.jointJourneyDisclaimer;
      JointJourneyDisclaimerView jointJourneyDisclaimer = rootView.findViewById(id);
      if (jointJourneyDisclaimer == null) {
        break missingId;
      }

      id = R.id.loaderHolder;
      RelativeLayout loaderHolder = rootView.findViewById(id);
      if (loaderHolder == null) {
        break missingId;
      }

      id = R.id.numberOfProductsPicker;
      TicketsPersonPicker numberOfProductsPicker = rootView.findViewById(id);
      if (numberOfProductsPicker == null) {
        break missingId;
      }

      id = R.id.rightPlaceHolder;
      View rightPlaceHolder = rootView.findViewById(id);
      if (rightPlaceHolder == null) {
        break missingId;
      }

      id = R.id.routeSelector;
      SegmentedControl routeSelector = rootView.findViewById(id);
      if (routeSelector == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.ticketClass;
      SegmentedControl ticketClass = rootView.findViewById(id);
      if (ticketClass == null) {
        break missingId;
      }

      id = R.id.ticketType;
      SegmentedControl ticketType = rootView.findViewById(id);
      if (ticketType == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewExtended title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topBarLoader;
      TopBarLoader topBarLoader = rootView.findViewById(id);
      if (topBarLoader == null) {
        break missingId;
      }

      id = R.id.tripTicketHolder;
      LinearLayout tripTicketHolder = rootView.findViewById(id);
      if (tripTicketHolder == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded. The root is stored without a cast,
      // since it may be any View.
      return new BuyTicketModalBinding(rootView, adultsPicker, childPicker, close, closeLoader,
          datePicker, footer, holder, includingSuplement, jointJourney, jointJourneyDisabled,
          jointJourneyDisclaimer, loaderHolder, numberOfProductsPicker, rightPlaceHolder,
          routeSelector, scrollView, separator, ticketClass, ticketType, title, topBarLoader,
          tripTicketHolder);
    }
    // Reached only through a break. The numeric id is turned into its resource name so the thrown
    // message points at the layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
