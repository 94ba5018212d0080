/*
 * Lists dates as rows showing the month name and year, and on a tap posts a DateFromSelectedEvent
 * for that row's date on the default EventBus. getView reuses recycled rows through a ViewHolder
 * stored in the view tag. So the text views are looked up and given their typeface only when a row
 * is first inflated.
 */
package nl.ns.android.activity.zakelijk.transacties;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.androidquery.AQuery;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import nl.ns.android.ReisplannerApplication;
import nl.ns.android.activity.R;
import nl.ns.android.zakelijk.event.DateFromSelectedEvent;
import nl.ns.commonandroid.util.PrivateFonts;

class DateAdapter extends ArrayAdapter<Date> {

	public DateAdapter(Context context, List<Date> dates) {
		super(context, R.layout.zakelijk_transactie_datefrom_list_item, dates);
	}

	@NonNull
	@Override
	public View getView(final int position, View convertView, @NonNull ViewGroup parent) {

		ViewHolder holder;

		final Date date = getItem(position);

		// Check if an existing view is being reused, otherwise inflate the view
		if (convertView == null) {
			// With a null parent, the layout attributes on the item layout's root are not applied.
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.zakelijk_transactie_datefrom_list_item, null);

			final AQuery q = new AQuery(convertView);
			holder = new ViewHolder();
			holder.dateFromMonth = q.id(R.id.dateFromMonth).getTextView();
			holder.dateFromYear = q.id(R.id.dateFromYear).getTextView();

			// The typeface is loaded from the asset once per inflated row, not once per bind.
			Typeface typeface = Typeface.createFromAsset(ReisplannerApplication.getAppContext().getAssets(), PrivateFonts.NsLight.getFontFile());
			holder.dateFromMonth.setTypeface(typeface);
			holder.dateFromYear.setTypeface(typeface);

			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Full month name in the default locale, upper-cased with the default locale too; for
		// example, a date in March 2021 shows MARCH under an English locale.
		final SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM", Locale.getDefault());
		String month = dateFormat.format(date);
		month = month.toUpperCase();
		holder.dateFromMonth.setText(month);

		// Four-digit year; upper-casing digits changes nothing.
		final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
		String year = yearFormat.format(date);
		year = year.toUpperCase();
		holder.dateFromYear.setText(year);

		// The listener is set on every bind, so a recycled row posts the date it now shows, not
		// the one it was first built for.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DateFromSelectedEvent event = DateFromSelectedEvent.fromDate(date);
				EventBus.getDefault().post(event);
			}
		});

		return convertView;
	}

	static class ViewHolder {
		TextView dateFromMonth;
		TextView dateFromYear;
	}
}
