/*
 * Container that renders a message's buttons. update rebuilds a LinearLayout with one
 * MeldingButtonView per button and makes it visible. A null or empty list returns early, so rows
 * from an earlier update stay in place.
 */
package nl.ns.android.activity.storingen.actueel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import nl.ns.android.activity.R;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.Button;
import nl.ns.commonandroid.util.SuperAndroidQuery;

public class MeldingButtonsView extends FrameLayout {
	private static final String TAG = MeldingButtonsView.class.getSimpleName();
	private SuperAndroidQuery saq;

	public MeldingButtonsView(@NonNull Context context) {
		this(context, null);
	}

	public MeldingButtonsView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Replaces the container's children with one MeldingButtonView per button, in list order.
	 */
	private void createDownload(List<Button> buttons) {
		if (buttons == null || buttons.isEmpty()) {
			return;
		}
		LinearLayout buttonsView = saq.id(R.id.buttons).getView(LinearLayout.class);
		// Removes old buttons first so that repeated updates do not duplicate them.
		buttonsView.removeAllViews();
		for (Button button : buttons) {
			MeldingButtonView disruptionCard = new MeldingButtonView(getContext(), button);
			buttonsView.addView(disruptionCard);
			// Makes the container visible once it holds a button; the call repeats on each
			// iteration with the same effect.
			saq.id(R.id.buttons).visible();
		}
	}

	private void init(Context context) {
		View view = inflate(getContext(), R.layout.view_melding_buttons, this);
		saq = new SuperAndroidQuery(view);
	}

	public void update(List<Button> buttons) {

		createDownload(buttons);
	}
}
