/*
 * Base for readers of a socket: the subclass supplies a stream listener, and read hands that
 * listener the socket's input stream.
 */
package com.selrorix.ui;

import java.io.IOException;
import java.net.Socket;

public abstract class SocketReader {

	public StreamListener listener;
	public final Socket socket;

	public SocketReader(final Socket socket2) {
		socket = socket2;
		// createListener runs from this constructor, before any subclass field initializers, so
		// implementations must not depend on subclass fields.
		listener = createListener(this);
	}

	public abstract StreamListener createListener(SocketReader reader);

	public final void read() throws IOException {
		listener.onInput(socket.getInputStream());
	}
}
