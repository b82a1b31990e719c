/*
 * Builds a dialog in code: a 64-pixel colour preview above four 0 to 255 sliders and an OK button.
 * The sliders start from the channels of the given colour. Every slider move repaints the preview
 * from all four sliders. OK hands the combined ARGB value to the listener, if one is set, and
 * closes the dialog.
 */
package com.blogspot.quaberia.lib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ColorPickerDialog extends Dialog implements
		SeekBar.OnSeekBarChangeListener, View.OnClickListener {
	public interface OnColorChangedListener {
		void onColorChanged(int color);
	}

	/**
	 * Stays null until setOnColorChangedListener is called, and then OK only closes the dialog.
	 */
	private OnColorChangedListener listener = null;
	private View preview;
	/** alpha, red, green, blue */
	private SeekBar[] bars = new SeekBar[4];

	public ColorPickerDialog(Context context, int initialColor) {
		super(context);
		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.VERTICAL);
		preview = new View(context);
		ll.addView(preview, LinearLayout.LayoutParams.MATCH_PARENT, 64);
		for (int i = 0; i < 4; i++) {
			bars[i] = new SeekBar(context);
			bars[i].setMax(255);
			// For i = 0 to 3 the shifts are 24, 16, 8 and 0, so 0x11223344 gives 0x11, 0x22, 0x33
			// and 0x44; the mask drops the sign bits that >> keeps.
			bars[i].setProgress((initialColor >> (24 - 8 * i)) & 0xff);
			// The listener is attached after setProgress, so setting the start value fires no
			// callback that would read slider slots not yet filled.
			bars[i].setOnSeekBarChangeListener(this);
			ll.addView(bars[i]);
		}
		// The alpha slider is hidden but getColor still reads it, so the starting alpha is kept
		// unless setAlphaSliderVisible(true) lets the user change it.
		bars[0].setVisibility(View.GONE);
		Button ok = new Button(context);
		ok.setText(android.R.string.ok);
		ok.setOnClickListener(this);
		ll.addView(ok);
		setContentView(ll);
		preview.setBackgroundColor(getColor());
	}

	public void setAlphaSliderVisible(boolean visible) {
		bars[0].setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setOnColorChangedListener(OnColorChangedListener l) {
		listener = l;
	}

	private int getColor() {
		return Color.argb(bars[0].getProgress(), bars[1].getProgress(),
				bars[2].getProgress(), bars[3].getProgress());
	}

	@Override
	public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
		preview.setBackgroundColor(getColor());
	}

	@Override
	public void onStartTrackingTouch(SeekBar sb) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar sb) {
	}

	@Override
	public void onClick(View v) {
		if (listener != null)
			listener.onColorChanged(getColor());
		dismiss();
	}
}
