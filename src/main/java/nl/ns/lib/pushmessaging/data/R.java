package nl.ns.lib.pushmessaging.data;

public final class R {
	private R() {
		/* Avoid instantiation */
	}

	public final static class raw extends nl.ns.spaghetti.R.raw {
		private raw() {
			/* Avoid instantiation */
		}

		public static int ns_dingdong_sound = 2131886086;
	}

	public final static class string extends nl.ns.spaghetti.R.string {
		private string() {
			/* Avoid instantiation */
		}

		public static int notification_channel_background = 2131952813;
		public static int notification_channel_calamities = 2131952814;
		public static int notification_channel_calamities_description = 2131952815;
		public static int notification_channel_disruptions = 2131952816;
		public static int notification_channel_disruptions_description = 2131952817;
		public static int notification_channel_feedback = 2131952821;
		public static int notification_channel_feedback_description = 2131952822;
		public static int notification_channel_trips = 2131952826;
		public static int notification_channel_trips_description = 2131952827;
	}
}
