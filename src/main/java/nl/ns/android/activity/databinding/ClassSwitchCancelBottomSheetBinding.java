/*
 * Binds the class_switch_cancel_bottom_sheet layout and exposes seven views: four TextViews, a
 * CardView, a ProgressBar loader and a separator. inflate adds the layout's content to a required
 * parent and binds against that parent, so getRoot hands back the caller's container. bind checks
 * each ID in turn and throws on the first one that is absent, which keeps every field non-null.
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

public final class ClassSwitchCancelBottomSheetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView classSwitchButton;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way in, and it passes only views already confirmed non-null.
   */
  private ClassSwitchCancelBottomSheetBinding(@NonNull View rootView,
      @NonNull TextView cancelButton, @NonNull CardView cardView,
      @NonNull TextView classSwitchButton, @NonNull TextView infoText,
      @NonNull ProgressBar loader, @NonNull View separator, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.cardView = cardView;
    this.classSwitchButton = classSwitchButton;
    this.infoText = infoText;
    this.loader = loader;
    this.separator = separator;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassSwitchCancelBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with a NullPointerException before inflating, because the annotation
    // alone does not stop a null at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With parent given, the inflated content is attached to it, and parent, not a new root, is
    // what bind searches.
    inflater.inflate(R.layout.class_switch_cancel_bottom_sheet, parent);
    return bind(parent);
  }

  @NonNull
  public static ClassSwitchCancelBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be named in the exception.
    int id;
    // The order is cancel_button, cardView, class_switch_button, info_text, loader, separator,
    // title; a layout missing both loader and title reports loader.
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

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ClassSwitchCancelBottomSheetBinding(rootView, cancelButton, cardView,
          classSwitchButton, infoText, loader, separator, title);
    }
    // Reached only through break, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
