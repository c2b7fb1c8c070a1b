/*
 * Exposes a set of methods to JavaScript running in an Android WebView and forwards each call to a
 * managed .NET peer through the Mono runtime. The static block registers the native method table
 * when the class loads, and the constructors bind a managed instance to each Java instance. Each
 * annotated public method is a one-line forward to its private native counterpart, so arguments
 * pass through unchanged. The only Java-side state is the reference list used by the runtime's
 * garbage collector bridge.
 */
package solromex;

public class MyJSInterface
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each line gives a native method name, its JNI signature and the __export__ marker, and
		// the trailing empty string just ends the concatenation; keep every entry in step with the
		// native declarations below when adding or changing a method.
		__md_methods = 
			"n_Logger:(Ljava/lang/String;)V:__export__\n" +
			"n_SetPlaylist:(Ljava/lang/String;)V:__export__\n" +
			"n_RestartApp:()V:__export__\n" +
			"n_ForceUpdate:()V:__export__\n" +
			"n_UpdateApp:()V:__export__\n" +
			"n_ForceUpdateHost:(Ljava/lang/String;Ljava/lang/String;)V:__export__\n" +
			"n_EnsureOffline:(Ljava/lang/String;)V:__export__\n" +
			"n_PlayVideo:(Ljava/lang/String;IIII)V:__export__\n" +
			"n_GetSeconds:()V:__export__\n" +
			"n_SetSeconds:(Ljava/lang/String;)V:__export__\n" +
			"n_GetPlaylistSeconds:()V:__export__\n" +
			"n_PlayVideoId:(Ljava/lang/String;IIIII)V:__export__\n" +
			"n_PlayVideoIdSeconds:(Ljava/lang/String;IIIIILjava/lang/String;)V:__export__\n" +
			"n_PlayStream:(Ljava/lang/String;IIII)V:__export__\n" +
			"n_ClearVideo:()V:__export__\n" +
			"n_Capture:()V:__export__\n" +
			"n_CaptureScreen:(Ljava/lang/String;Ljava/lang/String;)V:__export__\n" +
			"n_CaptureScreenAuto:(Ljava/lang/String;Ljava/lang/String;)V:__export__\n" +
			"n_Metrics:(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V:__export__\n" +
			"n_On:()V:__export__\n" +
			"n_Off:()V:__export__\n" +
			"";
		// Runs once at class load, before any native method can be reached; the first argument
		// names the managed type that supplies the implementations.
		mono.android.Runtime.register ("EngagePHD.MyJSInterface, EngagePHD", MyJSInterface.class, __md_methods);
	}


	public MyJSInterface ()
	{
		super ();
		// The exact-class check activates the managed peer only when this class itself is
		// constructed, so a Java subclass's constructor can activate its own managed type instead.
		if (getClass () == MyJSInterface.class)
			mono.android.TypeManager.Activate ("EngagePHD.MyJSInterface, EngagePHD", "", this, new java.lang.Object[] {  });
	}

	public MyJSInterface (solromex.MainActivity p0, boolean p1)
	{
		super ();
		// Same pattern, but the activity and flag are handed to the managed constructor; the
		// second string lists the managed parameter types in argument order, separated by a colon.
		if (getClass () == MyJSInterface.class)
			mono.android.TypeManager.Activate ("EngagePHD.MyJSInterface, EngagePHD", "EngagePHD.MainActivity, EngagePHD:System.Boolean, mscorlib", this, new java.lang.Object[] { p0, p1 });
	}

	/**
	 * The annotation makes the method callable from page JavaScript once this object is added to a
	 * WebView; such calls arrive on a WebView background thread rather than the UI thread.
	 */
	@android.webkit.JavascriptInterface
	public void Logger (java.lang.String p0)
	{
		n_Logger (p0);
	}

	private native void n_Logger (java.lang.String p0);


	@android.webkit.JavascriptInterface
	public void SetPlaylist (java.lang.String p0)
	{
		n_SetPlaylist (p0);
	}

	private native void n_SetPlaylist (java.lang.String p0);


	@android.webkit.JavascriptInterface
	public void RestartApp ()
	{
		n_RestartApp ();
	}

	private native void n_RestartApp ();


	@android.webkit.JavascriptInterface
	public void ForceUpdate ()
	{
		n_ForceUpdate ();
	}

	private native void n_ForceUpdate ();


	@android.webkit.JavascriptInterface
	public void UpdateApp ()
	{
		n_UpdateApp ();
	}

	private native void n_UpdateApp ();


	@android.webkit.JavascriptInterface
	public void ForceUpdateHost (java.lang.String p0, java.lang.String p1)
	{
		n_ForceUpdateHost (p0, p1);
	}

	private native void n_ForceUpdateHost (java.lang.String p0, java.lang.String p1);


	@android.webkit.JavascriptInterface
	public void EnsureOffline (java.lang.String p0)
	{
		n_EnsureOffline (p0);
	}

	private native void n_EnsureOffline (java.lang.String p0);


	/**
	 * The four ints are passed through unchanged, and their order must match the signature entry
	 * (Ljava/lang/String;IIII)V.
	 */
	@android.webkit.JavascriptInterface
	public void PlayVideo (java.lang.String p0, int p1, int p2, int p3, int p4)
	{
		n_PlayVideo (p0, p1, p2, p3, p4);
	}

	private native void n_PlayVideo (java.lang.String p0, int p1, int p2, int p3, int p4);


	/**
	 * Declared void, so JavaScript receives undefined here; any value must reach the page by
	 * another route.
	 */
	@android.webkit.JavascriptInterface
	public void GetSeconds ()
	{
		n_GetSeconds ();
	}

	private native void n_GetSeconds ();


	@android.webkit.JavascriptInterface
	public void SetSeconds (java.lang.String p0)
	{
		n_SetSeconds (p0);
	}

	private native void n_SetSeconds (java.lang.String p0);


	@android.webkit.JavascriptInterface
	public void GetPlaylistSeconds ()
	{
		n_GetPlaylistSeconds ();
	}

	private native void n_GetPlaylistSeconds ();


	@android.webkit.JavascriptInterface
	public void PlayVideoId (java.lang.String p0, int p1, int p2, int p3, int p4, int p5)
	{
		n_PlayVideoId (p0, p1, p2, p3, p4, p5);
	}

	private native void n_PlayVideoId (java.lang.String p0, int p1, int p2, int p3, int p4, int p5);


	/**
	 * Same arguments as PlayVideoId plus a trailing String, which the signature entry lists as
	 * IIIIILjava/lang/String;.
	 */
	@android.webkit.JavascriptInterface
	public void PlayVideoIdSeconds (java.lang.String p0, int p1, int p2, int p3, int p4, int p5, java.lang.String p6)
	{
		n_PlayVideoIdSeconds (p0, p1, p2, p3, p4, p5, p6);
	}

	private native void n_PlayVideoIdSeconds (java.lang.String p0, int p1, int p2, int p3, int p4, int p5, java.lang.String p6);


	@android.webkit.JavascriptInterface
	public void PlayStream (java.lang.String p0, int p1, int p2, int p3, int p4)
	{
		n_PlayStream (p0, p1, p2, p3, p4);
	}

	private native void n_PlayStream (java.lang.String p0, int p1, int p2, int p3, int p4);


	@android.webkit.JavascriptInterface
	public void ClearVideo ()
	{
		n_ClearVideo ();
	}

	private native void n_ClearVideo ();


	@android.webkit.JavascriptInterface
	public void Capture ()
	{
		n_Capture ();
	}

	private native void n_Capture ();


	@android.webkit.JavascriptInterface
	public void CaptureScreen (java.lang.String p0, java.lang.String p1)
	{
		n_CaptureScreen (p0, p1);
	}

	private native void n_CaptureScreen (java.lang.String p0, java.lang.String p1);


	@android.webkit.JavascriptInterface
	public void CaptureScreenAuto (java.lang.String p0, java.lang.String p1)
	{
		n_CaptureScreenAuto (p0, p1);
	}

	private native void n_CaptureScreenAuto (java.lang.String p0, java.lang.String p1);


	@android.webkit.JavascriptInterface
	public void Metrics (java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3)
	{
		n_Metrics (p0, p1, p2, p3);
	}

	private native void n_Metrics (java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3);


	@android.webkit.JavascriptInterface
	public void On ()
	{
		n_On ();
	}

	private native void n_On ();


	@android.webkit.JavascriptInterface
	public void Off ()
	{
		n_Off ();
	}

	private native void n_Off ();


	/**
	 * The list is created on first use, so an instance that never gets a reference allocates none;
	 * objects added here stay reachable from Java.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}


	/**
	 * Clearing keeps the list allocated for reuse, and nothing happens if no reference was ever
	 * added.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}

	private java.util.ArrayList refList;
}
