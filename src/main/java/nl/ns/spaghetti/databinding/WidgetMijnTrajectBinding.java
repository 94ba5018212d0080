/*
 * Wraps the widget_mijn_traject layout in an object with one typed, non-null field per view the
 * widget uses, so callers never look views up by id themselves. Both inflate overloads create the
 * view tree from that layout and hand it to bind. bind finds every required child by id in a fixed
 * order and builds the object through the private constructor. If any id is absent it throws,
 * naming that id, so a usable binding always has all of its views. getRoot returns the top-level
 * LinearLayout for attaching or showing the widget.
 */
package nl.ns.spaghetti.databinding;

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
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class WidgetMijnTrajectBinding implements ViewBinding {
  /**
   * The top-level view of the layout, returned by getRoot; bind passes the same object for
   * widgetMijnTraject, so both fields refer to one LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields ending in First and Second come in matching pairs, one view per row; for example
   * aankomstTijdFirst is found through R.id.aankomstTijd_first and aankomstTijdSecond through
   * R.id.aankomstTijd_second.
   */
  @NonNull
  public final TextView aankomstTijdFirst;

  @NonNull
  public final TextView aankomstTijdSecond;

  @NonNull
  public final TextView aankomstVertragingFirst;

  @NonNull
  public final TextView aankomstVertragingSecond;

  @NonNull
  public final TextView durationFirst;

  @NonNull
  public final ImageView durationIconFirst;

  @NonNull
  public final ImageView durationIconSecond;

  @NonNull
  public final TextView durationSecond;

  @NonNull
  public final TextView from;

  @NonNull
  public final ImageView pijltjeFirst;

  @NonNull
  public final ImageView pijltjeSecond;

  @NonNull
  public final ImageView progressDone;

  /**
   * The only ProgressBar here; progressDone beside it is an ImageView, and each field's type must
   * match the real view class, because bind assigns the looked-up view to a variable of this type.
   */
  @NonNull
  public final ProgressBar progressLoading;

  /**
   * Both reismogelijk fields are LinearLayout containers rather than leaf views, as are
   * reloadLayout and travelAdvices.
   */
  @NonNull
  public final LinearLayout reismogelijkFirst;

  @NonNull
  public final LinearLayout reismogelijkSecond;

  @NonNull
  public final LinearLayout reloadLayout;

  @NonNull
  public final TextView reloadMessage;

  @NonNull
  public final ImageView rowDivider;

  @NonNull
  public final ImageView storingImageFirst;

  @NonNull
  public final ImageView storingImageSecond;

  @NonNull
  public final TextView to;

  @NonNull
  public final ImageView toArrow;

  @NonNull
  public final TextView trackFirst;

  @NonNull
  public final ImageView trackIconFirst;

  @NonNull
  public final ImageView trackIconSecond;

  @NonNull
  public final TextView trackSecond;

  @NonNull
  public final TextView trainTime;

  @NonNull
  public final TextView transferFirst;

  @NonNull
  public final ImageView transferIconFirst;

  @NonNull
  public final ImageView transferIconSecond;

  @NonNull
  public final TextView transferSecond;

  @NonNull
  public final LinearLayout travelAdvices;

  @NonNull
  public final TextView unrecoverableMessage;

  @NonNull
  public final TextView vertrekTijdFirst;

  @NonNull
  public final TextView vertrekTijdSecond;

  @NonNull
  public final TextView vertrekVertragingFirst;

  @NonNull
  public final TextView vertrekVertragingSecond;

  /**
   * Not looked up by id: bind casts the root view itself into this field.
   */
  @NonNull
  public final LinearLayout widgetMijnTraject;

  private WidgetMijnTrajectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aankomstTijdFirst, @NonNull TextView aankomstTijdSecond,
      @NonNull TextView aankomstVertragingFirst, @NonNull TextView aankomstVertragingSecond,
      @NonNull TextView durationFirst, @NonNull ImageView durationIconFirst,
      @NonNull ImageView durationIconSecond, @NonNull TextView durationSecond,
      @NonNull TextView from, @NonNull ImageView pijltjeFirst, @NonNull ImageView pijltjeSecond,
      @NonNull ImageView progressDone, @NonNull ProgressBar progressLoading,
      @NonNull LinearLayout reismogelijkFirst, @NonNull LinearLayout reismogelijkSecond,
      @NonNull LinearLayout reloadLayout, @NonNull TextView reloadMessage,
      @NonNull ImageView rowDivider, @NonNull ImageView storingImageFirst,
      @NonNull ImageView storingImageSecond, @NonNull TextView to, @NonNull ImageView toArrow,
      @NonNull TextView trackFirst, @NonNull ImageView trackIconFirst,
      @NonNull ImageView trackIconSecond, @NonNull TextView trackSecond,
      @NonNull TextView trainTime, @NonNull TextView transferFirst,
      @NonNull ImageView transferIconFirst, @NonNull ImageView transferIconSecond,
      @NonNull TextView transferSecond, @NonNull LinearLayout travelAdvices,
      @NonNull TextView unrecoverableMessage, @NonNull TextView vertrekTijdFirst,
      @NonNull TextView vertrekTijdSecond, @NonNull TextView vertrekVertragingFirst,
      @NonNull TextView vertrekVertragingSecond, @NonNull LinearLayout widgetMijnTraject) {
    // Stores the views as given with no checks of its own; validation lives entirely in bind.
    this.rootView = rootView;
    this.aankomstTijdFirst = aankomstTijdFirst;
    this.aankomstTijdSecond = aankomstTijdSecond;
    this.aankomstVertragingFirst = aankomstVertragingFirst;
    this.aankomstVertragingSecond = aankomstVertragingSecond;
    this.durationFirst = durationFirst;
    this.durationIconFirst = durationIconFirst;
    this.durationIconSecond = durationIconSecond;
    this.durationSecond = durationSecond;
    this.from = from;
    this.pijltjeFirst = pijltjeFirst;
    this.pijltjeSecond = pijltjeSecond;
    this.progressDone = progressDone;
    this.progressLoading = progressLoading;
    this.reismogelijkFirst = reismogelijkFirst;
    this.reismogelijkSecond = reismogelijkSecond;
    this.reloadLayout = reloadLayout;
    this.reloadMessage = reloadMessage;
    this.rowDivider = rowDivider;
    this.storingImageFirst = storingImageFirst;
    this.storingImageSecond = storingImageSecond;
    this.to = to;
    this.toArrow = toArrow;
    this.trackFirst = trackFirst;
    this.trackIconFirst = trackIconFirst;
    this.trackIconSecond = trackIconSecond;
    this.trackSecond = trackSecond;
    this.trainTime = trainTime;
    this.transferFirst = transferFirst;
    this.transferIconFirst = transferIconFirst;
    this.transferIconSecond = transferIconSecond;
    this.transferSecond = transferSecond;
    this.travelAdvices = travelAdvices;
    this.unrecoverableMessage = unrecoverableMessage;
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
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMijnTrajectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches by itself; with a non-null parent the inflater
    // still uses it to build layout parameters for the root.
    View root = inflater.inflate(R.layout.widget_mijn_traject, parent, false);
    // Attaching is done here by hand instead; attachToParent true with a null parent fails at
    // addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not the root was attached, lookup happens on the returned root, not on the
    // parent.
    return bind(root);
  }

  @NonNull
  public static WidgetMijnTrajectBinding bind(@NonNull View rootView) {
    // id always holds the view id being looked up, so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return, so control
    // reaches the error path only when a view is missing.
    missingId: {
      id = R.id.aankomstTijd_first;
      // ViewBindings.findChildViewById searches the views below rootView; a null result means that
      // id is not in the tree.
      TextView aankomstTijdFirst = ViewBindings.findChildViewById(rootView, id);
      if (aankomstTijdFirst == null) {
        // Stops at the first missing view, so later ids are not checked and the error names only
        // that first one.
        break missingId;
      }

      id = R.id.aankomstTijd_second;
      TextView aankomstTijdSecond = ViewBindings.findChildViewById(rootView, id);
      if (aankomstTijdSecond == null) {
        break missingId;
      }

      id = R.id.aankomstVertraging_first;
      TextView aankomstVertragingFirst = ViewBindings.findChildViewById(rootView, id);
      if (aankomstVertragingFirst == null) {
        break missingId;
      }

      id = R.id.aankomstVertraging_second;
      TextView aankomstVertragingSecond = ViewBindings.findChildViewById(rootView, id);
      if (aankomstVertragingSecond == null) {
        break missingId;
      }

      id = R.id.duration_first;
      TextView durationFirst = ViewBindings.findChildViewById(rootView, id);
      if (durationFirst == null) {
        break missingId;
      }

      id = R.id.duration_icon_first;
      ImageView durationIconFirst = ViewBindings.findChildViewById(rootView, id);
      if (durationIconFirst == null) {
        break missingId;
      }

      id = R.id.duration_icon_second;
      ImageView durationIconSecond = ViewBindings.findChildViewById(rootView, id);
      if (durationIconSecond == null) {
        break missingId;
      }

      id = R.id.duration_second;
      TextView durationSecond = ViewBindings.findChildViewById(rootView, id);
      if (durationSecond == null) {
        break missingId;
      }

      id = R.id.from;
      TextView from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.pijltje_first;
      ImageView pijltjeFirst = ViewBindings.findChildViewById(rootView, id);
      if (pijltjeFirst == null) {
        break missingId;
      }

      id = R.id.pijltje_second;
      ImageView pijltjeSecond = ViewBindings.findChildViewById(rootView, id);
      if (pijltjeSecond == null) {
        break missingId;
      }

      id = R.id.progressDone;
      ImageView progressDone = ViewBindings.findChildViewById(rootView, id);
      if (progressDone == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      // The result is cast to the declared type when assigned, so an id whose view has a different
      // class throws ClassCastException here instead of returning null.
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.reismogelijk_first;
      LinearLayout reismogelijkFirst = ViewBindings.findChildViewById(rootView, id);
      if (reismogelijkFirst == null) {
        break missingId;
      }

      id = R.id.reismogelijk_second;
      LinearLayout reismogelijkSecond = ViewBindings.findChildViewById(rootView, id);
      if (reismogelijkSecond == null) {
        break missingId;
      }

      // The order of lookups decides which id is reported when several are missing: if both
      // reloadLayout and to are absent, reloadLayout is looked up first and is the one named.
      id = R.id.reloadLayout;
      LinearLayout reloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (reloadLayout == null) {
        break missingId;
      }

      id = R.id.reloadMessage;
      TextView reloadMessage = ViewBindings.findChildViewById(rootView, id);
      if (reloadMessage == null) {
        break missingId;
      }

      id = R.id.rowDivider;
      ImageView rowDivider = ViewBindings.findChildViewById(rootView, id);
      if (rowDivider == null) {
        break missingId;
      }

      id = R.id.storingImage_first;
      ImageView storingImageFirst = ViewBindings.findChildViewById(rootView, id);
      if (storingImageFirst == null) {
        break missingId;
      }

      id = R.id.storingImage_second;
      ImageView storingImageSecond = ViewBindings.findChildViewById(rootView, id);
      if (storingImageSecond == null) {
        break missingId;
      }

      id = R.id.to;
      TextView to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      id = R.id.toArrow;
      ImageView toArrow = ViewBindings.findChildViewById(rootView, id);
      if (toArrow == null) {
        break missingId;
      }

      id = R.id.track_first;
      TextView trackFirst = ViewBindings.findChildViewById(rootView, id);
      if (trackFirst == null) {
        break missingId;
      }

      id = R.id.track_icon_first;
      ImageView trackIconFirst = ViewBindings.findChildViewById(rootView, id);
      if (trackIconFirst == null) {
        break missingId;
      }

      id = R.id.track_icon_second;
      ImageView trackIconSecond = ViewBindings.findChildViewById(rootView, id);
      if (trackIconSecond == null) {
        break missingId;
      }

      id = R.id.track_second;
      TextView trackSecond = ViewBindings.findChildViewById(rootView, id);
      if (trackSecond == null) {
        break missingId;
      }

      id = R.id.train_time;
      TextView trainTime = ViewBindings.findChildViewById(rootView, id);
      if (trainTime == null) {
        break missingId;
      }

      id = R.id.transfer_first;
      TextView transferFirst = ViewBindings.findChildViewById(rootView, id);
      if (transferFirst == null) {
        break missingId;
      }

      id = R.id.transfer_icon_first;
      ImageView transferIconFirst = ViewBindings.findChildViewById(rootView, id);
      if (transferIconFirst == null) {
        break missingId;
      }

      id = R.id.transfer_icon_second;
      ImageView transferIconSecond = ViewBindings.findChildViewById(rootView, id);
      if (transferIconSecond == null) {
        break missingId;
      }

      id = R.id.transfer_second;
      TextView transferSecond = ViewBindings.findChildViewById(rootView, id);
      if (transferSecond == null) {
        break missingId;
      }

      id = R.id.travelAdvices;
      // travelAdvices is a LinearLayout, and its lookup fails like any other when the id is
      // absent.
      LinearLayout travelAdvices = ViewBindings.findChildViewById(rootView, id);
      if (travelAdvices == null) {
        break missingId;
      }

      id = R.id.unrecoverableMessage;
      TextView unrecoverableMessage = ViewBindings.findChildViewById(rootView, id);
      if (unrecoverableMessage == null) {
        break missingId;
      }

      id = R.id.vertrekTijd_first;
      TextView vertrekTijdFirst = ViewBindings.findChildViewById(rootView, id);
      if (vertrekTijdFirst == null) {
        break missingId;
      }

      id = R.id.vertrekTijd_second;
      TextView vertrekTijdSecond = ViewBindings.findChildViewById(rootView, id);
      if (vertrekTijdSecond == null) {
        break missingId;
      }

      id = R.id.vertrekVertraging_first;
      TextView vertrekVertragingFirst = ViewBindings.findChildViewById(rootView, id);
      if (vertrekVertragingFirst == null) {
        break missingId;
      }

      // Last id-based check; once it passes, all the views the constructor needs have been found.
      id = R.id.vertrekVertraging_second;
      TextView vertrekVertragingSecond = ViewBindings.findChildViewById(rootView, id);
      if (vertrekVertragingSecond == null) {
        break missingId;
      }

      // The root itself is treated as the widgetMijnTraject view rather than searched for, so no
      // id is checked for it.
      LinearLayout widgetMijnTraject = (LinearLayout) rootView;

      // Argument order must follow the constructor's parameter list exactly; many neighbours share
      // a type, so a swap would still compile and silently bind the wrong view.
      return new WidgetMijnTrajectBinding((LinearLayout) rootView, aankomstTijdFirst,
          aankomstTijdSecond, aankomstVertragingFirst, aankomstVertragingSecond, durationFirst,
          durationIconFirst, durationIconSecond, durationSecond, from, pijltjeFirst, pijltjeSecond,
          progressDone, progressLoading, reismogelijkFirst, reismogelijkSecond, reloadLayout,
          reloadMessage, rowDivider, storingImageFirst, storingImageSecond, to, toArrow, trackFirst,
          trackIconFirst, trackIconSecond, trackSecond, trainTime, transferFirst,
          transferIconFirst, transferIconSecond, transferSecond, travelAdvices, unrecoverableMessage,
          vertrekTijdFirst, vertrekTijdSecond, vertrekVertragingFirst, vertrekVertragingSecond,
          widgetMijnTraject);
    }
    // Reached only through a break; id still holds the failing id, and getResourceName turns it
    // into a name of the form package:type/entry, for example ending in id/to when the to view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception surfaces a layout that does not match this binding at bind time, instead of a
    // null field failing later in widget code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
