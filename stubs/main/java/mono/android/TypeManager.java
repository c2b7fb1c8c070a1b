/*
 * Stand-in for Xamarin's Mono runtime (a host program, not rebuilt here): Activate makes the
 * managed peer of a Java callable wrapper that Java code constructed.
 */
package mono.android;

import java.util.Map;
import java.util.WeakHashMap;

public final class TypeManager {
	private static final Map<Object, ManagedPeer> peers = new WeakHashMap<>();

	private TypeManager() {
	}

	/**
	 * Makes the managed peer of instance, of managedType, constructed with args whose managed
	 * types signature lists, separated by ':'.
	 */
	public static void Activate(String managedType, String signature, Object instance, Object[] args) {
		synchronized (peers) {
			peers.put(instance, new ManagedPeer(managedType, args));
		}
	}

	/** The managed peer that Activate made for instance, or null when none was made. */
	public static ManagedPeer peerOf(Object instance) {
		synchronized (peers) {
			return peers.get(instance);
		}
	}
}
