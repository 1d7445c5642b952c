// Stand-in for AndroidX Core's notification compat classes, written for this app. The builder
// hands on to android.app.Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.widget.RemoteViews;

import java.util.ArrayList;

public class k {

    /** The notification builder. */
    public static class c_2 {

        /** The actions, in the order they are shown. */
        public ArrayList<a_2> b_4 = new ArrayList<>();

        private final Context context;
        private Bitmap largeIcon;
        private int color;
        private PendingIntent contentIntent;
        private String channelId;
        private boolean ongoing;
        private androidx.media.a.a_2 style;
        private RemoteViews contentView;
        private RemoteViews bigContentView;
        private int smallIcon;
        private CharSequence contentText;
        private CharSequence title;
        private CharSequence ticker;

        public c_2(Context context) {
            this.context = context;
        }

        /** Large icon. */
        public c_2 a(Bitmap largeIcon) {
            this.largeIcon = largeIcon;
            return this;
        }

        /** Colour. */
        public c_2 a(int color) {
            this.color = color;
            return this;
        }

        /** Content intent. */
        public c_2 a(PendingIntent contentIntent) {
            this.contentIntent = contentIntent;
            return this;
        }

        /** Channel id. */
        public c_2 a(String channelId) {
            this.channelId = channelId;
            return this;
        }

        /** Ongoing. */
        public c_2 a(boolean ongoing) {
            this.ongoing = ongoing;
            return this;
        }

        /** Adds an action. */
        public c_2 a(a_2 action) {
            b_4.add(action);
            return this;
        }

        /** Media style. */
        public c_2 a(androidx.media.a.a_2 style) {
            this.style = style;
            return this;
        }

        /** Content view. */
        public c_2 a(RemoteViews contentView) {
            this.contentView = contentView;
            return this;
        }

        /** Small icon. */
        public c_2 b(int smallIcon) {
            this.smallIcon = smallIcon;
            return this;
        }

        /** Content text. */
        public c_2 b(CharSequence contentText) {
            this.contentText = contentText;
            return this;
        }

        /** Big content view. */
        public c_2 b(RemoteViews bigContentView) {
            this.bigContentView = bigContentView;
            return this;
        }

        /** Title. */
        public c_2 c(CharSequence title) {
            this.title = title;
            return this;
        }

        /** Ticker. */
        public c_2 d(CharSequence ticker) {
            this.ticker = ticker;
            return this;
        }

        /** Builds the notification from what was set, with the actions b_4 holds now. */
        @SuppressWarnings("deprecation")
        public Notification a() {
            Notification.Builder builder;
            // Channels exist from O on; before that the channel id is not used.
            if (channelId != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder = new Notification.Builder(context, channelId);
            } else {
                builder = new Notification.Builder(context);
            }
            builder.setLargeIcon(largeIcon)
                    .setColor(color)
                    .setContentIntent(contentIntent)
                    .setOngoing(ongoing)
                    .setCustomContentView(contentView)
                    .setCustomBigContentView(bigContentView)
                    .setSmallIcon(smallIcon)
                    .setContentText(contentText)
                    .setContentTitle(title)
                    .setTicker(ticker);
            for (a_2 action : b_4) {
                builder.addAction(new Notification.Action.Builder(
                        Icon.createWithResource(context, action.icon), action.title, action.actionIntent).build());
            }
            if (style != null) {
                builder.setStyle(new Notification.MediaStyle()
                        .setMediaSession(style.token)
                        .setShowActionsInCompactView(style.compactActions));
            }
            return builder.build();
        }
    }

    /** A notification action. */
    public static class a_2 {

        public final int icon;
        public final CharSequence title;
        public final PendingIntent actionIntent;

        public a_2(int icon, CharSequence title, PendingIntent intent) {
            this.icon = icon;
            this.title = title;
            this.actionIntent = intent;
        }
    }
}
