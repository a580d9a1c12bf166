/*
 * Shows one progress dialog at a time through a single shared instance and closes it on request or
 * after timeoutMs. Each show replaces any open dialog and schedules a timeout task on one shared
 * Timer. That task closes only the dialog that was current when it was created.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import java.util.Timer;
import java.util.TimerTask;

public class ProgressManager {
	
	private static ProgressManager instance;
	
	/**
	 * Public and static, so a change applies to dialogs shown afterwards; the default is 15000 ms.
	 */
	public static int timeoutMs = 15000;
	
	private ProgressDialog progressDialog = null;
	
	private Timer timer = new Timer();
	
	private ProgressManager() {
	}
	
	public static ProgressManager getInstance() {
		if (instance == null) {
			instance = new ProgressManager();
		}
		return instance;
	}
	
	public void show(Context context, String title, String message) {
		try {
			if(progressDialog != null ) {
				progressDialog.dismiss();
			}
		} catch (Exception exception) {
			Logger.logError("setM_ProgressDialog 1", exception, 16);
		}
		try {
			progressDialog = ProgressDialog.show(context, title, message, true);					
		} catch (Exception exception) {
			Logger.logError("setM_ProgressDialog 2", exception, 16);
		}
		try {
			timer.schedule(new ProgressTimeoutTask(), timeoutMs);
		} catch (Exception exception) {
			Logger.logError("setM_ProgressDialog 3", exception, 16);
		}
	}
	
	public void dismiss() {
		if (progressDialog != null){ 
			progressDialog.dismiss(); 
			progressDialog = null; 
		}
	}
	
	class ProgressTimeoutTask extends TimerTask {
		// the dialog this timeout is for; a later dialog gets its own
		final ProgressDialog dialog = progressDialog;

		@Override
		public void run() {
			// If a newer dialog has been shown, or this one was already dismissed and the field
			// cleared, the check fails and nothing happens.
			if (progressDialog == dialog) {
				dismiss();
			}
		}
		
	}
}
