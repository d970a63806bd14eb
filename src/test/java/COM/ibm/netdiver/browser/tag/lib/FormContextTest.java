/*
 * Checks what a form's AWT fields send, by pointing form actions at a local HttpServer that
 * records the raw query of each request. The @Before method starts the server and a Session, and
 * the @After method closes both. Each test loads a page from a temp directory and looks up its
 * fields depth first through find. It changes the fields, then triggers submit, reset, image or
 * isindex by dispatching events. It compares the status line and the recorded queries with the
 * expected encodings.
 */
package COM.ibm.netdiver.browser.tag.lib;

import static org.junit.Assert.*;

import COM.ibm.netdiver.app.Session;
import COM.ibm.netdiver.browser.item.form.AwtIsindex;
import COM.ibm.netdiver.browser.item.form.AwtReset;
import COM.ibm.netdiver.browser.item.form.AwtSubmit;
import COM.ibm.netdiver.browser.item.form.TypeImage;
import COM.ibm.netdiver.gui.Items;

import com.sun.net.httpserver.HttpServer;

import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.Vector;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Forms filled through their AWT fields are sent, encoded, to the form's action.
 */
public class FormContextTest {
	HttpServer server;
	String http;
	// raw query of each request the server got
	Vector queries = new Vector();
	File dir;
	Session s;

	@Before
	public void start() throws Exception {
		dir = Files.createTempDirectory("form").toFile();
		// Port 0 lets the system pick a free port, which is read back once the server has started.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			String q = ex.getRequestURI().getRawQuery();
			// A request without a query is recorded as the string "null", through String.valueOf.
			queries.addElement(String.valueOf(q));
			// A request without a query gets an isindex prompt page, which is what /find relies
			// on; any query gets a page reporting only the query's length.
			byte[] body = (q == null ? "<title>Find</title><isindex prompt=\"Find:\">"
				: "<title>Answer</title>Answer got " + q.length()).getBytes();
			ex.getResponseHeaders().set("Content-Type", "text/html");
			ex.sendResponseHeaders(200, body.length);
			OutputStream out = ex.getResponseBody();
			out.write(body);
			out.close();
		});
		server.start();
		http = "http://127.0.0.1:" + server.getAddress().getPort();
		s = new Session(null);
	}

	@After
	public void stop() {
		s.close();
		server.stop(0);
	}

	@Test
	public void submitResetImageAndIsindex() throws Exception {
		BufferedImage dot = new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB);
		ImageIO.write(dot, "gif", new File(dir, "dot.gif"));
		String page = Session.write(dir, "form.html", "<title>Form</title>"
			+ "<form action=\"" + http + "/answer\">"
			+ "<input name=user value=ann> <input type=password name=pw maxlength=4>"
			+ "<input type=checkbox name=news value=yes>"
			+ "<input type=radio name=size value=S checked><input type=radio name=size value=L>"
			+ "<select name=color><option>Red<option selected value=g>Green<option>Blue</select>"
			+ "<textarea name=note rows=2 cols=20>hi</textarea>"
			+ "<input type=hidden name=h value=\"x=y\">"
			+ "<input type=submit name=go value=Send><input type=reset></form>"
			+ "<form action=\"" + http + "/map\"><input type=image name=pos src=dot.gif></form>");
		s.load(page);
		Container p = s.page();
		// The indexes follow depth-first order: user is the first text field and pw the second;
		// Checkbox 0 is news, and 1 and 2 are the size radios, which AWT shows as Checkboxes.
		TextField user = (TextField)find(p, TextField.class, 0);
		TextField pw = (TextField)find(p, TextField.class, 1);
		Checkbox news = (Checkbox)find(p, Checkbox.class, 0);
		Checkbox small = (Checkbox)find(p, Checkbox.class, 1);
		Checkbox large = (Checkbox)find(p, Checkbox.class, 2);
		Choice color = (Choice)find(p, Choice.class, 0);
		TextArea note = (TextArea)find(p, TextArea.class, 0);

		fill(user, pw, news, large, color, note);
		assertFalse(small.getState());
		// Reset must restore the markup's values: value=ann, an empty password, news unchecked, S
		// checked, Green from "selected" and the textarea's "hi".
		click(find(p, AwtReset.class, 0));
		assertEquals("ann", user.getText());
		assertEquals("", pw.getText());
		assertFalse(news.getState());
		assertTrue(small.getState());
		assertFalse(large.getState());
		assertEquals("Green", color.getSelectedItem());
		assertEquals("hi", note.getText());

		fill(user, pw, news, large, color, note);
		click(find(p, AwtSubmit.class, 0));
		String status = s.waitStatus("Complete: " + http);
		assertTrue(status, status.startsWith("Complete: " + http + "/answer?user="));
		assertTrue(s.text(), s.text().startsWith("Answer got"));
		// The submit query is kept before later loads add more requests; it is checked at the end.
		String sent = (String)queries.lastElement();

		// A click on the image input sends the point clicked inside the image.
		s.load(page);
		TypeImage image = null;
		for (Enumeration e = Items.of(s.page()).list.elements(); e.hasMoreElements();) {
			Object item = e.nextElement();
			if (item instanceof TypeImage)
				image = (TypeImage)item;
		}
		// The click point is 3,2 from the image item's origin, converted to window coordinates, so
		// the expected query is pos.x=3&pos.y=2.
		int x = s.page().physicalX(image.x + 3), y = s.page().physicalY(image.y + 2);
		// Clearing the status first keeps the earlier "Complete: " line from satisfying
		// waitStatus.
		s.frame.setStatus("");
		s.page().dispatchEvent(new MouseEvent(s.page(), MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
		s.page().dispatchEvent(new MouseEvent(s.page(), MouseEvent.MOUSE_RELEASED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
		assertEquals("Complete: " + http + "/map?pos.x=3&pos.y=2", s.waitStatus("Complete: "));

		// isindex loads its own page again with the typed words as the query.
		s.load(http + "/find");
		assertTrue(s.text(), s.text().startsWith("Find:"));
		AwtIsindex words = (AwtIsindex)find(s.page(), AwtIsindex.class, 0);
		words.setText("two words&more");
		s.frame.setStatus("");
		words.dispatchEvent(new ActionEvent(words, ActionEvent.ACTION_PERFORMED, ""));
		s.waitStatus("Complete: ");
		assertTrue(s.text(), s.text().startsWith("Answer got"));

		// A worked encoding: "ann & bo" gives ann+%26+bo; maxlength=4 cuts "ab cd" to "ab c",
		// giving ab+c; '=' becomes %3D in note and in the hidden value. Fields go in document
		// order, the reset input sends nothing, and only the pressed submit adds go=Send.
		assertEquals("user=ann+%26+bo&pw=ab+c&news=yes&size=L&color=Blue&note=one%3Dtwo&h=x%3Dy&go=Send", sent);
		// An isindex query has no name=, just the typed words encoded.
		assertEquals("two+words%26more", queries.lastElement());
	}

	/**
	 * Fields inside a table are sent once; a box without value sends "on"; radio groups are
	 * per form; a multiple select sends each chosen option; only the pressed submit is sent.
	 */
	@Test
	public void formRules() throws Exception {
		s.load(Session.write(dir, "rules.html", "<form action=\"" + http + "/rules?old=1\">"
			+ "<table><tr><td><input name=t value=cell><td><input type=checkbox name=c>"
			+ "<input type=radio name=r value=1 checked><input type=radio name=r value=2></table>"
			+ "<select name=m multiple size=3><option selected>A<option>B<option selected value=cv>C</select>"
			+ "<input type=submit name=b value=One><input type=submit name=b value=Two></form>"
			+ "<form><input type=radio name=r value=3 checked></form>"));
		Container p = s.page();
		// a page loaded before the window has its size is laid out, with its fields, when it gets it
		for (int i = 0; i < 100 && find(p, Checkbox.class, 3) == null; i++)
			Thread.sleep(50);
		((Checkbox)find(p, Checkbox.class, 0)).setState(true);
		((Checkbox)find(p, Checkbox.class, 2)).setState(true);
		// Checking the second radio unchecks the first one of the same group.
		assertFalse(((Checkbox)find(p, Checkbox.class, 1)).getState());
		// The radio in the second form keeps its state, so each form has its own group.
		assertTrue(((Checkbox)find(p, Checkbox.class, 3)).getState());
		click(find(p, AwtSubmit.class, 1));
		s.waitStatus("Complete: " + http);
		// The action's own query old=1 is replaced, not kept. The unchecked-valued box sends c=on,
		// the table field is sent once and both selected options go in order, C as its value cv.
		assertEquals("t=cell&c=on&r=2&m=A&m=cv&b=Two", queries.lastElement());
	}

	/** Reset puts a select with no option marked selected back on its first option. */
	@Test
	public void resetSelectsFirstOptionWhenNoneIsMarked() throws Exception {
		s.load(Session.write(dir, "choice.html", "<form><select name=s><option>P<option>Q</select>"
			+ "<input type=reset></form>"));
		Container p = s.page();
		for (int i = 0; i < 100 && find(p, AwtReset.class, 0) == null; i++)
			Thread.sleep(50);
		Choice choice = (Choice)find(p, Choice.class, 0);
		choice.select("Q");
		click(find(p, AwtReset.class, 0));
		assertEquals("P", choice.getSelectedItem());
	}

	static void fill(TextField user, TextField pw, Checkbox news, Checkbox large, Choice color, TextArea note)
		throws Exception {
		user.setText("ann & bo");
		pw.setText("ab cd");
		news.setState(true);
		large.setState(true);
		color.select("Blue");
		note.setText("one=two");
		Thread.sleep(300);
	}

	static void click(Component button) {
		// dispatchEvent hands the event straight to the component, without the event queue, as a
		// press of the button would.
		button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, ""));
	}

	/** The n-th component of the type in the container, depth first. */
	static Component find(Container c, Class type, int n) {
		Vector found = new Vector();
		Session.collect(c, type, found);
		// Null, not an exception, when fewer than n + 1 components of the type exist; the polling
		// loops wait on that.
		return n < found.size() ? (Component)found.elementAt(n) : null;
	}
}
