/*
 * Stand-in for Xamarin's Mono runtime (a host program, not rebuilt here): the interface that the
 * runtime's garbage-collector bridge calls on every Java callable wrapper.
 */
package mono.android;

public interface IGCUserPeer {
	void monodroidAddReference(Object obj);

	void monodroidClearReferences();
}
