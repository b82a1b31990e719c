// Stand-in for the ad banner: the ad service is not rebuilt, so it shows no ad.
package com.blogspot.quaberia.g00clock;

import android.app.Activity;

public class advBase {
	public void initAdv(Activity a) {
	}

	public void restartAdv() {
	}

	public void pauseAdv() {
	}

	public void finishAdv() {
	}
}
