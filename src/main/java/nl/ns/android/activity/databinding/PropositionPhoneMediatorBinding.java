/*
 * Binds seven views of the proposition_phone_mediator layout, including a Toolbar, a header image
 * and a PropositionView, after inflating the layout directly into a parent. inflate attaches the
 * layout to the parent and then binds the parent, so getRoot returns the parent and lookups cover
 * its whole subtree. bind either returns a binding with all seven references set or throws, naming
 * the first ID it could not find.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mijnns.overview.views.NsButton;
import nl.ns.android.mobiletickets.eticketshop.propositiondetails.PropositionView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class PropositionPhoneMediatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NsButton buyTicket;

  @NonNull
  public final LinearLayout buyTicketContainer;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final RelativeLayout holder;

  @NonNull
  public final PropositionView propositionDetailsView;

  @NonNull
  public final TextViewExtended propositionTitle;

  /**
   * Typed as the AndroidX Toolbar, so a platform android.widget.Toolbar carrying this ID would
   * fail the assignment in bind with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  private PropositionPhoneMediatorBinding(@NonNull View rootView, @NonNull NsButton buyTicket,
      @NonNull LinearLayout buyTicketContainer, @NonNull ImageView headerImage,
      @NonNull RelativeLayout holder, @NonNull PropositionView propositionDetailsView,
      @NonNull TextViewExtended propositionTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buyTicket = buyTicket;
    this.buyTicketContainer = buyTicketContainer;
    this.headerImage = headerImage;
    this.holder = holder;
    this.propositionDetailsView = propositionDetailsView;
    this.propositionTitle = propositionTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PropositionPhoneMediatorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, with a message naming it.
    Objects.requireNonNull(parent, "parent");
    // Attaches to the non-null parent. bind then searches the parent rather than the value
    // returned here.
    inflater.inflate(R.layout.proposition_phone_mediator, parent);
    return bind(parent);
  }

  @NonNull
  public static PropositionPhoneMediatorBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // If buyTicket and toolbar were both missing, the message would name buyTicket, the first ID
    // checked.
    missingId: {
      id = R.id.buyTicket;
      NsButton buyTicket = rootView.findViewById(id);
      if (buyTicket == null) {
        break missingId;
      }

      id = R.id.buyTicketContainer;
      LinearLayout buyTicketContainer = rootView.findViewById(id);
      if (buyTicketContainer == null) {
        break missingId;
      }

      id = R.id.headerImage;
      ImageView headerImage = rootView.findViewById(id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.holder;
      RelativeLayout holder = rootView.findViewById(id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.propositionDetailsView;
      PropositionView propositionDetailsView = rootView.findViewById(id);
      if (propositionDetailsView == null) {
        break missingId;
      }

      id = R.id.propositionTitle;
      TextViewExtended propositionTitle = rootView.findViewById(id);
      if (propositionTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Every argument has been checked non-null by the time this runs, which matches the
      // constructor's @NonNull parameters.
      return new PropositionPhoneMediatorBinding(rootView, buyTicket, buyTicketContainer,
          headerImage, holder, propositionDetailsView, propositionTitle, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
