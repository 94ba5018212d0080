/*
 * Makes a set of ModalityRadioButtons act as a single-choice group. Each button reports to one
 * shared listener, which clears every other button. It forwards the change to the caller's
 * listener only while the reporting button is still selected.
 */
package nl.ns.android.activity.reisplanner.commonv5.views;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ModalityRadioGroup {

	private final ModalityRadioButton.OnModalityChangeListener listener = new ModalityRadioButton.OnModalityChangeListener() {
		@Override
		public void onModalityChanged(View modalityRadio, boolean checked) {

			for (ModalityRadioButton mrb : radios) {

				if (mrb != modalityRadio) {
					mrb.setSelected(false);
				}
				else if (mrb.isSelected()) {
					delegateListener.onModalityChanged(mrb, checked);
				}
			}
		}
	};


	private final List<ModalityRadioButton> radios;
	private final ModalityRadioButton.OnModalityChangeListener delegateListener;


	public ModalityRadioGroup(List<ModalityRadioButton> radios, ModalityRadioButton.OnModalityChangeListener listener) {
		this.delegateListener = listener;

		if (radios != null) {
			this.radios = new ArrayList<>(radios.size());
			this.radios.addAll(radios);
		}
		else {
			// A null list yields an empty immutable group with no buttons wired.
			this.radios = Collections.emptyList();
		}

		for (ModalityRadioButton radio : this.radios) {
			// this.listener is the internal coordinator, not the constructor argument, which is
			// kept as delegateListener.
			radio.setOnModalityChangeListener(this.listener);
		}
	}


}
