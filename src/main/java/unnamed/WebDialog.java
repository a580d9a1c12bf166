/*
 * Builds a dialog showing a web page in a WebView sized from the width and height strings, or
 * filling its parent when either is null. Before layout it stores the given cookie for the API
 * base URL. The WebView runs JavaScript, saves no passwords or form data, and exposes a
 * JavaScriptInterface to the page's scripts. load starts fetching the URL.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.zenvovex.deviceSpecific.ui.screens.JavaScriptInterface;

public class WebDialog extends Dialog {

	/**
	 * Read by WebDialogChromeClient: when true, the dialog shows itself once its page reaches full
	 * progress.
	 */
	boolean autoShow = true;
	WebView webView;
	private String url;
	

	public WebDialog(Context context , String url, String width, String height,  WebView parentWebView, String cookie, String key, String secret, String appVersion , String appDist , String userAgent, String imei, String sdkVersion) {
		super(context);
		this.url = url;
		CookieSyncManager.createInstance(context); 
		CookieManager.getInstance().setCookie(ZenvovexApi.getBaseUrl(), cookie);
		CookieSyncManager.getInstance().sync();
		
		// requestWindowFeature has to run before setContentView below; Android throws if the order
		// is reversed.
		requestWindowFeature(Window.FEATURE_NO_TITLE);	
		
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		// A fixed size needs both strings set, and each must parse as an integer number of pixels.
		// With either null, the layout fills its parent and the web view wraps its content.
		if(width!=null && height!=null){
			layout.setLayoutParams(new ViewGroup.LayoutParams( Integer.parseInt(width), Integer.parseInt(height) ));
		}else{
			layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		}
		setContentView(layout);
		

		// init the web view 
		webView = new WebView(context);			
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);		
		webView.setDownloadListener(new WebDialogDownloadListener(this));
		webView.setWebViewClient(new WebDialogViewClient(this));
		if(width!=null && height!=null){
			webView.setLayoutParams(new ViewGroup.LayoutParams( Integer.parseInt(width), Integer.parseInt(height) ));
		}else{
			webView.setLayoutParams(new ViewGroup.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		WebSettings settings = webView.getSettings();
		settings.setSavePassword(false);
		settings.setSaveFormData(false);
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(false);		
		webView.setWebChromeClient(new WebDialogChromeClient(this));
		webView.addJavascriptInterface(new JavaScriptInterface(context, parentWebView, this , cookie , key , secret , appVersion , appDist , width , height  , userAgent, imei, sdkVersion), "zenvovex"); 		
		layout.addView(webView);
	}


	public void load() {
		// Nothing loads until this is called; the dialog appears later through the chrome client.
		webView.loadUrl(this.url);
	}
	
	public void setAutoShow(boolean autoShow) {
		this.autoShow = autoShow;
	}
	
	
	
}
