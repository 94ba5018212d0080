/*
 * Gives typed access to the two views, dateFromMonth and dateFromYear, in the
 * zakelijk_transactie_datefrom_list_item layout, whose root must be a RelativeLayout. The inflate
 * overloads build the tree and pass it to bind. bind looks up both ids in order and throws a
 * NullPointerException naming the first one missing.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class ZakelijkTransactieDatefromListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewExtended dateFromMonth;

  @NonNull
  public final TextViewExtended dateFromYear;

  private ZakelijkTransactieDatefromListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewExtended dateFromMonth, @NonNull TextViewExtended dateFromYear) {
    this.rootView = rootView;
    this.dateFromMonth = dateFromMonth;
    this.dateFromYear = dateFromYear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZakelijkTransactieDatefromListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZakelijkTransactieDatefromListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root for bind. A given
    // parent only supplies its layout parameters, and addView below does any attaching.
    View root = inflater.inflate(R.layout.zakelijk_transactie_datefrom_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZakelijkTransactieDatefromListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // With both views absent, id still holds dateFromMonth when the block is left, so that is the
    // name reported.
    missingId: {
      id = R.id.dateFromMonth;
      TextViewExtended dateFromMonth = rootView.findViewById(id);
      if (dateFromMonth == null) {
        break missingId;
      }

      id = R.id.dateFromYear;
      TextViewExtended dateFromYear = rootView.findViewById(id);
      if (dateFromYear == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even though both
      // children were found.
      return new ZakelijkTransactieDatefromListItemBinding((RelativeLayout) rootView, dateFromMonth,
          dateFromYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
