/*
 * Robolectric tests of getFontImage, run with native graphics so that pixel reads are real. One
 * test checks how it colours its digit bitmaps in its transparent and opaque modes. The other
 * checks how it keeps, replaces and frees its cached base and coloured bitmaps.
 */
package com.blogspot.quaberia.g00clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class getFontImageTest {
	private final Resources r = RuntimeEnvironment.getApplication()
			.getResources();

	/** The base's bar, tinted, at the bottom centre; the corner stays clear. */
	private static void assertTinted(Bitmap b, Bitmap base, int color) {
		assertEquals(base.getWidth(), b.getWidth());
		assertEquals(base.getHeight(), b.getHeight());
		assertEquals(Color.TRANSPARENT, b.getPixel(0, 0));
		assertEquals(color, b.getPixel(b.getWidth() / 2, b.getHeight() - 1));
	}

	@Test
	public void tintsPlaceholdersByColourWithAlphaOnlyInTransparentMode() {
		Bitmap bs = BitmapFactory.decodeResource(r, R.drawable.bsslash);
		Bitmap bm = BitmapFactory.decodeResource(r, R.drawable.bm3);
		// Proves bsslash and bm3 differ in size, so each size check below is tied to its own base.
		assertTrue(bm.getWidth() > bs.getWidth());
		// In transparent mode the result pixel equals the requested colour exactly, alpha 0x80
		// included.
		getFontImage trans = new getFontImage(r, true, 0);
		assertTinted(trans.getSmall(10, 0x80FFFFFF, 0), bs, 0x80FFFFFF);
		getFontImage opaque = new getFontImage(r, false, 0);
		// c is the base's own bottom-centre pixel. In opaque mode the expected pixel is c with
		// 0x40 added to red and 0x10 to blue, and alpha is forced to 0xFF, so the colour's 0x80
		// alpha is dropped.
		int c = bm.getPixel(bm.getWidth() / 2, bm.getHeight() - 1);
		assertTinted(opaque.getMedium(3, 0x80400010, 0), bm, Color.argb(0xFF,
				Color.red(c) + 0x40, Color.green(c), Color.blue(c) + 0x10));
	}

	@Test
	public void anotherTypeRedecodesAndClearMemoryRecyclesAll() {
		getFontImage gfi = new getFontImage(r, true, 0);
		Bitmap type0 = gfi.smallBase[1];
		// The same type as the constructor's 0 leaves the cached base in place; type 3 on the next
		// call makes it decode a new one.
		gfi.getSmall(1, 0xFF0000FF, 0);
		assertSame(type0, gfi.smallBase[1]);
		gfi.getSmall(1, 0xFF0000FF, 3);
		assertNotSame(type0, gfi.smallBase[1]);
		Bitmap[] all = { gfi.smallBase[1], gfi.mediumBase[1], gfi.small[1],
				gfi.medium[1] };
		// Every bitmap collected before this call must end up recycled, and the cache slots are
		// left null.
		gfi.clearMemory();
		for (Bitmap b : all)
			assertTrue(b.isRecycled());
		assertNull(gfi.small[10]);
		assertNull(gfi.mediumBase[0]);
	}
}
