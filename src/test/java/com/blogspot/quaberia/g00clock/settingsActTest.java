/*
 * Robolectric tests of settingsAct against real shared preferences. setUp stores a known value in
 * every setting, each test opens the activity, and the results are read back through the prefs
 * getters, the same way the rest of the app reads them. The tests cover how stored values are
 * shown, that OK saves edits and Cancel drops them, and how an index past the end of a list is
 * shown. They also cover the colour picker round trip and the warning shown when font transparency
 * is switched on.
 */
package com.blogspot.quaberia.g00clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.blogspot.quaberia.lib.ColorPickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class settingsActTest {

	@Before
	public void setUp() {
		// prefs.init must come before the setters, which write into the store it is given; every
		// value set here is one that some test checks.
		prefs.init(RuntimeEnvironment.getApplication().getSharedPreferences(
				prefs.PREFERENCE_KEY, Context.MODE_PRIVATE));
		prefs.setClockMode(1);
		prefs.setShowHoliday(true);
		prefs.setDischargingBall(2);
		prefs.setChargingBall(3);
		prefs.setFontType(2);
		prefs.setChargingFont(0x11223344);
		prefs.setDischargingFont(0x55667788);
		prefs.setFontColorChange(false);
	}

	/**
	 * The test compares spinner positions, because the activity shows each stored index as a list
	 * position.
	 */
	private static int selected(Activity a, int id) {
		return ((Spinner) a.findViewById(id)).getSelectedItemPosition();
	}

	@Test
	public void showsStoredValuesAndOkSavesThem() {
		settingsAct a = Robolectric.buildActivity(settingsAct.class).setup()
				.get();
		assertTrue(a.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((a.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(1, selected(a, R.id.clockmodesel));
		assertEquals(2, selected(a, R.id.disballcolorsel));
		assertEquals(3, selected(a, R.id.ballcolorsel));
		assertEquals(2, selected(a, R.id.fonttypesel));
		CheckBox holiday = a.findViewById(R.id.showholidaycheckbox);
		assertTrue(holiday.isChecked());

		((Spinner) a.findViewById(R.id.clockmodesel)).setSelection(0);
		((Spinner) a.findViewById(R.id.disballcolorsel)).setSelection(5);
		((Spinner) a.findViewById(R.id.ballcolorsel)).setSelection(1);
		((Spinner) a.findViewById(R.id.fonttypesel)).setSelection(3);
		holiday.setChecked(false);
		a.findViewById(R.id.okbutton).performClick();

		assertEquals(0, prefs.getClockMode());
		assertEquals(5, prefs.getDischargingBall());
		assertEquals(1, prefs.getChargingBall());
		assertEquals(3, prefs.getFontType());
		assertFalse(prefs.getShowHoliday());
		// The charging font colour was not edited, so OK writes the stored value back unchanged.
		assertEquals(0x11223344, prefs.getChargingFont());
		// shadowOf exposes the result code passed to setResult, which Activity has no public
		// getter for.
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertTrue(a.isFinishing());
	}

	@Test
	public void cancelSavesNothing() {
		ActivityController<settingsAct> c = Robolectric
				.buildActivity(settingsAct.class).setup();
		settingsAct a = c.get();
		((Spinner) a.findViewById(R.id.clockmodesel)).setSelection(0);
		((CheckBox) a.findViewById(R.id.showholidaycheckbox)).setChecked(false);
		a.findViewById(R.id.cancelbutton).performClick();
		assertTrue(a.isFinishing());
		// The activity goes through pause, stop and destroy before prefs are read, so nothing may
		// be saved in those steps either.
		c.pause().stop().destroy();
		assertEquals(1, prefs.getClockMode());
		assertTrue(prefs.getShowHoliday());
	}

	@Test
	public void storedIndexAtListLengthShowsFirstEntry() {
		// Each stored index is one past the last entry of its name list; for a list of 3 names the
		// index is 3. The activity must show position 0 instead.
		prefs.setClockMode(prefs.clockModeNames.length);
		prefs.setDischargingBall(prefs.ballColorNames.length);
		prefs.setChargingBall(prefs.ballColorNames.length);
		prefs.setFontType(prefs.fontTypeNames.length);
		settingsAct a = Robolectric.buildActivity(settingsAct.class).setup()
				.get();
		assertEquals(0, selected(a, R.id.clockmodesel));
		assertEquals(0, selected(a, R.id.disballcolorsel));
		assertEquals(0, selected(a, R.id.ballcolorsel));
		assertEquals(0, selected(a, R.id.fonttypesel));
	}

	/** Sets the picker's alpha, red, green and blue sliders and confirms. */
	private static void pick(int stored, int argb) {
		// The picker is taken as the most recent dialog Robolectric recorded, which the button
		// click just before this must have opened.
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d instanceof ColorPickerDialog);
		assertTrue(d.isShowing());
		// The first child of the content frame is the dialog's vertical layout. Child 0 is the
		// preview, children 1 to 4 are the alpha, red, green and blue sliders, and child 5 is OK.
		ViewGroup root = (ViewGroup) ((ViewGroup) d
				.findViewById(android.R.id.content)).getChildAt(0);
		// The alpha slider starts hidden, so this checks that the activity made it visible.
		assertEquals(View.VISIBLE, root.getChildAt(1).getVisibility());
		for (int i = 0; i < 4; i++) {
			SeekBar sb = (SeekBar) root.getChildAt(i + 1);
			// Each slider must first show the stored colour's channel; >>> and the mask take the
			// top byte first, so 0x80FF0010 gives 0x80, 0xFF, 0x00 and 0x10.
			assertEquals((stored >>> (24 - 8 * i)) & 0xff, sb.getProgress());
			sb.setProgress((argb >>> (24 - 8 * i)) & 0xff);
		}
		// Clicking OK passes the picked colour to the listener and closes the dialog.
		root.getChildAt(5).performClick();
		assertFalse(d.isShowing());
	}

	@Test
	public void pickedFontColoursAreSavedOnOk() {
		settingsAct a = Robolectric.buildActivity(settingsAct.class).setup()
				.get();
		a.findViewById(R.id.fontcolorbutton).performClick();
		// fontcolorbutton opens the picker with the charging colour 0x11223344 from setUp;
		// disfontcolorbutton opens it with the discharging colour.
		pick(0x11223344, 0x80FF0010);
		a.findViewById(R.id.disfontcolorbutton).performClick();
		pick(0x55667788, 0x2000FF40);
		a.findViewById(R.id.okbutton).performClick();
		// The picked colours are checked only after OK, the step that stores them.
		assertEquals(0x80FF0010, prefs.getChargingFont());
		assertEquals(0x2000FF40, prefs.getDischargingFont());
	}

	@Test
	public void checkingFontTransparencyWarnsAndOkSavesIt() {
		settingsAct a = Robolectric.buildActivity(settingsAct.class).setup()
				.get();
		CheckBox cb = a.findViewById(R.id.fontcolorcheckbox);
		assertFalse(cb.isChecked());
		// No alert exists before the box is checked, so the one found next was opened by checking
		// it.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		cb.setChecked(true);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		assertEquals("Warning", shadowOf(d).getTitle().toString());
		assertEquals(a.getString(R.string.fonttranswarn), shadowOf(d)
				.getMessage().toString());
		// The warning and the saved value are separate: the box stays checked and OK stores true.
		a.findViewById(R.id.okbutton).performClick();
		assertTrue(prefs.getFontColorChange());
	}
}
