/*
 * Settings screen. onCreate reads every stored value through prefs into spinners and check boxes.
 * The two colour buttons open a picker whose result is held in fontcolor or disfontcolor, and OK
 * writes all controls and both colours back before returning RESULT_OK. Cancel finishes without
 * writing, so picked colours and spinner changes are dropped. Lifecycle callbacks also pass
 * through to ab.
 */
package com.blogspot.quaberia.g00clock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.blogspot.quaberia.lib.ColorPickerDialog;
import com.blogspot.quaberia.lib.Util;

public class settingsAct extends Activity implements View.OnClickListener,
		ColorPickerDialog.OnColorChangedListener, CompoundButton.OnCheckedChangeListener {
	private static final String TAG = settingsAct.class.getName();

	private Button fontColorBt = null;
	private Button disFontColorBt = null;
	private ImageButton okBt;
	private ImageButton cancelBt;
	private Spinner clockmodeSpinner;
	private Spinner disballcolorSpinner;
	private Spinner ballcolorSpinner;
	private CheckBox fontColorCb;
	private SeekBar transSB;
	private Spinner fontTypeSpinner;
	/**
	 * 0 routes the picker's result to fontcolor and 1 to disfontcolor; onClick sets it just before
	 * showing the dialog.
	 */
	private int colorSelectMode = 0;
	private CheckBox showHolidayCb;
	private advBase ab = new advBase();
	/**
	 * Working copies of the two font colours as ARGB ints, loaded in onCreate and saved only on
	 * OK.
	 */
	private int fontcolor, disfontcolor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Util.setFullscreenMode(this);
		super.onCreate(savedInstanceState);

		// Android requires window features to be requested before setContentView adds content.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.settings);

		ab.initAdv(this);

		// init must come before the reads below, or every getter returns its default.
		prefs.init(getSharedPreferences(prefs.PREFERENCE_KEY, MODE_PRIVATE));
		int clockmode = prefs.getClockMode();
		prefs.getShowHoliday();
		int disballcolor = prefs.getDischargingBall();
		int ballcolor = prefs.getChargingBall();
		fontcolor = prefs.getChargingFont();
		disfontcolor = prefs.getDischargingFont();
		prefs.getBallTransRate();
		int fontType = prefs.getFontType();
		ArrayAdapter<String> clockmodeAA = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, prefs.clockModeNames);
		clockmodeAA
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		clockmodeSpinner = findViewById(R.id.clockmodesel);
		clockmodeSpinner.setAdapter(clockmodeAA);
		// Out-of-range stored indices fall back to the first entry, and the same check guards the
		// ball and font type spinners below; for example a stored ball colour of 7 against 6 names
		// selects index 0.
		clockmodeSpinner
				.setSelection((clockmode >= prefs.clockModeNames.length) ? 0
						: clockmode);

		showHolidayCb = findViewById(R.id.showholidaycheckbox);
		if (showHolidayCb != null)
			showHolidayCb.setChecked(prefs.getShowHoliday());

		ArrayAdapter<String> disballcolorAA = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, prefs.ballColorNames);
		disballcolorAA
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		disballcolorSpinner = findViewById(R.id.disballcolorsel);
		disballcolorSpinner.setAdapter(disballcolorAA);
		disballcolorSpinner
				.setSelection((disballcolor >= prefs.ballColorNames.length) ? 0
						: disballcolor);

		ArrayAdapter<String> ballcolorAA = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, prefs.ballColorNames);
		ballcolorAA
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		ballcolorSpinner = findViewById(R.id.ballcolorsel);
		ballcolorSpinner.setAdapter(ballcolorAA);
		ballcolorSpinner
				.setSelection((ballcolor >= prefs.ballColorNames.length) ? 0
						: ballcolor);

		ArrayAdapter<String> fontTypeAA = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, prefs.fontTypeNames);
		fontTypeAA
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		fontTypeSpinner = findViewById(R.id.fonttypesel);
		fontTypeSpinner.setAdapter(fontTypeAA);
		fontTypeSpinner
				.setSelection((fontType >= prefs.fontTypeNames.length) ? 0
						: fontType);

		okBt = findViewById(R.id.okbutton);
		cancelBt = findViewById(R.id.cancelbutton);
		if (okBt != null)
			okBt.setOnClickListener(this);
		if (cancelBt != null)
			cancelBt.setOnClickListener(this);
		fontColorBt = findViewById(R.id.fontcolorbutton);
		disFontColorBt = findViewById(R.id.disfontcolorbutton);
		if (fontColorBt != null)
			fontColorBt.setOnClickListener(this);
		if (disFontColorBt != null)
			disFontColorBt.setOnClickListener(this);
		fontColorCb = findViewById(R.id.fontcolorcheckbox);
		if (fontColorCb != null) {
			// The checked state is set before the listener is attached, so restoring a checked box
			// does not show the warning.
			fontColorCb.setChecked(prefs.getFontColorChange());
			fontColorCb.setOnCheckedChangeListener(this);
		}
	}

	/**
	 * Only updates the held field; nothing is saved until OK.
	 */
	@Override
	public void onColorChanged(int color) {
		if (Util.LOG_V)
			Log.v(TAG, "onColorChanged( " + color + " )");
		if (colorSelectMode == 0)
			fontcolor = color;
		else if (colorSelectMode == 1)
			disfontcolor = color;
	}

	/**
	 * Warns only when the box becomes checked; unchecking shows nothing, and neither state is
	 * saved until OK.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked)
			Util.showDialog(this, "Warning", getResources().getString(
					R.string.fonttranswarn));
	}

	@Override
	public void onClick(View v) {
		if (Util.LOG_V)
			Log.v(TAG, "onClick( " + v + " )");
		if (v == fontColorBt) {
			colorSelectMode = 0;
			ColorPickerDialog cpd = new ColorPickerDialog(this, fontcolor);
			// With the alpha slider shown, the chosen colour can carry a partial alpha byte.
			cpd.setAlphaSliderVisible(true);
			cpd.setOnColorChangedListener(this);
			cpd.show();
		} else if (v == disFontColorBt) {
			colorSelectMode = 1;
			ColorPickerDialog cpd = new ColorPickerDialog(this, disfontcolor);
			cpd.setAlphaSliderVisible(true);
			cpd.setOnColorChangedListener(this);
			cpd.show();
		} else if (v == okBt) {
			// Spinner positions come from the same name lists, so the stored indices stay within
			// their bounds.
			prefs.setClockMode(clockmodeSpinner.getSelectedItemPosition());
			prefs.setDischargingBall(disballcolorSpinner
					.getSelectedItemPosition());
			prefs.setDischargingFont(disfontcolor);
			prefs.setChargingBall(ballcolorSpinner.getSelectedItemPosition());
			prefs.setChargingFont(fontcolor);
			if (showHolidayCb != null)
				prefs.setShowHoliday(showHolidayCb.isChecked());
			if (fontColorCb != null)
				prefs.setFontColorChange(fontColorCb.isChecked());
			prefs.setFontType(fontTypeSpinner.getSelectedItemPosition());
			// An explicit RESULT_OK distinguishes saving from cancel, which finishes with the
			// default RESULT_CANCELED.
			setResult(RESULT_OK, new Intent());
			finish();
		} else if (v == cancelBt) {
			finish();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		// The restartAdv call appears in both onResume and onRestart, and Android calls onResume
		// after every onRestart, so it runs twice when the activity returns from the stopped
		// state.
		ab.restartAdv();
		super.onResume();
	}

	@Override
	public void onRestart() {
		ab.restartAdv();
		super.onRestart();
	}

	@Override
	public void onPause() {
		ab.pauseAdv();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		ab.finishAdv();
		super.onDestroy();
	}

}
