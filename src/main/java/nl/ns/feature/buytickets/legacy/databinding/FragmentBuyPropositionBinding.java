/*
 * Binds the views of the fragment_buy_proposition layout to typed fields, one per view id the
 * layout must contain. inflate builds the view tree and passes its root to bind. bind looks up
 * each required child in turn and either returns a binding with all fields filled or throws a
 * NullPointerException naming the first id it could not find. getRoot returns the top
 * ConstraintLayout, which the caller places on screen, and the other fields give direct access to
 * its children without further lookups.
 */
package nl.ns.feature.buytickets.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.component.common.legacy.ui.radiopanel.RadioPanel;
import nl.ns.component.common.legacy.ui.views.loader.TopBarLoader;
import nl.ns.feature.buytickets.legacy.R;
import nl.ns.feature.buytickets.legacy.common.TicketBuyFooter;
import nl.ns.feature.buytickets.legacy.common.selector.ProductDatePicker;
import nl.ns.feature.buytickets.legacy.common.selector.TicketTravellerCounter;
import nl.ns.framework.nessiex.fromto.FromToLocationsView;

public final class FragmentBuyPropositionBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed only through getRoot as ViewBinding
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once in the constructor. bind constructs only after every lookup
   * succeeds, so no field of a returned binding is null.
   */
  @NonNull
  public final ComposeView activeDiscountCodeBlock;

  @NonNull
  public final View centerPlaceHolder;

  @NonNull
  public final MaterialButton close;

  @NonNull
  public final MaterialButton closeLoader;

  @NonNull
  public final TicketBuyFooter footer;

  @NonNull
  public final RelativeLayout holder;

  @NonNull
  public final View leftPlaceHolder;

  @NonNull
  public final ConstraintLayout loaderHolder;

  @NonNull
  public final TextView loaderText;

  @NonNull
  public final ComposeView maxTravellersInfoText;

  @NonNull
  public final ProductDatePicker returnTravelDatePicker;

  @NonNull
  public final TextView returnTravelDatePickerError;

  @NonNull
  public final View rightPlaceHolder;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View separator;

  @NonNull
  public final FromToLocationsView stationPicker;

  @NonNull
  public final TextView stationPickerError;

  @NonNull
  public final LinearLayout stationPickerWrapper;

  @NonNull
  public final RadioPanel ticketType;

  @NonNull
  public final TextView ticketTypeDescription;

  @NonNull
  public final TextView title;

  @NonNull
  public final TopBarLoader topBarLoader;

  @NonNull
  public final RadioPanel travelClass;

  @NonNull
  public final ComposeView travelClassInfoHighlightBox;

  @NonNull
  public final ProductDatePicker travelDatePicker;

  @NonNull
  public final TextView travelDatePickerError;

  @NonNull
  public final TicketTravellerCounter travellerCounter;

  @NonNull
  public final LinearLayout tripTicketHolder;

  /**
   * Private, so bind is the only way to construct a binding and the non-null guarantee of every
   * field holds.
   */
  private FragmentBuyPropositionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView activeDiscountCodeBlock, @NonNull View centerPlaceHolder,
      @NonNull MaterialButton close, @NonNull MaterialButton closeLoader,
      @NonNull TicketBuyFooter footer, @NonNull RelativeLayout holder,
      @NonNull View leftPlaceHolder, @NonNull ConstraintLayout loaderHolder,
      @NonNull TextView loaderText, @NonNull ComposeView maxTravellersInfoText,
      @NonNull ProductDatePicker returnTravelDatePicker,
      @NonNull TextView returnTravelDatePickerError, @NonNull View rightPlaceHolder,
      @NonNull NestedScrollView scrollView, @NonNull View separator,
      @NonNull FromToLocationsView stationPicker, @NonNull TextView stationPickerError,
      @NonNull LinearLayout stationPickerWrapper, @NonNull RadioPanel ticketType,
      @NonNull TextView ticketTypeDescription, @NonNull TextView title,
      @NonNull TopBarLoader topBarLoader, @NonNull RadioPanel travelClass,
      @NonNull ComposeView travelClassInfoHighlightBox,
      @NonNull ProductDatePicker travelDatePicker, @NonNull TextView travelDatePickerError,
      @NonNull TicketTravellerCounter travellerCounter, @NonNull LinearLayout tripTicketHolder) {
    this.rootView = rootView;
    this.activeDiscountCodeBlock = activeDiscountCodeBlock;
    this.centerPlaceHolder = centerPlaceHolder;
    this.close = close;
    this.closeLoader = closeLoader;
    this.footer = footer;
    this.holder = holder;
    this.leftPlaceHolder = leftPlaceHolder;
    this.loaderHolder = loaderHolder;
    this.loaderText = loaderText;
    this.maxTravellersInfoText = maxTravellersInfoText;
    this.returnTravelDatePicker = returnTravelDatePicker;
    this.returnTravelDatePickerError = returnTravelDatePickerError;
    this.rightPlaceHolder = rightPlaceHolder;
    this.scrollView = scrollView;
    this.separator = separator;
    this.stationPicker = stationPicker;
    this.stationPickerError = stationPickerError;
    this.stationPickerWrapper = stationPickerWrapper;
    this.ticketType = ticketType;
    this.ticketTypeDescription = ticketTypeDescription;
    this.title = title;
    this.topBarLoader = topBarLoader;
    this.travelClass = travelClass;
    this.travelClassInfoHighlightBox = travelClassInfoHighlightBox;
    this.travelDatePicker = travelDatePicker;
    this.travelDatePickerError = travelDatePickerError;
    this.travellerCounter = travellerCounter;
    this.tripTicketHolder = tripTicketHolder;
  }

  /**
   * Returns the same ConstraintLayout on every call, narrowing the View return type of the
   * ViewBinding interface.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no LayoutParams from a container and is not
   * attached anywhere; the caller must add it.
   */
  @NonNull
  public static FragmentBuyPropositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyPropositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent is used only to create
    // fitting LayoutParams, and the root is then added by hand. When attachToParent is true,
    // parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_buy_proposition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs in both cases, so a layout missing a required id fails here before the caller gets
    // a binding.
    return bind(root);
  }

  @NonNull
  public static FragmentBuyPropositionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives every failed lookup one exit. break missingId skips the return and
    // lands on the error code below, while id still holds the resource id of the view that was not
    // found.
    missingId: {
      // Each lookup first stores its id, then searches under rootView. The order of the blocks
      // decides which missing view is reported when several are absent.
      id = R.id.activeDiscountCodeBlock;
      // findChildViewById is generic, so a view with the right id but a different class fails at
      // this assignment with a ClassCastException, not with the missing-view error.
      ComposeView activeDiscountCodeBlock = ViewBindings.findChildViewById(rootView, id);
      if (activeDiscountCodeBlock == null) {
        break missingId;
      }

      // Plain View lookups such as this one need no narrower cast, so only a missing id can stop
      // them.
      id = R.id.centerPlaceHolder;
      View centerPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (centerPlaceHolder == null) {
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

      id = R.id.footer;
      TicketBuyFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.holder;
      RelativeLayout holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.leftPlaceHolder;
      View leftPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (leftPlaceHolder == null) {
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

      id = R.id.maxTravellersInfoText;
      ComposeView maxTravellersInfoText = ViewBindings.findChildViewById(rootView, id);
      if (maxTravellersInfoText == null) {
        break missingId;
      }

      // returnTravelDatePicker and travelDatePicker share the ProductDatePicker class but are
      // separate required views, and a missing one stops the binding.
      id = R.id.returnTravelDatePicker;
      ProductDatePicker returnTravelDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (returnTravelDatePicker == null) {
        break missingId;
      }

      id = R.id.returnTravelDatePickerError;
      TextView returnTravelDatePickerError = ViewBindings.findChildViewById(rootView, id);
      if (returnTravelDatePickerError == null) {
        break missingId;
      }

      id = R.id.rightPlaceHolder;
      View rightPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (rightPlaceHolder == null) {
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

      id = R.id.stationPicker;
      FromToLocationsView stationPicker = ViewBindings.findChildViewById(rootView, id);
      if (stationPicker == null) {
        break missingId;
      }

      id = R.id.stationPickerError;
      TextView stationPickerError = ViewBindings.findChildViewById(rootView, id);
      if (stationPickerError == null) {
        break missingId;
      }

      id = R.id.stationPickerWrapper;
      LinearLayout stationPickerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (stationPickerWrapper == null) {
        break missingId;
      }

      // ticketType and travelClass are both RadioPanel lookups, each under its own id, and each is
      // required.
      id = R.id.ticketType;
      RadioPanel ticketType = ViewBindings.findChildViewById(rootView, id);
      if (ticketType == null) {
        break missingId;
      }

      id = R.id.ticketTypeDescription;
      TextView ticketTypeDescription = ViewBindings.findChildViewById(rootView, id);
      if (ticketTypeDescription == null) {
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

      id = R.id.travelClass;
      RadioPanel travelClass = ViewBindings.findChildViewById(rootView, id);
      if (travelClass == null) {
        break missingId;
      }

      id = R.id.travelClassInfoHighlightBox;
      ComposeView travelClassInfoHighlightBox = ViewBindings.findChildViewById(rootView, id);
      if (travelClassInfoHighlightBox == null) {
        break missingId;
      }

      id = R.id.travelDatePicker;
      ProductDatePicker travelDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (travelDatePicker == null) {
        break missingId;
      }

      id = R.id.travelDatePickerError;
      TextView travelDatePickerError = ViewBindings.findChildViewById(rootView, id);
      if (travelDatePickerError == null) {
        break missingId;
      }

      id = R.id.travellerCounter;
      TicketTravellerCounter travellerCounter = ViewBindings.findChildViewById(rootView, id);
      if (travellerCounter == null) {
        break missingId;
      }

      // Last required view; reaching the return below means every lookup found its view.
      id = R.id.tripTicketHolder;
      LinearLayout tripTicketHolder = ViewBindings.findChildViewById(rootView, id);
      if (tripTicketHolder == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so a layout whose top element is another class fails
      // with a ClassCastException even when every child id is present.
      return new FragmentBuyPropositionBinding((ConstraintLayout) rootView,
          activeDiscountCodeBlock, centerPlaceHolder, close, closeLoader, footer, holder,
          leftPlaceHolder, loaderHolder, loaderText, maxTravellersInfoText, returnTravelDatePicker,
          returnTravelDatePickerError, rightPlaceHolder, scrollView, separator, stationPicker,
          stationPickerError, stationPickerWrapper, ticketType, ticketTypeDescription, title,
          topBarLoader, travelClass, travelClassInfoHighlightBox, travelDatePicker,
          travelDatePickerError, travellerCounter, tripTicketHolder);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through break missingId, so the message names the first required view that was
    // not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
