/*
 * A vertical LinearLayout that shows a list of BulletItems as one inflated row per item. Each row
 * holds the description with its first character upper-cased, plus the item's icon if it has one.
 * Every call to setBulletList rebuilds the rows from scratch.
 */
package nl.ns.android.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import java.util.Optional;

import java.io.Serializable;
import java.util.List;

import javax.annotation.Nullable;

import nl.ns.component.common.legacy.ui.util.StringUtil;
import nl.ns.spaghetti.databinding.BulletListViewBinding;

public class BulletListView extends LinearLayout {

	/**
	 * Both constructors fetch the inflater from the context before init runs.
	 */
	private final LayoutInflater inflater;

	public BulletListView(Context context) {
		super(context);
		inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		init();
	}

	public BulletListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		init();
	}

	private void init() {
		setOrientation(VERTICAL);
	}

	public void setBulletList(@Nullable List<BulletItem> items) {
		// Clearing first keeps repeated calls from stacking rows. A null list leaves the view
		// empty.
		removeAllViews();
		if (items != null) {
			for (BulletItem item : items) {

				// The row is inflated without attaching, then added explicitly, so rows appear in
				// list order.
				BulletListViewBinding binding = BulletListViewBinding.inflate(inflater, this, false);
				binding.label.setText(StringUtil.upperCaseFirstCharacter(item.getOmschrijving()));
				// Without an icon, the bullet keeps whatever image its layout defines.
				item.getIcon().ifPresent(binding.bullet::setImageResource);
				addView(binding.getRoot());
			}
		}
	}

	/**
	 * Serializable so it can travel in a Bundle; the icon is kept as a plain Integer field so the
	 * item serializes.
	 */
	public static class BulletItem implements Serializable {
		/**
		 * Serialized items deserialize only while this id stays unchanged.
		 */
		private static final long serialVersionUID = -931946472053757803L;
		private String omschrijving;
		/**
		 * Null means no icon, and getIcon then returns an empty Optional.
		 */
		private Integer icon;

		public BulletItem(String omschrijving, Integer icon) {
			this.omschrijving = omschrijving;
			this.icon = icon;
		}

		public Optional<Integer> getIcon() {
			return Optional.ofNullable(icon);
		}

		public String getOmschrijving() {
			return omschrijving;
		}

		public void setIcon(Integer icon) {
			this.icon = icon;
		}

		public void setOmschrijving(String omschrijving) {
			this.omschrijving = omschrijving;
		}
	}
}
