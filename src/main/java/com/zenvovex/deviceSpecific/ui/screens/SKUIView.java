package com.zenvovex.deviceSpecific.ui.screens;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import unnamed.UiWebChromeClient;
import unnamed.UiWebViewClient;
import unnamed.Logger;
import unnamed.ProgressManager;
import unnamed.ZenvovexApi;

public class SKUIView extends Activity {
	public static String url = ZenvovexApi.getBaseUrl() + "WEBVIEW/screens/main";
	private static boolean inFocus = false;
	protected SKUIView activity = this;
	protected WebView webView = null;
	private JavaScriptInterface javascriptInterface = null;
	private boolean firstResume = true;
	
	public static boolean isInFocus() {
		return inFocus;
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		Bundle extras = getIntent().getExtras();
		String cookie = null;
		String sdkVersion = null;
		String appKey = null;
		String appSecret = null;
		String appVersion = null;
		String appDist = null;
		String screenWidth = null;
		String screenHeight = null;
		String userAgent = null;
		String imei = null;

		if (extras != null) {
			cookie = extras.getString("cookie");
			sdkVersion = extras.getString("sdkversion");
			appKey = extras.getString("appkey");
			appSecret = extras.getString("appsecret");
			appVersion = extras.getString("appversion");
			appDist = extras.getString("appdist");
			screenWidth = extras.getString("screenwidth");
			screenHeight = extras.getString("screenheight");
			userAgent = extras.getString("useragent");
			imei = extras.getString("imei");
		}

		// put our custom cookie in the cookiemanager
		if (cookie != null) {
			cookieManager.setCookie(ZenvovexApi.getBaseUrl(), cookie);
		}
		CookieSyncManager.getInstance().sync();

		// create the activity layout programatically
		LinearLayout layout = new LinearLayout(this);
		layout.setLayoutParams(new WindowManager.LayoutParams(
				WindowManager.LayoutParams.FILL_PARENT,
				WindowManager.LayoutParams.FILL_PARENT));
		setContentView(layout);

		// create the webview programatically
		this.webView = new WebView(activity);
		this.webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		this.webView.setBackgroundColor(0);
		this.webView.setLayoutParams(new WindowManager.LayoutParams(
				WindowManager.LayoutParams.FILL_PARENT,
				WindowManager.LayoutParams.FILL_PARENT));
		WebSettings webSettings = this.webView.getSettings();
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		// adds the javascript interface that allows commuication between the
		// JS and the web core
		this.javascriptInterface = new JavaScriptInterface(activity,
				this.webView, null, cookie, appKey, appSecret, appVersion,
				appDist, screenWidth, screenHeight, userAgent, imei, sdkVersion);
		this.webView.addJavascriptInterface(this.javascriptInterface,
				"zenvovex");
		this.webView.loadUrl(url);

		// make the webview show over the layout
		layout.addView(webView);
		ProgressManager.getInstance().show(activity, "", "please wait...");
		this.webView.setWebChromeClient(new UiWebChromeClient(this));
		this.webView.setWebViewClient(new UiWebViewClient(this));
	}

	@Override
	public void onDestroy() {
		javascriptInterface.active = false;
		super.onDestroy();
	}

	@Override
	public void onResume() {
		javascriptInterface.active = true;
		Logger.log("Resuming...", 2, false);

		if (webView != null && !firstResume) {
			Logger.log("activaing ReloadRequest()",
					2, false);
			webView.loadUrl("javascript:ReloadRequest()");
		}
		firstResume = false;
		super.onResume();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		inFocus = hasFocus;
		Logger.log("*******onWindowFocusChanged*********inFocus= " + inFocus,
				2, false);
	}
}
