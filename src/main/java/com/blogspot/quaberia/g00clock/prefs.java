/*
 * Holds the widget's settings in one SharedPreferences kept in a static field. init stores it
 * once, and each getter reads one key, returning its default when nothing is stored or init has
 * not run. Each setter writes one key through setPref, which commits at once and does nothing
 * before init. The class also keeps the option name lists that bound the spinner indices, and the
 * drawable tables of 11 entries each that getFontImage decodes per font type.
 */
package com.blogspot.quaberia.g00clock;

import android.content.SharedPreferences;

public class prefs {
	public static final String PREFERENCE_KEY = "g00clockWidget";
	public static final String CLOCKMODE24_KEY = "ClockMode";
	public static final String SHOWHOLIDAY_KEY = "ShowHoliday";
	/**
	 * The stored clock mode is an index into this array; settingsAct falls back to index 0 for a
	 * stored value at or past its length.
	 */
	public static final String[] clockModeNames = { "24h", "12h" };

	public static final String BALLTRANSRATE_KEY = "BallTransRate";
	public static final String DISCHARING_BALL_KEY = "DischaringColor";
	public static final String CHARING_BALL_KEY = "CharingColor";
	/**
	 * Both ball colour keys store an index into this list, so values 0 to 5.
	 */
	public static final String[] ballColorNames = { "Green", "Red", "Blue",
			"Yellow", "Purple", "Pink" };

	public static final String DISCHARING_FONT_KEY = "DischaringFont";
	public static final String CHARING_FONT_KEY = "CharingFont";
	public static final String FONT_TRANS_KEY = "FontTransParency";
	public static final String FONT_TYPE_KEY = "FontType";

	/**
	 * FONT_TYPE_KEY stores an index here, matching the types 0 to 3 that getFontImage.cacheFont
	 * decodes.
	 */
	public static final String[] fontTypeNames = { "Type1", "Type2", "Type3",
			"Type4" };

	public final static String MedibaAdvId = "YOUR_MEDIBA_ADV_ID";

	/**
	 * Each table lists 11 drawables in index order; the four medium tables share bmslash at index
	 * 10 and the four small ones share bsslash.
	 */
	public final static int[] images_bm = { R.drawable.bm0, R.drawable.bm1,
			R.drawable.bm2, R.drawable.bm3, R.drawable.bm4, R.drawable.bm5,
			R.drawable.bm6, R.drawable.bm7, R.drawable.bm8, R.drawable.bm9,
			R.drawable.bmslash };
	public final static int[] images_bs = { R.drawable.bs0, R.drawable.bs1,
			R.drawable.bs2, R.drawable.bs3, R.drawable.bs4, R.drawable.bs5,
			R.drawable.bs6, R.drawable.bs7, R.drawable.bs8, R.drawable.bs9,
			R.drawable.bsslash };
	public final static int[] images_bcm = { R.drawable.bcm0, R.drawable.bcm1,
			R.drawable.bcm2, R.drawable.bcm3, R.drawable.bcm4, R.drawable.bcm5,
			R.drawable.bcm6, R.drawable.bcm7, R.drawable.bcm8, R.drawable.bcm9,
			R.drawable.bmslash };
	public final static int[] images_bcs = { R.drawable.bcs0, R.drawable.bcs1,
			R.drawable.bcs2, R.drawable.bcs3, R.drawable.bcs4, R.drawable.bcs5,
			R.drawable.bcs6, R.drawable.bcs7, R.drawable.bcs8, R.drawable.bcs9,
			R.drawable.bsslash };
	public final static int[] images_bam = { R.drawable.bam0, R.drawable.bam1,
			R.drawable.bam2, R.drawable.bam3, R.drawable.bam4, R.drawable.bam5,
			R.drawable.bam6, R.drawable.bam7, R.drawable.bam8, R.drawable.bam9,
			R.drawable.bmslash };
	public final static int[] images_bas = { R.drawable.bas0, R.drawable.bas1,
			R.drawable.bas2, R.drawable.bas3, R.drawable.bas4, R.drawable.bas5,
			R.drawable.bas6, R.drawable.bas7, R.drawable.bas8, R.drawable.bas9,
			R.drawable.bsslash };
	public final static int[] images_bdm = { R.drawable.bdm0, R.drawable.bdm1,
			R.drawable.bdm2, R.drawable.bdm3, R.drawable.bdm4, R.drawable.bdm5,
			R.drawable.bdm6, R.drawable.bdm7, R.drawable.bdm8, R.drawable.bdm9,
			R.drawable.bmslash };
	public final static int[] images_bds = { R.drawable.bds0, R.drawable.bds1,
			R.drawable.bds2, R.drawable.bds3, R.drawable.bds4, R.drawable.bds5,
			R.drawable.bds6, R.drawable.bds7, R.drawable.bds8, R.drawable.bds9,
			R.drawable.bsslash };

	/**
	 * Stays null until init; every getter and setter checks it before use.
	 */
	private static SharedPreferences sp = null;

	private prefs() {

	}

	/**
	 * Only the first non-null argument is kept; later calls, even with other preferences, change
	 * nothing.
	 */
	public static void init(SharedPreferences sharedPrefs) {
		if (sp == null)
			sp = sharedPrefs;
	}

	/**
	 * Defaults to 0, the first entry of clockModeNames.
	 */
	public static int getClockMode() {
		return (sp != null) ? sp.getInt(CLOCKMODE24_KEY, 0) : 0;
	}

	public static void setClockMode(int a) {
		setPref(CLOCKMODE24_KEY, a);
	}

	public static void setShowHoliday(boolean b) {
		setPref(prefs.SHOWHOLIDAY_KEY, b);
	}

	public static boolean getShowHoliday() {
		return (sp != null) ? sp.getBoolean(prefs.SHOWHOLIDAY_KEY, false)
				: false;
	}

	public static int getBallTransRate() {
		return (sp != null) ? sp.getInt(BALLTRANSRATE_KEY, 0) : 0;
	}

	public static void setBallTransRate(int a) {
		setPref(BALLTRANSRATE_KEY, a);
	}

	public static int getDischargingBall() {
		return (sp != null) ? sp.getInt(DISCHARING_BALL_KEY, 0) : 0;
	}

	public static void setDischargingBall(int a) {
		setPref(DISCHARING_BALL_KEY, a);
	}

	public static int getChargingBall() {
		return (sp != null) ? sp.getInt(CHARING_BALL_KEY, 0) : 0;
	}

	public static void setChargingBall(int a) {
		setPref(CHARING_BALL_KEY, a);
	}

	public static int getDischargingFont() {
		return (sp != null) ? sp.getInt(DISCHARING_FONT_KEY, 0) : 0;
	}

	public static void setDischargingFont(int a) {
		setPref(DISCHARING_FONT_KEY, a);
	}

	public static int getChargingFont() {
		return (sp != null) ? sp.getInt(CHARING_FONT_KEY, 0) : 0;
	}

	public static void setChargingFont(int a) {
		setPref(CHARING_FONT_KEY, a);
	}

	public static void setFontColorChange(boolean b) {
		setPref(FONT_TRANS_KEY, b);
	}

	/**
	 * Unlike the other getters, the value without init (true) differs from the value for a missing
	 * key (false).
	 */
	public static boolean getFontColorChange() {
		return (sp == null) ? true : sp.getBoolean(FONT_TRANS_KEY, false);
	}

	public static int getFontType() {
		return (sp != null) ? sp.getInt(FONT_TYPE_KEY, 0) : 0;
	}

	public static void setFontType(int a) {
		setPref(FONT_TYPE_KEY, a);
	}

	/** Set Preference Functions Here **/
	private static void setPref(String key, int val) {
		// Before init the write is dropped without notice.
		if (sp != null) {
			SharedPreferences.Editor spe = sp.edit();
			spe.putInt(key, val);
			// commit writes synchronously before returning, as in each overload below, so a
			// following getter sees the new value.
			spe.commit();
		}
	}

	private static void setPref(String key, long val) {
		if (sp != null) {
			SharedPreferences.Editor spe = sp.edit();
			spe.putLong(key, val);
			spe.commit();
		}
	}

	private static void setPref(String key, boolean val) {
		if (sp != null) {
			SharedPreferences.Editor spe = sp.edit();
			spe.putBoolean(key, val);
			spe.commit();
		}
	}

	private static void setPref(String key, String val) {
		if (sp != null) {
			SharedPreferences.Editor spe = sp.edit();
			spe.putString(key, val);
			spe.commit();
		}
	}
}
