/*
 * Section that lists a body item's downloads or links. update sets the header to "Links" or
 * "Downloads" from the item's isLinkLijst flag and shows the item title only when it is non-empty.
 * It then rebuilds the row container with one MedlingDownloadView per download and makes the
 * container visible.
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
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.BodyItem;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.Download;
import nl.ns.component.common.legacy.ui.util.StringUtil;
import nl.ns.commonandroid.util.SuperAndroidQuery;

public class MeldingBodyItemDownloadView extends FrameLayout {
	private static final String TAG = MeldingBodyItemDownloadView.class.getSimpleName();
	private SuperAndroidQuery saq;

	public MeldingBodyItemDownloadView(@NonNull Context context) {
		this(context, null);
	}

	public MeldingBodyItemDownloadView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Null or empty downloads return before the container is touched, so rows and visibility from
	 * an earlier update stay as they were.
	 */
	private void createDownload(BodyItem item) {
		List<Download> downloads = item.getDownloads();
		if (downloads == null || downloads.isEmpty()) {
			return;
		}
		LinearLayout downloadsView = saq.id(R.id.downloaditems).getView(LinearLayout.class);
		// Removes old rows first so that repeated updates do not duplicate them.
		downloadsView.removeAllViews();
		for (Download download : downloads) {
			MedlingDownloadView disruptionCard = new MedlingDownloadView(getContext(), item, download);
			downloadsView.addView(disruptionCard);
			// The container becomes visible once it holds at least one row; the call repeats on
			// each iteration with the same effect.
			saq.id(R.id.downloaditems).visible();
		}
	}

	private void init(Context context) {
		View view = inflate(getContext(), R.layout.view_melding_downloads, this);
		saq = new SuperAndroidQuery(view);
	}

	public void update(BodyItem item) {
		if (item.isLinkLijst()) {
			saq.id(R.id.header).text("Links");
		} else {
			saq.id(R.id.header).text("Downloads");
		}
		// The title view is set in every case but hidden when the item's title is empty.
		saq.id(R.id.titel).text(item.getTitel()).visibleOrGone(!StringUtil.isEmpty(item.getTitel()));
		createDownload(item);
	}
}
