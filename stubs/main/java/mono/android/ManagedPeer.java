/*
 * Stand-in for the app's managed assembly, which Xamarin's Mono runtime runs (a host program, not
 * rebuilt here): the peer of one Java callable wrapper. It logs each call that reaches it, tagged
 * with its managed type, and does nothing else.
 */
package mono.android;

import android.util.Log;

import java.util.Arrays;

public final class ManagedPeer {
	private final String managedType;
	private final Object[] constructorArgs;

	ManagedPeer(String managedType, Object[] constructorArgs) {
		this.managedType = managedType;
		this.constructorArgs = constructorArgs;
	}

	public String getManagedType() {
		return managedType;
	}

	/** The arguments that the Java constructor handed to Activate. */
	public Object[] getConstructorArgs() {
		return constructorArgs.clone();
	}

	/** Receives a call of the managed method, logged as, for example, Logger(hello). */
	public void call(String method, Object... args) {
		String list = Arrays.toString(args);
		Log.i(managedType, method + "(" + list.substring(1, list.length() - 1) + ")");
	}
}
