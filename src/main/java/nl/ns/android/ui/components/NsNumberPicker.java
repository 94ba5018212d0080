/*
 * Wraps an inflated NumberPicker so callers work with numeric values rather than picker positions.
 * When displayedValues is set, the picker position is an index into those strings. getValue parses
 * the string at that index, and setValue searches for the matching entry to find its index.
 * Without displayedValues, values pass straight through to the picker. Call setDisplayedValues
 * before setValue, so the value is translated to an index.
 */
package nl.ns.android.ui.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import nl.ns.android.activity.R;

public class NsNumberPicker extends LinearLayout {

  /**
   * Each entry must parse as an int, because getValue and setValue both call Integer.parseInt on
   * it.
   */
  private String[] displayedValues;

  public NsNumberPicker(Context context, AttributeSet attrs) {
    super(context, attrs);
    createView();
  }

  public NsNumberPicker(Context context) {
    super(context);
    createView();
  }

  private void createView() {
    inflate(getContext(), R.layout.ns_number_picker, this);
  }

  private int getValueFromNumberPicker() {
    final NumberPicker wekkerMinutes = findViewById(R.id.wekkerMinutes);
    if (displayedValues != null) {
      // Example: with {"5","10","15"} and the picker at position 1, the result is 10.
      return Integer.parseInt(displayedValues[wekkerMinutes.getValue()]);
    } else {
      return wekkerMinutes.getValue();
    }
  }

  /**
   * Returns the index of the given value within the displayed values, or the value itself
   * when there are no displayed values or it is not among them.
   */
  private int getValueOrIndexFromDisplayedValues(int currentValue) {
    if (displayedValues != null) {
      for (int i = 0; i < displayedValues.length; i++) {
        if (currentValue == Integer.parseInt(displayedValues[i])) {
          return i;
        }
      }
    }
    // A value not found in the list is passed on as-is and treated by the picker as a position,
    // e.g. 7 with {"5","10","15"}.
    return currentValue;
  }

  @SuppressLint("NewApi")
  public int getValue() {
    return getValueFromNumberPicker();
  }

  @SuppressLint("NewApi")
  public void setDisplayedValues(String[] displayedValues) {
    this.displayedValues = displayedValues;
    // A null or empty array is stored but leaves the picker's labels and maximum unchanged.
    if (displayedValues != null && displayedValues.length > 0) {
      final NumberPicker wekkerMinutes = findViewById(R.id.wekkerMinutes);
      wekkerMinutes.setDisplayedValues(this.displayedValues);
      // The maximum is the last index, so each position maps to one displayed string.
      wekkerMinutes.setMaxValue(this.displayedValues.length - 1);
    }
  }

  @SuppressLint("NewApi")
  public void setValue(int value) {
    final NumberPicker wekkerMinutes = findViewById(R.id.wekkerMinutes);
    wekkerMinutes.setValue(getValueOrIndexFromDisplayedValues(value));
  }

}
