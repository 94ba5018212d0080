/*
 * Holds typed references into the stationsberichten_view layout, whose root must be a ScrollView.
 * The inflate overloads build the tree and pass its root to bind. bind checks five ids in turn and
 * either returns a binding holding all of them or throws, naming the first one that is absent.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.ArrowView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class StationsberichtenViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ArrowView arrow;

  @NonNull
  public final RelativeLayout firstRow;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout storingen;

  @NonNull
  public final TextViewExtended title;

  private StationsberichtenViewBinding(@NonNull ScrollView rootView, @NonNull ArrowView arrow,
      @NonNull RelativeLayout firstRow, @NonNull ImageView icon, @NonNull LinearLayout storingen,
      @NonNull TextViewExtended title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.firstRow = firstRow;
    this.icon = icon;
    this.storingen = storingen;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static StationsberichtenViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes yield no LayoutParams, and nothing
    // attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationsberichtenViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stationsberichten_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationsberichtenViewBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks out to the throw below and skips the later checks,
    // so only the first absent id in this order is reported.
    missingId: {
      id = R.id.arrow;
      ArrowView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.firstRow;
      RelativeLayout firstRow = rootView.findViewById(id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.storingen;
      LinearLayout storingen = rootView.findViewById(id);
      if (storingen == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewExtended title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a ScrollView, even
      // when every child id was found.
      return new StationsberichtenViewBinding((ScrollView) rootView, arrow, firstRow, icon,
          storingen, title);
    }
    // getResourceName turns the int id into a readable name, such as package:id/firstRow when that
    // row is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
