/*
 * Binds the twelve child views of the business_taxi_trip_list_item layout, one of which is a
 * nested botje_taxi_trip section that gets its own BotjeTaxiTripBinding. Callers inflate it
 * detached or optionally attached to a parent. bind then resolves every child id in a fixed order
 * and builds the binding only when all are present. The nested section is bound as soon as its
 * container is found, so a problem inside it surfaces from BotjeTaxiTripBinding.bind before the
 * remaining outer views are checked. The root must be a LinearLayout.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.ButtonExtended;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class BusinessTaxiTripListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a binding, not a view. It gives access to the embedded section's stop views, and its
   * getRoot returns the container itself.
   */
  @NonNull
  public final BotjeTaxiTripBinding botje;

  @NonNull
  public final ButtonExtended cancel;

  @NonNull
  public final TextViewExtended fromDestination;

  /**
   * This view is looked up under R.id.main_layout, so the id and the field name are not spelled
   * alike.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextViewExtended reservationDate;

  @NonNull
  public final TextViewExtended status;

  @NonNull
  public final RelativeLayout taxiTransactionHolder;

  @NonNull
  public final TextViewExtended toDestination;

  @NonNull
  public final LinearLayout trainStartHolder;

  @NonNull
  public final TextViewExtended transactionPrice;

  @NonNull
  public final TextViewExtended transactionType;

  @NonNull
  public final ImageView transactionTypeImage;

  private BusinessTaxiTripListItemBinding(@NonNull LinearLayout rootView,
      @NonNull BotjeTaxiTripBinding botje, @NonNull ButtonExtended cancel,
      @NonNull TextViewExtended fromDestination, @NonNull LinearLayout mainLayout,
      @NonNull TextViewExtended reservationDate, @NonNull TextViewExtended status,
      @NonNull RelativeLayout taxiTransactionHolder, @NonNull TextViewExtended toDestination,
      @NonNull LinearLayout trainStartHolder, @NonNull TextViewExtended transactionPrice,
      @NonNull TextViewExtended transactionType, @NonNull ImageView transactionTypeImage) {
    this.rootView = rootView;
    this.botje = botje;
    this.cancel = cancel;
    this.fromDestination = fromDestination;
    this.mainLayout = mainLayout;
    this.reservationDate = reservationDate;
    this.status = status;
    this.taxiTransactionHolder = taxiTransactionHolder;
    this.toDestination = toDestination;
    this.trainStartHolder = trainStartHolder;
    this.transactionPrice = transactionPrice;
    this.transactionType = transactionType;
    this.transactionTypeImage = transactionTypeImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessTaxiTripListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessTaxiTripListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the item's own LinearLayout, which bind casts. A null
    // parent is acceptable only while attachToParent is false.
    View root = inflater.inflate(R.layout.business_taxi_trip_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view, outer or nested, throws from here before the caller gets a binding.
    return bind(root);
  }

  @NonNull
  public static BusinessTaxiTripListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.botje;
      // The container is fetched as a plain View because only its children matter here. Its
      // concrete type is checked by the RelativeLayout cast inside BotjeTaxiTripBinding.bind.
      View botje = rootView.findViewById(id);
      if (botje == null) {
        break missingId;
      }
      // If the section lacks, say, stopDividerView, this call throws its own NullPointerException
      // naming that inner id. A caller may therefore see either this class's message or the nested
      // one.
      BotjeTaxiTripBinding binding_botje = BotjeTaxiTripBinding.bind(botje);

      id = R.id.cancel;
      ButtonExtended cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.fromDestination;
      TextViewExtended fromDestination = rootView.findViewById(id);
      if (fromDestination == null) {
        break missingId;
      }

      // If this lookup fails, the error message names main_layout, the id, not the field.
      id = R.id.main_layout;
      LinearLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.reservationDate;
      TextViewExtended reservationDate = rootView.findViewById(id);
      if (reservationDate == null) {
        break missingId;
      }

      id = R.id.status;
      TextViewExtended status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.taxiTransactionHolder;
      RelativeLayout taxiTransactionHolder = rootView.findViewById(id);
      if (taxiTransactionHolder == null) {
        break missingId;
      }

      id = R.id.toDestination;
      TextViewExtended toDestination = rootView.findViewById(id);
      if (toDestination == null) {
        break missingId;
      }

      id = R.id.trainStartHolder;
      LinearLayout trainStartHolder = rootView.findViewById(id);
      if (trainStartHolder == null) {
        break missingId;
      }

      id = R.id.transactionPrice;
      TextViewExtended transactionPrice = rootView.findViewById(id);
      if (transactionPrice == null) {
        break missingId;
      }

      id = R.id.transactionType;
      TextViewExtended transactionType = rootView.findViewById(id);
      if (transactionType == null) {
        break missingId;
      }

      id = R.id.transactionTypeImage;
      ImageView transactionTypeImage = rootView.findViewById(id);
      if (transactionTypeImage == null) {
        break missingId;
      }

      // The nested binding is stored instead of the container view, so the container is reachable
      // only through botje.getRoot().
      return new BusinessTaxiTripListItemBinding((LinearLayout) rootView, binding_botje, cancel,
          fromDestination, mainLayout, reservationDate, status, taxiTransactionHolder, toDestination,
          trainStartHolder, transactionPrice, transactionType, transactionTypeImage);
    }
    // id is whichever outer lookup failed. Failures inside the nested section never reach this
    // line, because they throw from within BotjeTaxiTripBinding.bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
