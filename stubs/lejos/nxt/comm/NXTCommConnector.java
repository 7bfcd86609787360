package lejos.nxt.comm;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the leJOS NXJ Bluetooth/USB link of the brick, which is not to be had here: the
 * link's two directions as streams.
 */
public class NXTCommConnector {
	final InputStream in;
	final OutputStream out;

	public NXTCommConnector(InputStream in, OutputStream out) {
		this.in = in;
		this.out = out;
	}
}
