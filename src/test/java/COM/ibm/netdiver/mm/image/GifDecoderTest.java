package COM.ibm.netdiver.mm.image;

import static org.junit.Assert.*;

import java.awt.Canvas;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.awt.image.PixelGrabber;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Random;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.MemoryCacheImageOutputStream;

import org.junit.Test;

/**
 * The GIF decoder against pictures written by javax.imageio: row order of interlaced pictures,
 * the transparent colour, and LZW codes growing to 12 bits with table resets.
 */
public class GifDecoderTest {
	/** A w x h picture whose pixel at (x, y) has the palette index index(x, y). */
	private static BufferedImage indexed(int w, int h, int[] pixels, int transparent) {
		// Each index gets its own colour (red equals the index), so a wrong index shows as a wrong
		// pixel.
		byte[] r = new byte[256], g = new byte[256], b = new byte[256];
		for (int i = 0; i < 256; i++) {
			r[i] = (byte)i;
			g[i] = (byte)(255 - i);
			b[i] = (byte)(i * 7);
		}
		// A transparent index of -1 means none.
		IndexColorModel cm = new IndexColorModel(8, 256, r, g, b, transparent);
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_BYTE_INDEXED, cm);
		img.getRaster().setPixels(0, 0, w, h, pixels);
		return img;
	}

	/** Writes the picture as GIF, interlaced or not, decodes it and returns its ARGB pixels. */
	private static int[] roundTrip(BufferedImage img, boolean interlaced) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ImageWriter writer = (ImageWriter)ImageIO.getImageWritersByFormatName("gif").next();
		ImageWriteParam param = writer.getDefaultWriteParam();
		// Interlacing is asked for through MODE_DEFAULT; the header check below confirms what the
		// writer did.
		param.setProgressiveMode(interlaced ? ImageWriteParam.MODE_DEFAULT : ImageWriteParam.MODE_DISABLED);
		MemoryCacheImageOutputStream out = new MemoryCacheImageOutputStream(bytes);
		writer.setOutput(out);
		writer.write(null, new IIOImage(img, null, null), param);
		out.close();
		byte[] gif = bytes.toByteArray();
		// the image descriptor, past the colour table and the extensions, is interlaced as asked
		int at = 13 + (((gif[10] & 0x80) != 0) ? 3 << ((gif[10] & 7) + 1) : 0);
		// Each extension (0x21) is skipped sub-block by sub-block up to its zero terminator; at
		// runs 2 ahead, past the introducer and label.
		for (at += 2; gif[at - 2] == 0x21; at += 3)
			while (gif[at] != 0)
				at += (gif[at] & 0xFF) + 1;
		// Back to the first block that is not an extension.
		at -= 2;
		assertEquals(0x2C, gif[at]);
		// Bit 0x40 of the descriptor's packed byte, at offset 9, marks interlacing.
		assertEquals(interlaced, (gif[at + 9] & 0x40) != 0);

		ImageData data = new ImageData();
		new GifDecoder(new ByteArrayInputStream(gif), data).decode();
		assertEquals(ImageData.ST_COMPLETED, data.status());
		Image image = data.createImage(new Canvas());
		int w = img.getWidth(), h = img.getHeight();
		int[] argb = new int[w * h];
		// Waits at most 5 s; false means the image did not finish.
		assertTrue(new PixelGrabber(image, 0, 0, w, h, argb, 0, w).grabPixels(5000));
		return argb;
	}

	@Test
	public void decodesInterlacedTransparentAndLargePictures() throws Exception {
		// every row its own colour: interlaced rows come back in their places
		int w = 5, h = 19;
		int[] rows = new int[w * h];
		for (int i = 0; i < rows.length; i++)
			rows[i] = 10 + i / w;
		BufferedImage img = indexed(w, h, rows, -1);
		int[] argb = roundTrip(img, true);
		for (int i = 0; i < argb.length; i++)
			assertEquals("pixel " + i, img.getRGB(i % w, i / w), argb[i]);

		// the transparent index decodes as transparent, the others as opaque colours
		img = indexed(w, h, rows, 12);
		argb = roundTrip(img, false);
		for (int i = 0; i < argb.length; i++)
			if (rows[i] == 12)
				assertEquals("pixel " + i, 0, argb[i] >>> 24);
			else
				assertEquals("pixel " + i, img.getRGB(i % w, i / w), argb[i]);

		// noise over all 256 colours fills the code table, so codes grow to 12 bits and reset
		w = 300;
		h = 200;
		int[] noise = new int[w * h];
		// A fixed seed repeats the same picture on every run.
		Random random = new Random(1);
		for (int i = 0; i < noise.length; i++)
			noise[i] = random.nextInt(256);
		img = indexed(w, h, noise, -1);
		argb = roundTrip(img, false);
		for (int i = 0; i < argb.length; i++)
			assertEquals("pixel " + i, img.getRGB(i % w, i / w), argb[i]);
	}

	/** Noise LZW-coded with no clear code once the table is full: later codes use the full table. */
	@Test
	public void decodesCodesAfterTheTableIsFull() throws Exception {
		int w = 200, h = 100;
		int[] noise = new int[w * h];
		Random random = new Random(2);
		for (int i = 0; i < noise.length; i++)
			noise[i] = random.nextInt(256);
		ByteArrayOutputStream gif = new ByteArrayOutputStream();
		gif.write("GIF89a".getBytes("ISO-8859-1"));
		// The packed byte 0xF7 announces a global table of 3 << 8 bytes: the 256 entries written
		// next.
		gif.write(new byte[] { (byte)w, (byte)(w >> 8), (byte)h, (byte)(h >> 8), (byte)0xF7, 0, 0 });
		for (int i = 0; i < 256; i++)
			gif.write(new byte[] { (byte)i, (byte)(255 - i), (byte)(i * 7) });
		// An image descriptor with no local table and no interlacing, then LZW minimum code size
		// 8: 256 is the clear code and 257 the end code, so new codes start at 258.
		gif.write(new byte[] { 0x2C, 0, 0, 0, 0, (byte)w, (byte)(w >> 8), (byte)h, (byte)(h >> 8), 0, 8 });
		// codes packed least significant bit first; the width grows as a decoder's table does
		ByteArrayOutputStream codes = new ByteArrayOutputStream();
		HashMap<Integer, Integer> table = new HashMap<>();
		// pool starts out holding the clear code 256 in 9 bits, so the stream opens with a table
		// reset.
		int next = 258, size = 9, pool = 256, bits = 9, prefix = noise[0];
		for (int i = 1; i <= noise.length; i++) {
			// At the end there is no lookup, so the last prefix is written.
			Integer known = i < noise.length ? table.get(prefix << 8 | noise[i]) : null;
			if (known != null) {
				prefix = known;
				continue;
			}
			for (pool |= prefix << bits, bits += size; bits >= 8; bits -= 8, pool >>>= 8)
				codes.write(pool);
			// The width grows once the code about to be added no longer fits, e.g. to 10 bits when
			// next reaches 512.
			if (next > (1 << size) - 1 && size < 12)
				size++;
			// The table stops at 4096 entries and no clear code follows, so later codes stay 12
			// bits wide.
			if (next < 4096 && i < noise.length)
				table.put(prefix << 8 | noise[i], next++);
			if (i < noise.length)
				prefix = noise[i];
		}
		// The end code 257, then any partial last byte.
		for (pool |= 257 << bits, bits += size; bits > 0; bits -= 8, pool >>>= 8)
			codes.write(pool);
		// Confirms that the table really filled.
		assertEquals(4096, next);
		byte[] data = codes.toByteArray();
		// The data goes in sub-blocks of at most 255 bytes, each after its length.
		for (int at = 0; at < data.length; at += 255) {
			gif.write(Math.min(255, data.length - at));
			gif.write(data, at, Math.min(255, data.length - at));
		}
		// A zero-length block ends the data, and 0x3B ends the file.
		gif.write(new byte[] { 0, 0x3B });

		ImageData image = new ImageData();
		new GifDecoder(new ByteArrayInputStream(gif.toByteArray()), image).decode();
		assertEquals(ImageData.ST_COMPLETED, image.status());
		int[] argb = new int[w * h];
		assertTrue(new PixelGrabber(image.createImage(new Canvas()), 0, 0, w, h, argb, 0, w).grabPixels(5000));
		BufferedImage img = indexed(w, h, noise, -1);
		for (int i = 0; i < argb.length; i++)
			assertEquals("pixel " + i, img.getRGB(i % w, i / w), argb[i]);
	}
}
