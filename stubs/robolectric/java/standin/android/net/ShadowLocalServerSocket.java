/*
 * Stand-in for android.net.LocalServerSocket under Robolectric, the host here, whose own fails
 * with "socket not created": a Robolectric shadow over a JDK UNIX-domain server socket channel.
 */
package standin.android.net;

import android.net.LocalServerSocket;
import android.net.LocalSocket;

import java.io.IOException;
import java.nio.channels.ServerSocketChannel;
import java.nio.file.Files;
import java.nio.file.Path;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(LocalServerSocket.class)
public class ShadowLocalServerSocket {
	private Path path;
	private ServerSocketChannel channel;

	@Implementation
	protected void __constructor__(String name) throws IOException {
		path = LocalSocketFiles.path(name);
		channel = LocalSocketFiles.listen(name);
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
		channel.close();
		Files.deleteIfExists(path);
	}
}
