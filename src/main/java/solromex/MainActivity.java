package solromex;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * The app's start: a WebView whose pages reach the managed side through MyJSInterface. The page
 * to show is the data of the launching Intent; none is bundled.
 */
public class MainActivity extends Activity {

	/** The name under which pages see the bridge, as window.Android. */
	public static final String JS_INTERFACE_NAME = "Android";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new MyJSInterface(this, false), JS_INTERFACE_NAME);
		setContentView(webView);
		Uri page = getIntent().getData();
		if (page != null) {
			webView.loadUrl(page.toString());
		}
	}
}
