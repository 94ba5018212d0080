/*
 * Gives typed access to the views of the widget_mijn_traject layout: thirty are found by id under
 * the root, and one more field, widgetMijnTraject, is the root itself. The inflate overloads build
 * the tree from that layout and pass it to bind, which runs the thirty lookups in a fixed order
 * and creates the object only when every one succeeds. Most children come in pairs with First and
 * Second suffixes, each pair checked back to back. If any view is absent, bind throws a
 * NullPointerException naming the first missing id. The root must be a LinearLayout because bind
 * casts it.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;

public final class WidgetMijnTrajectBinding implements ViewBinding {
  /**
   * The same object bind received, exposed through getRoot and also stored a second time in
   * widgetMijnTraject.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aankomstTijdFirst;

  @NonNull
  public final TextView aankomstTijdSecond;

  @NonNull
  public final TextView aankomstVertragingFirst;

  @NonNull
  public final TextView aankomstVertragingSecond;

  @NonNull
  public final TextView from;

  @NonNull
  public final TextView overstapFirst;

  @NonNull
  public final TextView overstapSecond;

  @NonNull
  public final ImageView pijltjeFirst;

  @NonNull
  public final ImageView pijltjeSecond;

  @NonNull
  public final ImageView progressDone;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final LinearLayout reismogelijkFirst;

  @NonNull
  public final LinearLayout reismogelijkSecond;

  @NonNull
  public final TextView reistijdFirst;

  @NonNull
  public final TextView reistijdSecond;

  @NonNull
  public final LinearLayout reloadLayout;

  @NonNull
  public final TextView reloadMessage;

  @NonNull
  public final ImageView rowDivider;

  @NonNull
  public final TextView spoorFirst;

  @NonNull
  public final TextView spoorSecond;

  @NonNull
  public final ImageView storingImageFirst;

  @NonNull
  public final ImageView storingImageSecond;

  @NonNull
  public final TextView tijd;

  @NonNull
  public final TextView to;

  @NonNull
  public final ImageView toHeader;

  @NonNull
  public final LinearLayout travelAdvices;

  @NonNull
  public final TextView vertrekTijdFirst;

  @NonNull
  public final TextView vertrekTijdSecond;

  @NonNull
  public final TextView vertrekVertragingFirst;

  @NonNull
  public final TextView vertrekVertragingSecond;

  /**
   * Not found by id: bind assigns the root view here, so this field and getRoot() give the same
   * LinearLayout, and changes made through either show in both.
   */
  @NonNull
  public final LinearLayout widgetMijnTraject;

  /**
   * Private, so instances only come from bind after every argument has been checked against null;
   * nothing is validated here.
   */
  private WidgetMijnTrajectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aankomstTijdFirst, @NonNull TextView aankomstTijdSecond,
      @NonNull TextView aankomstVertragingFirst, @NonNull TextView aankomstVertragingSecond,
      @NonNull TextView from, @NonNull TextView overstapFirst, @NonNull TextView overstapSecond,
      @NonNull ImageView pijltjeFirst, @NonNull ImageView pijltjeSecond,
      @NonNull ImageView progressDone, @NonNull ProgressBar progressLoading,
      @NonNull LinearLayout reismogelijkFirst, @NonNull LinearLayout reismogelijkSecond,
      @NonNull TextView reistijdFirst, @NonNull TextView reistijdSecond,
      @NonNull LinearLayout reloadLayout, @NonNull TextView reloadMessage,
      @NonNull ImageView rowDivider, @NonNull TextView spoorFirst, @NonNull TextView spoorSecond,
      @NonNull ImageView storingImageFirst, @NonNull ImageView storingImageSecond,
      @NonNull TextView tijd, @NonNull TextView to, @NonNull ImageView toHeader,
      @NonNull LinearLayout travelAdvices, @NonNull TextView vertrekTijdFirst,
      @NonNull TextView vertrekTijdSecond, @NonNull TextView vertrekVertragingFirst,
      @NonNull TextView vertrekVertragingSecond, @NonNull LinearLayout widgetMijnTraject) {
    this.rootView = rootView;
    this.aankomstTijdFirst = aankomstTijdFirst;
    this.aankomstTijdSecond = aankomstTijdSecond;
    this.aankomstVertragingFirst = aankomstVertragingFirst;
    this.aankomstVertragingSecond = aankomstVertragingSecond;
    this.from = from;
    this.overstapFirst = overstapFirst;
    this.overstapSecond = overstapSecond;
    this.pijltjeFirst = pijltjeFirst;
    this.pijltjeSecond = pijltjeSecond;
    this.progressDone = progressDone;
    this.progressLoading = progressLoading;
    this.reismogelijkFirst = reismogelijkFirst;
    this.reismogelijkSecond = reismogelijkSecond;
    this.reistijdFirst = reistijdFirst;
    this.reistijdSecond = reistijdSecond;
    this.reloadLayout = reloadLayout;
    this.reloadMessage = reloadMessage;
    this.rowDivider = rowDivider;
    this.spoorFirst = spoorFirst;
    this.spoorSecond = spoorSecond;
    this.storingImageFirst = storingImageFirst;
    this.storingImageSecond = storingImageSecond;
    this.tijd = tijd;
    this.to = to;
    this.toHeader = toHeader;
    this.travelAdvices = travelAdvices;
    this.vertrekTijdFirst = vertrekTijdFirst;
    this.vertrekTijdSecond = vertrekTijdSecond;
    this.vertrekVertragingFirst = vertrekVertragingFirst;
    this.vertrekVertragingSecond = vertrekVertragingSecond;
    this.widgetMijnTraject = widgetMijnTraject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMijnTrajectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes in the XML are not turned into layout
    // parameters; a caller adding the root to a container later must provide them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMijnTrajectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout's own root, which bind
    // searches and casts. A non-null parent still shapes its layout parameters, and attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.widget_mijn_traject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMijnTrajectBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // Every step sets id before its lookup, so breaking out leaves the message ready to name the
    // failed view. Lookups go in the order of the constructor's parameters, so if both from and
    // tijd were absent the error would name from.
    missingId: {
      id = R.id.aankomstTijd_first;
      // findViewById returns null when neither the root nor any view under it has this id. The
      // generic result is cast on assignment, so a view with this id but an unrelated type raises
      // ClassCastException instead.
      TextView aankomstTijdFirst = rootView.findViewById(id);
      if (aankomstTijdFirst == null) {
        break missingId;
      }

      // First and Second variants are looked up back to back, so when both views of a pair are
      // missing the First one is reported.
      id = R.id.aankomstTijd_second;
      TextView aankomstTijdSecond = rootView.findViewById(id);
      if (aankomstTijdSecond == null) {
        break missingId;
      }

      id = R.id.aankomstVertraging_first;
      TextView aankomstVertragingFirst = rootView.findViewById(id);
      if (aankomstVertragingFirst == null) {
        break missingId;
      }

      id = R.id.aankomstVertraging_second;
      TextView aankomstVertragingSecond = rootView.findViewById(id);
      if (aankomstVertragingSecond == null) {
        break missingId;
      }

      id = R.id.from;
      TextView from = rootView.findViewById(id);
      if (from == null) {
        break missingId;
      }

      id = R.id.overstap_first;
      TextView overstapFirst = rootView.findViewById(id);
      if (overstapFirst == null) {
        break missingId;
      }

      id = R.id.overstap_second;
      TextView overstapSecond = rootView.findViewById(id);
      if (overstapSecond == null) {
        break missingId;
      }

      id = R.id.pijltje_first;
      ImageView pijltjeFirst = rootView.findViewById(id);
      if (pijltjeFirst == null) {
        break missingId;
      }

      id = R.id.pijltje_second;
      ImageView pijltjeSecond = rootView.findViewById(id);
      if (pijltjeSecond == null) {
        break missingId;
      }

      id = R.id.progressDone;
      ImageView progressDone = rootView.findViewById(id);
      if (progressDone == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      ProgressBar progressLoading = rootView.findViewById(id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.reismogelijk_first;
      LinearLayout reismogelijkFirst = rootView.findViewById(id);
      if (reismogelijkFirst == null) {
        break missingId;
      }

      id = R.id.reismogelijk_second;
      LinearLayout reismogelijkSecond = rootView.findViewById(id);
      if (reismogelijkSecond == null) {
        break missingId;
      }

      id = R.id.reistijd_first;
      TextView reistijdFirst = rootView.findViewById(id);
      if (reistijdFirst == null) {
        break missingId;
      }

      id = R.id.reistijd_second;
      TextView reistijdSecond = rootView.findViewById(id);
      if (reistijdSecond == null) {
        break missingId;
      }

      // reloadLayout and reloadMessage are required just like the travel rows, so a layout without
      // these two views cannot be bound by this class.
      id = R.id.reloadLayout;
      LinearLayout reloadLayout = rootView.findViewById(id);
      if (reloadLayout == null) {
        break missingId;
      }

      id = R.id.reloadMessage;
      TextView reloadMessage = rootView.findViewById(id);
      if (reloadMessage == null) {
        break missingId;
      }

      id = R.id.rowDivider;
      ImageView rowDivider = rootView.findViewById(id);
      if (rowDivider == null) {
        break missingId;
      }

      id = R.id.spoor_first;
      TextView spoorFirst = rootView.findViewById(id);
      if (spoorFirst == null) {
        break missingId;
      }

      id = R.id.spoor_second;
      TextView spoorSecond = rootView.findViewById(id);
      if (spoorSecond == null) {
        break missingId;
      }

      id = R.id.storingImage_first;
      ImageView storingImageFirst = rootView.findViewById(id);
      if (storingImageFirst == null) {
        break missingId;
      }

      id = R.id.storingImage_second;
      ImageView storingImageSecond = rootView.findViewById(id);
      if (storingImageSecond == null) {
        break missingId;
      }

      id = R.id.tijd;
      TextView tijd = rootView.findViewById(id);
      if (tijd == null) {
        break missingId;
      }

      id = R.id.to;
      TextView to = rootView.findViewById(id);
      if (to == null) {
        break missingId;
      }

      id = R.id.toHeader;
      ImageView toHeader = rootView.findViewById(id);
      if (toHeader == null) {
        break missingId;
      }

      id = R.id.travelAdvices;
      LinearLayout travelAdvices = rootView.findViewById(id);
      if (travelAdvices == null) {
        break missingId;
      }

      id = R.id.vertrekTijd_first;
      TextView vertrekTijdFirst = rootView.findViewById(id);
      if (vertrekTijdFirst == null) {
        break missingId;
      }

      id = R.id.vertrekTijd_second;
      TextView vertrekTijdSecond = rootView.findViewById(id);
      if (vertrekTijdSecond == null) {
        break missingId;
      }

      id = R.id.vertrekVertraging_first;
      TextView vertrekVertragingFirst = rootView.findViewById(id);
      if (vertrekVertragingFirst == null) {
        break missingId;
      }

      id = R.id.vertrekVertraging_second;
      TextView vertrekVertragingSecond = rootView.findViewById(id);
      if (vertrekVertragingSecond == null) {
        break missingId;
      }

      // No lookup here: the root is cast and reused. This cast throws ClassCastException only
      // after all thirty children were found, so a wrong root type surfaces after a full search.
      LinearLayout widgetMijnTraject = (LinearLayout) rootView;

      // Reached only when no check broke out; rootView and widgetMijnTraject are passed as the
      // same object.
      return new WidgetMijnTrajectBinding((LinearLayout) rootView, aankomstTijdFirst,
          aankomstTijdSecond, aankomstVertragingFirst, aankomstVertragingSecond, from,
          overstapFirst, overstapSecond, pijltjeFirst, pijltjeSecond, progressDone, progressLoading,
          reismogelijkFirst, reismogelijkSecond, reistijdFirst, reistijdSecond, reloadLayout,
          reloadMessage, rowDivider, spoorFirst, spoorSecond, storingImageFirst, storingImageSecond,
          tijd, to, toHeader, travelAdvices, vertrekTijdFirst, vertrekTijdSecond,
          vertrekVertragingFirst, vertrekVertragingSecond, widgetMijnTraject);
    }
    // The numeric id from the failed step becomes its full resource name, and throwing keeps bind
    // from ever returning an object with an unset field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
