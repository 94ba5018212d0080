/*
 * Binds the views of the mijnns_transaction_details_phonemediator layout to typed public fields,
 * so callers can reach them without repeated lookups. inflate adds the layout's views straight
 * into a given parent and then hands that parent to bind. bind finds each of twenty-one views by
 * id and builds the instance through the private constructor. Since bind is the only path to the
 * constructor, every field is set once and holds a view that was actually found. A failed lookup
 * ends bind with a NullPointerException naming the resource of the first missing id.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class MijnnsTransactionDetailsPhonemediatorBinding implements ViewBinding {
  /**
   * Holds the view that bind was called with. When the instance comes from inflate, this is the
   * caller's parent rather than a view from the layout, because the layout's views are added into
   * that parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout actions;

  @NonNull
  public final Button btnBusiness;

  @NonNull
  public final Button btnPrivate;

  @NonNull
  public final Button btnWoonWerk;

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
  public final ImageView iconSent;

  @NonNull
  public final TextViewExtended labelMarkerenAls;

  @NonNull
  public final TextViewExtended price;

  /**
   * Typed as plain View, so bind accepts any view type under this id, and only View methods are
   * available without a cast.
   */
  @NonNull
  public final View seperator;

  @NonNull
  public final TextViewExtended timeArrival;

  @NonNull
  public final TextViewExtended timeDeparture;

  @NonNull
  public final EditText transactionNote;

  @NonNull
  public final TextInputLayout transactionNoteWrapper;

  @NonNull
  public final TextViewExtended travelDate;

  @NonNull
  public final TextViewExtended travelFrom;

  @NonNull
  public final TextViewExtended travelTo;

  @NonNull
  public final TextViewExtended tripDetails;

  private MijnnsTransactionDetailsPhonemediatorBinding(@NonNull View rootView,
      @NonNull LinearLayout actions, @NonNull Button btnBusiness, @NonNull Button btnPrivate,
      @NonNull Button btnWoonWerk, @NonNull ImageView circle, @NonNull ImageView circle2,
      @NonNull RelativeLayout containerEditTransaction, @NonNull RelativeLayout containerJourney,
      @NonNull RelativeLayout containerTop, @NonNull ImageView iconSent,
      @NonNull TextViewExtended labelMarkerenAls, @NonNull TextViewExtended price,
      @NonNull View seperator, @NonNull TextViewExtended timeArrival,
      @NonNull TextViewExtended timeDeparture, @NonNull EditText transactionNote,
      @NonNull TextInputLayout transactionNoteWrapper, @NonNull TextViewExtended travelDate,
      @NonNull TextViewExtended travelFrom, @NonNull TextViewExtended travelTo,
      @NonNull TextViewExtended tripDetails) {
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
    this.iconSent = iconSent;
    this.labelMarkerenAls = labelMarkerenAls;
    this.price = price;
    this.seperator = seperator;
    this.timeArrival = timeArrival;
    this.timeDeparture = timeDeparture;
    this.transactionNote = transactionNote;
    this.transactionNoteWrapper = transactionNoteWrapper;
    this.travelDate = travelDate;
    this.travelFrom = travelFrom;
    this.travelTo = travelTo;
    this.tripDetails = tripDetails;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the stored root. After inflate this is the parent that was passed in, not a view
    // created from the layout.
    return rootView;
  }

  @NonNull
  public static MijnnsTransactionDetailsPhonemediatorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before anything is inflated, since bind
    // below is handed the parent and has no other view to search.
    Objects.requireNonNull(parent, "parent");
    // The two-argument LayoutInflater.inflate attaches the layout's views to parent. Its return
    // value is ignored because every lookup runs from parent.
    inflater.inflate(R.layout.mijnns_transaction_details_phonemediator, parent);
    // findViewById searches parent and all its descendants. If parent already holds other views
    // with these ids, a lookup may return one of those instead of the newly inflated view.
    return bind(parent);
  }

  @NonNull
  public static MijnnsTransactionDetailsPhonemediatorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup so that after a break it still names the view that
      // failed. For example, if btnPrivate is absent, the block exits with id = R.id.btnPrivate
      // and the later lookups never run.
      id = R.id.actions;
      // The result of findViewById is cast to the declared type at this assignment. A view of
      // another type under this id throws ClassCastException here, not the missing-view exception.
      LinearLayout actions = rootView.findViewById(id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.btnBusiness;
      Button btnBusiness = rootView.findViewById(id);
      if (btnBusiness == null) {
        break missingId;
      }

      id = R.id.btnPrivate;
      Button btnPrivate = rootView.findViewById(id);
      if (btnPrivate == null) {
        break missingId;
      }

      id = R.id.btnWoonWerk;
      Button btnWoonWerk = rootView.findViewById(id);
      if (btnWoonWerk == null) {
        break missingId;
      }

      id = R.id.circle;
      ImageView circle = rootView.findViewById(id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.circle2;
      ImageView circle2 = rootView.findViewById(id);
      if (circle2 == null) {
        break missingId;
      }

      id = R.id.container_edit_transaction;
      RelativeLayout containerEditTransaction = rootView.findViewById(id);
      if (containerEditTransaction == null) {
        break missingId;
      }

      id = R.id.container_journey;
      RelativeLayout containerJourney = rootView.findViewById(id);
      if (containerJourney == null) {
        break missingId;
      }

      id = R.id.container_top;
      RelativeLayout containerTop = rootView.findViewById(id);
      if (containerTop == null) {
        break missingId;
      }

      id = R.id.icon_sent;
      ImageView iconSent = rootView.findViewById(id);
      if (iconSent == null) {
        break missingId;
      }

      id = R.id.labelMarkerenAls;
      TextViewExtended labelMarkerenAls = rootView.findViewById(id);
      if (labelMarkerenAls == null) {
        break missingId;
      }

      id = R.id.price;
      TextViewExtended price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.seperator;
      View seperator = rootView.findViewById(id);
      if (seperator == null) {
        break missingId;
      }

      id = R.id.time_arrival;
      TextViewExtended timeArrival = rootView.findViewById(id);
      if (timeArrival == null) {
        break missingId;
      }

      id = R.id.time_departure;
      TextViewExtended timeDeparture = rootView.findViewById(id);
      if (timeDeparture == null) {
        break missingId;
      }

      id = R.id.transactionNote;
      EditText transactionNote = rootView.findViewById(id);
      if (transactionNote == null) {
        break missingId;
      }

      id = R.id.transactionNoteWrapper;
      TextInputLayout transactionNoteWrapper = rootView.findViewById(id);
      if (transactionNoteWrapper == null) {
        break missingId;
      }

      id = R.id.travelDate;
      TextViewExtended travelDate = rootView.findViewById(id);
      if (travelDate == null) {
        break missingId;
      }

      id = R.id.travelFrom;
      TextViewExtended travelFrom = rootView.findViewById(id);
      if (travelFrom == null) {
        break missingId;
      }

      id = R.id.travelTo;
      TextViewExtended travelTo = rootView.findViewById(id);
      if (travelTo == null) {
        break missingId;
      }

      id = R.id.tripDetails;
      TextViewExtended tripDetails = rootView.findViewById(id);
      if (tripDetails == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned a view.
      return new MijnnsTransactionDetailsPhonemediatorBinding(rootView, actions, btnBusiness,
          btnPrivate, btnWoonWerk, circle, circle2, containerEditTransaction, containerJourney,
          containerTop, iconSent, labelMarkerenAls, price, seperator, timeArrival, timeDeparture,
          transactionNote, transactionNoteWrapper, travelDate, travelFrom, travelTo, tripDetails);
    }
    // getResourceName gives the full package:type/entry name, so the message shows a readable id
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message is the fixed prefix
    // followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
