/*
 * Stand-in for android.net.LocalServerSocket under Robolectric, the host here, whose own fails
 * with "socket not created": a Robolectric shadow over a JDK UNIX-domain server socket channel.
 * As on Android, a name that a server socket of this process holds cannot be bound again.
 */
package standin.android.net;

import android.net.LocalServerSocket;
import android.net.LocalSocket;

import java.io.IOException;
import java.nio.channels.ServerSocketChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(LocalServerSocket.class)
public class ShadowLocalServerSocket {
	private static final Set<Path> BOUND = ConcurrentHashMap.newKeySet();

	private Path path;
	private ServerSocketChannel channel;

	@Implementation
	protected void __constructor__(String name) throws IOException {
		path = LocalSocketFiles.path(name);
		if (!BOUND.add(path)) {
			throw new IOException("Address already in use");
		}
		try {
			channel = LocalSocketFiles.listen(name);
		} catch (IOException e) {
			BOUND.remove(path);
			throw e;
		}
	}

	@Implementation
	protected LocalSocket accept() throws IOException {
		LocalSocket socket = new LocalSocket();
		ShadowLocalSocket shadow = Shadow.extract(socket);
		shadow.accepted(channel.accept());
		return socket;
	}

	@Implementation
	protected void close() throws IOException {
		if (channel.isOpen()) {
			channel.close();
			Files.deleteIfExists(path);
			BOUND.remove(path);
		}
	}
}
