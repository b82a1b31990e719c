/*
 * Static helpers for activities. One sets the window's fullscreen flag; the other shows a titled
 * message box whose OK button only closes it.
 */
package com.blogspot.quaberia.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.WindowManager;

public class Util {
	public static final boolean LOG_V = false;

	public static void setFullscreenMode(Activity a) {
		a.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public static void showDialog(Context c, String title, String message) {
		new AlertDialog.Builder(c).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
