/*
 * Holds the app-wide badge counts as RxJava BehaviorSubjects, so each subscriber immediately gets
 * the latest value and then every later change. Callers push new numbers through the update
 * methods and read them through the getters, which expose the subjects as plain Observables. Saved
 * journeys and routes are tracked separately and merged into one debounced sum, and initialUpdate
 * seeds both from local storage.
 */
package nl.ns.android.domein.global;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import nl.ns.android.ReisplannerApplication;
import nl.ns.android.service.OpgeslagenReizenServiceImpl;
import nl.ns.android.trajectbewaking.database.TrajectenRepository;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class BadgeModel {

	private static final BadgeModel INSTANCE = new BadgeModel();

	private final BehaviorSubject<Integer> disruptionsCount;
	private final BehaviorSubject<Integer> ticketCount;
	private final BehaviorSubject<String> developerOptions;
	private final BehaviorSubject<Integer> opgeslagenReizenCount;
	private final BehaviorSubject<Integer> trajectenCount;
	/**
	 * Sum of routes and saved journeys. The debounce waits for 200 ms of quiet, so initialUpdate's
	 * two back-to-back pushes, say 3 routes and then 2 journeys, reach subscribers as a single 5
	 * rather than an intermediate value first.
	 */
	private final Observable<Integer> trajectenEnReizenCount;

	public BadgeModel() {
		trajectenCount = BehaviorSubject.create(0);
		opgeslagenReizenCount = BehaviorSubject.create(0);
		trajectenEnReizenCount = Observable.combineLatest(trajectenCount, opgeslagenReizenCount, (trajecten, reizen) -> trajecten + reizen)
				.debounce(200L, TimeUnit.MILLISECONDS);
		disruptionsCount = BehaviorSubject.create(0);
		ticketCount = BehaviorSubject.create(0);
		// Created with no starting value, so subscribers receive nothing here until the first
		// updateDevelopersOptionsBadge call.
		developerOptions = BehaviorSubject.create();
	}

	public static BadgeModel getInstance() {
		return INSTANCE;
	}

	public Observable<String> getDeveloperOptionsBadge() {
		return developerOptions;
	}

	public Observable<Integer> getDisruptions() {
		return disruptionsCount;
	}

	public Observable<Integer> getTicketCount() {
		return ticketCount;
	}

	public Observable<Integer> getTrajectenEnReizenCount() {
		return trajectenEnReizenCount;
	}

	public void initialUpdate(final Context application) {
		opgeslagenReizenCount.onNext(new OpgeslagenReizenServiceImpl(application).getMijnReizen().size());
		trajectenCount.onNext(new TrajectenRepository(application, ReisplannerApplication.getInstance().getJobManager()).countTrajecten());
	}

	public void updateDevelopersOptionsBadge(final String badge) {
		developerOptions.onNext(badge);
	}

	public void updateDisruptionCount(final int disruptionCount) {
		disruptionsCount.onNext(disruptionCount);
	}

	public void updateOpgeslagenReizenCount(final int opgeslagenReizenCount) {
		this.opgeslagenReizenCount.onNext(opgeslagenReizenCount);
	}

	public void updateTicketCount(final int count) {
		ticketCount.onNext(count);
	}

	public void updateTrajectenCount(final int trajectenCount) {
		this.trajectenCount.onNext(trajectenCount);
	}

}
