/*
 * Wraps the nsi_buy_tickets layout, with a ConstraintLayout root, in a holder that exposes five
 * child views: a buy button text, two text views, a header image and a message. inflate creates
 * the root detached, optionally appends it to parent, and hands it to bind, which resolves each
 * child by ID and throws a NullPointerException naming the first one missing.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class NsiBuyTicketsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView buyTicket;

  @NonNull
  public final TextView from;

  @NonNull
  public final ImageView nsiHeader;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextViewExtended text;

  private NsiBuyTicketsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView buyTicket, @NonNull TextView from, @NonNull ImageView nsiHeader,
      @NonNull TextView price, @NonNull TextViewExtended text) {
    this.rootView = rootView;
    this.buyTicket = buyTicket;
    this.from = from;
    this.nsiHeader = nsiHeader;
    this.price = price;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsiBuyTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a parent are applied while inflating.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsiBuyTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the returned view is the layout root; attaching, if
    // wanted, happens by hand below, and then parent must not be null.
    View root = inflater.inflate(R.layout.nsi_buy_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsiBuyTicketsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID whose lookup failed.
    int id;
    // Lookups run in the order buyTicket, from, nsiHeader, price, text, and id is overwritten
    // before each, so if from and price are both missing the message names from.
    missingId: {
      id = R.id.buyTicket;
      // A view found under this ID but of another class makes the cast throw ClassCastException
      // rather than reach the missing-view path.
      AppCompatTextView buyTicket = (AppCompatTextView) rootView.findViewById(id);
      if (buyTicket == null) {
        break missingId;
      }

      id = R.id.from;
      TextView from = (TextView) rootView.findViewById(id);
      if (from == null) {
        break missingId;
      }

      id = R.id.nsiHeader;
      ImageView nsiHeader = (ImageView) rootView.findViewById(id);
      if (nsiHeader == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = (TextView) rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.text;
      TextViewExtended text = (TextViewExtended) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new NsiBuyTicketsBinding((ConstraintLayout) rootView, buyTicket, from, nsiHeader,
          price, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
