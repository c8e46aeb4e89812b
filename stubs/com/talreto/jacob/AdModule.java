/*
 * Package events go to the EventDispatcher and open the monitor screen; copies of all other
 * messages build up for tests.
 */
package com.talreto.jacob;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad service's module, which is not rebuilt here (see README). It does the one
 * thing the app's own screens need from it: a package added or removed becomes the latest package
 * event and opens FineSmartMonitorActivity. Other messages are kept and do nothing.
 */
public class AdModule {
    private final Context context;
    private final List<Message> keptMessages = new ArrayList<>();

    public AdModule(Context context) {
        this.context = context;
    }

    public void sendMessage(Message message) {
        if (message.obj instanceof PackageEventInfo) {
            PackageEventInfo event = (PackageEventInfo) message.obj;
            // Any action other than package-added, null included, is treated as an uninstall.
            AdPlacement placement = Intent.ACTION_PACKAGE_ADDED.equals(event.getAction())
                    ? AdPlacement.APP_INSTALL : AdPlacement.APP_UNINSTALL;
            ((FineApplication) context).getEventDispatcher().setLatestPackageEvent(event);
            Intent intent = new Intent(context, FineSmartMonitorActivity.class);
            intent.putExtra("entrance_type", placement.getKey());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            // Message.obtain copies the message, so the sender can recycle the original.
            keptMessages.add(Message.obtain(message));
        }
    }

    public List<Message> getKeptMessages() {
        return keptMessages;
    }
}
