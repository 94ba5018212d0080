/*
 * An image button that cycles through a list of states on every click. The nested StateChanger
 * tracks the current index, and each ToggleState supplies a normal and an optional pressed
 * drawable resource. The button rebuilds its StateListDrawable whenever the state changes.
 * setStates must be called before a click or setState, since both use the changer it creates.
 * Click-driven changes are reported to the ToggleStateClickListener.
 */
package nl.ns.android.commonandroid;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import java.util.Collections;
import java.util.List;

public class StateToggleImageButton extends AppCompatImageButton {

    private StateChanger stateChanger;
    private ToggleStateClickListener stateClickListener;
    private ToggleImageButtonClickListener listener;

    public StateToggleImageButton(Context context) {
        this(context, null);
    }

    public StateToggleImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                advanceState();
            }
        });
    }

    public static class StateChanger {

        private int currentIndex;

        private List states = Collections.emptyList();

        public StateChanger(List<ToggleState> states) {
            // A null list becomes an empty list, but getCurrentState and next still call get on
            // it, so an empty list throws IndexOutOfBoundsException.
            this.states = (states == null) ?  Collections.emptyList() : states;
            currentIndex = 0;
        }

        public ToggleState getCurrentState() {
            return (ToggleState) states.get(currentIndex);
        }

        public ToggleState next() {
            // Wraps around: with three states, index 2 advances to 3, which equals the size and
            // resets to 0.
            currentIndex++;
            if(currentIndex == states.size()) {
                currentIndex = 0;
            }
            return (ToggleState) states.get(currentIndex);
        }

        /**
         * Sets the current state of the state changer.
         *
         * @param stateIndex index of the required state.
         */
        public ToggleState setCurrentState(int stateIndex) {
            // The index is not range-checked here; an index outside the list makes List.get throw.
            currentIndex = stateIndex;
            return (ToggleState) states.get(stateIndex);
        }
    }

    public static class ToggleState {
        private final int id;
        private final int normalDrawable;
        /**
         * Stays 0 unless set; createStateDrawable then adds no pressed entry.
         */
        private int pressedDrawable;

        public ToggleState(int id, int normalDrawableId) {
            this.id = id;
            this.normalDrawable = normalDrawableId;
        }

        public ToggleState(int id, int normalDrawableId, int pressedDrawableId) {
            this.id = id;
            this.normalDrawable = normalDrawableId;
            this.pressedDrawable = pressedDrawableId;
        }

        public void setPressedStateDrawable(int drawableId) {
            pressedDrawable = drawableId;
        }

        public int getId() {
            return id;
        }

        /**
         * Static package-private accessors let the enclosing button read the drawable ids, while
         * the nested class keeps no public getters for them.
         */
        static int getPressedDrawableRes(ToggleState state) {
            return state.pressedDrawable;
        }

        static int getNormalDrawableRes(ToggleState state) {
            return state.normalDrawable;
        }
    }

    public interface ToggleStateClickListener {
        void onClicked(ToggleState changedToState);
    }

    public interface ToggleImageButtonClickListener {
        void onToggleImageButtonClicked(ToggleState clickedState);
    }

    private StateListDrawable createStateDrawable(ToggleState state) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // The pressed entry must be added before the catch-all entry. StateListDrawable uses the
        // first entry whose states match, and the empty state set matches every state, so adding
        // it first would hide the pressed image.
        if (ToggleState.getPressedDrawableRes(state) != 0) {
            stateListDrawable.addState(new int[] { android.R.attr.state_pressed }, ContextCompat.getDrawable(getContext(), ToggleState.getPressedDrawableRes(state)));
        }
        stateListDrawable.addState(new int [] { } , ContextCompat.getDrawable(getContext(), ToggleState.getNormalDrawableRes(state)));
        return stateListDrawable;
    }

    /**
     * Jumps directly to a state without notifying the click listener; only clicks go through
     * advanceState and the listener.
     */
    public ToggleState setState(final int stateIndex) {
        ToggleState toggleState = stateChanger.setCurrentState(stateIndex);
        setImageDrawable(createStateDrawable(toggleState));
        return toggleState;
    }

    public void setStates(List<ToggleState> states) {
        stateChanger = new StateChanger(states);
        ToggleState toggleState = stateChanger.getCurrentState();
        setImageDrawable(createStateDrawable(toggleState));
    }

    private void advanceState() {
        ToggleState toggleState = stateChanger.next();
        setImageDrawable(createStateDrawable(toggleState));
        if(stateClickListener != null) {
            stateClickListener.onClicked(toggleState);
        }
    }

    public void setToggleStateClickListener(final ToggleStateClickListener listener) {
        this.stateClickListener = listener;
    }

    public void setListener(ToggleImageButtonClickListener listener) {
        this.listener = listener;
    }
}
