/*
 * Collects the views of the ticket_trip_header layout: the aankomst, vertrek and travelDate texts,
 * a close button, a divider, and botje, which is wrapped in its own TicketsViewBotjeBinding.
 * inflate merges the layout into a required parent and binds that parent, which then serves as
 * root. bind checks six ids in a fixed order and reports the first missing one by its resource
 * name. The nested binding is built during that sequence, as soon as the botje view is found.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.commonandroid.CloseButtonView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class TicketTripHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextViewExtended aankomst;

  /**
   * Holds a nested binding object rather than a view; the root of that binding is the view found
   * under the botje id.
   */
  @NonNull
  public final TicketsViewBotjeBinding botje;

  @NonNull
  public final CloseButtonView close;

  @NonNull
  public final View divider;

  @NonNull
  public final TextViewExtended travelDate;

  @NonNull
  public final TextViewExtended vertrek;

  private TicketTripHeaderBinding(@NonNull View rootView, @NonNull TextViewExtended aankomst,
      @NonNull TicketsViewBotjeBinding botje, @NonNull CloseButtonView close,
      @NonNull View divider, @NonNull TextViewExtended travelDate,
      @NonNull TextViewExtended vertrek) {
    this.rootView = rootView;
    this.aankomst = aankomst;
    this.botje = botje;
    this.close = close;
    this.divider = divider;
    this.travelDate = travelDate;
    this.vertrek = vertrek;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketTripHeaderBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id set.
    int id;
    // The order is aankomst, botje, close, divider, travelDate, vertrek. The id variable always
    // holds the id of the lookup most recently attempted.
    missingId: {
      id = R.id.aankomst;
      TextViewExtended aankomst = rootView.findViewById(id);
      if (aankomst == null) {
        break missingId;
      }

      id = R.id.botje;
      // Fetched as a plain View first, so its null check and error message behave like the other
      // ids before it is passed to the nested bind.
      View botje = rootView.findViewById(id);
      if (botje == null) {
        break missingId;
      }
      // This runs before close, divider, travelDate and vertrek are checked, so the nested binding
      // is built even when a later lookup then fails.
      TicketsViewBotjeBinding binding_botje = TicketsViewBotjeBinding.bind(botje);

      id = R.id.close;
      CloseButtonView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.travelDate;
      TextViewExtended travelDate = rootView.findViewById(id);
      if (travelDate == null) {
        break missingId;
      }

      id = R.id.vertrek;
      TextViewExtended vertrek = rootView.findViewById(id);
      if (vertrek == null) {
        break missingId;
      }

      // The constructor receives binding_botje, not the raw botje view, which is why the field
      // type differs from the lookup type.
      return new TicketTripHeaderBinding(rootView, aankomst, binding_botje, close, divider,
          travelDate, vertrek);
    }
    // getResourceName gives the full name of the missing id, so the message shows a name such as
    // R.id.vertrek's entry and not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TicketTripHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required here because the layout is merged into it rather than given its own
    // root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.ticket_trip_header, parent);
    // Because bind searches parent, any other views under parent that share these ids could be
    // matched instead.
    return TicketTripHeaderBinding.bind(parent);
  }
}
