/*
 * Shows the detail screen for one info item of a station formula. All data arrives through a
 * sticky FormuleItemSelectedEvent read in onCreate, which fills the two BundleState fields. The
 * formula's primary colour then tints the action bar, background, share view and button. onResume
 * builds the tracked screen name from those same fields, so it relies on onCreate having run
 * first. Leaving via back plays a slide animation, while the up button simply finishes.
 */
package nl.ns.android.activity.stations;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.google.api.client.util.Strings;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import nl.zenmeren.bundlestatelib.state.annotations.BundleState;
import nl.ns.android.ReisplannerApplication;
import nl.ns.android.activity.AbstractFragmentActivity;
import nl.ns.android.activity.R;
import nl.ns.android.activity.stations.domein.Formule;
import nl.ns.android.activity.stations.domein.InfoImage;
import nl.ns.android.commonandroid.SocialShareView;
import nl.ns.component.legacy.commonandroid.util.BrowserLauncher;
import nl.ns.commonandroid.util.PrivateFonts;
import nl.ns.commonandroid.util.ScreenUtils;
import nl.ns.commonandroid.util.SuperAndroidQuery;

public class FormuleDetailActivity extends AbstractFragmentActivity {

	/**
	 * Query helper used for the body text, where a custom font style is applied alongside the HTML
	 * text.
	 */
	private SuperAndroidQuery saq;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Called after super so the slide-left/slide-right pair replaces the default close
		// transition.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	/**
	 * Both fields are assigned from the sticky event in onCreate and stay null when no event was
	 * posted.
	 */
	@BundleState
	private Formule formule;
	@BundleState
	private InfoImage formuleItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stations_formule_detail);
		saq = new SuperAndroidQuery(this);
		SocialShareView shareView = findViewById(R.id.shareView);
		// Reading a sticky event does not consume it, so reopening the screen shows the last
		// selected item again. Without an event, only the layout and the up button are set.
		FormuleItemSelectedEvent stickyEvent = EventBus.getDefault().getStickyEvent(FormuleItemSelectedEvent.class);
		if (null != stickyEvent) {
			formule = stickyEvent.getFormule();
			int primaryColor = formule.getPrimaryColor();
			shareView.setColor(primaryColor);
			aq.id(R.id.background).backgroundColor(primaryColor);

			getSupportActionBar().setTitle(formule.getNaam());
			getSupportActionBar().setBackgroundDrawable(new ColorDrawable(primaryColor));

			formuleItem = stickyEvent.getInfoImage();
			// The header image loads only when the item has a link. A target height of 0 lets
			// Picasso keep the aspect ratio while scaling to the screen width.
			if (formuleItem.getLink() != null) {
				Picasso.get()
					.load(formuleItem.getLink().getUri())
					.resize(ScreenUtils.getScreenWidth(ReisplannerApplication.getAppContext()), 0)
					.into(aq.id(R.id.headerImage).getImageView());

			}

			aq.id(R.id.titel).text(formuleItem.getTitle());
			// The same HTML body is rendered twice: as styled text here and in the web view below.
			saq.id(R.id.tekst).text(
				Html.fromHtml(formuleItem.getBody())).textStyle(PrivateFonts.NsLight);

			WebView webView = (WebView) findViewById(R.id.webview);
			// A null base URL with the html mime type and utf-8 charset renders the body string
			// directly.
			webView.loadDataWithBaseURL(null, formuleItem.getBody(), "text/html", "utf-8", null);
			// consume move events so the embedded web view does not scroll
			webView.setOnTouchListener(
				(v, event) -> event.getAction() == MotionEvent.ACTION_MOVE);

			// The button stays hidden unless a button link is present. Its click opens that link
			// in a browser.
			if (!Strings.isNullOrEmpty(formuleItem.getButtonLink())) {
				aq.id(R.id.button).visible().
					backgroundColor(primaryColor).
					text(formuleItem.getButtonText()).
					clicked(new OnButtonClickedListener(formuleItem));
			}

			shareView.setInfoImage(formuleItem);
		}

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds no items but returns true so the menu is created.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The home id comes from the up arrow enabled in onCreate. Any other id is reported as
			// not handled.
			case android.R.id.home:
				finish();
				return true;
			default:
				return false;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		StringBuilder builder = new StringBuilder("StationsFormuleDetail ");
		// formule is null when no sticky event was found, and formuleItem is assumed set whenever
		// formule is. For example, formule "Kiosk" with title "Aanbieding" gives
		// "StationsFormuleDetail  Kiosk Aanbieding", with two spaces after the prefix because the
		// prefix already ends in one.
		if (null != formule) {
			builder.append(" ");
			builder.append(formule.getNaam());
			builder.append(" ");
			builder.append(formuleItem.getTitle());
		}

		trackScreen(builder.toString());
	}

	/**
	 * Captures the item at creation so the click opens the button link of the item that was shown.
	 */
	private class OnButtonClickedListener implements View.OnClickListener {
		private final InfoImage infoImage;

		private OnButtonClickedListener(InfoImage infoImage) {
			this.infoImage = infoImage;
		}

		@Override
		public void onClick(View view) {
			BrowserLauncher.openBrowser(FormuleDetailActivity.this, infoImage.getButtonLink());
		}
	}

}
