// The project's own helper in its DSBridge module (module not served here): shows an HTML page in a DWebView.
package wendu.dsbridge;

import android.webkit.WebSettings;

public class DKHybirdManager {
    public void showWebView(DWebView webView, String html) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
