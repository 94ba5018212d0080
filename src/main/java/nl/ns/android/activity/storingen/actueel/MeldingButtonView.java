/*
 * One action button for a message. The label comes from the button's titel. A tap starts an intent
 * chosen by the button type: the travel planner, the disruptions screen for both storingen and
 * werkzaamheden, or, for every other type, an ACTION_VIEW of the button's URL.
 */
package nl.ns.android.activity.storingen.actueel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import nl.ns.android.activity.R;
import nl.ns.android.activity.storingen.StoringenActivity;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.Button;
import nl.ns.feature.planner.home.TravelPlannerActivity;
import nl.ns.commonandroid.util.SuperAndroidQuery;

public class MeldingButtonView extends FrameLayout {
	private static final String TAG = MeldingButtonView.class.getSimpleName();

	private SuperAndroidQuery saq;

	private final Button button;


	public MeldingButtonView(@NonNull Context context, Button button) {
		super(context);
		this.button = button;
		init(context);
	}

	private void onButtonClicked(View view) {
		getContext().startActivity(createIntent(button));
	}

	/**
	 * Builds a fresh intent on each click from the button's current type and URL.
	 */
	private Intent createIntent(Button button) {
		Intent intent;
		// A switch on an enum throws NullPointerException if getType returns null.
		switch (button.getType()) {
			case planner:
				intent = new Intent(getContext(), TravelPlannerActivity.class);
				break;
			case storingen:
				intent = new Intent(getContext(), StoringenActivity.class);
				break;
			// Opens the same StoringenActivity as storingen, with no extra to choose a tab.
			case werkzaamheden:
				intent = new Intent(getContext(), StoringenActivity.class);
				break;
			default:
				// Any type not listed falls back to viewing the button's URL.
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse(button.getUrl()));
		}
		return intent;
	}


	private void init(Context context) {
		View view = inflate(getContext(), R.layout.view_melding_button, this);
		saq = new SuperAndroidQuery(view);
		saq.id(R.id.button).text(button.getTitel());
		saq.id(R.id.button).clicked(this::onButtonClicked);
	}

}
