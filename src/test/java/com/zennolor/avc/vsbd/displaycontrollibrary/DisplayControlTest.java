/*
 * Runs every DisplayControl request end to end against SubmdStandIn, which answers from
 * stubs/submd.properties over socket files kept in a temporary folder. Each request goes through
 * call, which clears a flag, sends the request, then idles Robolectric's main Looper until the
 * callback sets the flag, and finally reads getCallbackMsg. Settings persist between requests
 * within a test, so each set is followed by a get that sees it, while startDisplay gives every
 * test a fresh display and DisplayControl. The last tests close the display, or replace it with a
 * hand-written socket server, to check timeouts, a reply socket already in use, and a reply that
 * arrives in two writes.
 */
package com.zennolor.avc.vsbd.displaycontrollibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.Channels;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.android.net.LocalSocketFiles;
import standin.submd.SubmdStandIn;

/** Each request of the library, through DisplayControl as a caller uses it, against the stand-in display. */
@RunWith(RobolectricTestRunner.class)
public class DisplayControlTest {
	/**
	 * Gives each test its own folder for the socket files and for captures such as shot_1.jpg.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private SubmdStandIn display;
	private DisplayControl control;
	/**
	 * Set by the listener, cleared by call before each request, and polled until it turns true.
	 */
	private volatile boolean answered;
	/**
	 * Counts only callbacks whose message is TIMEOUT, in the test that sends two requests at once.
	 */
	private volatile int timeouts;

	@Before
	public void startDisplay() throws IOException {
		// Set before the display starts and before any request, so that both ends use socket files
		// in this test's folder.
		System.setProperty(LocalSocketFiles.DIR_PROPERTY, folder.getRoot().getPath());
		display = SubmdStandIn.start(folder.getRoot().toPath(), Paths.get("stubs/submd.properties"));
		control = new DisplayControl();
		// The listener only raises the flag, and call reads the result afterwards through
		// getCallbackMsg.
		control.setCallbackListener(() -> answered = true);
	}

	@After
	public void stopDisplay() throws IOException {
		// Tests that closed the display early also reach this close.
		display.close();
		System.clearProperty(LocalSocketFiles.DIR_PROPERTY);
	}

	/** Makes one request and returns the result text once the callback has come on the main Looper. */
	private String call(Consumer<DisplayControl> request) {
		// Cleared first, so a flag left over from the previous request cannot end the wait early.
		answered = false;
		request.accept(control);
		// Waits up to 10 seconds, and the assert below fails the test if no callback came by then.
		idleMainLooperUntil(() -> answered, 10_000);
		assertTrue("no callback", answered);
		return control.getCallbackMsg();
	}

	/** Runs the main Looper, where the callbacks come, until done holds or the time is up. */
	private static void idleMainLooperUntil(BooleanSupplier done, long millis) {
		long deadline = System.currentTimeMillis() + millis;
		while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
			// Callbacks are posted to the main Looper, which only runs when it is idled here, and
			// yield gives the socket threads time between passes.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.yield();
		}
	}

	@Test
	public void power() {
		// Power state carries over between requests, so after setPowerOff the status reads OFF.
		assertEquals("OK", call(c -> c.setPowerOff(0)));
		assertEquals("OFF", call(c -> c.getPowerStatus(0)));
		assertEquals("OK", call(c -> c.setPowerOn(0)));
		assertEquals("ON", call(c -> c.getPowerStatus(0)));
	}

	@Test
	public void pictureLevels() {
		// All six levels are set first and then read back, so each get shows the value stored by
		// its set.
		assertEquals("OK", call(c -> c.setBrightness(30)));
		assertEquals("OK", call(c -> c.setContrast(0)));
		assertEquals("OK", call(c -> c.setColor(100)));
		assertEquals("OK", call(c -> c.setTint(7)));
		assertEquals("OK", call(c -> c.setSharpness(45)));
		assertEquals("OK", call(c -> c.setBackLight(60)));
		assertEquals("30", call(c -> c.getBrightness(0)));
		assertEquals("0", call(c -> c.getContrast(0)));
		assertEquals("100", call(c -> c.getColor(0)));
		assertEquals("7", call(c -> c.getTint(0)));
		assertEquals("45", call(c -> c.getSharpness(0)));
		assertEquals("60", call(c -> c.getBackLight(0)));
	}

	@Test
	public void picturePresets() {
		// Modes come back as names, so picture mode 5 reads DICOM and gamma 4 also reads DICOM.
		assertEquals("OK", call(c -> c.setPictureMode(5)));
		assertEquals("OK", call(c -> c.setColorTemperature(7)));
		assertEquals("OK", call(c -> c.setGamma(4)));
		assertEquals("DICOM", call(c -> c.getPictureMode(0)));
		assertEquals("NATIVE", call(c -> c.getColorTemperature(0)));
		assertEquals("DICOM", call(c -> c.getGamma(0)));
	}

	@Test
	public void geometry() {
		// Positions and sizes take signed values, and -100 and 100 are both accepted here.
		assertEquals("OK", call(c -> c.setHPosition(-100)));
		assertEquals("OK", call(c -> c.setHSize(100)));
		assertEquals("OK", call(c -> c.setVPosition(-5)));
		assertEquals("OK", call(c -> c.setVSize(12)));
		assertEquals("-100", call(c -> c.getHPosition(0)));
		assertEquals("100", call(c -> c.getHSize(0)));
		assertEquals("-5", call(c -> c.getVPosition(0)));
		assertEquals("12", call(c -> c.getVSize(0)));
	}

	@Test
	public void input() {
		assertEquals("OK", call(c -> c.setInputChange(7)));
		// Input 7 reads back as OpenPort PLATFORM, and the signal name and frequency are the
		// display's text.
		assertEquals("OpenPort PLATFORM", call(c -> c.getInputChange(0)));
		assertEquals("1080p", call(c -> c.getInputSignalName(0)));
		assertEquals("67.5kHz/60.0Hz", call(c -> c.getSignalFrequency(0)));
	}

	@Test
	public void sound() {
		assertEquals("OK", call(c -> c.setAudioMute(1)));
		assertEquals("ON", call(c -> c.getAudioMute(0)));
		// Volume 40, then two steps up and one down, gives 40 + 1 + 1 − 1 = 41.
		assertEquals("OK", call(c -> c.setVolume(40)));
		assertEquals("OK", call(c -> c.setVolumeUp(0)));
		assertEquals("OK", call(c -> c.setVolumeUp(0)));
		assertEquals("OK", call(c -> c.setVolumeDown(0)));
		assertEquals("41", call(c -> c.getVolume(0)));
	}

	@Test
	public void pictureAndSoundMutes() {
		assertEquals("OK", call(c -> c.setVideoMute(1)));
		assertEquals("ON", call(c -> c.getVideoMute(0)));
		assertEquals("OK", call(c -> c.setVideoMute(0)));
		assertEquals("OFF", call(c -> c.getVideoMute(0)));
		// AV mute mode 2 reads back as VIDEO MUTE.
		assertEquals("OK", call(c -> c.setAvMute(2)));
		assertEquals("VIDEO MUTE", call(c -> c.getAvMute(0)));
	}

	@Test
	public void osdMenuOff() {
		assertEquals("OK", call(c -> c.setOsdMenuOff(0)));
		assertEquals("OSD OFF", call(c -> c.getOsdMenuOff(0)));
	}

	@Test
	public void multiDisplay() {
		assertEquals("OK", call(c -> c.setMultiDisplayControl(1, 2, 3, 4, 5, 6)));
		// The six values come back joined with widths 1, 2, 2, 3, 3 and 3: 1, 02, 03, 004, 005,
		// 006.
		assertEquals("10203004005006", call(c -> c.getMultiDisplayControl(0)));
	}

	@Test
	public void energy() {
		assertEquals("OK", call(c -> c.setPowerManagement(1)));
		assertEquals("OK", call(c -> c.setPowerSave(1)));
		assertEquals("ON", call(c -> c.getPowerManagement(0)));
		assertEquals("ON", call(c -> c.getPowerSave(0)));
	}

	@Test
	public void identity() {
		// These are fixed answers, and only getMacAddress is called with mode 1.
		assertEquals("TH-STAND-IN", call(c -> c.getModel(0)));
		assertEquals("Stand-in display", call(c -> c.getDisplayName(0)));
		assertEquals("SI0000001", call(c -> c.getSerialNumber(0)));
		assertEquals("1.0000", call(c -> c.getVersion(0)));
		assertEquals("02:00:00:00:00:02", call(c -> c.getMacAddress(1)));
		assertEquals("192.0.2.10", call(c -> c.getIpAddress(0)));
		assertEquals("LAN", call(c -> c.getAvailableNetwork(0)));
		assertEquals("admin", call(c -> c.getLanCtrlAccount(0)));
	}

	@Test
	public void health() {
		// Answers keep the display's padding, as in 0035, and SelfCheck keeps its leading colon.
		assertEquals(":OK", call(c -> c.getSelfCheck(0)));
		assertEquals("0035", call(c -> c.getBoardTempCelsius(0)));
		assertEquals("0095", call(c -> c.getBoardTempFahrenheit(0)));
		assertEquals("0070", call(c -> c.getBoardWarnTempCelsius(0)));
		assertEquals("0158", call(c -> c.getBoardWarnTempFahrenheit(0)));
		assertEquals("0080", call(c -> c.getBoardShutTempCelsius(0)));
		assertEquals("0176", call(c -> c.getBoardShutTempFahrenheit(0)));
		assertEquals("01234", call(c -> c.getSetRunTime(0)));
		assertEquals("00056", call(c -> c.getPowerOnCount(0)));
		assertEquals("12", call(c -> c.getCpuOccupancyRate(0)));
		assertEquals("512/2048", call(c -> c.getMemoryInfo(0)));
		// NetworkTraffic is asked with mode 1, since mode 2 builds the error message.
		assertEquals("2000", call(c -> c.getNetworkTraffic(1)));
		assertEquals("4096/8192", call(c -> c.getStorageInfo(0)));
	}

	@Test
	public void rebootRestoresStartingSettingsAndBrowserRebootIsAnswered() {
		// Brightness is set to 10, and after setReboot it reads 50 again.
		assertEquals("OK", call(c -> c.setBrightness(10)));
		assertEquals("OK", call(c -> c.setReboot(0)));
		assertEquals("50", call(c -> c.getBrightness(0)));
		assertEquals("OK", call(c -> c.setRebootSignageBrowser(0)));
	}

	@Test
	public void screenCapture() {
		// The display writes the capture into the test folder, and the result echoes the file
		// name.
		assertEquals("shot_1.jpg", call(c -> c.getScreenCapture("shot_1.jpg")));
		assertTrue(new File(folder.getRoot(), "shot_1.jpg").length() > 0);
	}

	@Test
	public void throughCommand() {
		// A set through command returns the bare command VPC, while a query returns the whole
		// reply text.
		assertEquals("VPC", call(c -> c.setThroughCommand("VPC:BLK075")));
		assertEquals("QPC:BLK075", call(c -> c.setThroughCommand("QPC:BLK")));
	}

	@Test
	public void baudRate() {
		assertEquals("OK", call(c -> c.setBaudrateSetting(5)));
	}

	@Test
	public void apiVersion() {
		// getApiVersion returns its value directly, with no callback to wait for.
		assertEquals("1.05", control.getApiVersion());
	}

	@Test
	public void signagePlayerResumeAndInterruptAreBroadcast() {
		Application app = RuntimeEnvironment.getApplication();
		// Each call sends one broadcast, read back from the Application's shadow: mode 1 carries
		// MWP_MSG_REANALYZE and mode 0 carries MWP_MSG_INTERRUPT.
		control.setCtrlSignagePlayer(1, app);
		control.setCtrlSignagePlayer(0, app);
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		assertEquals(2, sent.size());
		assertEquals("MWP_PLAYER_OPERTATION_MSG_TAG", sent.get(0).getAction());
		assertEquals("AF1_BROADCAST_MESSAGE_TAG", sent.get(0).getStringExtra("AF1_BROADCAST_MESSAGE_TAG"));
		assertEquals("MWP_MSG_REANALYZE", sent.get(0).getStringExtra("AF1_BROADCAST_MESSAGE_DATA"));
		assertEquals("MWP_MSG_INTERRUPT", sent.get(1).getStringExtra("AF1_BROADCAST_MESSAGE_DATA"));
	}

	@Test
	public void modeThatACommandDoesNotAcceptIsAnError() {
		// Rejected inputs yield Error, and 101 is not stored, so brightness still reads the
		// starting 50.
		assertEquals("Error", call(c -> c.setPowerOn(1)));
		assertEquals("Error", call(c -> c.setBrightness(101)));
		assertEquals("50", call(c -> c.getBrightness(0)));
	}

	@Test
	public void noDisplayAnswersTimeout() throws IOException {
		display.close();
		// With nothing listening, no reply comes and the callback carries TIMEOUT within the
		// 10-second wait.
		assertEquals("TIMEOUT", call(c -> c.getPowerStatus(0)));
	}

	@Test
	public void requestsIssuedTogetherWithNoDisplayEachTimeOut() throws IOException {
		display.close();
		// Swaps the flag listener for a counter, so each of the two requests must produce its own
		// TIMEOUT callback.
		control.setCallbackListener(() -> timeouts += "TIMEOUT".equals(control.getCallbackMsg()) ? 1 : 0);
		control.getPowerStatus(0);
		control.getBrightness(0);
		// 20 seconds allows two timeouts if they are handled one after the other.
		idleMainLooperUntil(() -> timeouts >= 2, 20_000);
		assertEquals(2, timeouts);
	}

	@Test
	public void secondInstanceThatCannotOpenTheReplyListenerIsAnsweredTimeout() throws IOException {
		display.close();
		DisplayControl first = control;
		first.getPowerStatus(0);
		// Waits until the first instance has created the reply socket file, so the second instance
		// finds it already taken.
		while (!Files.exists(LocalSocketFiles.path(SubmdStandIn.REPLY_SOCKET))) {
			Thread.yield();
		}
		// The second instance, unable to open the reply listener, must still answer TIMEOUT.
		control = new DisplayControl();
		control.setCallbackListener(() -> answered = true);
		assertEquals("TIMEOUT", call(c -> c.getBrightness(0)));
		// Switches back so that getCallbackMsg reads the first instance's result.
		control = first;
		// An empty request, so the wait only collects the first instance's pending TIMEOUT
		// callback.
		assertEquals("TIMEOUT", call(c -> { }));
	}

	@Test
	public void replyWrittenInTwoPartsIsReadWhole() throws Exception {
		display.close();
		// This server takes the display's place on the request socket and answers by hand.
		try (ServerSocketChannel daemon = LocalSocketFiles.listen(SubmdStandIn.REQUEST_SOCKET)) {
			Thread answer = new Thread(() -> {
				try (SocketChannel request = daemon.accept()) {
					// Reads the request until DisplayControl closes its side.
					Channels.newInputStream(request).readAllBytes();
					byte[] text = "\2QPC:BLK042\3".getBytes(StandardCharsets.US_ASCII);
					// Builds a 44-byte header with 0x903C at offset 0 and the text length at
					// offset 12, both little-endian, and leaves every other field zero.
					ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).putInt(0, 0x903C).putInt(12, text.length);
					// Connects only after DisplayControl has opened its reply listener.
					while (!Files.exists(LocalSocketFiles.path(SubmdStandIn.REPLY_SOCKET))) {
						Thread.sleep(10);
					}
					try (SocketChannel reply = LocalSocketFiles.connect(SubmdStandIn.REPLY_SOCKET)) {
						// Header and text are written 200 ms apart, so one read sees only the
						// header, yet the answer must still be 42.
						reply.write(header);
						Thread.sleep(200);
						reply.write(ByteBuffer.wrap(text));
					}
				} catch (IOException | InterruptedException e) {
					throw new RuntimeException(e);
				}
			});
			answer.start();
			assertEquals("42", call(c -> c.getBrightness(0)));
			// Waits for the answering thread to finish before the server channel closes.
			answer.join();
		}
	}
}
