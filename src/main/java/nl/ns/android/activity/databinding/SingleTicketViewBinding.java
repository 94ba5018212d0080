/*
 * Gives typed, non-null access to the eleven views of the single_ticket_view layout, among them
 * the custom NsButton and VervoersBewijzenView. inflate adds the layout's views into the given
 * parent and binds against that parent, so getRoot returns the parent. bind tries the ids in a
 * fixed order from dateHeader to vervoersBewijzenTitle and throws on the first one missing, so a
 * returned instance has every field set.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mijnns.overview.views.NsButton;
import nl.ns.android.mobiletickets.viewtickets.details.VervoersBewijzenView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class SingleTicketViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextViewExtended dateHeader;

  @NonNull
  public final RelativeLayout headerHolder;

  @NonNull
  public final LinearLayout invalidTicketError;

  @NonNull
  public final TextViewExtended orderId;

  @NonNull
  public final NsButton retryTicketImport;

  @NonNull
  public final View separator;

  @NonNull
  public final LinearLayout thanks;

  @NonNull
  public final FrameLayout ticketDetailsHolder;

  @NonNull
  public final VervoersBewijzenView vervoersBewijzen;

  @NonNull
  public final TextViewExtended vervoersBewijzenEmpty;

  @NonNull
  public final TextViewExtended vervoersBewijzenTitle;

  /**
   * Private so only bind builds instances, after all eleven lookups return non-null views.
   */
  private SingleTicketViewBinding(@NonNull View rootView, @NonNull TextViewExtended dateHeader,
      @NonNull RelativeLayout headerHolder, @NonNull LinearLayout invalidTicketError,
      @NonNull TextViewExtended orderId, @NonNull NsButton retryTicketImport,
      @NonNull View separator, @NonNull LinearLayout thanks,
      @NonNull FrameLayout ticketDetailsHolder,
      @NonNull VervoersBewijzenView vervoersBewijzen,
      @NonNull TextViewExtended vervoersBewijzenEmpty,
      @NonNull TextViewExtended vervoersBewijzenTitle) {
    this.rootView = rootView;
    this.dateHeader = dateHeader;
    this.headerHolder = headerHolder;
    this.invalidTicketError = invalidTicketError;
    this.orderId = orderId;
    this.retryTicketImport = retryTicketImport;
    this.separator = separator;
    this.thanks = thanks;
    this.ticketDetailsHolder = ticketDetailsHolder;
    this.vervoersBewijzen = vervoersBewijzen;
    this.vervoersBewijzenEmpty = vervoersBewijzenEmpty;
    this.vervoersBewijzenTitle = vervoersBewijzenTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTicketViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Every success path returns inside this block, so reaching the code after it means a break;
    // if, say, orderId is absent, id holds R.id.orderId and the later ids are never looked up.
    missingId: {
      id = R.id.dateHeader;
      TextViewExtended dateHeader = rootView.findViewById(id);
      if (dateHeader == null) {
        break missingId;
      }

      id = R.id.headerHolder;
      RelativeLayout headerHolder = rootView.findViewById(id);
      if (headerHolder == null) {
        break missingId;
      }

      id = R.id.invalidTicketError;
      LinearLayout invalidTicketError = rootView.findViewById(id);
      if (invalidTicketError == null) {
        break missingId;
      }

      id = R.id.orderId;
      TextViewExtended orderId = rootView.findViewById(id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.retryTicketImport;
      // Assignment casts the found view to NsButton, so a view of another class under this id
      // throws ClassCastException rather than taking the null branch.
      NsButton retryTicketImport = rootView.findViewById(id);
      if (retryTicketImport == null) {
        break missingId;
      }

      id = R.id.separator;
      // Any view class passes here, so only a missing id, never a class mismatch, can stop the
      // search at this step.
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.thanks;
      LinearLayout thanks = rootView.findViewById(id);
      if (thanks == null) {
        break missingId;
      }

      id = R.id.ticketDetailsHolder;
      FrameLayout ticketDetailsHolder = rootView.findViewById(id);
      if (ticketDetailsHolder == null) {
        break missingId;
      }

      id = R.id.vervoersBewijzen;
      VervoersBewijzenView vervoersBewijzen = rootView.findViewById(id);
      if (vervoersBewijzen == null) {
        break missingId;
      }

      id = R.id.vervoersBewijzenEmpty;
      TextViewExtended vervoersBewijzenEmpty = rootView.findViewById(id);
      if (vervoersBewijzenEmpty == null) {
        break missingId;
      }

      id = R.id.vervoersBewijzenTitle;
      TextViewExtended vervoersBewijzenTitle = rootView.findViewById(id);
      if (vervoersBewijzenTitle == null) {
        break missingId;
      }

      return new SingleTicketViewBinding(rootView, dateHeader, headerHolder, invalidTicketError,
          orderId, retryTicketImport, separator, thanks, ticketDetailsHolder, vervoersBewijzen,
          vervoersBewijzenEmpty, vervoersBewijzenTitle);
    }
    // The id's resource name, of the form package:type/entry, makes the exception say which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SingleTicketViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws NullPointerException with the message parent, since the views are added
    // to it and it becomes the root.
    Objects.requireNonNull(parent, "parent");
    // This two-argument inflate attaches to a non-null parent; its return value is dropped because
    // bind searches parent.
    inflater.inflate(R.layout.single_ticket_view, parent);
    // findViewById searches parent's whole subtree, so views the parent held before inflating are
    // searched too.
    return SingleTicketViewBinding.bind(parent);
  }
}
