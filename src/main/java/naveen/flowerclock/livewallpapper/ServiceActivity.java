/*
 * Shows the activity_service layout and starts ShakeService, so each creation of this activity
 * sends the service another start command.
 */
package naveen.flowerclock.livewallpapper;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ServiceActivity extends AppCompatActivity{


	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service);

		startService(new Intent(this,ShakeService.class));
	}
	
}
