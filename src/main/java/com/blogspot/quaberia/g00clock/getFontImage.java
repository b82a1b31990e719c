/*
 * Produces tinted copies of 11 small and 11 medium images. cacheFont decodes the base bitmaps for
 * font type 0 to 3 from the tables in prefs, and getSmall or getMedium reload them when the type
 * changes. get then redraws one base into a reusable output bitmap for that index. Each call
 * overwrites that output, so a bitmap returned earlier for the same index changes as well.
 */
package com.blogspot.quaberia.g00clock;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import com.blogspot.quaberia.lib.Util;

public class getFontImage {
	private static final String TAG = getFontImage.class.getName();

	private Resources _r = null;
	/**
	 * Starts at 99 so that the first cacheFont call, with any type from 0 to 3, never matches and
	 * always decodes.
	 */
	private int _type = 99;
	private boolean _setTransRate = true;

	public Bitmap smallBase[] = null;
	public Bitmap mediumBase[] = null;
	public Bitmap small[] = null;
	public Bitmap medium[] = null;

	public getFontImage(Resources r, boolean setTransparentMode, int type) {
		if (Util.LOG_V) Log.v(TAG, "new gfi");
		_r = r;
		_setTransRate = setTransparentMode;
		smallBase = new Bitmap[11];
		mediumBase = new Bitmap[11];
		small = new Bitmap[11];
		medium = new Bitmap[11];
		cacheFont(type);
		// The output bitmaps copy the sizes of the bases decoded for the constructor's type and
		// keep those sizes if cacheFont later switches type; get always draws the base at its own
		// size from the top left corner.
		for (int i = 0; i < 11; i++) {
			small[i] = Bitmap
					.createBitmap(smallBase[i].getWidth(), smallBase[i]
							.getHeight(), Bitmap.Config.ARGB_8888);
			medium[i] = Bitmap.createBitmap(mediumBase[i].getWidth(),
					mediumBase[i].getHeight(), Bitmap.Config.ARGB_8888);
		}
	}

	public void clearMemory() {
		for (int i = 0; i < 11; i++) {
			smallBase[i].recycle();
			smallBase[i] = null;
			mediumBase[i].recycle();
			mediumBase[i] = null;
			small[i].recycle();
			small[i] = null;
			medium[i].recycle();
			medium[i] = null;
		}
	}

	/**
	 * Skips decoding when the type is unchanged. Type 0 reads images_bs and images_bm, 1 reads
	 * images_bcs and images_bcm, 2 reads images_bas and images_bam, and 3 reads images_bds and
	 * images_bdm; any other value only records the type and leaves the base arrays as they were.
	 */
	public void cacheFont(int type) {
		if (type == _type)
			return;
		_type = type;
		for (int i = 0; i < 11; i++) {
			if (_type == 0) {
				smallBase[i] = BitmapFactory.decodeResource(_r,
						prefs.images_bs[i]);
				mediumBase[i] = BitmapFactory.decodeResource(_r,
						prefs.images_bm[i]);
			} else if (_type == 1) {
				smallBase[i] = BitmapFactory.decodeResource(_r,
						prefs.images_bcs[i]);
				mediumBase[i] = BitmapFactory.decodeResource(_r,
						prefs.images_bcm[i]);
			} else if (_type == 2) {
				smallBase[i] = BitmapFactory.decodeResource(_r,
						prefs.images_bas[i]);
				mediumBase[i] = BitmapFactory.decodeResource(_r,
						prefs.images_bam[i]);
			} else if (_type == 3) {
				smallBase[i] = BitmapFactory.decodeResource(_r,
						prefs.images_bds[i]);
				mediumBase[i] = BitmapFactory.decodeResource(_r,
						prefs.images_bdm[i]);
			}
		}
	}

	public Bitmap getMedium(int i, int fc, int type) {
		cacheFont(type);
		return get(i, mediumBase[i], fc, false);
	}

	public Bitmap getSmall(int i, int fc, int type) {
		cacheFont(type);
		return get(i, smallBase[i], fc, true);
	}

	public Bitmap get(int i, Bitmap nb, int fc, boolean isSmall) {
		Bitmap bmp = null;
		if (nb == null)
			return null;
		if (isSmall) {
			bmp = small[i];
		} else {
			bmp = medium[i];
		}
		Canvas cv = new Canvas(bmp);
		Paint p = new Paint();
		p.setStyle(Paint.Style.FILL);
		p.setColor(Color.WHITE);
		// Filling with white and then letting clearBmp turn white pixels transparent empties the
		// reused output before the new draw.
		cv.drawRect(new Rect(0, 0, nb.getWidth(), nb.getHeight()), p);
		p.reset();
		clearBmp(bmp);
		ColorMatrix cm = new ColorMatrix();
		int a, r, g, b;
		// Masking with 0xff after each shift drops the sign bits, so fc 0x80FF0000 gives a 128, r
		// 255, g 0 and b 0.
		a = (fc >> 24) & 0x00ff;
		r = (fc >> 16) & 0x00ff;
		g = (fc >> 8) & 0x00ff;
		b = fc & 0x00ff;
		// Identity matrix plus r, g and b in the offset column: each channel of a base pixel is
		// raised by that amount, so with the example above a black pixel (0,0,0) becomes
		// (255,0,0), drawn at alpha 128 when _setTransRate is set.
		cm.set(new float[] { 1, 0, 0, 0, r, 0, 1, 0, 0, g, 0, 0, 1, 0, b, 0, 0,
				0, 1, 0 });
		if (_setTransRate)
			p.setAlpha(a);
		else
			p.setAlpha(0xFF);
		p.setColorFilter(new ColorMatrixColorFilter(cm));
		p.setAntiAlias(true);
		cv.drawBitmap(nb, new Rect(0, 0, nb.getWidth(), nb.getHeight()),
				new Rect(0, 0, nb.getWidth(), nb.getHeight()), p);
		return bmp;
	}

	/**
	 * 
	 * @param b
	 *            透過するbmp
	 */
	private void clearBmp(Bitmap b) {
		int width = b.getWidth();
		int height = b.getHeight();
		int[] pixels = new int[width * height];

		// ピクセルを配列に読み込む
		b.getPixels(pixels, 0, width, 0, 0, width, height);

		// 白ピクセルを透過ピクセルに変える
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (pixels[y * width + x] == Color.WHITE) {
					pixels[y * width + x] = Color.TRANSPARENT;
				}
			}
		}

		b.eraseColor(Color.TRANSPARENT);
		// 配列からBitmapを作り直す
		b.setPixels(pixels, 0, width, 0, 0, width, height);
	}

}
