/*
 * Posts a push registration token and a reason label as a form-encoded body to a configurable URL,
 * then logs the HTTP status. Any exception, including one from encoding a null token or reason, is
 * logged as a warning, and nothing reaches the caller.
 */
package de.dratania.app;

import android.content.Context;
import android.util.Log;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

final class FcmTokenSender {
    private static final String TAG = "FcmTokenSender";
    /**
     * This is not final, so it can be reassigned at run time; the test points it at a local
     * server.
     */
    static String registerUrl = AppConfig.FCM_REGISTER_URL;

    private FcmTokenSender() {
    }

    static void sendToken(Context context, String token, String reason) {
        try {
            // URLEncoder turns a space into "+" and escapes "&", "=" and non-ASCII bytes, so "a
            // b&c=ü" becomes "a+b%26c%3D%C3%BC".
            byte[] body = ("token=" + URLEncoder.encode(token, "UTF-8")
                + "&reason=" + URLEncoder.encode(reason, "UTF-8")).getBytes(StandardCharsets.UTF_8);
            HttpURLConnection connection = (HttpURLConnection) new URL(registerUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            // Reading the response code waits for the server's reply after the body has been
            // written.
            Log.i(TAG, reason + ": HTTP " + connection.getResponseCode());
            connection.disconnect();
        } catch (Exception e) {
            Log.w(TAG, reason + ": token not sent", e);
        }
    }
}
