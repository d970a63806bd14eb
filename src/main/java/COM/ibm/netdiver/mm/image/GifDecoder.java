/*
 * Decodes a GIF stream into ImageData. decode checks the signature, reads the screen descriptor
 * and any global color table, then reads blocks until the trailer or end of stream: a graphic
 * control extension may set the transparent index for the next image, other extensions are
 * skipped, and each image is LZW-decoded, deinterlaced if flagged and added as a
 * MemoryImageSource. Status moves from ST_NO_IMAGE through ST_SIZE_FIX and ST_IMAGE_PROCESSED to
 * ST_COMPLETED, or to ST_INVALID.
 */
package COM.ibm.netdiver.mm.image;

import java.awt.image.IndexColorModel;
import java.awt.image.MemoryImageSource;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * GifDecoder
 */
public final class GifDecoder {
	String stupid_way = "(c) Copyright Sample Company  1997.  All rights reserved.";
	
	/*
	 * buffered input of gif decoder
	 */
	private BufferedInputStream bis;
	//Image data class
	private ImageData data;

	/*
	 * Global Color Table
	 */
	private byte gct_red[];
	private byte gct_green[];
	private byte gct_blue[];
	/**
	 * Number of global table entries, a power of two from 2 to 256, or -1 when there is none.
	 */
	private int gct_size;

	/*
	 * Graphic Control Extension
	 */
	private int transparentColorIndex;

	/*
	 * Block Introducer characters
	 */
	static final int TRAILER = 0x3B;
	static final int EXTENSION_INTRODUCER = 0x21;
	static final int APPLICATION_EXTENSION = 0xFF;
	static final int PLAIN_TEXT_EXTENSION = 0x01;
	static final int COMMENT_EXTENSION = 0xFE;
	static final int GRAPHIC_CONTROL_EXTENSION = 0xF9;
	static final int IMAGE_DESCRIPTOR = 0x2C;

	/**
	 * Class constructor.
	 * Construct stream and outputinterface
	 */
	public GifDecoder(InputStream in, ImageData data) {
		if(in instanceof BufferedInputStream){
			bis = (BufferedInputStream)in;
		}else{
			bis = new BufferedInputStream(in);
		}
		this.data = data;
		this.data.setStatus(ImageData.ST_NO_IMAGE);
	}

	/**
	 * Parse Gif headers and node informations
	 */
	public void decode() throws IOException {
		try{
		    readHeader();
		    readLogicalScreen();
			// -1 means no transparent color; it is reset after every image so a graphic control
			// extension affects only the next image.
			transparentColorIndex = -1;
		    while (true) {
				int blockIntroducer = bis.read();
			    if (blockIntroducer == -1 ||
			    	blockIntroducer == TRAILER) {
			        break;
			    }
			    if (blockIntroducer == EXTENSION_INTRODUCER) {
			        readExtension();
			    }
			    if (blockIntroducer == IMAGE_DESCRIPTOR) {
			        decodeImage();
					transparentColorIndex = -1;
			    }
		    }
		    // With no image decoded the status is still ST_NO_IMAGE and becomes ST_INVALID; an
		    // IOException from the stream is not caught and reaches the caller.
		    if(data.status() == ImageData.ST_IMAGE_PROCESSED){
		    	data.setStatus(ImageData.ST_COMPLETED);
		    	return ;
		    }
			data.setStatus(ImageData.ST_INVALID);
		} catch(InvalidImageFormatException e) {
			data.setStatus(ImageData.ST_INVALID);
		}
	}

	/**
	 * Read gif header
	 */
	private void readHeader() throws IOException,
	 								InvalidImageFormatException {
    	// The signature bytes must spell GIF; the three version bytes after them are read
    	// unchecked.
    	if(bis.read() != 'G' || bis.read() != 'I' ||
    	   bis.read() != 'F') {
	       throw new InvalidImageFormatException();
    	}
	    bis.read(); bis.read(); bis.read(); // version
	}

	/**
	 * Read gif logical screen descriptor
	 */
	private void readLogicalScreen() throws IOException,
	 						  				InvalidImageFormatException {
		bis.read(); bis.read(); bis.read(); bis.read(); // width, height
		int packed = bis.read();
		if (packed == -1){
			throw new InvalidImageFormatException();
		}
		bis.read();	// background color index
		bis.read();	// pixel aspect ratio

		// Bit 7 flags a global table and the low three bits give its size: packed 0x87 gives 1 <<
		// 8 = 256 entries of red, green and blue bytes.
		if ((packed & 0x80) !=0) {
	    	// global color table flag is set
	    	gct_size = 1 << ((packed & 0x07) + 1);
    		gct_red = new byte[gct_size];
	    	gct_green = new byte[gct_size];
	    	gct_blue = new byte[gct_size];
    		for (int i = 0; i < gct_size; i++) {
    			gct_red[i] = (byte)bis.read();
    			gct_green[i] = (byte)bis.read();
    			gct_blue[i] = (byte)bis.read();
    		}
		} else {
			gct_size = -1;
		}
	}

	/**
	 * Read gif extension
	 */
	private void readExtension() throws IOException,
						   				InvalidImageFormatException {
	    int blockType = -1;
		if ((blockType = bis.read()) == -1){
			throw new InvalidImageFormatException();
		}

		switch (blockType) {
	    case GRAPHIC_CONTROL_EXTENSION:
	        byte block[];
			if ((block = readSubBlock()) != null) {
				// Byte 0 holds the flags, bit 0 marking transparency, and byte 3 the transparent
				// index; shorter blocks leave the index unchanged.
				if(block.length >= 4 && (block[0] & 0x01) != 0){
			    	transparentColorIndex = block[3] & 0xFF;
				}
			    // ignore remaining contents
			    while (readSubBlock() != null) {
			    }
			}
			break;

	    default:
	        while (readSubBlock() != null) {
	        }
			break;
   		}
	}

	/**
	 * Read next gif one block
	 */
	private byte[] readSubBlock() throws IOException {
	    // A size of 0 ends the sub-blocks and -1 is end of stream; both return null.
	    int size = bis.read();
	    if (size <= 0) return null;
		byte buf[] = new byte[size];

		int n, offset = 0;
		while (offset < size) {
			// read may return fewer bytes than asked, so this loops until the block is full.
			if ((n = bis.read(buf, offset, size - offset)) == -1) {
				return null;
			}
			offset += n;
		}
		return buf;
	}

	/**
	 * Decode compressed Gif Image and render it
	 */
	private void decodeImage() throws IOException,
			InvalidImageFormatException {
	    //  read image descriptor
		bis.read(); bis.read();	// left position
	    // Sizes are little-endian: l = 0x40, h = 0x01 gives width 0x140 = 320.
	    bis.read(); bis.read(); // top position
	    int l, h;
	    if ((l = bis.read()) == -1 || (h = bis.read()) == -1) {
	        throw new InvalidImageFormatException();
		}
	    int width = l | (h << 8);
	    if ((l = bis.read()) == -1 || (h = bis.read()) == -1) {
	        throw new InvalidImageFormatException();
	    }
		int height = l | (h << 8);
		// Rejects images whose width*height would overflow an int before the pixel array is
		// allocated.
		if ((long) width * height > Integer.MAX_VALUE) {
			throw new InvalidImageFormatException();
		}

		data.setSize(width, height);

	    int packed = bis.read();
		if (packed == -1){
			throw new InvalidImageFormatException();
		}

		boolean interlaced = false;
		// Bit 6 marks interlaced rows; bit 7 marks a local table, sized as the global one.
		if ((packed & 0x40) != 0) {
	        interlaced = true;
		}

		int cmap_size;
		byte cmap_red[];
		byte cmap_green[];
		byte cmap_blue[];

		if ((packed & 0x80) != 0) {
	    	// local color table flag is set
	        cmap_size = 1 << ((packed & 0x07) + 1);
    		cmap_red = new byte[cmap_size];
	        cmap_green = new byte[cmap_size];
	        cmap_blue = new byte[cmap_size];
	        for (int i = 0; i < cmap_size; i++) {
	        	cmap_red[i] = (byte)bis.read();
	        	cmap_green[i] = (byte)bis.read();
	    		cmap_blue[i] = (byte)bis.read();
			}
		} else if (gct_size != -1) {
	        cmap_size = gct_size;
	        cmap_red = gct_red;
	        cmap_green = gct_green;
	        cmap_blue = gct_blue;
		} else {
	        throw new InvalidImageFormatException();
		}

	    /* Decompressing a GIF raster */

	    // LZW decompressor
		int dataSize;
	    // The minimum code size is limited to 11, so codes starting at size dataSize+1 fit within
	    // 12 bits.
	    if((dataSize = bis.read()) == -1 || dataSize > 11) {
	        throw new InvalidImageFormatException();
		}
	    // For example, dataSize=8 gives clear code 256, end code 257, and the first new code 258.
	    int clearCode = 1 << dataSize;
	    int eoiCode = clearCode + 1;
	    int availableCode = clearCode + 2;	// The first single character code
	    int code, oldCode = -1, bits = 0, blockSize, blockIndex;
	    int codeSize = dataSize + 1;        // The initial code size
	    int codeMask = (1 << codeSize) - 1; // Code mask for codeSize bits
	    int bitPool = 0; // Bit buffer
	    int first = -1;                     // First character being added
	    int MAX_CODES = 4*1024;
	    short[] prefix = new short[MAX_CODES];
	    byte[] append_character = new byte[MAX_CODES];
	    byte[] stack = new byte[MAX_CODES];
	    for (int i = 0; i < clearCode; i++) {
			prefix[i] = 0;
			append_character[i] = (byte)i;
		}

	    int pixels[];
	    try {
	    	// The size check above keeps this product in range; a failed allocation counts as a
	    	// format error.
	    	pixels = new int[width * height];
	    } catch (OutOfMemoryError e) {
	    	throw new InvalidImageFormatException();
	    }
	    int pixels_offset = 0;

	    // top indexes the last character on stack; -1 means a new code must be read, otherwise
	    // each pass pops one pixel.
	    int top = -1;

	    byte buf[] = null;
	    blockSize = blockIndex = 0;
	    lzw:
	    while (pixels_offset < width * height) {
	        if (top == -1) {
	        	// Get the next code
	        	while (bits < codeSize) {
		            if (blockIndex == blockSize) {
		                if ((buf = readSubBlock()) == null) {
		            		break lzw;
		            	}
		                blockSize = buf.length;
		                blockIndex = 0;
		            }
		            bitPool += (buf[blockIndex++] & 0xFF) << bits;
		            bits += 8;
		        }
	        	code = bitPool & codeMask;
	        	bitPool >>= codeSize;
	        	bits -= codeSize;
		        // A code beyond the next free slot cannot be decoded and ends the image, as does
		        // the end-of-information code.
		        if (code > availableCode || code == eoiCode) {
		            break;
		        }
		        // A clear code restores the starting width and table size; old entries are
		        // overwritten as new codes are added.
		        if (code == clearCode) {
		            availableCode = clearCode + 2;
		            codeSize = dataSize + 1;
		            codeMask = (1 << codeSize) - 1;
		            oldCode = -1;
		            continue;
		        }
		        // The first code after a start or clear is a root, written straight out with no
		        // new entry.
		        if (oldCode == -1) {
		            pixels[pixels_offset++] = append_character[code] &0xFF;
		            oldCode = code;
		            first = code;
		            continue;
		        }
				int inCode = code;
				// A code equal to availableCode is not in the table yet: its string is the
				// previous string plus that string's first character, so that character is pushed
				// and the previous code expanded.
				if (code == availableCode) {
					stack[++top] = (byte)first;
					code = oldCode;
		        }
				// Following prefix links pushes characters last to first, so popping the stack
				// gives them in order.
				while (code > clearCode) {
					if (top + 1 >= MAX_CODES) {
						break lzw;
					}
					stack[++top] = append_character[code];
					code = prefix[code] & 0xFFFF;
				}
		    	first = append_character[code] & 0xFF;

		        // Add a new string to the string table, unless it is full; codes then go on at 12
		        // bits until a clear code.
		        if (top + 1 >= MAX_CODES) {
	        		break;
	        	}
	        	stack[++top] = (byte)first;
		        // The new entry is the previous code's string extended by the current string's
		        // first character.
		        if (availableCode < MAX_CODES) {
		        	prefix[availableCode] = (short)oldCode;
	        		append_character[availableCode] = (byte)first;
		    		availableCode++;
		        }
		    	// Width grows when the next free code passes the mask: with codeSize 9 and
		    	// codeMask 511, availableCode 512 gives 512 & 511 == 0, so codeSize becomes 10 and
		    	// codeMask 1023.
		    	if (((availableCode & codeMask) == 0) &&
		        		(availableCode < MAX_CODES)) {
		        	codeSize++;
		        	codeMask += availableCode;
		        }
		    	oldCode = inCode;
			}
			pixels[pixels_offset++] = stack[top--] & 0xFF;
	    }
	    // Pixels that the data did not reach, after an early stop, are set to 0.
	    while (pixels_offset < width * height) {
	        pixels[pixels_offset++] = 0;
	    }

		// Rows arrive in four passes, every 8th from 0, every 8th from 4, every 4th from 2, every
		// 2nd from 1; for height 10 the decoded rows land at 0, 8, 4, 2, 6, 1, 3, 5, 7, 9.
		if (interlaced) {
	    	// Deinterlace
	    	int pass; // Interlace pass
	    	int next; // Next line to be copied
	    	int[] interlace_step_table = { 8, 8, 4, 2 };
	    	int[] interlace_start_table = { 0, 4, 2, 1 };
	    	int[] out_pixels;
	    	try {
	    		out_pixels = new int[width * height];
	    	} catch (OutOfMemoryError e) {
	    		throw new InvalidImageFormatException();
	    	}
	    	int out_pixels_offset = 0;
	    	pixels_offset = 0;
	    	for (pass = 0; pass < 4; pass++) {
	    		for (next = interlace_start_table[pass]; next < height;
	    			 next += interlace_step_table[pass]) {
	    					out_pixels_offset = next*width;
	    					for (int i = 0; i < width; i++) {
	    						out_pixels[out_pixels_offset++] =
	    							pixels[pixels_offset++];
	    					}
	    		}
	    	}
	    	pixels = out_pixels;
	    }

		// Pixel values index the chosen color table at 8 bits per pixel; a transparent index of -1
		// gives no transparent color.
		IndexColorModel cm = new IndexColorModel(8, cmap_size, cmap_red,
				cmap_green, cmap_blue, transparentColorIndex);
		MemoryImageSource mis = new MemoryImageSource(width, height, cm, pixels, 0, width);

		data.addImage(mis);
		data.setStatus(ImageData.ST_IMAGE_PROCESSED);
	}
}
