/*
 * Stand-in for the display's submd daemon (a device, not rebuilt here), written from the
 * display-control library's own code. It keeps the display's settings, answers each request of
 * DisplayControl as the library expects, and takes its read-only values from a properties file
 * (stubs/submd.properties by default). Its sockets are those of standin.android.net.
 */
package standin.submd;

import java.awt.image.BufferedImage;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.Channels;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Properties;

import javax.imageio.ImageIO;

import standin.android.net.LocalSocketFiles;

public final class SubmdStandIn implements Closeable {
	/** Where the library sends requests, and where it listens for their replies. */
	public static final String REQUEST_SOCKET = "/data/local/socketFile0003";
	public static final String REPLY_SOCKET = "/data/local/socketFile0036";

	private static final int HEADER = 44;
	private static final int TEXT_COMMAND = 0x903C;
	private static final byte STX = 2;
	private static final byte ETX = 3;
	private static final long REPLY_WAIT_MS = 3000;

	private static final String LEVEL = "0\\d\\d|100";
	private static final String POSITION = "0100|00\\d\\d|-100|-0\\d\\d";
	private static final String SWITCH = "[01]";

	/**
	 * A setting: the set command's prefix, the query that reads it (none for set-only ones), the
	 * values that a set takes and the value the display starts with.
	 */
	private static final class Setting {
		final String set;
		final String query;
		final String values;
		final String initial;

		Setting(String set, String query, String values, String initial) {
			this.set = set;
			this.query = query;
			this.values = values;
			this.initial = initial;
		}

		/** What a query answers before the value: a three-letter query and ':', or a longer query. */
		String reply() {
			return query.length() == 3 ? query + ":" : query;
		}

		/** Where the display keeps the value: under its query, or its set command if it has none. */
		String key() {
			return query != null ? query : set;
		}
	}

	private static final List<Setting> SETTINGS = List.of(
			new Setting("VPC:BLK", "QPC:BLK", LEVEL, "050"),
			new Setting("VPC:PIC", "QPC:PIC", LEVEL, "050"),
			new Setting("VPC:COL", "QPC:COL", LEVEL, "050"),
			new Setting("VPC:TIN", "QPC:TIN", LEVEL, "050"),
			new Setting("VPC:SHP", "QPC:SHP", LEVEL, "050"),
			new Setting("VPC:BLT", "QPC:BLT", LEVEL, "100"),
			new Setting("VPC:MEN", "QPC:MEN", "VIV|NAT|STD|SUV|GRH|DCM", "STD"),
			new Setting("VPC:TMP", "QPC:TMP", "032|040|050|056|065|075|093|107|NTV|U01|U02", "065"),
			new Setting("VWB:GMM", "QWB:GMM", "20|21|22|24|26|DC", "22"),
			new Setting("DGE:HPO", "QGE:HPO", POSITION, "0000"),
			new Setting("DGE:HSZ", "QGE:HSZ", POSITION, "0000"),
			new Setting("DGE:VPO", "QGE:VPO", POSITION, "0000"),
			new Setting("DGE:VSZ", "QGE:VSZ", POSITION, "0000"),
			new Setting("IMS:", "QMI", "HM1|HM2|DV1|PC1|YP1|VD1|UD1|OP1", "HM1"),
			new Setting("AMT:", "QAM", SWITCH, "0"),
			new Setting("VMT:", "QVM", SWITCH, "0"),
			new Setting("OMT:", "QMT", "00|01|10|11", "00"),
			new Setting("AVL:", "QAV", LEVEL, "020"),
			new Setting("OSP:OSD", "QSP:OSD", SWITCH, "1"),
			new Setting("MDC:EXP", "QDC:EXP", "\\d{14}", "10101001001001"),
			new Setting("SSU:ECS", "QSU:ECS", SWITCH, "0"),
			new Setting("SSU:ECO", "QSU:ECO", SWITCH, "0"),
			new Setting("G$E:B", null, "\\d", "0"));

	private final Path folder;
	private final Properties values;
	private final Map<String, String> state = new HashMap<>();
	private final ServerSocketChannel server;
	private final Thread thread;

	private SubmdStandIn(Path folder, Properties values) throws IOException {
		this.folder = folder;
		this.values = values;
		reboot();
		server = LocalSocketFiles.listen(REQUEST_SOCKET);
		thread = new Thread(this::serve, "submd stand-in");
		thread.start();
	}

	/**
	 * Starts the display: it listens for requests, writes screen captures into folder and reads
	 * its read-only values from the properties file.
	 */
	public static SubmdStandIn start(Path folder, Path properties) throws IOException {
		Properties values = new Properties();
		try (Reader reader = Files.newBufferedReader(properties, StandardCharsets.UTF_8)) {
			values.load(reader);
		}
		return new SubmdStandIn(folder, values);
	}

	/** Runs the display until the process ends: arguments folder [properties file]. */
	public static void main(String[] args) throws Exception {
		Path folder = Paths.get(args.length > 0 ? args[0] : ".");
		Path properties = Paths.get(args.length > 1 ? args[1] : "stubs/submd.properties");
		SubmdStandIn display = start(folder, properties);
		System.out.println("submd stand-in listening on " + LocalSocketFiles.path(REQUEST_SOCKET));
		display.thread.join();
	}

	/** Stops listening. */
	@Override
	public void close() throws IOException {
		server.close();
		try {
			thread.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private void serve() {
		while (server.isOpen()) {
			byte[] request;
			try (SocketChannel client = server.accept(); InputStream in = Channels.newInputStream(client)) {
				request = in.readAllBytes();
			} catch (IOException e) {
				continue;
			}
			try {
				reply(answer(request));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/** The reply text to one request, framed by its header. */
	private synchronized String answer(byte[] request) {
		if (request.length < HEADER) {
			return "Error";
		}
		ByteBuffer header = ByteBuffer.wrap(request).order(ByteOrder.LITTLE_ENDIAN);
		int id = header.getInt(0);
		long length = header.getInt(12) & 0xFFFFFFFFL;
		int param = header.getInt(16);
		if (HEADER + length > request.length) {
			return "Error";
		}
		byte[] body = Arrays.copyOfRange(request, HEADER, HEADER + (int) length);
		try {
			switch (id) {
			case TEXT_COMMAND:
				return text(body);
			case 36995:
				return value("displayName");
			case 37011:
				reboot();
				return "OK";
			case 37013:
				return capture(param, new String(body, StandardCharsets.US_ASCII));
			case 37015:
				return value("cpuOccupancyRate");
			case 37017:
				return value("memoryInfo");
			case 37019:
				return value(indexed("networkTraffic", param));
			case 37021:
				return value(indexed("macAddress", param));
			case 37023:
				return value(indexed("storageInfo", param));
			case 37025:
				return value(indexed("ipAddress", param));
			case 37027:
				return value("availableNetwork");
			case 37029:
				return "OK";
			case 37031:
				return value(indexed("lanCtrlAccount", param));
			default:
				return "Error";
			}
		} catch (NoSuchElementException | IOException e) {
			return "Error";
		}
	}

	/** Answers a text command, STX command ETX. */
	private String text(byte[] body) {
		int end = indexOf(body, ETX);
		if (body.length == 0 || body[0] != STX || end < 0) {
			return "Error";
		}
		String command = new String(body, 1, end - 1, StandardCharsets.US_ASCII);
		switch (command) {
		case "PON":
		case "POF":
			state.put("QPW", command.equals("PON") ? "1" : "0");
			return command;
		case "QPW":
			return "QPW:" + state.get("QPW");
		case "AUU":
		case "AUD":
			int volume = Integer.parseInt(state.get("QAV")) + (command.equals("AUU") ? 1 : -1);
			state.put("QAV", String.format("%03d", Math.max(0, Math.min(100, volume))));
			return command;
		case "QID":
			return "QID:" + value("model");
		case "QSN":
			return "QSN:" + value("serialNumber");
		case "QSV":
			return "QSV:" + value("version");
		case "QSF":
			return "QSF:" + value("inputSignalName");
		case "QFR":
			return "QFR:" + value("signalFrequency");
		case "QST:PT":
			return "QST:PT" + value("runTime");
		case "QST:WT":
			return "QST:WT" + value("powerOnCount");
		case "QVX:SDB":
			return "QVX:SDB" + value("selfCheck");
		case "QVX:TMBS1":
			return "QVX:TMBS1" + temperature("boardTemp");
		case "QVX:TTBS1":
			return "QVX:TTBS1" + temperature("boardWarnTemp") + temperature("boardShutTemp");
		default:
			return setting(command);
		}
	}

	/** Sets or reads a setting: a set answers with its three-letter command. */
	private String setting(String command) {
		for (Setting setting : SETTINGS) {
			if (command.equals(setting.query)) {
				return setting.reply() + state.get(setting.query);
			}
			if (command.startsWith(setting.set)) {
				String value = command.substring(setting.set.length());
				if (!value.matches(setting.values)) {
					return "Error";
				}
				state.put(setting.key(), value);
				return command.substring(0, 3);
			}
		}
		return "Error";
	}

	/** Restores the settings that the display started with. */
	private synchronized void reboot() {
		state.clear();
		state.put("QPW", "1");
		for (Setting setting : SETTINGS) {
			state.put(setting.key(), setting.initial);
		}
	}

	/** Writes a blank screen image, png (type 0) or jpg (type 1), and answers with its name. */
	private String capture(int type, String name) throws IOException {
		if (type != 0 && type != 1) {
			return "Error";
		}
		BufferedImage screen = new BufferedImage(1920, 1080, BufferedImage.TYPE_INT_RGB);
		if (!ImageIO.write(screen, type == 0 ? "png" : "jpg", folder.resolve(name).toFile())) {
			return "Error";
		}
		return name;
	}

	/** ":C:F", the temperature in °C that the properties give and the same in °F, four chars each. */
	private String temperature(String key) {
		int celsius = Integer.parseInt(value(key));
		int fahrenheit = Math.round(celsius * 9 / 5f + 32);
		return String.format(":%04d:%04d", celsius, fahrenheit);
	}

	private static String indexed(String key, int param) {
		return param == 0 ? key : key + "." + param;
	}

	private String value(String key) {
		String value = values.getProperty(key);
		if (value == null) {
			throw new NoSuchElementException(key);
		}
		return value;
	}

	private static int indexOf(byte[] bytes, byte b) {
		for (int i = 0; i < bytes.length; i++) {
			if (bytes[i] == b) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Connects to the library's reply listener, which it opens only after sending, and writes the
	 * header with the length of the text + 2 at 12, then STX, the text, ETX.
	 */
	private void reply(String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.US_ASCII);
		ByteBuffer message = ByteBuffer.allocate(HEADER + bytes.length + 2).order(ByteOrder.LITTLE_ENDIAN);
		message.putInt(0, TEXT_COMMAND).putInt(12, bytes.length + 2).position(HEADER);
		message.put(STX).put(bytes).put(ETX).flip();
		long deadline = System.currentTimeMillis() + REPLY_WAIT_MS;
		while (true) {
			try (SocketChannel channel = LocalSocketFiles.connect(REPLY_SOCKET)) {
				while (message.hasRemaining()) {
					channel.write(message);
				}
				return;
			} catch (IOException e) {
				if (System.currentTimeMillis() > deadline) {
					throw e;
				}
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
	}
}
