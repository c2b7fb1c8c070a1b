/*
 * Stand-in for Xamarin's Mono runtime (a host program, not rebuilt here) under Robolectric: binds
 * MyJSInterface's natives as the runtime does, handing each call, with its arguments, to the
 * managed peer that TypeManager.Activate made for that instance. A native that Runtime.register
 * did not bind fails as an unbound native does.
 */
package standin.solromex;

import java.lang.reflect.Method;

import mono.android.Runtime;
import mono.android.TypeManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import solromex.MyJSInterface;

@Implements(MyJSInterface.class)
public class ShadowMyJSInterface {
	@RealObject
	private MyJSInterface realObject;

	/** Hands the call of the native name to the managed method of the same name without n_. */
	private void call(String name, Object... args) {
		for (Method method : MyJSInterface.class.getDeclaredMethods()) {
			if (method.getName().equals(name) && Runtime.isBound(MyJSInterface.class, name, Runtime.signature(method))) {
				TypeManager.peerOf(realObject).call(name.substring("n_".length()), args);
				return;
			}
		}
		throw new UnsatisfiedLinkError("native method not bound: " + MyJSInterface.class.getName() + "." + name);
	}

	@Implementation
	protected void n_Logger(String p0) {
		call("n_Logger", p0);
	}

	@Implementation
	protected void n_SetPlaylist(String p0) {
		call("n_SetPlaylist", p0);
	}

	@Implementation
	protected void n_RestartApp() {
		call("n_RestartApp");
	}

	@Implementation
	protected void n_ForceUpdate() {
		call("n_ForceUpdate");
	}

	@Implementation
	protected void n_UpdateApp() {
		call("n_UpdateApp");
	}

	@Implementation
	protected void n_ForceUpdateHost(String p0, String p1) {
		call("n_ForceUpdateHost", p0, p1);
	}

	@Implementation
	protected void n_EnsureOffline(String p0) {
		call("n_EnsureOffline", p0);
	}

	@Implementation
	protected void n_PlayVideo(String p0, int p1, int p2, int p3, int p4) {
		call("n_PlayVideo", p0, p1, p2, p3, p4);
	}

	@Implementation
	protected void n_GetSeconds() {
		call("n_GetSeconds");
	}

	@Implementation
	protected void n_SetSeconds(String p0) {
		call("n_SetSeconds", p0);
	}

	@Implementation
	protected void n_GetPlaylistSeconds() {
		call("n_GetPlaylistSeconds");
	}

	@Implementation
	protected void n_PlayVideoId(String p0, int p1, int p2, int p3, int p4, int p5) {
		call("n_PlayVideoId", p0, p1, p2, p3, p4, p5);
	}

	@Implementation
	protected void n_PlayVideoIdSeconds(String p0, int p1, int p2, int p3, int p4, int p5, String p6) {
		call("n_PlayVideoIdSeconds", p0, p1, p2, p3, p4, p5, p6);
	}

	@Implementation
	protected void n_PlayStream(String p0, int p1, int p2, int p3, int p4) {
		call("n_PlayStream", p0, p1, p2, p3, p4);
	}

	@Implementation
	protected void n_ClearVideo() {
		call("n_ClearVideo");
	}

	@Implementation
	protected void n_Capture() {
		call("n_Capture");
	}

	@Implementation
	protected void n_CaptureScreen(String p0, String p1) {
		call("n_CaptureScreen", p0, p1);
	}

	@Implementation
	protected void n_CaptureScreenAuto(String p0, String p1) {
		call("n_CaptureScreenAuto", p0, p1);
	}

	@Implementation
	protected void n_Metrics(String p0, String p1, String p2, String p3) {
		call("n_Metrics", p0, p1, p2, p3);
	}

	@Implementation
	protected void n_On() {
		call("n_On");
	}

	@Implementation
	protected void n_Off() {
		call("n_Off");
	}
}
