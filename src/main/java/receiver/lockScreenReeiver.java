/*
 * Starts ShutterActivity when the screen turns off, if the lock setting allows it.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import naveen.flowerclock.livewallpapper.ShutterActivity;

/**
 * Registered by MyService: opens the lock screen when the screen goes off, so a screen-on finds it
 * shown, while "set_back" in "cube2settings" is "on" (MainActivityLock's toggle).
 */
public class lockScreenReeiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // An unset key counts as "on", so the lock works until the toggle stores something else;
        // any other value turns it off.
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())
                && context.getSharedPreferences("cube2settings", Context.MODE_PRIVATE).getString("set_back", "on").equals("on")) {
            Intent lock = new Intent(context, ShutterActivity.class);
            // A receiver's context is not an activity, so starting one needs NEW_TASK.
            lock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(lock);
        }
    }
}
