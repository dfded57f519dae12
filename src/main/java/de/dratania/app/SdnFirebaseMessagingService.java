/*
 * Receives Firebase Cloud Messaging callbacks and turns each incoming message into a tappable
 * system notification. New registration tokens go to FcmTokenSender together with a label that
 * names the callback. For a message, the title and body come from the data map first, then from
 * the notification payload, then from fixed fallback texts. An optional screen value becomes the
 * data URI of an intent that opens MainActivity.
 */
package de.dratania.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class SdnFirebaseMessagingService extends FirebaseMessagingService {
    private static final String CHANNEL_ID = "sdn_general";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        FcmTokenSender.sendToken(this, token, "onNewToken");
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        Map<String, String> data = message.getData();
        String title = data.get("title");
        String body = data.get("body");
        String screen = data.get("screen");

        // Data values take priority, and the notification payload is read only when a data value
        // is missing or blank.
        if ((title == null || title.trim().isEmpty()) && message.getNotification() != null) {
            title = message.getNotification().getTitle();
        }
        if ((body == null || body.trim().isEmpty()) && message.getNotification() != null) {
            body = message.getNotification().getBody();
        }

        if (title == null || title.trim().isEmpty()) {
            title = "SDN Nachricht";
        }
        if (body == null || body.trim().isEmpty()) {
            body = "Neue Nachricht von Beispielclan.";
        }

        // A null screen becomes an empty string, which showNotification treats as having no deep
        // link.
        showNotification(title.trim(), body.trim(), screen == null ? "" : screen.trim());
    }

    private void showNotification(String title, String body, String screen) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }

        // This runs for every message, and creating a channel whose ID already exists does not
        // make a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                CHANNEL_ID,
                getString(R.string.default_notification_channel_name),
                NotificationManager.IMPORTANCE_HIGH
            );
            channel.setDescription("Wichtige SDN App Nachrichten");
            manager.createNotificationChannel(channel);
        }

        Intent launchIntent = new Intent(this, MainActivity.class);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!screen.isEmpty()) {
            launchIntent.setData(Uri.parse("sdnapp://" + screen));
        }

        int requestCode = 4800;
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        // With a fixed request code, intents that differ only in their extras share one
        // PendingIntent, and FLAG_UPDATE_CURRENT refreshes it.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, launchIntent, flags);

        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            ? new Notification.Builder(this, CHANNEL_ID)
            : new Notification.Builder(this);

        builder.setSmallIcon(R.drawable.ic_stat_sdn)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setShowWhen(true)
            .setContentIntent(pendingIntent)
            .setPriority(Notification.PRIORITY_HIGH);

        builder.setStyle(new Notification.BigTextStyle().bigText(body));

        // Taking the time modulo Integer.MAX_VALUE keeps the long within int range before the
        // cast. Each notification therefore gets its own ID and earlier ones stay visible, unless
        // two arrive in the same millisecond.
        int notificationId = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
        manager.notify(notificationId, builder.build());
    }
}
