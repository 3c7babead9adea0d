/*
 * Opens StartActivity2 before each test with nativeAd cleared, then clicks its buttons by id and
 * reads the intent each one starts through the shadow activity. The tests cover the native ad
 * frame, the more, share and privacy buttons with their fallbacks, Back, and how storage
 * permission results are answered: with nothing, with a toast, or with a dialog whose OK asks
 * again.
 */
package naveen.flowerclock.livewallpapper;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartActivity2Test {

    StartActivity2 start;
    String store;

    @Before
    public void open() {
        // nativeAd is null before setup, and nativeAdAndButtons reads its headline after setup and
        // idle, so the activity's start-up sets it.
        AdManager.nativeAd = null;
        start = Robolectric.buildActivity(StartActivity2.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Share texts are checked with endsWith against this tail, so whatever comes before the
        // store address does not matter.
        store = "play.google.com/store/apps/details?id=" + start.getPackageName();
    }

    Intent tap(int id) {
        // Returns null when the click started no activity.
        start.findViewById(id).performClick();
        return shadowOf(start).getNextStartedActivity();
    }

    @Test
    public void nativeAdAndButtons() {
        FrameLayout frame = start.findViewById(R.id.native_frame);
        assertEquals(1, frame.getChildCount());
        assertEquals(AdManager.nativeAd.getHeadline(), ((TextView) frame.getChildAt(0)).getText().toString());

        // With Google Play reachable, more opens the market link directly.
        assertEquals("market://details?id=" + start.getPackageName(), tap(R.id.llmore).getDataString());
        for (int id : new int[] {R.id.llshare, R.id.llprivacy}) {
            // Share and privacy both start an intent that carries the ACTION_SEND in EXTRA_INTENT.
            Intent share = tap(id).getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(store));
            // The stored picture goes along as EXTRA_STREAM.
            assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        }
        assertEquals(CircleActivity.class.getName(), tap(R.id.llstart).getComponent().getClassName());
        // After the taps above, Back starts nothing and only finishes; firstBackOpensTheMenu shows
        // a first Back on a fresh screen opening CircleActivity instead.
        start.onBackPressed();
        assertNull(shadowOf(start).getNextStartedActivity());
        assertTrue(start.isFinishing());
    }

    @Test
    public void shareGoesOnWithTheTextWhenThePictureCannotBeStored() {
        // The media store takes the entry but cannot open a file for the picture, so insertImage
        // gives null.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) { return null; }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return Uri.withAppendedPath(uri, "1"); }
            public int delete(Uri uri, String selection, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        Intent share = tap(R.id.llshare).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(store));
        // With no picture, the send intent still carries the text and has no stream.
        assertNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void firstBackOpensTheMenu() {
        start.onBackPressed();
        assertEquals(CircleActivity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void moreFallsBackToTheWebPageThenToAToast() {
        // checkActivities(true) makes startActivity fail for intents that no activity resolves, so
        // the market link fails and the toast is shown.
        shadowOf(start.getApplication()).checkActivities(true);
        assertNull(tap(R.id.llmore));
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());

        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + store));
        // Once a browser resolves the web address of the store page, more opens that address
        // instead.
        shadowOf(start.getPackageManager()).addResolveInfoForIntent(web, browser);
        assertEquals(web.getData(), tap(R.id.llmore).getData());
    }

    @Test
    public void deniedStorageAsksAgainOrPointsToSettings() {
        String[] storage = {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE};
        // Code 2000 with both granted shows nothing; code 7 with both denied is not handled at
        // all.
        start.onRequestPermissionsResult(2000, storage, new int[] {0, 0});
        start.onRequestPermissionsResult(7, storage, new int[] {-1, -1});
        assertNull(ShadowToast.getLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // With the second permission denied and no rationale flag set, only the settings toast
        // appears.
        start.onRequestPermissionsResult(2000, storage, new int[] {0, -1});
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // With the rationale flag on for READ_PHONE_STATE, a denied first permission brings up the
        // dialog instead.
        shadowOf(start.getPackageManager()).setShouldShowRequestPermissionRationale(READ_PHONE_STATE, true);
        start.onRequestPermissionsResult(2000, storage, new int[] {-1, 0});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Permission required for this app",
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // OK asks again under code 2000 for both storage permissions plus READ_PHONE_STATE, and
        // closes the dialog.
        PermissionsRequest asked = shadowOf(start).getLastRequestedPermission();
        assertEquals(2000, asked.requestCode);
        assertArrayEquals(new String[] {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, READ_PHONE_STATE},
                asked.requestedPermissions);
        assertFalse(dialog.isShowing());

        // With all of them held, OK asks for nothing.
        shadowOf(start.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, READ_PHONE_STATE);
        start.onRequestPermissionsResult(2000, storage, new int[] {-1, -1});
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The last request is still the earlier one, so this OK requested nothing.
        assertSame(asked, shadowOf(start).getLastRequestedPermission());
    }
}
