/*
 * Horizontal row with an optional icon, a label and a location text that acts as a clickable
 * location field. The constructor inflates the binding into the view itself and applies the styled
 * label attributes. It then routes throttled clicks to the listener and text changes to the
 * content description. The label's visibility decides two things: the bold text appearance, chosen
 * once at construction, and whether the location text gets a combined content description.
 */
package nl.ns.component.departures.input;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import kotlin.Unit;

import nl.ns.component.common.legacy.ui.util.extensions.DensityExtensionsKt;
import nl.ns.component.common.legacy.ui.util.extensions.ThrottledClickExtensionsKt;
import nl.ns.component.departures.R;
import nl.ns.component.departures.databinding.LocationInputViewBinding;

public final class LocationInputView extends LinearLayoutCompat {
  private final LocationInputViewBinding binding;

  @Nullable
  private LocationInputListener listener;

  public LocationInputView(final Context context) {
    this(context, null);
  }

  public LocationInputView(final Context context, @Nullable final AttributeSet attrs) {
    super(context, attrs);
    binding = LocationInputViewBinding.inflate(LayoutInflater.from(getContext()), this);
    setOrientation(LinearLayoutCompat.HORIZONTAL);
    final int padding = DensityExtensionsKt.getDp(8);
    setPadding(padding, 0, padding, 0);
    // The finally block recycles the TypedArray even if reading fails; labelVisible defaults to
    // true when the attribute is unset.
    final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.LocationInputView);
    try {
      binding.label.setText(attributes.getString(R.styleable.LocationInputView_locationInputView_labelText));
      final boolean labelVisible = attributes.getBoolean(R.styleable.LocationInputView_locationInputView_labelVisible, true);
      binding.label.setVisibility(labelVisible ? VISIBLE : GONE);
    } finally {
      attributes.recycle();
    }
    // This runs after the attributes are applied, so only a label hidden through XML gets the bold
    // appearance; setIcon hiding it later leaves the text style as is.
    if (binding.label.getVisibility() != VISIBLE) {
      binding.locationText.setTextAppearance(nl.ns.component.common.legacy.ui.R.style.TextAppearance_NS_Base_Bold);
    }
    updateContentDescription();
    // Clicks go through the throttling helper before dispatchLocationClick, which returns Unit to
    // fit the Kotlin function type.
    ThrottledClickExtensionsKt.onThrottledClick(this, this::dispatchLocationClick);
    binding.locationText.addTextChangedListener(new TextWatcher() {

      @Override
      public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
      }

      @Override
      public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
      }

      @Override
      public void afterTextChanged(final Editable s) {
        // Every text change rebuilds the description so it matches the shown text.
        notifyTextChanged(LocationInputView.this);
      }
    });
  }

  private static void notifyTextChanged(final LocationInputView view) {
    view.updateContentDescription();
  }

  private Unit dispatchLocationClick() {
    if (listener != null) {
      listener.onLocationClick(this);
    }
    return Unit.INSTANCE;
  }

  private void updateContentDescription() {
    // A visible label is announced on its own, so the description is cleared. Otherwise label and
    // text are joined: label "From" with text "Utrecht" gives "From Utrecht".
    if (binding.label.getVisibility() == VISIBLE) {
      binding.locationText.setContentDescription(null);
    } else {
      binding.locationText.setContentDescription(binding.label.getText() + " " + binding.locationText.getText());
    }
  }

  @Nullable
  public CharSequence getLocationText() {
    return binding.locationText.getText();
  }

  /**
   * Swaps the label for the icon; the description is rebuilt on the next setLabel or text change.
   */
  public void setIcon(@DrawableRes final int drawableRes) {
    binding.icon.setImageResource(drawableRes);
    binding.icon.setVisibility(VISIBLE);
    binding.label.setVisibility(GONE);
  }

  public void setLabel(@Nullable final CharSequence label) {
    binding.label.setText(label);
    updateContentDescription();
  }

  public void setLocationHintText(@Nullable final String locationHint) {
    binding.locationText.setHint(locationHint);
  }

  public void setLocationInputListener(final LocationInputListener locationInputListener) {
    listener = locationInputListener;
  }

  public void setLocationText(@Nullable final CharSequence locationText) {
    binding.locationText.setText(locationText);
  }

  public interface LocationInputListener {
    public void onLocationClick(View view);
  }
}
