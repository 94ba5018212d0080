/*
 * Exposes twelve public view fields for one werkzaamheden_row layout: eleven are found by id, and
 * one, parent, is the LinearLayout root itself. inflate builds the row detached or attached and
 * passes the root to bind. bind checks the ids in field order and either returns a fully populated
 * binding or throws a NullPointerException naming the first missing id.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.storingen.gepland.WerkzaamhedenFilterView;
import nl.ns.android.activity.storingen.gepland.WerkzaamhedenHeaderView;
import nl.ns.commonandroid.customviews.ArrowView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class WerkzaamhedenRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ArrowView arrow;

  @NonNull
  public final LinearLayout head;

  @NonNull
  public final WerkzaamhedenHeaderView header;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextViewExtended maandSeparator;

  @NonNull
  public final FrameLayout maandSeparatorLayout;

  /**
   * Refers to the same LinearLayout that getRoot() returns. It is unrelated to the ViewGroup
   * parameter of inflate that shares this name.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextViewExtended periode;

  /**
   * Typed as plain View, so whatever view type carries R.id.separator is accepted without a cast.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final RelativeLayout storingLayout;

  @NonNull
  public final TextViewExtended traject;

  @NonNull
  public final WerkzaamhedenFilterView werkzaamhedenFilterView;

  private WerkzaamhedenRowBinding(@NonNull LinearLayout rootView, @NonNull ArrowView arrow,
      @NonNull LinearLayout head, @NonNull WerkzaamhedenHeaderView header,
      @NonNull ImageView icon, @NonNull TextViewExtended maandSeparator,
      @NonNull FrameLayout maandSeparatorLayout, @NonNull LinearLayout parent,
      @NonNull TextViewExtended periode, @NonNull View separator,
      @NonNull RelativeLayout storingLayout, @NonNull TextViewExtended traject,
      @NonNull WerkzaamhedenFilterView werkzaamhedenFilterView) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.head = head;
    this.header = header;
    this.icon = icon;
    this.maandSeparator = maandSeparator;
    this.maandSeparatorLayout = maandSeparatorLayout;
    this.parent = parent;
    this.periode = periode;
    this.separator = separator;
    this.storingLayout = storingLayout;
    this.traject = traject;
    this.werkzaamhedenFilterView = werkzaamhedenFilterView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WerkzaamhedenRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the row is returned detached, with no
    // container layout params, and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WerkzaamhedenRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so bind always gets the row's own LinearLayout root. addView
    // runs only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.werkzaamheden_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WerkzaamhedenRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Eleven id lookups and one root assignment run in field order. If maandSeparatorLayout is
    // missing, the first five lookups succeed, and the break leaves id as
    // R.id.maandSeparatorLayout. periode and every later view are then never searched.
    missingId: {
      id = R.id.arrow;
      ArrowView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.head;
      LinearLayout head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.header;
      WerkzaamhedenHeaderView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.maandSeparator;
      TextViewExtended maandSeparator = rootView.findViewById(id);
      if (maandSeparator == null) {
        break missingId;
      }

      id = R.id.maandSeparatorLayout;
      FrameLayout maandSeparatorLayout = rootView.findViewById(id);
      if (maandSeparatorLayout == null) {
        break missingId;
      }

      // parent needs no id: it is the root cast to LinearLayout. A root of any other type fails
      // here with a ClassCastException before periode is looked up, whether or not the later ids
      // exist.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.periode;
      TextViewExtended periode = rootView.findViewById(id);
      if (periode == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.storingLayout;
      RelativeLayout storingLayout = rootView.findViewById(id);
      if (storingLayout == null) {
        break missingId;
      }

      id = R.id.traject;
      TextViewExtended traject = rootView.findViewById(id);
      if (traject == null) {
        break missingId;
      }

      id = R.id.werkzaamhedenFilterView;
      WerkzaamhedenFilterView werkzaamhedenFilterView = rootView.findViewById(id);
      if (werkzaamhedenFilterView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout a second time for rootView, giving the same object
      // already stored as parent.
      return new WerkzaamhedenRowBinding((LinearLayout) rootView, arrow, head, header, icon,
          maandSeparator, maandSeparatorLayout, parent, periode, separator, storingLayout, traject,
          werkzaamhedenFilterView);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It runs
    // only on this failure path, so a successful bind does no resource-name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
