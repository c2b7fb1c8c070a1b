/*
 * Stand-in for Android's local socket namespaces under Robolectric, the host here, whose
 * LocalSocket and LocalServerSocket cannot create sockets: each name, in either namespace, is a
 * UNIX-domain socket file in one folder.
 */
package standin.android.net;

import java.io.IOException;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class LocalSocketFiles {
	/** The system property that names the folder; java.io.tmpdir when it is unset. */
	public static final String DIR_PROPERTY = "localsocket.dir";

	private LocalSocketFiles() {
	}

	/** The socket file of a local socket name: /data/local/x becomes _data_local_x in the folder. */
	public static Path path(String name) {
		String dir = System.getProperty(DIR_PROPERTY, System.getProperty("java.io.tmpdir"));
		return Paths.get(dir, name.replace('/', '_'));
	}

	/** Listens on the socket file of name, in place of any file left there. */
	public static ServerSocketChannel listen(String name) throws IOException {
		Path path = path(name);
		Files.deleteIfExists(path);
		ServerSocketChannel server = ServerSocketChannel.open(StandardProtocolFamily.UNIX);
		server.bind(UnixDomainSocketAddress.of(path));
		return server;
	}

	/** Connects to the socket that listens under name. */
	public static SocketChannel connect(String name) throws IOException {
		return SocketChannel.open(UnixDomainSocketAddress.of(path(name)));
	}
}
