package COM.ibm.netdiver.gui.item;

import COM.ibm.netdiver.gui.ContainerDrawingContext;
import COM.ibm.netdiver.gui.DrawingContext;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ComponentEvent;

/**
 * An AWT component placed in the page (form field, applet, frame).
 * Drawing puts the component into the container of the drawing context at the item's place
 * and shows it.
 */
public class ComponentItem extends RectItem {
	private Component component;

	public ComponentItem() {
		super();
	}

	public ComponentItem(Component component, int x, int y, int width, int height) {
		super(x, y, width, height);
		this.component = component;
	}

	public Component getComponent() {
		return component;
	}

	public void setComponent(Component component) {
		this.component = component;
	}

	public void draw(DrawingContext c) {
		// The context must be a ContainerDrawingContext; any other kind throws ClassCastException.
		Container container = ((ContainerDrawingContext)c).container();
		// A component already in this container is not added again on each draw.
		if (component.getParent() != container) {
			container.add(component);
			// Taking the component out of its container (a new layout of the page) dropped its
			// pending events, a resize among them, so it is told its size again.
			component.getToolkit().getSystemEventQueue().postEvent(
				new ComponentEvent(component, ComponentEvent.COMPONENT_RESIZED));
		}
		// Runs on every draw, so the component follows its item when the view scrolls.
		reshape(c);
	}

	/**
	 * Moves the component to the screen place of this item, lays out its inside (a frame is a
	 * whole browser window) and shows it.
	 */
	protected void reshape(DrawingContext c) {
		// Only the position is turned into screen coordinates; width and height are used as they
		// are.
		component.setBounds(c.physicalX(x), c.physicalY(y), width, height);
		component.validate();
		component.setVisible(true);
	}

	/**
	 * Hides the component while its place is out of view; it stays in the container.
	 */
	public void peelOff(DrawingContext c) {
		component.setVisible(false);
	}

	public void destroy() {
		// A component that was never added has no parent, and then nothing is removed.
		if (component.getParent() != null) {
			component.getParent().remove(component);
		}
	}
}
