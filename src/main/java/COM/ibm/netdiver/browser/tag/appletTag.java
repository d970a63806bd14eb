package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.BrowserContext;
import COM.ibm.netdiver.browser.ExtendAppletContext;
import COM.ibm.netdiver.browser.HTMLDocumentWindow;
import COM.ibm.netdiver.browser.HTMLParser;
import COM.ibm.netdiver.browser.NdSecurityManager;
import COM.ibm.netdiver.browser.Tag;
import COM.ibm.netdiver.browser.item.AppletItem;
import COM.ibm.netdiver.browser.item.VAppletItem;
import COM.ibm.netdiver.browser.tag.lib.AppletHolder;
import COM.ibm.netdiver.browser.tag.lib.ArchiveContext;
import COM.ibm.netdiver.browser.tag.lib.LeftOnArrangement;
import COM.ibm.netdiver.browser.tag.lib.RightOnArrangement;
import COM.ibm.netdiver.gui.Align;
import COM.ibm.netdiver.gui.AppletExecution;
import COM.ibm.netdiver.gui.Layout;
import COM.ibm.netdiver.gui.LayoutException;
import COM.ibm.netdiver.gui.item.OnLoadItem;
import COM.ibm.netdiver.mm.archive.ZipHandler;
import COM.ibm.netdiver.net.MalformedURIException;
import COM.ibm.netdiver.net.URI;
import COM.ibm.netdiver.util.Package;

import java.applet.Applet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Start tag <applet>. Its param children give the applet's parameters; the rest of its content
 * is for browsers without applets and is not laid out. The first layout makes the tag's
 * AppletHolder, registers the archives and starts loading the class; every layout places the
 * applet (a stand-in until it is loaded) as an item of the page.
 */
public final class appletTag extends Tag {

	private String code;
	private String codebase;
	private String archive;
	private String name;
	private String alt;
	private int width;
	private int height;
	private int align;
	private int hspace;
	private int vspace;

	public int id() { return 3; }

	public void openContextFor(HTMLParser parser) {
		code = getAttribute((byte) 16);
		codebase = getAttribute((byte) 17);
		archive = getAttribute((byte) 5);
		name = getAttribute((byte) 38);
		alt = getAttribute((byte) 4);
		width = getIntegerAttribute((byte) 67, 0);
		height = getIntegerAttribute((byte) 26, 0);
		align = getAlignAttribute((byte) 2, Align.NONE);
		hspace = getIntegerAttribute((byte) 28, 0);
		vspace = getIntegerAttribute((byte) 66, 0);
	}

	/**
	 * Lays out the applet only; the content is neither shown nor passed through.
	 */
	public void layout(Layout l) throws LayoutException {
		layoutOn(l);
	}

	/**
	 * Without a code attribute there is nothing to run and nothing is placed.
	 */
	public void layoutOn(Layout l) throws LayoutException {
		if (code == null)
			return;

		BrowserContext bc = (BrowserContext) l.getContext(BrowserContext.ID);
		HTMLDocumentWindow html = bc.html();
		ExtendAppletContext context = (ExtendAppletContext) html.getAppletContext();
		ArchiveContext archives = (ArchiveContext) l.getContext(ArchiveContext.ID);

		// The holder is made only once per tag. Later layouts reuse it, so the applet keeps its
		// state and its archives are not registered again.
		AppletHolder holder = context.getAppletHolder(this);
		if (holder == null) {
			URI codeBase;
			try {
				// the code base is a directory, so names compose inside it
				String dir = (codebase == null) ? "./"
					: codebase.endsWith("/") ? codebase : codebase + "/";
				// Composed against the document base. With no codebase, the applet's directory is
				// the document's own.
				codeBase = URI.getComposed(html.browser().getDocumentBase(), new URI(dir));
				if (archive != null) {
					// Archive names may be separated by commas or spaces, and each is taken
					// relative to the code base.
					StringTokenizer st = new StringTokenizer(archive, ", ");
					while (st.hasMoreTokens())
						archives.registerArchive(
							URI.getComposed(codeBase, new URI(st.nextToken())));
				}
			} catch (MalformedURIException e) {
				// A malformed code base or archive name is shown in the status line and nothing is
				// placed. No holder is stored, so the next layout tries again.
				html.browser().setStatus("-" + e + ": " + codebase);
				return;
			}

			holder = new AppletHolder(this, html, codeBase, Package.canonicalize(code),
				params(), alt, width, height);
			context.putAppletHolder(holder);
		}

		// the archives are where the class loader and getImage look first
		ZipHandler zhandler = archives.getZipHandler();
		html.browser().setZipHandler(zhandler);
		context.setArchive(zhandler);

		// the security manager resets the applet hosts at each layout
		SecurityManager secman = System.getSecurityManager();
		if (secman instanceof NdSecurityManager) {
			URI docBase = html.browser().getDocumentBase();
			// Without a document base the scheme is left as it was.
			if (docBase != null)
				((NdSecurityManager) secman).setDocumentScheme(docBase.getScheme());
			((NdSecurityManager) secman).setHostOriginatingApplet(holder.getCodeBase().getHost());
		}

		// Loading starts only once; an applet that is already loading or loaded is left alone.
		if (holder.status() == AppletExecution.NOT_LOADED)
			holder.load();

		// applets are initialized once nothing is left loading, this one included
		if (holder.status() == AppletExecution.LOADING)
			l.addItem(new OnLoadItem());

		Applet applet = holder.getApplet();
		// An applet is registered by name only once it exists, so a named applet still loading is
		// not yet found by getApplet.
		if (applet != null && name != null)
			context.putApplet(name, applet);

		// The box includes the spaces on both sides: width 100 with hspace 5 gives 110.
		int rw = holder.width() + hspace * 2;
		int rh = holder.height() + vspace * 2;
		switch (align) {
			case Align.LEFT :
				// A float in mid-line is also set on the layout under its ID, so that it is dealt
				// with at the line feed. At the top of a line, constructing it is enough.
				if (l.atTopOfLine())
					new LeftOnArrangement(new AppletItem(holder, rw, rh, hspace, vspace), l);
				else
					l.setArrangement(LeftOnArrangement.ID,
						new LeftOnArrangement(new AppletItem(holder, rw, rh, hspace, vspace), l));
				break;
			case Align.RIGHT :
				if (l.atTopOfLine())
					new RightOnArrangement(new AppletItem(holder, rw, rh, hspace, vspace), l);
				else
					l.setArrangement(RightOnArrangement.ID,
						new RightOnArrangement(new AppletItem(holder, rw, rh, hspace, vspace), l));
				break;
			case Align.NONE :
				l.addItem(new AppletItem(holder, rw, rh, hspace, vspace));
				break;
			default :
				// Vertical alignments go to VAppletItem, which carries the align value into the
				// line.
				l.addItem(new VAppletItem(holder, rw, rh, hspace, vspace, align));
				break;
		}
	}

	/*
	 * The values of the param children, by lower-cased name.
	 */
	private Hashtable params() {
		Hashtable params = new Hashtable();

		for (Enumeration e = getClosureElements(); e.hasMoreElements();) {
			Object element = e.nextElement();
			if (element instanceof paramTag) {
				paramTag param = (paramTag) element;
				// Names are lower-cased here. A param without a name or value is skipped, and a
				// later duplicate name replaces an earlier one.
				if (param.getName() != null && param.getValue() != null)
					params.put(param.getName().toLowerCase(), param.getValue());
			}
		}

		return params;
	}
}
