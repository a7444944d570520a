/*
 * Turns on JavaScript and UTF-8 decoding, then loads the given HTML string. The null base URL
 * makes the page's origin about:blank, so relative links in the HTML have nothing to resolve
 * against.
 */
package wendu.dsbridge;

import android.webkit.WebSettings;

/**
 * 在 DWebView 中显示一段 HTML
 */
public class DKHybirdManager {
    public void showWebView(DWebView webView, String html) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
