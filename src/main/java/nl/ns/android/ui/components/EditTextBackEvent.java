/*
 * An EditText that tells a registered listener when the back key is released while it has input
 * focus, passing itself and its current text.
 */
package nl.ns.android.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class EditTextBackEvent extends AppCompatEditText {
	private EditTextImeBackListener mOnImeBack;

	public EditTextBackEvent(Context context) {
		super(context);
	}

	public EditTextBackEvent(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EditTextBackEvent(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		// onKeyPreIme runs before the input method handles the key, so the back press is seen even
		// while the keyboard is open.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// Only the release notifies, so one press calls the listener once rather than for both
			// down and up.
			if (event.getAction() == KeyEvent.ACTION_UP && mOnImeBack != null) {
				mOnImeBack.onImeBack(this, getText().toString());
			}
		}

		// The event is still dispatched, so normal back handling continues after the listener
		// runs.
		return dispatchKeyEvent(event);
	}

	public void setOnEditTextImeBackListener(EditTextImeBackListener listener) {
		mOnImeBack = listener;
	}

	public interface EditTextImeBackListener {
		void onImeBack(EditTextBackEvent ctrl, String text);
	}
}
