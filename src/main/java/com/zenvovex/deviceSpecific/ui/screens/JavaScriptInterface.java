package com.zenvovex.deviceSpecific.ui.screens;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.telephony.SmsManager;
import android.webkit.WebView;

import com.zenvovex.api.responses.SKBaseResponse;

import unnamed.RegisterTask;
import unnamed.ShowToastTask;
import unnamed.ShowDialogTask;
import unnamed.ShowWebDialogTask;
import unnamed.ReplaceDialogTask;
import unnamed.ClosePopupTask;
import unnamed.ReloadTask;
import unnamed.OpenWebViewTask;
import unnamed.OpenExternalUrlTask;
import unnamed.LoadUrlTask;
import unnamed.GoBackTask;
import unnamed.AutoLoginTask;
import unnamed.CloseActivityTask;
import unnamed.FeeChosenTask;
import unnamed.TurnbasedGameChosenTask;
import unnamed.TournamentChosenTask;
import unnamed.ContactsFetchTask;
import unnamed.OpenFullBrowserTask;
import unnamed.SendSmsToContactTask;
import unnamed.NoOpTask;
import unnamed.CookieSetTask;
import unnamed.SendPaymentSmsTask;
import unnamed.PaymentSmsSentReceiver;
import unnamed.PaymentSmsDeliveryReceiver;
import unnamed.SendSmsTask;
import unnamed.SmsSentStatusReceiver;
import unnamed.SmsDeliveryStatusReceiver;
import unnamed.WebDialog;
import unnamed.Logger;
import unnamed.ZenvovexApi;

public class JavaScriptInterface {

	private Handler handler = new Handler();

	public Context context = null;
	public WebView webView = null;
	public WebDialog dialog = null;
	public String cookie;
	public String userAgent;
	public String imei;
	public String secret;
	public String appVersion;
	public String appDist;
	public String key;
	public String screenWidth;
	public String screenHeight;
	public String sdkVersion;
	
	public boolean active = true;
	
	public boolean smsSent = true;

	public JavaScriptInterface(Context context, WebView webView,
			WebDialog webDialog, String cookie, String key, String secret,
			String appVersion, String appDist, String screenWidth,
			String screenHeight, String userAgent, String imei,
			String sdkVersion) {
		this.context = context;
		this.webView = webView;
		this.dialog = webDialog;
		active = true;
		this.cookie = cookie;
		this.key = key;
		this.secret = secret;
		this.appVersion = appVersion;
		this.appDist = appDist;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		this.userAgent = userAgent;
		this.imei = imei;
		this.sdkVersion = sdkVersion;
	}

	public void onErrorResponse(SKBaseResponse item) {
	}

	/**
	 * Runs the task only while the screen shows one of the platform's own pages, so that pages of
	 * other sites cannot send SMS or open other apps.
	 */
	private void postForPlatformPage(final Runnable task) {
		handler.post(new Runnable() {
			public void run() {
				String page = webView.getUrl();
				if (page != null && page.startsWith(ZenvovexApi.getBaseUrl())) {
					task.run();
				}
			}
		});
	}

	public void DoLogin(String successJavaScriptFunctionName,
			String failJavaScriptFunctionName) {
		Logger.log("DoLogin clicked", 2, false);

		handler.post(new AutoLoginTask(this, successJavaScriptFunctionName,
				failJavaScriptFunctionName));
	}

	public void DoRegister(String username, String password) {
		// not available
	}

	public void DoLoginWithParameters(String successJavaScriptFunctionName,
			String failJavaScriptFunctionName, String username, String password) {
		Logger.log("DoLoginWithParameters clicked", 2,
				false);

		handler.post(new RegisterTask(this, username, password,
				successJavaScriptFunctionName, failJavaScriptFunctionName));
	}

	public void getContactsFromPIM() {
		Logger.log("getContactsFromPIM clicked", 2,
				false);

		handler.post(new ContactsFetchTask(this));
	}

	public void sendSMSforcontact(String contact, String message) {
		Logger.log("sendSMSforcontact clicked", 2,
				false);

		postForPlatformPage(new SendSmsToContactTask(this, contact, message));
	}

	public void OpenMarketApp(String url) {
		postForPlatformPage(new OpenExternalUrlTask(this, url));
	}

	public void ClosePopupAndRefreshWindow(boolean showProgress, String text) {
		handler.post(new ReloadTask(this, showProgress, text));
	}

	public void ChangeBaseURL(String url) {
		Logger.log("ChangeBaseURL clicked", 2, false);

		handler.post(new CookieSetTask(this, url));
	}

	public void ClosePopup() {
		handler.post(new ClosePopupTask(this));
	}

	public void ShowTextPopup(String text) {
		handler.post(new ShowToastTask(this, text));
	}

	public void ExitUI() {
		handler.post(new CloseActivityTask(this));
	}

	public void BackToPreviusWindow() {
		handler.post(new GoBackTask(this));
	}

	public void OpenNewWindow(String url, boolean isCache) {
		handler.post(new OpenWebViewTask(this, isCache, url));
	}

	public void OpenFullBrowser(String url) {
		Logger.log("Open browser to url: " + url, 2,
				false);
		postForPlatformPage(new OpenFullBrowserTask(this, url));
	}

	public void RefreshWindow(String url, boolean isCache,
			boolean showProgress, String text) {
		handler.post(new LoadUrlTask(this, isCache, url, showProgress, text));
	}

	public void goBackAndShowPopup(String url) {
		handler.post(new ShowDialogTask(this, url));
	}

	public void OpenNewPopup(String url, String width,
			String height) {
		Logger.log("OpenNewPopup clicked", 2, false);
		Logger.log("url = " + url, 2, false);

		handler
				.post(new ShowWebDialogTask(this, url));
	}

	public void ChangePopup(String url, String width,
			String height) {
		Logger.log("ChangePopup clicked", 2, false);
		Logger.log("url = " + url, 2, false);

		handler.post(new ReplaceDialogTask(this, url));
	}

	public void log(String message) {
		Logger.log("Log clicked", 2, false);
		Logger.log("message = " + message, 2, false);

		handler.post(new NoOpTask(this));
	}

	public void SendPaymentSMS(String address, String message,
			String orderID, String successMsg) {
		handler.post(new SendPaymentSmsTask(this, address, message, successMsg,
				orderID));
	}

	public final void sendPaymentSMS(String phoneNumber, String message,
			final String successMsg, final String orderID) {
		PendingIntent sentPI = PendingIntent.getBroadcast(context, 0,
				new Intent("SMS_SENT"), 0);

		PendingIntent deliveredPI = PendingIntent.getBroadcast(context, 0,
				new Intent("SMS_DELIVERED"), 0);

		context.registerReceiver(new PaymentSmsSentReceiver(this, successMsg,
				orderID), new IntentFilter("SMS_SENT"));

		context.registerReceiver(new PaymentSmsDeliveryReceiver(this, orderID),
				new IntentFilter("SMS_DELIVERED"));

		SmsManager sms = SmsManager.getDefault();
		sms.sendTextMessage(phoneNumber, null, message, sentPI, deliveredPI);
	}

	public void SendSMS(String address, String message, String successMsg) {
		postForPlatformPage(new SendSmsTask(this, address, message, successMsg));
	}

	public final void sendSMS(String phoneNumber, String message, String successMsg) {
		PendingIntent sentPI = PendingIntent.getBroadcast(context, 0,
				new Intent("SMS_SENT"), 0);

		PendingIntent deliveredPI = PendingIntent.getBroadcast(context, 0,
				new Intent("SMS_DELIVERED"), 0);

		context.registerReceiver(new SmsSentStatusReceiver(this, successMsg),
				new IntentFilter("SMS_SENT"));
		context.registerReceiver(new SmsDeliveryStatusReceiver(this),
				new IntentFilter("SMS_DELIVERED"));
		SmsManager sms = SmsManager.getDefault();
		sms.sendTextMessage(phoneNumber, null, message, sentPI, deliveredPI);
	}

	public void ExitUIAndJoinTBGame(String gameID) {
		Logger.log("ExitUIAndJoinTBGame clicked", 2,
				false);

		handler.post(new TurnbasedGameChosenTask(this, gameID));
	}

	public void ExitUIAndOpenTBGame(String fee) {
		handler.post(new FeeChosenTask(this, fee));
	}

	public void ExitUIAndJoinSPGame(String tournamentId) {
		Logger.log("ExitUIAndJoinTournamentGame clicked",
				2, false);

		handler.post(new TournamentChosenTask(this, tournamentId));
	}

	public void setSMSsent(boolean smsSent) {
		this.smsSent = smsSent;
	}

	public boolean isSMSsent() {
		return smsSent;
	}
}
