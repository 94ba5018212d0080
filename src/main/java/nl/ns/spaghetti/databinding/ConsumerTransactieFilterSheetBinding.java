/*
 * Binds the consumer_transactie_filter_sheet layout, a ScrollView root holding two TextViews, two
 * MaterialButtons and a BetterRecyclerView, to typed fields. inflate builds the tree and passes it
 * to bind. bind finds the five children by id in field order and constructs the binding only when
 * all are present, so none of the public fields is ever null. Any missing child makes bind throw a
 * NullPointerException naming the first absent id, so a layout that drops one of these views fails
 * as soon as it is bound.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.component.legacy.commonandroid.recyclerview.BetterRecyclerView;
import nl.ns.spaghetti.R;

public final class ConsumerTransactieFilterSheetBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, typed as ScrollView so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView month;

  @NonNull
  public final MaterialButton ok;

  @NonNull
  public final MaterialButton toonAlles;

  @NonNull
  public final BetterRecyclerView transactieTypen;

  @NonNull
  public final TextView year;

  /**
   * Private so that instances only come from bind, after all five lookups have passed.
   */
  private ConsumerTransactieFilterSheetBinding(@NonNull ScrollView rootView,
      @NonNull TextView month, @NonNull MaterialButton ok, @NonNull MaterialButton toonAlles,
      @NonNull BetterRecyclerView transactieTypen, @NonNull TextView year) {
    this.rootView = rootView;
    this.month = month;
    this.ok = ok;
    this.toonAlles = toonAlles;
    this.transactieTypen = transactieTypen;
    this.year = year;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsumerTransactieFilterSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container; the caller must attach getRoot() if it is to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsumerTransactieFilterSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent still supplies layout params, and the
    // addView below handles attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.consumer_transactie_filter_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsumerTransactieFilterSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run month, ok, toonAlles, transactieTypen, year; e.g. if both ok and year are
    // missing, the first break leaves id at ok and only that one is reported.
    missingId: {
      id = R.id.month;
      // The lookup returns the type of the variable it is assigned to; a view of another class
      // under this id throws ClassCastException rather than returning null.
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.ok;
      MaterialButton ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.toonAlles;
      MaterialButton toonAlles = ViewBindings.findChildViewById(rootView, id);
      if (toonAlles == null) {
        break missingId;
      }

      id = R.id.transactieTypen;
      BetterRecyclerView transactieTypen = ViewBindings.findChildViewById(rootView, id);
      if (transactieTypen == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // Cast happens after all children are found, so a missing child is reported before a wrong
      // root type would be.
      return new ConsumerTransactieFilterSheetBinding((ScrollView) rootView, month, ok, toonAlles,
          transactieTypen, year);
    }
    // Converts the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
