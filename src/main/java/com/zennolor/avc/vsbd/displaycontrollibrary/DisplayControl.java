/*
 * Sends display-control requests over local Unix-domain sockets and hands each reply to a
 * listener. Each public request method builds a command object and marks it as a query (true) or a
 * setting (false). It then starts a worker thread and a 5000 ms timeout thread. While holding this
 * object's monitor, the worker encodes the command, writes it to the peer socket, opens its own
 * listening socket, waits for one reply connection and decodes the payload into rplString. If the
 * worker is still alive after the limit, the timeout thread connects to that listening socket and
 * writes a marker, which ends the wait. Either way, a Handler message makes the listener's
 * onCallbackReceive run on the constructing thread, and getCallbackMsg then returns the stored
 * string.
 */
package com.zennolor.avc.vsbd.displaycontrollibrary;

import android.content.Context;
import android.content.Intent;
import android.net.LocalServerSocket;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.util.Arrays;

/*!
 * @class DisplayControl
 * @brief 外部アプリからのAPI要求要因処理クラス
 */
public class DisplayControl {
	// communication
	private final String SERVER_SOCKET_NAME = "/data/local/socketFile0036"; ///< 応答待受用ソケット
	/**
	 * Requests are written to this path in the filesystem namespace, on a new connection for each
	 * request that is closed right after the write.
	 */
	private final String SOCKET_NAME = "/data/local/socketFile0003"; ///< submdとの接続用ソケット
	/**
	 * Holds the outgoing connection of the latest sendMessage call; each call replaces it and
	 * closes it before returning.
	 */
	private LocalSocket mLocalSocket = null;
	/**
	 * Holds the connection accepted in recvMessage, which carries either the peer's reply or the
	 * timeout marker; it is closed before the payload is decoded.
	 */
	private LocalSocket mLocalSocket2 = null;
	/**
	 * Recreated for every request and closed after one connection is accepted, so the listening
	 * name is bound only while a worker waits for its reply.
	 */
	private LocalServerSocket mLocalServerSocket = null;
	private Thread mReceiver = null; ///< the worker waiting in accept() for its reply
	/**
	 * Guards mReceiver, so a timeout thread's test-and-connect cannot interleave with the worker
	 * clearing mReceiver after its read.
	 */
	private final Object mReceiverLock = new Object();
	private Thread mLooper = null;
	/**
	 * Created in the constructor; its messages carry no data, and each one only signals that
	 * rplString has been updated.
	 */
	private Handler mHandler;

	// receive data
	private byte[] buffer = new byte[512];
	/**
	 * Payload of the latest reply, sliced out of buffer by rplDataExtract and passed to the
	 * command's replyString.
	 */
	private byte[] rpldata = new byte[512];
	/**
	 * Result of the latest finished request: the command's decoded reply, or "TIMEOUT". Each new
	 * result overwrites it, and it stays null until the first request finishes.
	 */
	private String rplString;
	/**
	 * Null by default; while it is null, finished requests still update rplString but no callback
	 * runs.
	 */
	private CallbackReceiveListener listener = null;

	/**
	 * Number of bytes that getLongData combines into one value.
	 */
	private final int PARAM_WIDTH = 4;
	private final int PARAM1 = 4; //int型定義時
	/**
	 * Byte offset in a reply where the 4-byte payload length field starts.
	 */
	private final int PARAM3 = 12; //int型定義時
	/**
	 * Together with the fixed start of 45 in rplDataExtract, sets the end of the payload slice;
	 * see the worked example there.
	 */
	private final int ADDITIONAL = 44;

	/**
	 * Set only by setCtrlSignagePlayer, which uses it to send its broadcast.
	 */
	private Context mContext;

	private DataExtract extract = null;
	private MakeMessageThread tmpThread = null;

	/**
	 * コンストラクタ
	 */
	public DisplayControl() {
		// A Handler built with no arguments binds to the Looper of the thread running this
		// constructor, so the object must be built on a thread that has one, such as the main
		// thread; the listener then runs there and not on the worker.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				/* UIスレッドにコールバック */
				if (listener != null) {
					// Runs after rplString has been set, so the listener can call getCallbackMsg
					// from here to read the result.
					listener.onCallbackReceive();
				}
			}
		};
	}

	/**
	 * デコード処理
	 * @param buf 入力バッファ
	 * @param offset インデックス
	 * @return long型データ
	 */
	private long getLongData(byte buf[], int offset) {

		// Combines PARAM_WIDTH bytes starting at offset, lowest byte first. Example: bytes 0x34,
		// 0x12, 0x00, 0x00 give 0x34 + (0x12 << 8) = 4660.
		long data = 0;
		for (int i = 0; i < PARAM_WIDTH; i++) {
			// Masking with 0xFF turns each signed byte into 0..255 before the shift, so a low byte
			// of 0x80 adds 128, not -128.
			data += (buf[offset + i] & 0xFF) << (i * 8);
		}
		return data;

	}

	/**
	 * 受信メッセージ分解処理
	 */
	private void rplDataExtract() {

		// The payload length is read from the 4 bytes at offset 12 of the reply.
		long data_length = getLongData(buffer, PARAM3);
		Arrays.fill(rpldata, (byte) 0);
		// The slice starts at byte 45 and ends before data_length - 1 + 44, so it holds
		// data_length - 2 bytes. Example: a data_length of 10 copies buffer[45] through
		// buffer[52], which is 8 bytes. An end past 512 pads the copy with zeros. A data_length
		// below 2 puts the end before the start, which Arrays.copyOfRange rejects with
		// IllegalArgumentException.
		rpldata = Arrays.copyOfRange(buffer, 45, (int) (data_length - 1) + ADDITIONAL);

	}


	// ==================================[PowerOn]=================================
	/// PowerONの要求メッセージを作成する
	public void setPowerOn(int mode) {
		// Each request method follows the same steps: build the command, choose setReqData (true)
		// or setSetData (false) through setRequest, then start a worker and its timeout watcher.
		// The method returns at once, and the result arrives only through the callback.
		PowerOn instance = new PowerOn();
		// false makes the worker encode the argument with setSetData.
		instance.setRequest(false);
		// The single int becomes a one-element array that is handed to the encoder.
		MakeMessageThread tmpThread = new MakeMessageThread(instance, mode);
		tmpThread.start();
		// The 5000 ms limit counts from this start, so any time the worker spends waiting behind
		// other requests for the lock is included.
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();

	}

	//==================================[PowerOff]=================================
	/// PowerOFFの要求メッセージを作成する
	public void setPowerOff(int mode) {
		// Calls made back to back each get their own worker; the workers take turns on this
		// object's monitor in whatever order the scheduler picks, which need not match the call
		// order.
		PowerOff instance = new PowerOff();
		instance.setRequest(false);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, mode);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}
    
    //=================================[PowerStatus]===========================
	/// PowerStatusの要求メッセージを作成する
	public void getPowerStatus(int mode) {
		PowerStatus instance = new PowerStatus();
		// true makes the worker encode with setReqData; how mode is used is decided by the
		// PowerStatus command.
		instance.setRequest(true);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, mode);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}
    
    //=================================[Model]===========================
	/// Modelの要求メッセージを作成する
	public void getModel(int mode) {
		Model instance = new Model();
		// Query and setting variants of one feature build the same command class and differ only
		// in the flag passed to setRequest.
		instance.setRequest(true);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, mode);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}
    
    //=================================[displayName]===========================
	/// DisplayNameの要求メッセージを作成する
	public void getDisplayName(int mode) {
		DisplayName instance = new DisplayName();
		instance.setRequest(true);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, mode);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}
    
    //=================================[AudioMute]===========================
	/// AudioMuteの設定要求メッセージを作成する
	public void setAudioMute(int mode) {
		AudioMute instance = new AudioMute();
		// Setting variant of AudioMute: the argument is encoded as the new value and not as a
		// query.
		instance.setRequest(false);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, mode);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}

    /// AudioMuteの要求メッセージを作成する
	public void getAudioMute(int mode) {
		AudioMute instance = new AudioMute();
		instance.setRequest(true);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, mode);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}
    
    //=================================[VideoMute]===========================
	/// VideoMuteの設定要求メッセージを作成する
	public void setVideoMute(int mode) {
		VideoMute instance = new VideoMute();
		instance.setRequest(false);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, mode);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}

    /// VideoMuteの要求メッセージを作成する
	public void getVideoMute(int mode) {
		// A fresh command object is built on each call, so the object that encodes this request is
		// the same one whose replyString later decodes its reply.
		VideoMute instance = new VideoMute();
		instance.setRequest(true);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, mode);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}
    
    //=================================[VolumeUp]===========================
	/// VolumeUpの設定要求メッセージを作成する
	public void setVolumeUp(int mode) {
		VolumeUp instance = new VolumeUp();
		// Only a setting variant exists for this command; no query is sent for it.
		instance.setRequest(false);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, mode);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}
    
    //=================================[VolumeDown]===========================
	/// VolumeDownの設定要求メッセージを作成する
	public void setVolumeDown(int mode) {
		VolumeDown instance = new VolumeDown();
		instance.setRequest(false);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, mode);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}
    
    //=================================[Volume]===========================
	/// Volume ボリューム設定の要求メッセージを作成する
	public void setVolume(int mode) {
		// The requested volume travels in mode, the only element of the array passed to
		// setSetData.
		Volume instance = new Volume();
		instance.setRequest(false);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, mode);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}

    /// Volume ボリューム設定の確認要求メッセージを作成する
	public void getVolume(int mode) {
		Volume instance = new Volume();
		instance.setRequest(true);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, mode);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}
    
    //=================================[PictureMode]===========================
	/// PictureMode 画質設定の要求メッセージを作成する
	public void setPictureMode(int mode) {
		// As with every setter here, success or failure is known only from the string the callback
		// reports.
		PictureMode instance = new PictureMode();
		instance.setRequest(false);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, mode);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}

    /// PictureMode 画質設定の確認要求メッセージを作成する
	public void getPictureMode(int mode) {
		PictureMode instance = new PictureMode();
		instance.setRequest(true);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, mode);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}
    
    //=================================[BackLight]===========================
	/// BackLight バックライトの要求メッセージを作成する
	public void setBackLight(int mode) {
		BackLight instance = new BackLight();
		instance.setRequest(false);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, mode);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}

    /// BackLight バックライトの確認要求メッセージを作成する
	public void getBackLight(int mode) {
		BackLight instance = new BackLight();
		instance.setRequest(true);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, mode);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}
    
    //=================================[Contrast]===========================
	/// Contrast コントラストの要求メッセージを作成する
	public void setContrast(int mode) {
		// Contrast follows the same single-argument pattern as the other picture settings around
		// it.
		Contrast instance = new Contrast();
		instance.setRequest(false);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, mode);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}

    /// Contrast コントラストの確認要求メッセージを作成する
	public void getContrast(int mode) {
		Contrast instance = new Contrast();
		instance.setRequest(true);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, mode);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}
    
    //=================================[Brightness]===========================
	/// Brightness 明るさの要求メッセージを作成する
	public void setBrightness(int mode) {
		Brightness instance = new Brightness();
		instance.setRequest(false);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, mode);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}

    /// Brightness 明るさの確認要求メッセージを作成する
	public void getBrightness(int mode) {
		Brightness instance = new Brightness();
		instance.setRequest(true);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, mode);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}
    
    //=================================[Color]===========================
	/// Color 色の濃さの要求メッセージを作成する
	public void setColor(int mode) {
		// Set and get calls for Color can be mixed freely; the workers serialize on this object's
		// monitor.
		Color instance = new Color();
		instance.setRequest(false);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, mode);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}

    /// Color 色の濃さの確認要求メッセージを作成する
	public void getColor(int mode) {
		Color instance = new Color();
		instance.setRequest(true);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, mode);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}
    
    //=================================[ColorTemperature]===========================
	/// ColorTemperature 色温度の要求メッセージを作成する
	public void setColorTemperature(int mode) {
		ColorTemperature instance = new ColorTemperature();
		instance.setRequest(false);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, mode);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}

    /// ColorTemperature 色温度の確認要求メッセージを作成する
	public void getColorTemperature(int mode) {
		ColorTemperature instance = new ColorTemperature();
		instance.setRequest(true);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, mode);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}
    
    //=================================[Tint]===========================
	/// Tint 色相の要求メッセージを作成する
	public void setTint(int mode) {
		Tint instance = new Tint();
		instance.setRequest(false);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, mode);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}

    /// Tint 色相の確認要求メッセージを作成する
	public void getTint(int mode) {
		Tint instance = new Tint();
		instance.setRequest(true);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, mode);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}
    
    
    //=================================[Sharpness]===========================
	/// Sharpness シャープネスの要求メッセージを作成する
	public void setSharpness(int mode) {
		Sharpness instance = new Sharpness();
		instance.setRequest(false);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, mode);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}

    /// Sharpness シャープネスの確認要求メッセージを作成する
	public void getSharpness(int mode) {
		Sharpness instance = new Sharpness();
		instance.setRequest(true);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, mode);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}
    
    //=================================[Gamma]===========================
	/// Gamma ガンマの要求メッセージを作成する
	public void setGamma(int mode) {
		// Each request has its own 5000 ms watcher, so several pending requests time out
		// independently of one another.
		Gamma instance = new Gamma();
		instance.setRequest(false);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, mode);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}

    /// Gamma ガンマの確認要求メッセージを作成する
	public void getGamma(int mode) {
		Gamma instance = new Gamma();
		instance.setRequest(true);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, mode);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}
    
    //=================================[HPosition]===========================
	/// HPosition 画角水平位置の要求メッセージを作成する
	public void setHPosition(int mode) {
		HPosition instance = new HPosition();
		instance.setRequest(false);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, mode);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}

    /// HPosition 画角水平位置の確認要求メッセージを作成する
	public void getHPosition(int mode) {
		HPosition instance = new HPosition();
		instance.setRequest(true);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, mode);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}
    
    //=================================[HSize]===========================
	/// HSize 画角水平サイズの要求メッセージを作成する
	public void setHSize(int mode) {
		HSize instance = new HSize();
		instance.setRequest(false);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, mode);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}

    /// HSize 画角水平サイズの確認要求メッセージを作成する
	public void getHSize(int mode) {
		HSize instance = new HSize();
		instance.setRequest(true);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, mode);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}
    
    //=================================[VPosition]===========================
	/// VPosition 画角垂直位置の要求メッセージを作成する
	public void setVPosition(int mode) {
		VPosition instance = new VPosition();
		instance.setRequest(false);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, mode);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}

    /// VPosition 画角垂直位置の確認要求メッセージを作成する
	public void getVPosition(int mode) {
		VPosition instance = new VPosition();
		instance.setRequest(true);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, mode);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}
    
    //=================================[VSize]===========================
	/// VSize 画角垂直サイズの要求メッセージを作成する
	public void setVSize(int mode) {
		VSize instance = new VSize();
		instance.setRequest(false);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, mode);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}

    /// VSize 画角垂直サイズの確認要求メッセージを作成する
	public void getVSize(int mode) {
		VSize instance = new VSize();
		instance.setRequest(true);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, mode);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}
    
    //=================================[InputChange]===========================
	/// InputChange 画面入力端子の要求メッセージを作成する
	public void setInputChange(int mode) {
		// The chosen input is passed in mode, unchanged, to setSetData.
		InputChange instance = new InputChange();
		instance.setRequest(false);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, mode);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}

    /// InputChange 画面入力端子の確認要求メッセージを作成する
	public void getInputChange(int mode) {
		InputChange instance = new InputChange();
		instance.setRequest(true);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, mode);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}

    //=================================[Av Mute]===========================
    /// 画音ミュート（Video Audio Mute）設定の要求メッセージを作成する
	public void setAvMute(int dataid) {
		// The argument is named dataid but travels like mode elsewhere, as the only element of the
		// array.
		AvMute instance = new AvMute();
		instance.setRequest(false);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, dataid);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}

    /// 画音ミュート（Video Audio Mute）確認の要求メッセージを作成する
	public void getAvMute(int id) {
		AvMute instance = new AvMute();
		instance.setRequest(true);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, id);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}

    //=================================[Multi Display Control]===========================
    /// マルチディスプレイ設定の要求メッセージを作成する
	public void setMultiDisplayControl(int id, int frameLeft, int frameRight, int frameTop, int frameBottom, int mode) {
		MultiDisplayControl instance = new MultiDisplayControl();
		instance.setRequest(false);
		// Six values reach setSetData in one array, at indices 0 to 5 in this order: id,
		// frameLeft, frameRight, frameTop, frameBottom, mode.
		MakeMessageThread tmpThread = new MakeMessageThread(instance, id, frameLeft, frameRight, frameTop, frameBottom, mode);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}

    /// マルチディスプレイ設定の確認要求メッセージを作成する
	public void getMultiDisplayControl(int id) {
		MultiDisplayControl instance = new MultiDisplayControl();
		instance.setRequest(true);
		// The query passes only id, so setReqData receives a one-element array here but a
		// six-element array from the setting variant.
		MakeMessageThread tmpThread = new MakeMessageThread(instance, id);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}
	
    //=================================[Power Management]===========================
    /// 省電力設定の要求メッセージを作成する
	public void setPowerManagement(int mode) {
		PowerManagement instance = new PowerManagement();
		instance.setRequest(false);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, mode);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}

    /// 省電力設定の確認要求メッセージを作成する
	public void getPowerManagement(int id) {
		PowerManagement instance = new PowerManagement();
		instance.setRequest(true);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, id);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}
    
    //=================================[Power Save]===========================
    /// 省エネ設定の要求メッセージを作成する
	public void setPowerSave(int mode) {
		PowerSave instance = new PowerSave();
		instance.setRequest(false);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, mode);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}

    /// 省エネ設定の確認要求メッセージを作成する
	public void getPowerSave(int id) {
		PowerSave instance = new PowerSave();
		instance.setRequest(true);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, id);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}
	
    //=================================[Board Temp Celsius]===========================
    /// 基板温度（摂氏）確認の要求メッセージを作成する
	public void getBoardTempCelsius(int id) {
		// Each of the six board temperature queries differs from the others only in the command
		// class built here.
		BoardTempCelsius instance = new BoardTempCelsius();
		instance.setRequest(true);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, id);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}

    //=================================[Board Temp Fahrenheit]===========================
    /// 基板温度（華氏）確認の要求メッセージを作成する
	public void getBoardTempFahrenheit(int id) {
		BoardTempFahrenheit instance = new BoardTempFahrenheit();
		instance.setRequest(true);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, id);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}

    //=================================[Board Warn Temp Celsius]===========================
    /// 基板温度（摂氏）警告確認の要求メッセージを作成する
	public void getBoardWarnTempCelsius(int id) {
		BoardWarnTempCelsius instance = new BoardWarnTempCelsius();
		instance.setRequest(true);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, id);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}

    //=================================[Board Warn Temp Fahrenheit]===========================
    /// 基板温度（華氏）警告確認の要求メッセージを作成する
	public void getBoardWarnTempFahrenheit(int id) {
		BoardWarnTempFahrenheit instance = new BoardWarnTempFahrenheit();
		instance.setRequest(true);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, id);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}

    //=================================[Board Shut Temp Celsius]===========================
    /// 基板温度（摂氏）停止確認の要求メッセージを作成する
	public void getBoardShutTempCelsius(int id) {
		BoardShutTempCelsius instance = new BoardShutTempCelsius();
		instance.setRequest(true);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, id);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}

    //=================================[Board Shut Temp Fahrenheit]===========================
    /// 基板温度（華氏）停止確認の要求メッセージを作成する
	public void getBoardShutTempFahrenheit(int id) {
		BoardShutTempFahrenheit instance = new BoardShutTempFahrenheit();
		instance.setRequest(true);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, id);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}
    
    //=================================[Set Run Time]===========================
    /// 通電時間確認の要求メッセージを作成する
	public void getSetRunTime(int id) {
		// Queries with no real parameter still pass id as a one-element array, because the encoder
		// takes an int array.
		SetRunTime instance = new SetRunTime();
		instance.setRequest(true);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, id);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}
    
    //=================================[Power On Count]===========================
    /// 通電回数確認の要求メッセージを作成する
	public void getPowerOnCount(int id) {
		PowerOnCount instance = new PowerOnCount();
		instance.setRequest(true);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, id);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}
    
    //=================================[Input Signal Name]===========================
    /// 入力状態確認の要求メッセージを作成する
	public void getInputSignalName(int id) {
		InputSignalName instance = new InputSignalName();
		instance.setRequest(true);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, id);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}
    
    //=================================[ Signal Frequency]===========================
    /// サポート周波数確認の要求メッセージを作成する
	public void getSignalFrequency(int id) {
		SignalFrequency instance = new SignalFrequency();
		instance.setRequest(true);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, id);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}
    
    //=================================[Reboot]===========================
    /// 再起動の要求メッセージを作成する
	public void setReboot(int mode) {
		// A reboot request still waits for a reply; if none comes within 5000 ms, the listener
		// receives "TIMEOUT" like any other request.
		Reboot instance = new Reboot();
		instance.setRequest(false);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, mode);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}
    
    //=================================[Screen Capture]===========================
    /// スクリーンキャプチャーの要求メッセージを作成する
	public void getScreenCapture(String contentName) {
		ScreenCapture instance = new ScreenCapture();
		instance.setRequest(true);
		// A String argument needs MakeMessageThreadCFS, which passes it to a CommandFunctionString
		// instead of an int array.
		MakeMessageThreadCFS tmpThread = new MakeMessageThreadCFS(instance, contentName);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}
    
    //=================================[CPU Occupancy Rate]===========================
    /// CPU占有率情報の要求メッセージを作成する
	public void getCpuOccupancyRate(int id) {
		CpuOccupancyRate instance = new CpuOccupancyRate();
		instance.setRequest(true);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, id);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}
    
    //=================================[Memory Info]===========================
    /// メモリ使用状況情報の要求メッセージを作成する
	public void getMemoryInfo(int id) {
		MemoryUseStatus instance = new MemoryUseStatus();
		instance.setRequest(true);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, id);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}
    
    //=================================[Network Traffic]===========================
    /// ネットワークトラフィック情報の要求メッセージを作成する
	public void getNetworkTraffic(int id) {
		NetworkTraffic instance = new NetworkTraffic();
		instance.setRequest(true);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, id);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}
    
    //=================================[Version]===========================
	/// バージョン確認の要求メッセージを作成する
	public void getVersion(int mode) {
		Version instance = new Version();
		instance.setRequest(true);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, mode);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}
    
    
    //=================================[SelfCheck]===========================
	/// セルフチェックの要求メッセージを作成する
	public void getSelfCheck(int mode) {
		SelfCheck instance = new SelfCheck();
		instance.setRequest(true);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, mode);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}

	//=================================[ThroughCommand]========================
    /// スルーコマンドの要求メッセージを作成する
	public void setThroughCommand(String data) {
		ThroughCommand instance = new ThroughCommand();
		instance.setRequest(false);
		// MakeMessageThread takes int arguments, so the text goes to MakeThroughCommandThread,
		// which always calls setSetData; the false set above does not change that path.
		MakeThroughCommandThread tmpThread = new MakeThroughCommandThread(instance, data);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}

	//=================================[BaudrateSetting]========================
    /// ボーレート設定の要求メッセージを作成する
	public void setBaudrateSetting(int mode) {
		// The baud rate value is passed in mode like any other setting.
		BaudrateSetting instance = new BaudrateSetting();
		instance.setRequest(false);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, mode);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}

	//=================================[OsdMenuOff]========================
    /// OSDオフ有効無効設定の要求メッセージを作成する
	public void setOsdMenuOff(int data) {
		OsdMenuOff instance = new OsdMenuOff();
		instance.setRequest(false);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, data);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}
    
    /// OSDオフ有効無効確認の要求メッセージを作成する
	public void getOsdMenuOff(int mode) {
		OsdMenuOff instance = new OsdMenuOff();
		// Query variant of OsdMenuOff; the setting variant above passes data through the same
		// array position.
		instance.setRequest(true);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, mode);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}
    
	//=================================[SerialNumber]===========================
    /// シリアル番号確認の要求メッセージを作成する
	public void getSerialNumber(int data) {
		SerialNumber instance = new SerialNumber();
		instance.setRequest(true);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, data);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}
    
	//=================================[MacAddress]===========================
    /// MACアドレス確認の要求メッセージを作成する
	public void getMacAddress(int data) {
		MacAddress instance = new MacAddress();
		instance.setRequest(true);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, data);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}
    
	//=================================[StorageInfo]===========================
    /// 容量確認の要求メッセージを作成する
	public void getStorageInfo(int data) {
		StorageInfo instance = new StorageInfo();
		instance.setRequest(true);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, data);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}
    
	//=================================[IpAddress]===========================
    /// IPアドレス確認の要求メッセージを作成する
	public void getIpAddress(int data) {
		IpAddress instance = new IpAddress();
		// Network queries such as this one are answered through the same reply slice and
		// replyString as the display settings.
		instance.setRequest(true);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, data);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}
    
	//=================================[AvailableNetwork]===========================
    /// ネットワーク情報確認の要求メッセージを作成する
	public void getAvailableNetwork(int data) {
		AvailableNetwork instance = new AvailableNetwork();
		instance.setRequest(true);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, data);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}
    
	//=================================[RebootSignageBrowser]===========================
    /// ブラウザの再起動の要求メッセージを作成する
	public void setRebootSignageBrowser(int data) {
		RebootSignageBrowser instance = new RebootSignageBrowser();
		instance.setRequest(false);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, data);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}
    
	//=================================[LanCtrlAccount]===========================
    /// LanCtrlアカウント確認の要求メッセージを作成する
	public void getLanCtrlAccount(int data) {
		LanCtrlAccount instance = new LanCtrlAccount();
		instance.setRequest(true);
		MakeMessageThread tmpThread = new MakeMessageThread(instance, data);
		tmpThread.start();
		TimeOutCheck check = new TimeOutCheck(tmpThread, 5000);
		check.start();
	}

    //=================================[ApiVersion]===========================
    ///APIバージョン取得
	public String getApiVersion()
	{
		// Answered locally, with no socket, worker or callback involved: the string is returned
		// straight away.
		ApiVersion api_version = new ApiVersion();
		return api_version.getVersion();
	}

    //==============================[set Ctrl Signage Player]=================================
    /**
     * コンテンツ実行の再開/中断要求
     * mode が 0 以外なら再開、0 なら中断をブロードキャストで通知する
     */
	public void setCtrlSignagePlayer(int mode, Context context)
	{
		// The context is kept in mContext. Nothing here goes through the sockets, so no callback
		// and no change to rplString follow.
		mContext = context;
		//ブロードキャストメッセージ発報
		Intent mIntent = new Intent("MWP_PLAYER_OPERTATION_MSG_TAG");
		mIntent.putExtra("AF1_BROADCAST_MESSAGE_TAG", "AF1_BROADCAST_MESSAGE_TAG");
		// Any non-zero mode, positive or negative, selects the resume message.
		if(mode != 0)
		{
			mIntent.putExtra("AF1_BROADCAST_MESSAGE_DATA", "MWP_MSG_REANALYZE");
		}
		else
		{
			mIntent.putExtra("AF1_BROADCAST_MESSAGE_DATA", "MWP_MSG_INTERRUPT");
		}
		// Sent to every receiver registered for this action; no reply is awaited.
		mContext.sendBroadcast(mIntent);

	}

	// communication
	private synchronized void sendMessage(byte[] buf) {

		// Each request opens a new connection, writes the whole encoded message and closes it; the
		// reply is awaited separately in recvMessage.
		try {
			mLocalSocket = new LocalSocket();
			LocalSocketAddress addr = new LocalSocketAddress(SOCKET_NAME, LocalSocketAddress.Namespace.FILESYSTEM);
			mLocalSocket.connect(addr);
			mLocalSocket.getOutputStream().write(buf);

		} catch (IOException e) {
			// A failed connect or write is only printed. recvMessage still runs afterwards, and
			// with no request sent, the wait ends through the timeout marker after 5000 ms.
			e.printStackTrace();
		}

		try {
			// Closing runs whether or not the write succeeded.
			mLocalSocket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

    }

    /**
     * The workers call this right after sendMessage, inside the same synchronized block. It blocks
     * until one connection arrives, stores the decoded result in rplString and posts the callback.
     */
    public synchronized void recvMessage(CommandFunction instance) {
		try {
			// The reply listener is opened after sendMessage returns. The workers call both
			// methods inside one block synchronized on this object, so one request's send and
			// receive run before another request's send.
			mLocalServerSocket = new LocalServerSocket(SERVER_SOCKET_NAME);
		} catch (IOException e1) {
			// If the listener cannot be opened, no reply can arrive: the request ends as a
			// timeout at once.
			e1.printStackTrace();
			rplString = "TIMEOUT";
			// The callback still fires, so the listener learns of the failure through
			// getCallbackMsg.
			mHandler.sendEmptyMessage(0);
			return;
		}
		try {
			synchronized (mReceiverLock) {
				// Publishing the current thread lets this request's TimeOutCheck see that its own
				// worker is the one now blocked in accept().
				mReceiver = Thread.currentThread();
			}
			// Has no time limit of its own; the timeout thread ends the wait by connecting here
			// with its marker.
			mLocalSocket2 = mLocalServerSocket.accept();
			// Reads until the peer closes the connection or the 512-byte buffer is full, each
			// read going on after the bytes already read.
			int length = 0;
			int count;
			// Once length reaches 512, the read asks for 0 bytes and returns 0, which also ends
			// the loop; any bytes beyond the first 512 are left unread.
			while ((count = mLocalSocket2.getInputStream().read(buffer, length, buffer.length - length)) > 0) {
				// 接続が閉じられるまで読み込む
				length += count;
			}
		} catch (IOException e) {
			// An error here leaves buffer holding whatever was read before it, and the decoding
			// below still runs on those bytes.
			e.printStackTrace();
		}
		synchronized (mReceiverLock) {
			// Cleared before the sockets close, so a timeout thread checking from now on no longer
			// matches and sends nothing.
			mReceiver = null;
		}
		try {
			mLocalSocket2.close();
			// Closing the server socket frees the listening name, so the next request can bind it
			// again.
			mLocalServerSocket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Data extract
			byte[] decs = Arrays.copyOfRange(buffer, 0, 7);
			// A reply starting with these 7 bytes is treated as the timeout marker. TimeOutCheck
			// writes it when the worker is still alive after its limit. buffer is not cleared
			// between requests, so this looks only at the start of the latest reply.
			if( new String(decs).equals("timeout") ) {
				rplString = "TIMEOUT";
			} else {
				// Otherwise, the payload is sliced at the fixed offsets in rplDataExtract, and the
				// command that built the request turns that slice into text.
				rplDataExtract();
				rplString = instance.replyString(this.rpldata);
			}

        // Callback
		mHandler.sendEmptyMessage(0);
	}

	/**
	 * コールバックを設定する
	 * @param listener コールバック
	 */
	public void setCallbackListener(CallbackReceiveListener listener) {
		// Replaces any previous listener. Only one is kept, and it applies to every request,
		// including those already running.
		this.listener = listener;
	}

	/**
	 * コールバックを削除する
	 */
	public void removeCallbackListener() {
		// Requests still in progress finish and update rplString, but the Handler's null check
		// drops their callbacks.
		this.listener = null;
	}

	/**
	 * コールバックで取得した文字列を返す
	 * @return 要求結果の文字列
	 */
	public String getCallbackMsg() {
		// Returns the result of whichever request finished most recently, or null before the first
		// one finishes.
		return rplString;
	}

	// ==============================[TimeOutCheck]===========================
    /**
     * Timeoutチェック用スレッド
     */
	private class TimeOutCheck extends Thread {
		/**
		 * The worker this check watches; each request gets its own worker and checker pair.
		 */
		Thread thread = null;
		/**
		 * Milliseconds to sleep before the first check; every caller in this class passes 5000.
		 */
		long time;
		public TimeOutCheck(Thread t, long limit) {
			thread = t;
			time = limit;
		}

		public void run() {

			try {
				// An interrupt only cuts the sleep short; the check below still runs.
				sleep(time);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			if( thread != null ) {
				// Nothing is sent if the worker already finished, so a reply that arrives within
				// the limit is never overwritten by "timeout". A worker still waiting behind
				// another request is checked again until it waits in accept() itself, so the
				// marker reaches its own listener.
				while( thread.isAlive() ) {
					synchronized (mReceiverLock) {
						// The test and the connect both happen under mReceiverLock, so the worker
						// cannot clear mReceiver and close its listener between them.
						if( mReceiver == thread ) {
							LocalSocket socket = new LocalSocket();
							try {
								// The name is given without a namespace, so it is looked up in the
								// abstract namespace, where LocalServerSocket binds by name;
								// SOCKET_NAME, by contrast, is reached in the filesystem
								// namespace.
								LocalSocketAddress addr = new LocalSocketAddress(SERVER_SOCKET_NAME);
								socket.connect(addr);
								// "timeout" + 終端
								byte code[] = {0x74, 0x69, 0x6d, 0x65, 0x6f, 0x75, 0x74, 0x00 };
								// These are the bytes recvMessage compares with the first 7 bytes
								// of a reply; the eighth is the terminator.
								socket.getOutputStream().write(code);
							} catch (IOException e) {
								e.printStackTrace();
							}
							try {
								socket.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
							// One marker per worker is enough, so returning here stops the
							// polling.
							return;
						}
					}
					try {
						// Polls every 10 ms while the worker waits for the lock or has not yet
						// reached accept(); the loop also ends, without sending, once the worker
						// finishes.
						sleep(10);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	// ==============================[MakeMessageThread]===========================
	 //-----------------------------------------------------------------------------

    /**
     * CommandFunctionを継承したClassのデータを送信用byte配列に変換し送信する。
     * （通信部分のまとめ的なもの）
     */
	private class MakeMessageThread extends Thread {
		/**
		 * The command that encodes the request and later decodes the reply.
		 */
		CommandFunction instance;
		/**
		 * Arguments in call order: most requests pass one value, and the multi-display setting
		 * passes six.
		 */
		int[] mode;
		private MakeMessageThread(CommandFunction function, int ... mode_array) {
			instance = function;
			// Copies the varargs values element by element into a new array held by this thread.
			mode = new int[mode_array.length];
			for(int i=0; i<mode_array.length; i++) {
				mode[i] = mode_array[i];
			}
		}
		public void run() {
			byte[] msg;
			// The flag set by the public method chooses between query encoding and setting
			// encoding.
			if( instance.getRequest() ){
				msg = instance.setReqData(mode);
			} else {
				msg = instance.setSetData(mode);
			}
			// recvMessage closes its listener before returning, so the next worker, which waits
			// for this lock, can bind the same name.
			synchronized (DisplayControl.this) {
				sendMessage(msg);
				recvMessage(instance);
			}
		}
	}
	/**
	 * Worker for the pass-through command: the text always goes to setSetData with no query
	 * branch, followed by the same locked send and receive.
	 */
	private class MakeThroughCommandThread extends Thread {
		ThroughCommand instance;
		/**
		 * The caller's text, passed to setSetData as is.
		 */
		String mode;
		private MakeThroughCommandThread(ThroughCommand function, String text) {
			instance = function;
			mode = text;
		}
		public void run() {
			byte[] msg;
			msg = instance.setSetData(mode);
			synchronized (DisplayControl.this) {
				sendMessage(msg);
				recvMessage(instance);
			}
		}
	}
	/**
	 * Worker for commands that take a String argument; unlike MakeThroughCommandThread, it honours
	 * the request flag and picks setReqData or setSetData.
	 */
	private class MakeMessageThreadCFS extends Thread {
		CommandFunctionString instance;
		String mode;
		private MakeMessageThreadCFS(CommandFunctionString function, String text) {
			instance = function;
			mode = text;
		}
		public void run() {
			byte[] msg;
			// getScreenCapture sets true, so the content name goes through setReqData.
			if( instance.getRequest() ){
				msg = instance.setReqData(mode);
			} else {
				msg = instance.setSetData(mode);
			}
			// Locks the same object as the other workers, so string requests and int requests
			// never overlap on the sockets.
			synchronized (DisplayControl.this) {
				sendMessage(msg);
				recvMessage(instance);
			}
		}
	}


}
