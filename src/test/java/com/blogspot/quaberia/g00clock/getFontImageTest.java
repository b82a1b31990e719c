package com.blogspot.quaberia.g00clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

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

	private static void assertFilled(Bitmap b, int w, int h, int color) {
		assertEquals(w, b.getWidth());
		assertEquals(h, b.getHeight());
		assertEquals(color, b.getPixel(0, 0));
		assertEquals(color, b.getPixel(w - 1, h - 1));
	}

	@Test
	public void tintsPlaceholdersByColourWithAlphaOnlyInTransparentMode() {
		Bitmap bs = BitmapFactory.decodeResource(r, R.drawable.bs0);
		Bitmap bm = BitmapFactory.decodeResource(r, R.drawable.bm0);
		assertTrue(bm.getWidth() > bs.getWidth());
		getFontImage trans = new getFontImage(r, true, 0);
		assertFilled(trans.getSmall(10, 0x80FF00FF, 0), bs.getWidth(),
				bs.getHeight(), 0x80FF00FF);
		assertFilled(trans.getMedium(3, 0x80FF00FF, 0), bm.getWidth(),
				bm.getHeight(), 0x80FF00FF);
		getFontImage opaque = new getFontImage(r, false, 0);
		assertFilled(opaque.getSmall(10, 0x80FF00FF, 0), bs.getWidth(),
				bs.getHeight(), 0xFFFF00FF);
	}

	@Test
	public void anotherTypeRedecodesAndClearMemoryRecyclesAll() {
		getFontImage gfi = new getFontImage(r, true, 0);
		Bitmap type0 = gfi.smallBase[1];
		gfi.getSmall(1, 0xFF0000FF, 0);
		assertSame(type0, gfi.smallBase[1]);
		gfi.getSmall(1, 0xFF0000FF, 3);
		assertNotSame(type0, gfi.smallBase[1]);
		Bitmap[] all = { gfi.smallBase[1], gfi.mediumBase[1], gfi.small[1],
				gfi.medium[1] };
		gfi.clearMemory();
		for (Bitmap b : all)
			assertTrue(b.isRecycled());
		assertNull(gfi.small[10]);
		assertNull(gfi.mediumBase[0]);
	}
}
