/*
 * A WebView client that keeps the default page handling and, for each resource load, only passes a
 * message to Logger, whose methods are empty.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvovex.deviceSpecific.ui.screens.SKUIView;

public class UiWebViewClient extends WebViewClient {
    final SKUIView uiView;
    public UiWebViewClient(SKUIView uiView) {
        super();
        this.uiView = uiView;
      
    }
   
    @Override
    public void onLoadResource(WebView view, String url) {    	
       Logger.log("onLoadResource.", 2, false);
    }
   
}
