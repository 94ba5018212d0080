/*
 * Row of four share buttons inflated from the social_share layout, each opening a plain-text
 * ACTION_SEND share built from the current InfoImage. setColor both colours the buttons and
 * attaches the click listener, so the buttons do nothing until it is called. setInfoImage must
 * have been called before any tap.
 */
package nl.ns.android.commonandroid;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import nl.ns.android.activity.R;
import nl.ns.android.activity.stations.domein.InfoImage;
import nl.ns.component.common.legacy.ui.util.StringUtil;
import nl.ns.commonandroid.util.SuperAndroidQuery;

public class SocialShareView extends FrameLayout {

	private View layout;

	private SuperAndroidQuery query;

	private InfoImage infoImage;

	public SocialShareView(Context context) {
		super(context);
		initView();
	}

	public SocialShareView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public SocialShareView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView() {
		// Inflating with this view as the root attaches the layout to it and returns this view, so
		// the query searches the inflated buttons.
		layout = FrameLayout.inflate(getContext(), R.layout.social_share, this);

		query = new SuperAndroidQuery(layout);
	}

	public void setColor(int color) {
		query.id(R.id.facebook).backgroundColor(color).clicked(shareClickListener);
		query.id(R.id.twitter).backgroundColor(color).clicked(shareClickListener);
		query.id(R.id.linkedin).backgroundColor(color).clicked(shareClickListener);
		query.id(R.id.email).backgroundColor(color).clicked(shareClickListener);
	}

	public void setInfoImage(InfoImage infoImage) {
		this.infoImage = infoImage;
	}

	/**
	 * A field initializer runs before any constructor body, so the listener already exists when
	 * setColor uses it. All four buttons share this listener and send the same intent, whichever
	 * button was tapped.
	 */
	private final View.OnClickListener shareClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent sharingIntent = new Intent();
			sharingIntent.setAction(Intent.ACTION_SEND);
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, infoImage.getTitle());
			String shareBody = infoImage.getBody();

			// With a link present, the text becomes the body, then a blank line, then Link:
			// followed by the link.
			if (StringUtil.isNotEmpty(infoImage.getButtonLink())) {
				shareBody += "\n\nLink: " + infoImage.getButtonLink();
			}

			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
			sharingIntent.setType("text/plain");
			getContext().startActivity(sharingIntent);
		}
	};

}
