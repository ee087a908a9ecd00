/*
 * Static helpers for what the user sees or hears: toasts, a login prompt whose positive button
 * goes to a listener for an activity or a fragment, a progress dialog held in a DialogFragment,
 * system notifications that open a stack of activities, and an in-app sound with a vibration. No
 * mutable state is kept, and each call builds what it needs from the given context. Both login
 * prompts share one builder, so they show the same message and cancel button.
 */
package com.velvano.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import unnamed.LoginDialogClickListener;
import unnamed.LoginFragmentClickListener;

/**
 * Toasts, the login prompt, the progress dialog and system notifications.
 */
public class NotificationHelper {

    /**
     * Every notification posts to this one channel on API 26 and above.
     */
    private static final String CHANNEL_ID = "eve";

    public static void toast(Context context, String message) {
        toast(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
     */
    public static void toast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    /**
     * Asks to log in; "登录" opens login for request code 2 of the given activity.
     */
    public static void loginDialog(Context context) {
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        Activity activity = (Activity) context;
        loginDialogBuilder(activity).setPositiveButton("登录", new LoginDialogClickListener(activity)).show();
    }

    /**
     * As loginDialog, with the login result going to the fragment's onActivityResult.
     */
    public static void loginDialogForResult(Fragment fragment) {
        loginDialogBuilder(fragment.getActivity())
                .setPositiveButton("登录", new LoginFragmentClickListener(fragment)).show();
    }

    /**
     * The cancel button has no listener, so it only dismisses the dialog.
     */
    private static AlertDialog.Builder loginDialogBuilder(Context context) {
        return new AlertDialog.Builder(context).setMessage("您还没有登录，请先登录").setNegativeButton("取消", null);
    }

    /**
     * Shows a progress dialog; the caller dismisses the returned fragment.
     */
    public static DialogFragment progressDialog(FragmentManager fragmentManager, String message) {
        ProgressDialogFragment dialog = new ProgressDialogFragment();
        // The message goes in the arguments rather than a field so the fragment can rebuild the
        // dialog when it is recreated.
        Bundle args = new Bundle();
        args.putString("message", message);
        dialog.setArguments(args);
        // The fragment is shown under the tag "progress_dialog".
        dialog.show(fragmentManager, "progress_dialog");
        return dialog;
    }

    public static class ProgressDialogFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ProgressDialog dialog = new ProgressDialog(getActivity());
            // This depends on the arguments that progressDialog sets before showing the fragment.
            dialog.setMessage(getArguments().getString("message"));
            return dialog;
        }
    }

    /**
     * Posts notification id; a tap starts the intents as one back stack, the last on top.
     */
    public static void notify(Context context, int id, int icon, String title, String text, Intent[] intents) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // An activity started from a notification has no task to join, so the first intent needs
        // FLAG_ACTIVITY_NEW_TASK. The intents array must hold at least one intent, or this line
        // throws.
        intents[0].addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The notification id is also the request code, so different ids keep separate pending
        // intents. Reusing an id swaps in the new extras (FLAG_UPDATE_CURRENT).
        PendingIntent pendingIntent = PendingIntent.getActivities(context, id, intents,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder;
        // From API 26 every notification needs a channel, and the channel decides sound and
        // vibration. Below 26 those come from setDefaults instead.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context).setDefaults(Notification.DEFAULT_ALL);
        }
        builder.setSmallIcon(icon).setContentTitle(title).setContentText(text)
                .setContentIntent(pendingIntent).setAutoCancel(true);
        // Posting again with the same id replaces the earlier notification, and setAutoCancel
        // removes it once tapped.
        manager.notify(id, builder.build());
    }

    /**
     * The default notification sound and a short vibration, for messages shown in the app.
     */
    public static void soundAndVibrate(Context context) {
        // getRingtone can return null, for example when no notification sound is set; the sound is
        // then skipped, and the vibration still runs for 200 ms.
        Ringtone ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (ringtone != null) {
            ringtone.play();
        }
        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);
    }
}
