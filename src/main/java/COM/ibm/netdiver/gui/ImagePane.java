/*
 * Panel that shows one image, or cycles through the frames of an animated image, taken from an
 * ImageData that has finished loading. For an animation, setContent starts a thread whose run loop
 * swaps in the next frame every INTERVAL milliseconds and repaints. stop interrupts that thread,
 * and settle also drops the images. The image field is written by the animator thread and read by
 * redraw, which is synchronized on the pane.
 */
package COM.ibm.netdiver.gui;

import COM.ibm.netdiver.mm.image.ImageData;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;

public class ImagePane extends DoubleBufferingPanel implements WebContent, ScrollClient, Runnable {
  String stupid_way = "(c) Copyright Example Corp.  1997.  All rights reserved.";
  private Image image;
  private Image[] images;
  private int columnWidth = 20;
  private int rowHeight = 20;
  private Thread animatorThread;
  /**
   * Position of the next frame run will show; it wraps back to 0 after the last frame.
   */
  private int index;
  private static final int INTERVAL = 200;


  public ImagePane() {
    setBackground(Color.lightGray);
  }

  public void setContent(Object content) {
    // Only a completed ImageData is shown; anything else leaves the current image unchanged.
    if (content == null || !(content instanceof ImageData)) {
      return;
    }
    ImageData data = (ImageData)content;
    if (data.status() == ImageData.ST_COMPLETED) {
      if (data.isAnimated()) {
        images = data.createAnimatedImages(this);
        index = 0;
        stop();
        image = images[0];
        play();
      }
      else {
        image = data.createImage(this);
      }
    }
  }

  public void refresh() {
    redraw();
  }

  public void settle() {
    stop();
    image = null;
    images = null;
  }

  public int topMargin() {
    return 0;
  }

  public int bottomMargin() {
    return 0;
  }

  public int leftMargin() {
    return 0;
  }

  public int rightMargin() {
    return 0;
  }

  public int dx() {
    return columnWidth;
  }

  public int dy() {
    return rowHeight;
  }

  public void updateScrollbar() {}

  public void handleScrollEvent(AdjustmentEvent event) {
    super.handleScrollEvent(event);
  }

  /**
   * The requested area is cleared, then the whole image is drawn at logical origin 0,0; an NPE
   * from a missing graphics context is swallowed.
   */
  public synchronized void redraw(int x, int y, int w, int h) {
    try {
      if (image == null) {
        return;
      }
      graphics().clearRect(x, y, w, h);
      graphics().drawImage(image, physicalX(0), physicalY(0), this);
    }
    catch (NullPointerException ex) {}
  }

  public Dimension layoutContents(Rectangle bounds) {
    // An image must already be set. The size is the image's own width and height, which AWT
    // reports as -1 while they are not yet known.
    return new Dimension(image.getWidth(this), image.getHeight(this));
  }

  public void play() {
    // At most one animator thread at a time; setContent stops the one before first so that a new
    // one starts.
    if (animatorThread == null) {
      animatorThread = new Thread(this);
      animatorThread.start();
    }
  }

  public void stop() {
    // The interrupt wakes the sleep in run, whose catch ends the loop. The field is cleared even
    // when the thread has already died, so a later play starts a new one.
    if (animatorThread != null && animatorThread.isAlive()) {
      animatorThread.interrupt();
    }
    animatorThread = null;
  }
  
  public void run() {
    for (;;) {
      // Loops the frames until interrupted; with 3 frames the order is 0, 1, 2, 0, 1, and so on.
      if (index >= images.length) {
        index = 0;
      }
      setImage(images[index++]);
      try {
        Thread.sleep(INTERVAL);
      }
      catch (InterruptedException ex) {
        break;
      }
    }
  }

  private void setImage(Image image) {
    // A null frame is skipped: the previous image stays and is drawn again.
    if (image != null) {
      this.image = image;
    }
    // A zero-size area makes clearRect clear nothing, so the current frame is just drawn over the
    // previous one before paint is called.
    redraw(0, 0, 0, 0);
    paint(graphics());
  }
}
