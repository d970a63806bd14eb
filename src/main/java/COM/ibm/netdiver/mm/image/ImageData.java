package COM.ibm.netdiver.mm.image;

import COM.ibm.netdiver.util.Vector;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.image.MemoryImageSource;

/**
 * ImageData class:
 * This data type holds Image data created when self-defined
 * Content handler handles various kinds of data
 */
public class ImageData
{
	String stupid_way = "(c) Copyright Sample Company  1997.  All rights reserved.";
	
    /**
     * Define status value
     */
    public static final int ST_INVALID=-1, ST_NO_IMAGE=0, ST_SIZE_FIX=1, ST_IMAGE_PROCESSED=2, ST_COMPLETED=3;

	/**
	 * capture status value of inputdata
	 */
	private int status;

	/**
	 * decoded image sources
	 */
	private Vector images = new Vector();

	/**
	 * size of the image
	 */
	private int width;
	private int height;

    /**
     * constructor
     */
    public ImageData(){
        status = ST_NO_IMAGE;
    }

	/*
	 * return status value which is captured
	 */
    public int status() {
		return status;
	}

	/*
	 * set status value
	 */
	public void setStatus(int status) {
		this.status = status;
    }

	public Dimension size()
	{
		// Returns null until setSize has run, and also when the status is ST_INVALID.
		if (status < ST_SIZE_FIX) return null;
		return new Dimension(width, height);
    }

	public void setSize(int w, int h)
	{
		width = w;
		height = h;
		// A later setStatus call overwrites this status, but the width and height stay.
		setStatus(ST_SIZE_FIX);
	}

    /**
     * append image_source to images
     */
    public void addImage(MemoryImageSource mis) {
		images.addElement(mis);
    }

	/**
	 * create image using component's createImage method
	 */
	public Image createImage(Component c)
	{
	    // Returns the first frame only, and only after decoding has completed.
	    if (status != ST_COMPLETED) return null;
		return c.createImage((MemoryImageSource)images.elementAt(0));
	}

    public Image[] createAnimatedImages(Component c)
    {
	    if (status != ST_COMPLETED) return null;

		int size = images.size();
		Image result[] = new Image[size];
		for (int i = 0; i < size; i++) {
			result[i] = c.createImage((MemoryImageSource)images.elementAt(i));
		}
		return result;
	}

	public boolean isAnimated() {
		// A single frame, or none, does not count as animated.
		if (images.size() <= 1) {
			return false;
		} else {
			return true;
		}
    }
}
