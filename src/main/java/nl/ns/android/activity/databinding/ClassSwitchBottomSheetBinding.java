/*
 * Binds the class_switch_bottom_sheet layout, which is inflated into a required parent, and
 * exposes twelve views: nine TextViews, a CardView, a ProgressBar loader and a separator View. The
 * root is the parent itself, typed only as View, so bind needs no cast and works with any
 * container. inflate attaches the layout's content to the parent first, then bind walks the twelve
 * IDs in order. The first null lookup aborts with an exception naming that ID, so a binding that
 * is returned holds no null field.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mijnns.cards.views.CardView;

public final class ClassSwitchBottomSheetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView cancelButton;

  /**
   * This CardView is the class from the mijnns.cards.views package, not the zakelijk card view
   * that CardSelectLayoutBinding uses.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView classSwitchButton;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final TextView endDay;

  @NonNull
  public final TextView geldigheidHeader;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView neverEnding;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView terms;

  @NonNull
  public final TextView title;

  private ClassSwitchBottomSheetBinding(@NonNull View rootView, @NonNull TextView cancelButton,
      @NonNull CardView cardView, @NonNull TextView classSwitchButton, @NonNull TextView endDate,
      @NonNull TextView endDay, @NonNull TextView geldigheidHeader, @NonNull TextView infoText,
      @NonNull ProgressBar loader, @NonNull TextView neverEnding, @NonNull View separator,
      @NonNull TextView terms, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.cardView = cardView;
    this.classSwitchButton = classSwitchButton;
    this.endDate = endDate;
    this.endDay = endDay;
    this.geldigheidHeader = geldigheidHeader;
    this.infoText = infoText;
    this.loader = loader;
    this.neverEnding = neverEnding;
    this.separator = separator;
    this.terms = terms;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassSwitchBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards against a null at runtime, which the @NonNull annotation cannot prevent, and fails
    // before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Given a parent and no attach flag, the inflater attaches the content to parent, so the views
    // become parent's children and parent is what gets bound.
    inflater.inflate(R.layout.class_switch_bottom_sheet, parent);
    return bind(parent);
  }

  @NonNull
  public static ClassSwitchBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be named in the exception.
    int id;
    // The IDs use underscore names while the fields are camelCase, so the failure message shows
    // the resource name: a missing end_day reports end_day, not endDay.
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.class_switch_button;
      TextView classSwitchButton = rootView.findViewById(id);
      if (classSwitchButton == null) {
        break missingId;
      }

      id = R.id.end_date;
      TextView endDate = rootView.findViewById(id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.end_day;
      TextView endDay = rootView.findViewById(id);
      if (endDay == null) {
        break missingId;
      }

      id = R.id.geldigheid_header;
      TextView geldigheidHeader = rootView.findViewById(id);
      if (geldigheidHeader == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.never_ending;
      TextView neverEnding = rootView.findViewById(id);
      if (neverEnding == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = rootView.findViewById(id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // All twelve lookups must succeed to get here; the argument order matches the private
      // constructor's parameters, which are sorted alphabetically by field name.
      return new ClassSwitchBottomSheetBinding(rootView, cancelButton, cardView, classSwitchButton,
          endDate, endDay, geldigheidHeader, infoText, loader, neverEnding, separator, terms,
          title);
    }
    // Resolved only on the failure path, so a successful bind never queries Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
