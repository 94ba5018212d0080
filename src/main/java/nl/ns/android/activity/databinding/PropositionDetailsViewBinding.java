/*
 * Binds the four views of the proposition_details_view layout, which is inflated directly into a
 * parent instead of being given a root of its own. inflate puts the layout into the parent and
 * binds that parent, so getRoot returns the parent. bind can equally be used on a parent that
 * already holds the views, and it throws if any of the four IDs is absent.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.mobiletickets.eticketshop.propositiondetails.PropositionSummaryView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class PropositionDetailsViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout holder;

  @NonNull
  public final TextViewExtended propositionIntro;

  @NonNull
  public final PropositionSummaryView propositionSummaryView;

  @NonNull
  public final LinearLayout sections;

  private PropositionDetailsViewBinding(@NonNull View rootView, @NonNull RelativeLayout holder,
      @NonNull TextViewExtended propositionIntro,
      @NonNull PropositionSummaryView propositionSummaryView, @NonNull LinearLayout sections) {
    this.rootView = rootView;
    this.holder = holder;
    this.propositionIntro = propositionIntro;
    this.propositionSummaryView = propositionSummaryView;
    this.sections = sections;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PropositionDetailsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here, with a message naming it, before any inflation.
    Objects.requireNonNull(parent, "parent");
    // Because the parent is non-null, the views are attached to it. The returned view is not used.
    inflater.inflate(R.layout.proposition_details_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PropositionDetailsViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // If both propositionIntro and sections are missing, the error names propositionIntro, since
    // it is checked first.
    missingId: {
      id = R.id.holder;
      RelativeLayout holder = rootView.findViewById(id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.propositionIntro;
      TextViewExtended propositionIntro = rootView.findViewById(id);
      if (propositionIntro == null) {
        break missingId;
      }

      // The type check happens at the assignment, so a view with this ID that is not a
      // PropositionSummaryView fails with ClassCastException rather than the missing-view error.
      id = R.id.propositionSummaryView;
      PropositionSummaryView propositionSummaryView = rootView.findViewById(id);
      if (propositionSummaryView == null) {
        break missingId;
      }

      id = R.id.sections;
      LinearLayout sections = rootView.findViewById(id);
      if (sections == null) {
        break missingId;
      }

      return new PropositionDetailsViewBinding(rootView, holder, propositionIntro,
          propositionSummaryView, sections);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
