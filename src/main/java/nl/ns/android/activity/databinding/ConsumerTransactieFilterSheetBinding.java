/*
 * Binds the consumer_transactie_filter_sheet layout, whose LinearLayout root holds month and year
 * texts, a BetterRecyclerView, an ok text and a button, into one object with a field per view. The
 * inflate overloads build the view tree and pass its root to bind. bind resolves the five ids in
 * turn and returns only once every view is present.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.commonandroid.recyclerview.BetterRecyclerView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class ConsumerTransactieFilterSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewExtended month;

  @NonNull
  public final TextView ok;

  @NonNull
  public final Button toonAlles;

  @NonNull
  public final BetterRecyclerView transactieTypen;

  @NonNull
  public final TextViewExtended year;

  private ConsumerTransactieFilterSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewExtended month, @NonNull TextView ok, @NonNull Button toonAlles,
      @NonNull BetterRecyclerView transactieTypen, @NonNull TextViewExtended year) {
    this.rootView = rootView;
    this.month = month;
    this.ok = ok;
    this.toonAlles = toonAlles;
    this.transactieTypen = transactieTypen;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsumerTransactieFilterSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML have nothing to resolve against,
    // so the caller must give it layout parameters when adding it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsumerTransactieFilterSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.consumer_transactie_filter_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsumerTransactieFilterSheetBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the error message.
    int id;
    missingId: {
      // Ids are looked up in field order, so when several are missing the error names month before
      // ok, toonAlles, transactieTypen and year.
      id = R.id.month;
      TextViewExtended month = rootView.findViewById(id);
      if (month == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.toonAlles;
      Button toonAlles = rootView.findViewById(id);
      if (toonAlles == null) {
        break missingId;
      }

      id = R.id.transactieTypen;
      BetterRecyclerView transactieTypen = rootView.findViewById(id);
      if (transactieTypen == null) {
        break missingId;
      }

      id = R.id.year;
      TextViewExtended year = rootView.findViewById(id);
      if (year == null) {
        break missingId;
      }

      // The root is cast only here; a root of any type other than LinearLayout throws
      // ClassCastException even though all children were found.
      return new ConsumerTransactieFilterSheetBinding((LinearLayout) rootView, month, ok, toonAlles,
          transactieTypen, year);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
