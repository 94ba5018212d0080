/*
 * Binds the fragment_stiptheid layout, a LinearLayout root holding four TextViewExtended views, a
 * Gauge and a FrameLayout, to typed fields. The inflate overloads inflate without attaching,
 * attach on request, and pass the root to bind. bind checks the six children in a fixed order and
 * stops at the first missing one. The binding is built only when every child exists.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.Gauge;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class FragmentStiptheidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewExtended punctualiteit;

  @NonNull
  public final Gauge punctualiteitPie;

  @NonNull
  public final TextViewExtended punctualiteitText;

  @NonNull
  public final TextViewExtended stiptheidBrief;

  @NonNull
  public final TextViewExtended stiptheidExplanation;

  @NonNull
  public final FrameLayout stiptheidHolder;

  private FragmentStiptheidBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewExtended punctualiteit, @NonNull Gauge punctualiteitPie,
      @NonNull TextViewExtended punctualiteitText, @NonNull TextViewExtended stiptheidBrief,
      @NonNull TextViewExtended stiptheidExplanation, @NonNull FrameLayout stiptheidHolder) {
    this.rootView = rootView;
    this.punctualiteit = punctualiteit;
    this.punctualiteitPie = punctualiteitPie;
    this.punctualiteitText = punctualiteitText;
    this.stiptheidBrief = stiptheidBrief;
    this.stiptheidExplanation = stiptheidExplanation;
    this.stiptheidHolder = stiptheidHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStiptheidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStiptheidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind then casts, while the
    // parent still sets the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_stiptheid, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStiptheidBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.punctualiteit;
      // The lookup order decides the error: if punctualiteitPie is missing, id holds its id when
      // the block is left, and the views after it are never looked up.
      TextViewExtended punctualiteit = rootView.findViewById(id);
      if (punctualiteit == null) {
        break missingId;
      }

      id = R.id.punctualiteitPie;
      // Assigning to the Gauge type is an unchecked cast, so a view of a different class under
      // this id would throw ClassCastException instead of reaching the null check.
      Gauge punctualiteitPie = rootView.findViewById(id);
      if (punctualiteitPie == null) {
        break missingId;
      }

      id = R.id.punctualiteitText;
      TextViewExtended punctualiteitText = rootView.findViewById(id);
      if (punctualiteitText == null) {
        break missingId;
      }

      id = R.id.stiptheidBrief;
      TextViewExtended stiptheidBrief = rootView.findViewById(id);
      if (stiptheidBrief == null) {
        break missingId;
      }

      id = R.id.stiptheidExplanation;
      TextViewExtended stiptheidExplanation = rootView.findViewById(id);
      if (stiptheidExplanation == null) {
        break missingId;
      }

      id = R.id.stiptheidHolder;
      // The last child checked; reaching the constructor means all six lookups returned views.
      FrameLayout stiptheidHolder = rootView.findViewById(id);
      if (stiptheidHolder == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentStiptheidBinding((LinearLayout) rootView, punctualiteit, punctualiteitPie,
          punctualiteitText, stiptheidBrief, stiptheidExplanation, stiptheidHolder);
    }
    // Resolves the id of the step that failed into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
