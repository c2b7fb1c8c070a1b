/*
 * Starts MainActivity under Robolectric and inspects the WebView it sets as content, reaching the
 * bridge through the JavaScript interfaces the shadow recorded. Bridge calls are checked through
 * the logs ManagedPeer writes under its managed type tag, and the activity must be the peer's
 * first constructor argument. The last test reads MyJSInterface's private refList by reflection to
 * follow the adds and clears.
 */
package solromex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import mono.android.ManagedPeer;
import mono.android.TypeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private static WebView webViewOf(MainActivity activity) {
		// setContentView places the WebView as the only child of android.R.id.content.
		ViewGroup content = activity.findViewById(android.R.id.content);
		return (WebView) content.getChildAt(0);
	}

	private static MyJSInterface bridgeOf(MainActivity activity) {
		return (MyJSInterface) shadowOf(webViewOf(activity)).getJavascriptInterface(MainActivity.JS_INTERFACE_NAME);
	}

	@Test
	public void startShowsWebViewWithTheBridge() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);

		assertTrue(webViewOf(activity).getSettings().getJavaScriptEnabled());
		assertTrue(bridgeOf(activity) != null);
	}

	@Test
	public void bridgeCallsReachTheActivitysManagedPeerInOrder() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		MyJSInterface bridge = bridgeOf(activity);

		// Calls the bridge in Java as a page would through window.Android, and each call must
		// reach the peer once and in order.
		bridge.Logger("hello");
		bridge.SetSeconds("30");
		bridge.ForceUpdateHost("host", "1.2");
		bridge.PlayVideoIdSeconds("clip", 1, 2, 3, 4, 5, "60");
		bridge.CaptureScreen("shot", "png");
		bridge.Metrics("cpu", "12", "mem", "34");
		bridge.On();
		bridge.Off();

		ManagedPeer peer = TypeManager.peerOf(bridge);
		assertSame(activity, peer.getConstructorArgs()[0]);
		List<String> calls = ShadowLog.getLogsForTag(peer.getManagedType()).stream()
				.map(log -> log.msg).collect(Collectors.toList());
		// ManagedPeer strips Arrays.toString's brackets, so the numbers appear as plain
		// comma-separated text.
		assertEquals(List.of("Logger(hello)", "SetSeconds(30)", "ForceUpdateHost(host, 1.2)",
				"PlayVideoIdSeconds(clip, 1, 2, 3, 4, 5, 60)", "CaptureScreen(shot, png)", "Metrics(cpu, 12, mem, 34)",
				"On()", "Off()"), calls);
	}

	@Test
	public void gcBridgeKeepsReferencesUntilCleared() throws Exception {
		MyJSInterface bridge = new MyJSInterface();
		Field refList = MyJSInterface.class.getDeclaredField("refList");
		refList.setAccessible(true);
		// Cleared first, so the list holds only what this test adds.
		bridge.monodroidClearReferences();

		Object kept = new Object();
		bridge.monodroidAddReference(kept);
		assertEquals(List.of(kept), refList.get(bridge));
		bridge.monodroidClearReferences();
		assertEquals(List.of(), refList.get(bridge));
	}
}
