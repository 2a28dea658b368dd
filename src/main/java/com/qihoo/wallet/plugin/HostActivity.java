/*
 * Defines host activities that take all behavior from PluginHostActivity; the nested classes add
 * no members except the Translucent theme override, so each differs from its parent only by being
 * a separate class.
 */
package com.qihoo.wallet.plugin;

import android.os.Build;
import android.os.Bundle;

public class HostActivity extends PluginHostActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	// Launch mode variants
	public static class SingleTop extends HostActivity {

	}

	public static class SingleTask extends HostActivity {

	}

	public static class SingleInstance extends HostActivity {

	}

	// Theme settings
	public static class Translucent extends HostActivity {
		@Override
		protected int getThemeResourceId() {
			// Calling equals on the literal means a null Build.MODEL cannot throw and falls to the
			// translucent theme.
			if ("Sensation".equals(Build.MODEL)) {
				return android.R.style.Theme_Light_NoTitleBar; // opaque theme on the "Sensation" model
			} else {
				return android.R.style.Theme_Translucent_NoTitleBar;
			}
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		}

		public static class SingleTop extends Translucent {

		}

		public static class SingleTask extends Translucent {

		}

		public static class SingleInstance extends Translucent {

		}
	}

}
