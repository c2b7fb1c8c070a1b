/*
 * Stand-in for android.net.LocalSocket under Robolectric, the host here, whose own fails with
 * "socket not created": a Robolectric shadow over a JDK UNIX-domain socket channel.
 */
package standin.android.net;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.Channels;
import java.nio.channels.SocketChannel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(LocalSocket.class)
public class ShadowLocalSocket {
	private SocketChannel channel;

	@Implementation
	protected void __constructor__() {
	}

	@Implementation
	protected void connect(LocalSocketAddress endpoint) throws IOException {
		channel = LocalSocketFiles.connect(endpoint.getName());
	}

	/** Makes this socket the accepted end of a connection. */
	void accepted(SocketChannel connection) {
		channel = connection;
	}

	@Implementation
	protected InputStream getInputStream() throws IOException {
		return Channels.newInputStream(connected());
	}

	@Implementation
	protected OutputStream getOutputStream() throws IOException {
		return Channels.newOutputStream(connected());
	}

	@Implementation
	protected void close() throws IOException {
		if (channel != null) {
			channel.close();
		}
	}

	private SocketChannel connected() throws IOException {
		if (channel == null) {
			throw new IOException("socket not connected");
		}
		return channel;
	}
}
