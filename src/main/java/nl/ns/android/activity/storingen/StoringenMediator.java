/*
 * Defines the lifecycle, page-data, back-press and new-intent callbacks that a disruptions-screen
 * layout receives from its host.
 */
package nl.ns.android.activity.storingen;

import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import nl.ns.android.activity.storingen.pages.StoringenPageData;

public interface StoringenMediator {
	void onCreate(Bundle bundle);

	void onPause();

	void onResume();

	void update(List<StoringenPageData> pageData);

	void onSaveInstanceState(Bundle bundle);

	boolean onBackPressed();

	void onNewIntent(Intent intent);
}
