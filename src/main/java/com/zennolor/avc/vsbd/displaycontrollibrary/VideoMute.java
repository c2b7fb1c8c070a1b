package com.zennolor.avc.vsbd.displaycontrollibrary;

/**
 * 映像ミュートクラス: AudioMute's forms with the VMT and QVM commands.
 */
public class VideoMute extends AudioMute
{
	public VideoMute()
	{
		super("VMT", "QVM");
	}
}
