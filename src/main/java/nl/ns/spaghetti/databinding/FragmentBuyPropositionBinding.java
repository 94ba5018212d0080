/*
 * Holds typed references to the 28 children of R.layout.fragment_buy_proposition, whose root is a
 * ConstraintLayout. The children are date pickers, radio panels, Compose hosts, error texts,
 * loader views and plain placeholder views. inflate creates the root, optionally adds it to a
 * parent, and passes it to bind. bind resolves the children one at a time in alphabetical field
 * order, and either returns a fully populated binding or throws a NullPointerException naming the
 * first absent ID. The private constructor is reached only from bind, so every public field is
 * non-null once a binding exists.
 */
package nl.ns.spaghetti.databinding;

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

import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.selector.ProductDatePicker;
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.selector.TicketTravellerCounter;
import nl.ns.component.common.legacy.ui.radiopanel.RadioPanel;
import nl.ns.component.common.legacy.ui.views.loader.TopBarLoader;
import nl.ns.feature.tickets.common.TicketBuyFooter;
import nl.ns.framework.nessiex.fromto.FromToLocationsView;
import nl.ns.spaghetti.R;

public final class FragmentBuyPropositionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ComposeView is only a host, and it shows nothing until content is set on it; this binding
   * supplies the host and sets no content.
   */
  @NonNull
  public final ComposeView activeDiscountCodeBlock;

  /**
   * centerPlaceHolder, leftPlaceHolder, rightPlaceHolder and separator are all plain View. The
   * compiler cannot catch them being swapped in the constructor call, and a View lookup accepts
   * any view class under its ID.
   */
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

  /**
   * loaderHolder is a nested ConstraintLayout distinct from the root, even though both share the
   * class; getRoot returns the root, never this view.
   */
  @NonNull
  public final ConstraintLayout loaderHolder;

  @NonNull
  public final TextView loaderText;

  @NonNull
  public final ComposeView maxTravellersInfoText;

  /**
   * returnTravelDatePicker and travelDatePicker share the type ProductDatePicker, and each has its
   * own TextView error field. Only IDs and argument positions keep the two pairs apart.
   */
  @NonNull
  public final ProductDatePicker returnTravelDatePicker;

  @NonNull
  public final TextView returnTravelDatePickerError;

  @NonNull
  public final View rightPlaceHolder;

  /**
   * The view under R.id.scrollView must be a NestedScrollView or a subclass of it, otherwise bind
   * throws ClassCastException at this lookup.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View separator;

  @NonNull
  public final FromToLocationsView stationPicker;

  @NonNull
  public final TextView stationPickerError;

  /**
   * stationPickerWrapper and tripTicketHolder are both LinearLayout, one more same-typed pair kept
   * apart only by ID and argument position.
   */
  @NonNull
  public final LinearLayout stationPickerWrapper;

  /**
   * ticketType and travelClass are both RadioPanel, so mixing up their IDs in bind would compile
   * and silently bind each panel to the other's field.
   */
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
   * Takes the root plus 28 children by position. Six TextViews, four Views, three ComposeViews,
   * and two each of MaterialButton, ProductDatePicker, RadioPanel and LinearLayout share types.
   * Reordering arguments in bind would still compile but would bind views to the wrong fields.
   */
  private FragmentBuyPropositionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView activeDiscountCodeBlock, @NonNull View centerPlaceHolder,
      @NonNull MaterialButton close, @NonNull MaterialButton closeLoader,
      @NonNull TicketBuyFooter footer, @NonNull RelativeLayout holder,
      @NonNull View leftPlaceHolder, @NonNull ConstraintLayout loaderHolder,
      @NonNull TextView loaderText, @NonNull ComposeView maxTravellersInfoText,
      @NonNull ProductDatePicker returnTravelDatePicker, @NonNull TextView returnTravelDatePickerError,
      @NonNull View rightPlaceHolder, @NonNull NestedScrollView scrollView,
      @NonNull View separator, @NonNull FromToLocationsView stationPicker,
      @NonNull TextView stationPickerError, @NonNull LinearLayout stationPickerWrapper,
      @NonNull RadioPanel ticketType, @NonNull TextView ticketTypeDescription,
      @NonNull TextView title, @NonNull TopBarLoader topBarLoader, @NonNull RadioPanel travelClass,
      @NonNull ComposeView travelClassInfoHighlightBox, @NonNull ProductDatePicker travelDatePicker,
      @NonNull TextView travelDatePickerError, @NonNull TicketTravellerCounter travellerCounter,
      @NonNull LinearLayout tripTicketHolder) {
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
   * Narrows the ViewBinding return type to ConstraintLayout so callers need no cast; it returns
   * the same object bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyPropositionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes on the layout's root element are not turned into
    // LayoutParams, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyPropositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies LayoutParams; attaching is left to the explicit addView so
    // the view is added once. Calling with attachToParent true and a null parent fails in addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_buy_proposition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyPropositionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing breaks out
    // of the block so its resource name can be reported.
    int id;
    missingId: {
      // Each step assigns id before searching, so at any break id names exactly the view that was
      // not found.
      id = R.id.activeDiscountCodeBlock;
      ComposeView activeDiscountCodeBlock = ViewBindings.findChildViewById(rootView, id);
      if (activeDiscountCodeBlock == null) {
        break missingId;
      }

      id = R.id.centerPlaceHolder;
      // A plain View lookup needs no class match. Typed lookups such as footer below throw
      // ClassCastException, instead of returning null, when the ID resolves to a view of another
      // class.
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

      id = R.id.returnTravelDatePicker;
      // Every child is mandatory here. A layout that lacks returnTravelDatePicker fails at this
      // step, and the IDs after it are never checked.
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

      id = R.id.tripTicketHolder;
      LinearLayout tripTicketHolder = ViewBindings.findChildViewById(rootView, id);
      if (tripTicketHolder == null) {
        break missingId;
      }

      // Reached only after all 28 lookups succeeded. The cast needs a ConstraintLayout root, so a
      // root of another class throws ClassCastException here rather than the missing-view error.
      return new FragmentBuyPropositionBinding((ConstraintLayout) rootView,
          activeDiscountCodeBlock, centerPlaceHolder, close, closeLoader, footer, holder,
          leftPlaceHolder, loaderHolder, loaderText, maxTravellersInfoText, returnTravelDatePicker,
          returnTravelDatePickerError, rightPlaceHolder, scrollView, separator, stationPicker,
          stationPickerError, stationPickerWrapper, ticketType, ticketTypeDescription, title,
          topBarLoader, travelClass, travelClassInfoHighlightBox, travelDatePicker,
          travelDatePickerError, travellerCounter, tripTicketHolder);
    }
    // Example: with the first 27 children present and tripTicketHolder absent, id holds
    // R.id.tripTicketHolder, and the message is "Missing required view with ID: " followed by
    // package:id/tripTicketHolder. When two views are missing, only the earlier one in lookup
    // order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
