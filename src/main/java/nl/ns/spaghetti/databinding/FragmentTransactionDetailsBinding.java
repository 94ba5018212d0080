/*
 * Binds the fragment_transaction_details layout, a RelativeLayout root, to twenty-five typed
 * references to views beneath it: buttons, text and note fields, image views, nested containers
 * and two plain View lines. Both inflate overloads create the tree and pass it to bind. bind looks
 * up every id in a fixed order and constructs the binding only when all are found, so no field is
 * ever null once an instance exists. Callers reach the root through getRoot and the children
 * through the public final fields, which cannot be reassigned. If any id is missing, bind throws a
 * NullPointerException naming the first absent one, so a layout that drops or renames a view fails
 * when it is bound.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import nl.ns.spaghetti.R;

public final class FragmentTransactionDetailsBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which returns it as a RelativeLayout rather than a plain
   * View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actions;

  @NonNull
  public final MaterialButton btnBusiness;

  @NonNull
  public final MaterialButton btnPrivate;

  @NonNull
  public final MaterialButton btnWoonWerk;

  @NonNull
  public final ImageView circle;

  @NonNull
  public final ImageView circle2;

  @NonNull
  public final RelativeLayout containerEditTransaction;

  @NonNull
  public final RelativeLayout containerJourney;

  @NonNull
  public final RelativeLayout containerTop;

  @NonNull
  public final LinearLayout fromContainer;

  @NonNull
  public final ImageButton iconSend;

  @NonNull
  public final TextView labelMarkerenAls;

  @NonNull
  public final LinearLayout layoutGtbv;

  @NonNull
  public final TextView price;

  /**
   * Declared as plain View, so any widget class carrying this id is accepted; verticalLine works
   * the same way.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView timeArrival;

  @NonNull
  public final TextView timeDeparture;

  @NonNull
  public final LinearLayout toContainer;

  @NonNull
  public final TextInputEditText transactionNote;

  @NonNull
  public final TextInputLayout transactionNoteWrapper;

  @NonNull
  public final TextView travelDate;

  @NonNull
  public final TextView travelFrom;

  @NonNull
  public final TextView travelTo;

  @NonNull
  public final TextView tripDetails;

  @NonNull
  public final View verticalLine;

  /**
   * Private so bind is the only way to build a binding. Arguments follow alphabetical field order,
   * and many share a type (eight TextViews, four LinearLayouts, three RelativeLayouts, three
   * MaterialButtons), so swapping two in bind's call would still compile but wire the wrong views.
   */
  private FragmentTransactionDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actions, @NonNull MaterialButton btnBusiness,
      @NonNull MaterialButton btnPrivate, @NonNull MaterialButton btnWoonWerk,
      @NonNull ImageView circle, @NonNull ImageView circle2,
      @NonNull RelativeLayout containerEditTransaction, @NonNull RelativeLayout containerJourney,
      @NonNull RelativeLayout containerTop, @NonNull LinearLayout fromContainer,
      @NonNull ImageButton iconSend, @NonNull TextView labelMarkerenAls,
      @NonNull LinearLayout layoutGtbv, @NonNull TextView price, @NonNull View separator,
      @NonNull TextView timeArrival, @NonNull TextView timeDeparture,
      @NonNull LinearLayout toContainer, @NonNull TextInputEditText transactionNote,
      @NonNull TextInputLayout transactionNoteWrapper, @NonNull TextView travelDate,
      @NonNull TextView travelFrom, @NonNull TextView travelTo, @NonNull TextView tripDetails,
      @NonNull View verticalLine) {
    this.rootView = rootView;
    this.actions = actions;
    this.btnBusiness = btnBusiness;
    this.btnPrivate = btnPrivate;
    this.btnWoonWerk = btnWoonWerk;
    this.circle = circle;
    this.circle2 = circle2;
    this.containerEditTransaction = containerEditTransaction;
    this.containerJourney = containerJourney;
    this.containerTop = containerTop;
    this.fromContainer = fromContainer;
    this.iconSend = iconSend;
    this.labelMarkerenAls = labelMarkerenAls;
    this.layoutGtbv = layoutGtbv;
    this.price = price;
    this.separator = separator;
    this.timeArrival = timeArrival;
    this.timeDeparture = timeDeparture;
    this.toContainer = toContainer;
    this.transactionNote = transactionNote;
    this.transactionNoteWrapper = transactionNoteWrapper;
    this.travelDate = travelDate;
    this.travelFrom = travelFrom;
    this.travelTo = travelTo;
    this.tripDetails = tripDetails;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not applied and the view comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching; the addView below attaches only when asked, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_transaction_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // inflate's result goes through the same checks as any view handed straight to bind.
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout, not only inflate's output, and applies the same
   * all-or-nothing checks.
   */
  @NonNull
  public static FragmentTransactionDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every lookup writes its id here before searching, so on a break id names the view that was
    // not found.
    missingId: {
      // First of twenty-five lookups in alphabetical field order; that order decides which id is
      // reported when several are missing, e.g. with both price and travelDate absent the message
      // names price.
      id = R.id.actions;
      // The generic lookup returns the type of the variable it is assigned to; a view of another
      // class under this id throws ClassCastException here instead of giving null.
      LinearLayout actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.btnBusiness;
      MaterialButton btnBusiness = ViewBindings.findChildViewById(rootView, id);
      if (btnBusiness == null) {
        break missingId;
      }

      id = R.id.btnPrivate;
      MaterialButton btnPrivate = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivate == null) {
        break missingId;
      }

      id = R.id.btnWoonWerk;
      MaterialButton btnWoonWerk = ViewBindings.findChildViewById(rootView, id);
      if (btnWoonWerk == null) {
        break missingId;
      }

      id = R.id.circle;
      ImageView circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.circle2;
      ImageView circle2 = ViewBindings.findChildViewById(rootView, id);
      if (circle2 == null) {
        break missingId;
      }

      // The three RelativeLayout containers are looked up as separate children of the root;
      // whether they nest in one another does not matter, since the search covers all views
      // beneath rootView.
      id = R.id.container_edit_transaction;
      RelativeLayout containerEditTransaction = ViewBindings.findChildViewById(rootView, id);
      if (containerEditTransaction == null) {
        break missingId;
      }

      id = R.id.container_journey;
      RelativeLayout containerJourney = ViewBindings.findChildViewById(rootView, id);
      if (containerJourney == null) {
        break missingId;
      }

      id = R.id.container_top;
      RelativeLayout containerTop = ViewBindings.findChildViewById(rootView, id);
      if (containerTop == null) {
        break missingId;
      }

      id = R.id.from_container;
      LinearLayout fromContainer = ViewBindings.findChildViewById(rootView, id);
      if (fromContainer == null) {
        break missingId;
      }

      id = R.id.icon_send;
      ImageButton iconSend = ViewBindings.findChildViewById(rootView, id);
      if (iconSend == null) {
        break missingId;
      }

      id = R.id.labelMarkerenAls;
      TextView labelMarkerenAls = ViewBindings.findChildViewById(rootView, id);
      if (labelMarkerenAls == null) {
        break missingId;
      }

      id = R.id.layout_gtbv;
      LinearLayout layoutGtbv = ViewBindings.findChildViewById(rootView, id);
      if (layoutGtbv == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.separator;
      // Typed as View, so this lookup can only fail by the id being absent, never by class.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.time_arrival;
      TextView timeArrival = ViewBindings.findChildViewById(rootView, id);
      if (timeArrival == null) {
        break missingId;
      }

      id = R.id.time_departure;
      TextView timeDeparture = ViewBindings.findChildViewById(rootView, id);
      if (timeDeparture == null) {
        break missingId;
      }

      id = R.id.to_container;
      LinearLayout toContainer = ViewBindings.findChildViewById(rootView, id);
      if (toContainer == null) {
        break missingId;
      }

      // Found by its own id rather than through the wrapper looked up next, so both views must
      // carry ids in the layout.
      id = R.id.transactionNote;
      TextInputEditText transactionNote = ViewBindings.findChildViewById(rootView, id);
      if (transactionNote == null) {
        break missingId;
      }

      id = R.id.transactionNoteWrapper;
      TextInputLayout transactionNoteWrapper = ViewBindings.findChildViewById(rootView, id);
      if (transactionNoteWrapper == null) {
        break missingId;
      }

      id = R.id.travelDate;
      TextView travelDate = ViewBindings.findChildViewById(rootView, id);
      if (travelDate == null) {
        break missingId;
      }

      id = R.id.travelFrom;
      TextView travelFrom = ViewBindings.findChildViewById(rootView, id);
      if (travelFrom == null) {
        break missingId;
      }

      id = R.id.travelTo;
      TextView travelTo = ViewBindings.findChildViewById(rootView, id);
      if (travelTo == null) {
        break missingId;
      }

      id = R.id.tripDetails;
      TextView tripDetails = ViewBindings.findChildViewById(rootView, id);
      if (tripDetails == null) {
        break missingId;
      }

      id = R.id.vertical_line;
      // Last lookup; passing it means all twenty-five children exist and the constructor call
      // below runs.
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // Runs only after every child was found, so a missing child is reported before a root that
      // is not a RelativeLayout would throw ClassCastException here.
      return new FragmentTransactionDetailsBinding((RelativeLayout) rootView, actions, btnBusiness,
          btnPrivate, btnWoonWerk, circle, circle2, containerEditTransaction, containerJourney,
          containerTop, fromContainer, iconSend, labelMarkerenAls, layoutGtbv, price, separator,
          timeArrival, timeDeparture, toContainer, transactionNote, transactionNoteWrapper,
          travelDate, travelFrom, travelTo, tripDetails, verticalLine);
    }
    // Resolves the numeric id of the first missing view to its readable resource name, which the
    // message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers see the same exception type as the other
    // bindings for any missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
