/*
 * Shows the web app in a WebView with JavaScript enabled. A launch with no intent data loads the
 * home URL. An intent URI adds a screen parameter taken from its host to the home URL. An intent
 * delivered to the running activity reloads the view the same way.
 */
package de.dratania.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MainActivity extends Activity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // The default client keeps link navigation inside this WebView instead of opening a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(urlFor(getIntent()));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        webView.loadUrl(urlFor(intent));
    }

    private static String urlFor(Intent intent) {
        Uri data = intent.getData();
        if (data == null) {
            return AppConfig.APP_HOME_URL;
        }
        // For example, a URI whose host is "profil" appends "&screen=profil".
        return AppConfig.APP_HOME_URL + "&screen=" + data.getHost();
    }
}
