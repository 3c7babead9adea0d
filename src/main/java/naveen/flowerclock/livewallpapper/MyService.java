/*
 * Keeps the system keyguard disabled while the service runs and listens for screen on and off
 * broadcasts with a lockScreenReeiver. onCreate disables the keyguard and registers the receiver;
 * onDestroy reverses both.
 */
package naveen.flowerclock.livewallpapper;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import receiver.lockScreenReeiver;

public class MyService extends Service {
	
	public lockScreenReeiver screenReceiver;
	public KeyguardManager.KeyguardLock lock;

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {

		KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
		// The tag names the lock; calling reenableKeyguard on this same object in onDestroy undoes
		// the disable.
		lock = keyguardManager.newKeyguardLock("IN");
	    lock.disableKeyguard();
		
		IntentFilter userActionFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);//register screen on/off receiver   
		userActionFilter.addAction(Intent.ACTION_SCREEN_OFF); 
	    userActionFilter.setPriority(9999);
	    
	   screenReceiver = new lockScreenReeiver( ); 
	   this.registerReceiver(screenReceiver, userActionFilter);
	
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		this.unregisterReceiver(screenReceiver);
		lock.reenableKeyguard();
		super.onDestroy();
	}
}
