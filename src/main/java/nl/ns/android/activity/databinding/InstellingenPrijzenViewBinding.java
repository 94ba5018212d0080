/*
 * Binds a layout whose LinearLayout root holds two required Spinners, klasse and producten.
 * Inflation never lets the inflater attach the view; it is added to the parent by hand when asked,
 * and bind then looks up klasse before producten.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;

public final class InstellingenPrijzenViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner klasse;

  @NonNull
  public final Spinner producten;

  private InstellingenPrijzenViewBinding(@NonNull LinearLayout rootView, @NonNull Spinner klasse,
      @NonNull Spinner producten) {
    this.rootView = rootView;
    this.klasse = klasse;
    this.producten = producten;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstellingenPrijzenViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstellingenPrijzenViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params suited to parent's
    // type while the returned view stays the layout root.
    View root = inflater.inflate(R.layout.instellingen_prijzen_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstellingenPrijzenViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      // If both spinners are absent, only klasse is named, because the first break ends the
      // lookups.
      id = R.id.klasse;
      Spinner klasse = (Spinner) rootView.findViewById(id);
      if (klasse == null) {
        break missingId;
      }

      id = R.id.producten;
      Spinner producten = (Spinner) rootView.findViewById(id);
      if (producten == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; a root other than LinearLayout makes the cast
      // throw.
      return new InstellingenPrijzenViewBinding((LinearLayout) rootView, klasse, producten);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
