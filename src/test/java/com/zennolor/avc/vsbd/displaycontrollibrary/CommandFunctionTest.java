/*
 * Checks, with no socket involved, the byte messages that CommandFunction subclasses build and the
 * text that their replyString returns. The two helpers read a built message: field takes a
 * little-endian int at any offset, and body takes the ASCII text after the 44-byte header, using
 * the length stored at offset 12. Before reply feeds text to a command, request sets that
 * command's query mode. This matters because replyString parses query replies and set replies
 * differently.
 */
package com.zennolor.avc.vsbd.displaycontrollibrary;

import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

/** The message framing and the reply parsers that DisplayControl's requests rest on. */
public class CommandFunctionTest {
	/**
	 * Reads four bytes, lowest first, so the bytes 5 0 0 0 give 5.
	 */
	private static int field(byte[] message, int offset) {
		return ByteBuffer.wrap(message).order(ByteOrder.LITTLE_ENDIAN).getInt(offset);
	}

	private static String body(byte[] message) {
		// If the declared length runs past the end of the array, new String throws, so a wrong
		// length field also fails the test.
		return new String(message, 44, field(message, 12), StandardCharsets.US_ASCII);
	}

	/**
	 * Returns the same command, so setting the mode and parsing a reply fit in one expression.
	 */
	private static <T extends CommandFunction> T request(T command, boolean query) {
		command.setRequest(query);
		return command;
	}

	private static String reply(CommandFunction command, String text) {
		return command.replyString(text.getBytes(StandardCharsets.US_ASCII));
	}

	@Test
	public void headerCarriesIdsAndLengthLowByteFirst() {
		// 49 = the 44-byte header plus the 5 bytes STX, QPW, ETX.
		byte[] message = new PowerStatus().setReqData(0);
		assertEquals(49, message.length);
		// Both sides go through Arrays.toString, so a failure shows every byte instead of two
		// array identities.
		assertEquals(Arrays.toString(new byte[] {0x3C, (byte) 0x90, 0, 0, 0x0C, 0x04, 0, 0}),
				Arrays.toString(Arrays.copyOf(message, 8)));
		assertEquals("\2QPW\3", body(message));
	}

	@Test
	public void declaredLengthCoversExactlyTheBody() {
		byte[][] messages = {new PowerOff().setSetData(0), new Model().setReqData(0), new Volume().setSetData(7),
				new Volume().setReqData(0), new VideoMute().setSetData(1), new VolumeDown().setSetData(0),
				new VSize().setSetData(-5), new Version().setReqData(0)};
		// Volume 7 is padded to 007, and VSize -5 is expected as a sign followed by three digits.
		String[] bodies = {"\2POF\3", "\2QID\3", "\2AVL:007\3", "\2QAV\3", "\2VMT:1\3", "\2AUD\3",
				"\2DGE:VSZ-005\3", "\2QSV\3"};
		for (int i = 0; i < messages.length; i++) {
			assertEquals(bodies[i], body(messages[i]));
			// The array must be exactly the header plus the declared length, e.g. "\2AVL:007\3" is
			// 9 bytes, and 44 + 9 = 53.
			assertEquals(messages[i].length, 44 + field(messages[i], 12));
		}
	}

	@Test
	public void modeNotAcceptedBuildsTheErrorMessage() {
		// Each call passes a mode its command rejects, and each must yield id 37033 at offset 0
		// with the body Error.
		for (byte[] message : new byte[][] {new PowerOn().setSetData(1), new VolumeUp().setSetData(2),
				new VideoMute().setSetData(2), new Version().setReqData(1), new NetworkTraffic().setReqData(2)}) {
			assertEquals(37033, field(message, 0));
			assertEquals("Error", body(message));
		}
	}

	@Test
	public void binaryRequestsCarryTheirParameterAt16() {
		// IpAddress carries its mode as an int at offset 16, not in the text.
		byte[] message = new IpAddress().setReqData(1);
		assertEquals(37025, field(message, 0));
		assertEquals(1, field(message, 16));
		ScreenCapture capture = new ScreenCapture();
		assertEquals(1, field(capture.setReqData("a-b_1.JPG"), 16));
		assertEquals("a-b_1.JPG", body(capture.setReqData("a-b_1.JPG")));
		// The file name is checked: one with a space gives the error id 37033.
		assertEquals(37033, field(capture.setReqData("my file.png"), 0));
	}

	@Test
	public void levelRepliesOutsideTheRangeOrForAnotherItemAreErrors() {
		// BLK075 gives 75 with the leading zeros dropped, while 101 is out of range and PIC names
		// another item.
		assertEquals("75", reply(request(new Brightness(), true), "QPC:BLK075"));
		assertEquals("Error", reply(request(new Brightness(), true), "QPC:BLK101"));
		assertEquals("Error", reply(request(new Brightness(), true), "QPC:PIC050"));
		assertEquals("Error", reply(request(new Contrast(), true), "QPC:PIC"));
		assertEquals("Error", reply(request(new Sharpness(), true), "QPC"));
		// The letter O in 1O fails Volume's \d+ check, and 101 fails its 0–100 check.
		assertEquals("Error", reply(request(new Volume(), true), "QAV:1O"));
		assertEquals("Error", reply(request(new Volume(), true), "QAV:101"));
		// VSize accepts signed levels down to -100, but not -101 or another item such as HSZ.
		assertEquals("-100", reply(request(new VSize(), true), "QGE:VSZ-100"));
		assertEquals("Error", reply(request(new VSize(), true), "QGE:VSZ-101"));
		assertEquals("Error", reply(request(new VSize(), true), "QGE:HSZ0010"));
		assertEquals("Error", reply(request(new HSize(), true), "QGE:HSZ01"));
		assertEquals("Error", reply(request(new HPosition(), true), "QGE"));
		assertEquals("Error", reply(request(new VPosition(), true), "QGE:VPO-0x5"));
	}

	@Test
	public void setRepliesMustBeTheBareCommand() {
		// In set mode Volume accepts only the exact text AVL, so AVL: is an Error.
		assertEquals("OK", reply(request(new Volume(), false), "AVL"));
		assertEquals("Error", reply(request(new Volume(), false), "AVL:"));
		assertEquals("Error", reply(request(new VideoMute(), false), "AMT"));
		// VolumeUp wants AUU, so AUD is an Error, and in query mode it answers NG whatever the
		// text.
		assertEquals("Error", reply(request(new VolumeUp(), false), "AUD"));
		assertEquals("NG", reply(request(new VolumeUp(), true), "AUU"));
		assertEquals("Error", reply(request(new VSize(), false), "DGE:"));
		assertEquals("NG", reply(request(new BaudrateSetting(), false), "G$"));
	}

	@Test
	public void queryRepliesWithUnknownOrShortTextAreErrors() {
		assertEquals("Error", reply(request(new VideoMute(), true), "QVM:2"));
		// "QSV" has no colon and fails Version's startsWith check, and in set mode Version parses
		// nothing.
		assertEquals("Error", reply(request(new Version(), true), "QSV"));
		assertEquals("Error", reply(request(new Version(), false), "QSV:1.0"));
		assertEquals("Error", reply(request(new SerialNumber(), true), "QSN:123"));
		assertEquals("Error", reply(request(new BoardShutTempFahrenheit(), true), "QVX:TTBS1:0070:0158:0080"));
		assertEquals("Error", reply(request(new PowerStatus(), true), "QPW:2"));
		assertEquals("NG", reply(request(new PowerStatus(), false), "QPW:1"));
	}
}
