/*
 * Binds the traject_meldingen_phone_mediator layout, which holds two page views, an options page
 * and an edit-schedule page, found by id. Like TrajectItemViewBinding it inflates straight into
 * the caller's parent and uses that parent as its root, so both pages are looked up across the
 * parent's whole subtree.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mytrips.trajecten.traject.notificaties.TrajectMeldingenEditSchedulePage;
import nl.ns.android.activity.mytrips.trajecten.traject.notificaties.TrajectMeldingenOptionsPage;

public final class TrajectMeldingenPhoneMediatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TrajectMeldingenOptionsPage optionsPage;

  @NonNull
  public final TrajectMeldingenEditSchedulePage trajectMeldingen;

  private TrajectMeldingenPhoneMediatorBinding(@NonNull View rootView,
      @NonNull TrajectMeldingenOptionsPage optionsPage,
      @NonNull TrajectMeldingenEditSchedulePage trajectMeldingen) {
    this.rootView = rootView;
    this.optionsPage = optionsPage;
    this.trajectMeldingen = trajectMeldingen;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Parent must be non-null: it receives the inflated pages and becomes the binding's root.
   */
  @NonNull
  public static TrajectMeldingenPhoneMediatorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.traject_meldingen_phone_mediator, parent);
    return bind(parent);
  }

  /**
   * Looks up optionsPage first, then trajectMeldingen; if both are absent, the exception names
   * optionsPage.
   */
  @NonNull
  public static TrajectMeldingenPhoneMediatorBinding bind(@NonNull View rootView) {
    // Remembers the id of the first missing view for the error message.
    int id;
    missingId: {
      TrajectMeldingenOptionsPage optionsPage = rootView.findViewById(R.id.optionsPage);
      if (optionsPage == null) {
        id = R.id.optionsPage;
        break missingId;
      }

      TrajectMeldingenEditSchedulePage trajectMeldingen = rootView.findViewById(R.id.trajectMeldingen);
      if (trajectMeldingen == null) {
        id = R.id.trajectMeldingen;
        break missingId;
      }

      return new TrajectMeldingenPhoneMediatorBinding(rootView, optionsPage, trajectMeldingen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
