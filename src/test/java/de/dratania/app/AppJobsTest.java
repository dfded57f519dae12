/*
 * Robolectric tests drive the push service and the main activity in a simulated Android runtime.
 * They check the URL loaded on a plain start. They feed messages to the service and inspect the
 * posted notification and the URL that its tap intent opens. They also capture the token post on a
 * local HTTP server.
 */
package de.dratania.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
    /**
     * JUnit creates a new instance for each test, so each test gets a freshly set-up service.
     */
    private final SdnFirebaseMessagingService service = Robolectric.setupService(SdnFirebaseMessagingService.class);

    @Test
    public void startLoadsHomeUrl() {
        assertEquals(AppConfig.APP_HOME_URL, loadedUrl(new Intent()));
    }

    @Test
    public void messageBecomesNotificationOpeningItsScreen() {
        Map<String, String> data = new HashMap<>();
        data.put("title", "  Raid heute ");
        data.put("screen", "profil");
        // The data title should override the notification title "x", and surrounding spaces should
        // be trimmed from both title and body.
        Notification shown = receive(new RemoteMessage(data, new RemoteMessage.Notification("x", " Um 20 Uhr ")));
        assertEquals("sdn_general", shown.getChannelId());
        assertEquals("Raid heute", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Um 20 Uhr", shown.extras.getString(Notification.EXTRA_TEXT));
        // The tap intent is replayed into a real activity, so the check covers the screen "profil"
        // mapping to the profile URL end to end.
        assertEquals(AppConfig.APP_PROFILE_URL, loadedUrl(shadowOf(shown.contentIntent).getSavedIntent()));

        // With empty data and no notification part, the fallback title, text and home URL are
        // expected.
        shown = receive(new RemoteMessage(new HashMap<>(), null));
        assertEquals("SDN Nachricht", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Neue Nachricht von Beispielclan.", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(AppConfig.APP_HOME_URL, loadedUrl(shadowOf(shown.contentIntent).getSavedIntent()));
    }

    @Test
    public void newTokenIsPostedToRegisterUrl() throws Exception {
        StringBuilder received = new StringBuilder();
        // Port 0 lets the system pick a free port, which is read back when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received.append(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // Length -1 sends status 204 with no response body.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        // The static stays changed for any later test in the same JVM.
        FcmTokenSender.registerUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/fcm-register.php";
        // The assertion relies on the post finishing before onNewToken returns, since the server
        // is stopped right after.
        service.onNewToken("a b&c=ü");
        server.stop(0);
        assertEquals("token=a+b%26c%3D%C3%BC&reason=onNewToken", received.toString());
    }

    private Notification receive(RemoteMessage message) {
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing first makes get(0) the notification from this message alone.
        manager.cancelAll();
        service.onMessageReceived(message);
        return shadowOf(manager).getAllNotifications().get(0);
    }

    private static String loadedUrl(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // setContentView puts the WebView as the only child of the content frame.
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return shadowOf(webView).getLastLoadedUrl();
    }
}
