/*
 * A mutable CenterPoint whose position and colour are fixed when it is built, and which always
 * reports that it exists. Its icon and time start empty and its passed flag starts false, until
 * the setters fill them.
 */
package nl.ns.android.activity.reisplanner.commonv5.reisadvies.graph;

import android.graphics.Point;

import hirondelle.date4j.DateTime;

import java.util.Optional;

public class ConcreteCenterPoint implements CenterPoint {
	private final int color;
	private final boolean exists;

	private final Point point;
	private DateTime dateTime;
	private Integer icon;
	private boolean passed;

	public ConcreteCenterPoint(Point point, int color) {
		this.point = point;
		this.color = color;
		this.exists = true;
	}

	@Override
	public boolean exists() {
		return exists;
	}

	@Override
	public int getColor() {
		return color;
	}

	@Override
	public Optional<Integer> getIcon() {
		return Optional.ofNullable(icon);
	}

	@Override
	public Point getPoint() {
		return point;
	}

	@Override
	public Optional<DateTime> getValue() {
		return Optional.ofNullable(dateTime);
	}

	@Override
	public boolean isPassed() {
		return passed;
	}

	public void setDateTime(DateTime dateTime) {
		this.dateTime = dateTime;
	}

	/**
	 * Passing null clears the icon, so getIcon returns an empty Optional.
	 */
	public void setIcon(Integer icon) {
		this.icon = icon;
	}

	public void setPassed(boolean passed) {
		this.passed = passed;
	}
}
