/*
 * One row for a download or link in a message body item. It shows the download title, picks a link
 * or download icon from the body item's isLinkLijst flag, and opens the download URL with an
 * ACTION_VIEW intent when tapped. The separator is hidden after the body item's last download.
 */
package nl.ns.android.activity.storingen.actueel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import nl.ns.android.activity.R;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.BodyItem;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.Download;
import nl.ns.commonandroid.util.SuperAndroidQuery;

public class MedlingDownloadView extends FrameLayout {
	private SuperAndroidQuery saq;
	private final BodyItem bodyItem;
	private final Download download;

	public MedlingDownloadView(@NonNull Context context, BodyItem bodyItem, Download download) {
		super(context);
		this.bodyItem = bodyItem;
		this.download = download;
		init(context);
	}

	private void openDownload(Context context, View view) {
		// Opens the URL in whichever app handles ACTION_VIEW; if none is installed, startActivity
		// throws ActivityNotFoundException.
		Intent intentx = new Intent(Intent.ACTION_VIEW, Uri.parse(download.getUrl()));
		context.startActivity(intentx);
	}

	private void init(Context context) {
		View view = inflate(context, R.layout.view_melding_download, this);
		saq = new SuperAndroidQuery(view);
		saq.id(R.id.titel).text(download.getTitel());
		if (bodyItem.isLinkLijst()) {
			saq.id(R.id.icon).image(R.drawable.icon_link);
		} else {
			saq.id(R.id.icon).image(R.drawable.icon_download_lblue);
		}
		// The whole row is clickable, not only the icon or title.
		setOnClickListener(view1 -> openDownload(context, view1));
		// Identity comparison: the separator is hidden only when getLastDownload returns this
		// exact Download instance, not merely an equal one.
		boolean lastItem = bodyItem.getLastDownload() == download;
		saq.id(R.id.separator).visibleOrGone(!lastItem);

	}


}
