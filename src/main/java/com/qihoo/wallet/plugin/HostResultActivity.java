/*
 * Mirrors the host activity family, but overrides startActivityForResult so every launch goes out
 * through startActivityFromFragment with the inherited mActivityFragment. The nested variants add
 * nothing beyond the Translucent theme choice.
 */
package com.qihoo.wallet.plugin;

import android.content.Intent;
import android.os.Build;

public class HostResultActivity extends PluginHostActivity {
	/**
	 * The intent and requestCode pass through unchanged, and only the dispatch call differs.
	 */
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// Route the request through the host fragment
		startActivityFromFragment(mActivityFragment, intent, requestCode);
	}

	public static class SingleTop extends HostResultActivity {
	}

	public static class SingleTask extends HostResultActivity {
	}

	public static class SingleInstance extends HostResultActivity {
	}

	public static class Translucent extends HostResultActivity {
		@Override
		protected int getThemeResourceId() {
			// Calling equals on the literal means a null model selects the translucent theme
			// instead of throwing.
			if ("Sensation".equals(Build.MODEL)) { // opaque theme on the "Sensation" model
				return android.R.style.Theme_Light_NoTitleBar;
			} else {
				return android.R.style.Theme_Translucent_NoTitleBar;
			}
		}

		public static class SingleTop extends Translucent {
		}

		public static class SingleTask extends Translucent {
		}

		public static class SingleInstance extends Translucent {
		}
	}
}
