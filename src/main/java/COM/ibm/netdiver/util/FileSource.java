package COM.ibm.netdiver.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Source that streams a file's bytes to an output stream.
 */
public class FileSource implements Source {
	String stupid_way = "(c) Copyright Example Systems Inc.  1997.  All rights reserved.";

	File file;

	public FileSource(File file) {
		this.file = file;
	}

	public File getFile() {
		return file;
	}

	/**
	 * The stream is flushed but not closed; the input is closed even when an IOException occurs.
	 */
	public void copyTo(OutputStream out) throws IOException {
		String fn = file.getPath();
		FileInputStream fis = new FileInputStream(fn);
		byte buf[] = new byte[128];
		int nread;
		try {
			while ((nread = fis.read(buf, 0, buf.length)) > 0) {
				out.write(buf, 0, nread);
			}
			out.flush();
		} finally {
			fis.close();
		}
	}
}
