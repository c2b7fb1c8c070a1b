/*
 * Shows the calling pattern for DisplayControl against SubmdStandIn running in a fresh temporary
 * folder. A callback raises a flag, and each request clears it, makes the call, idles the main
 * Looper until the flag is set, and prints getCallbackMsg. getApiVersion is printed directly, and
 * the display closes when the try block ends.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zennolor.avc.vsbd.displaycontrollibrary.DisplayControl;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.android.net.LocalSocketFiles;
import standin.submd.SubmdStandIn;

/**
 * Example: drives the stand-in display through DisplayControl and prints each result. Run it
 * with mvn -B test -Dtest=DisplayControlExample
 */
@RunWith(RobolectricTestRunner.class)
public class DisplayControlExample {
	/**
	 * A single instance serves every request, one after another.
	 */
	private final DisplayControl control = new DisplayControl();
	private volatile boolean answered;

	@Test
	public void run() throws Exception {
		Path folder = Files.createTempDirectory("display");
		// Set before the display starts, so the display and DisplayControl share socket files in
		// this folder.
		System.setProperty(LocalSocketFiles.DIR_PROPERTY, folder.toString());
		try (SubmdStandIn display = SubmdStandIn.start(folder, Paths.get("stubs/submd.properties"))) {
			control.setCallbackListener(() -> answered = true);

			request("setBrightness(30)", () -> control.setBrightness(30));
			request("getBrightness", () -> control.getBrightness(0));
			request("setInputChange(1)", () -> control.setInputChange(1));
			request("getInputChange", () -> control.getInputChange(0));
			request("setVolume(25)", () -> control.setVolume(25));
			request("setVolumeUp", () -> control.setVolumeUp(0));
			request("getVolume", () -> control.getVolume(0));
			request("getModel", () -> control.getModel(0));
			request("getBoardTempCelsius", () -> control.getBoardTempCelsius(0));
			System.out.println("getApiVersion: " + control.getApiVersion());
		}
	}

	/** Sends one request, waits for its callback on the main Looper, and prints the result. */
	private void request(String name, Runnable call) {
		answered = false;
		call.run();
		// Waits with no deadline, idling the main Looper, where the callback is posted.
		while (!answered) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println(name + ": " + control.getCallbackMsg());
	}
}
