/*
 * Holds typed references to the chevron, icon container and text of the
 * main_tabnavigator_calamiteit layout, whose root is a RelativeLayout. Either inflate overload
 * builds the layout, optionally adds it to a parent, and passes the new root to bind, which finds
 * the three children by ID and throws on the first missing one.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.ArrowView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class MainTabnavigatorCalamiteitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ArrowView chevron;

  @NonNull
  public final FrameLayout icon;

  @NonNull
  public final TextViewExtended tekst;

  private MainTabnavigatorCalamiteitBinding(@NonNull RelativeLayout rootView,
      @NonNull ArrowView chevron, @NonNull FrameLayout icon, @NonNull TextViewExtended tekst) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.icon = icon;
    this.tekst = tekst;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTabnavigatorCalamiteitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTabnavigatorCalamiteitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; adding happens below, so
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.main_tabnavigator_calamiteit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTabnavigatorCalamiteitBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the first missing view in the order chevron, icon, tekst; with icon and
    // tekst both absent, the message names icon.
    missingId: {
      id = R.id.chevron;
      ArrowView chevron = rootView.findViewById(R.id.chevron);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.icon;
      FrameLayout icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tekst;
      TextViewExtended tekst = rootView.findViewById(R.id.tekst);
      if (tekst == null) {
        break missingId;
      }

      // The cast runs after every child is found, so a root of another type fails with a
      // ClassCastException.
      return new MainTabnavigatorCalamiteitBinding((RelativeLayout) rootView, chevron, icon, tekst);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
