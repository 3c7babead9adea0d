/*
 * Robolectric tests for the ad helpers: ActionRunnable kinds, the app-open binder stub,
 * DeferredAdLoader, ObjectFactory, TouchInterceptLayout, AdBackgroundLoader and
 * OverlayStateListener. Deferred work is checked by seeing whether the main looper is idle, then
 * idling it by hand. The events list records call order; JUnit makes a new instance for each test,
 * so the list starts empty each time.
 */
package app.adoverlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.MotionEvent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.internal.overlay.zzl;
import com.google.android.gms.internal.ads.zzbdd;
import com.google.android.gms.internal.ads.zzkc;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.AdController;
import app.ads.AdControllerListenerImpl;
import app.ads.AdLoader2;
import app.ads.AdsGlobals;
import app.ads.AppOpenCallbackImpl;
import app.ads.CallbackState;
import app.ads.DeferredAdLoader;
import app.ads.LoadCallback;
import app.ads.LoadContext;
import app.ads.ObjectFactory;
import app.ads.SizeSpec;
import app.ads.StatusFactory;

@RunWith(RobolectricTestRunner.class)
public class AdPartsTest {

    final List<String> events = new ArrayList<>();

    @Test
    public void actionRunnableRunsEachKind() {
        zzl overlay = new zzl();
        overlay.e = Robolectric.buildActivity(Activity.class).setup().get();
        new ActionRunnable(overlay, 0).run();
        // Kind 0 finishes the activity held in the overlay.
        assertTrue(overlay.e.isFinishing());

        AdController controller = new AdController();
        new ActionRunnable(controller, 1).run();
        // With no listener, kind 1 posts nothing, so the main looper stays idle.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        controller.listener = new AdControllerListenerImpl(() -> events.add("update"), () -> events.add("pending"));
        new ActionRunnable(controller, 1).run();
        // The tracker update runs at once; the pending action waits for the main looper.
        assertEquals(List.of("update"), events);
        // Idling runs the posted step, which performs the pending action.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("update", "pending"), events);

        new ActionRunnable((app.ads.PendingAction) () -> events.add("performed"), 2).run();
        // Kind 2 runs the action at once; it sits at index 2 because update and pending were
        // recorded first.
        assertEquals("performed", events.get(2));

        StatusFactory.Status[] delivered = new StatusFactory.Status[1];
        new ActionRunnable(new CallbackState(status -> delivered[0] = status), 7).run();
        // Kind 7 delivers a status with code 6 to the held callback.
        assertEquals(6, delivered[0].code);
    }

    /** A call's data as a binder caller frames it: the interface token, then the arguments. */
    static Parcel call(AppOpenCallbackImpl binder) {
        Parcel data = Parcel.obtain();
        // Without the token, BinderBase's enforceInterface would reject the call.
        data.writeInterfaceToken(binder.getInterfaceDescriptor());
        return data;
    }

    @Test
    public void appOpenCallbackAnswersBinderCodes() throws RemoteException {
        FullScreenContentCallback callback = new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                events.add("showed");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                events.add("dismissed");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                events.add("failed " + error.code + " " + error.message);
            }

            @Override
            public void onAdImpression() {
                events.add("impression");
            }
        };
        AppOpenCallbackImpl binder = new AppOpenCallbackImpl(callback);
        // Codes 1 to 4 map in order to showed, dismissed, failed and impression.
        for (int code = 1; code <= 4; code++) {
            Parcel data = call(binder);
            Parcel reply = Parcel.obtain();
            if (code == 3) {
                // Marker 1 means a parcelable follows; 0 would mean a null error.
                data.writeInt(1);
                new zzbdd(3, "no fill").writeToParcel(data, 0);
            }
            assertTrue(binder.transact(code, data, reply, 0));
            reply.setDataPosition(0);
            // readException also passes on an empty reply, so the size check is what proves a
            // reply header was written.
            reply.readException();
            assertTrue(reply.dataSize() > 0);
        }
        assertEquals(List.of("showed", "dismissed", "failed 3 no fill", "impression"), events);

        Parcel reply = Parcel.obtain();
        AppOpenCallbackImpl noCallback = new AppOpenCallbackImpl(null);
        // A null callback still answers the code and writes a reply; it just tells no one.
        assertTrue(noCallback.transact(2, call(noCallback), reply, 0));
        assertTrue(reply.dataSize() > 0);
        Parcel unknownReply = Parcel.obtain();
        // Unknown code 99 falls through to Binder, which returns false and writes no reply.
        assertFalse(binder.transact(99, call(binder), unknownReply, 0));
        assertEquals(0, unknownReply.dataSize());
    }

    @Test
    public void deferredAdLoaderPreparesThenLoads() {
        zzkc request = new zzkc();
        LoadCallback listener = new LoadCallback() {
        };
        AdLoader2 loader = new AdLoader2() {
            @Override
            public void prepare() {
                events.add("prepare");
            }

            @Override
            public void load(zzkc loaded, LoadCallback callback) {
                // The loader receives the very request and callback passed to DeferredAdLoader.
                assertSame(request, loaded);
                assertSame(listener, callback);
                events.add("load");
            }
        };
        new DeferredAdLoader(new LoadContext(loader), request, listener).run();
        // prepare must come before load, both within one synchronous run.
        assertEquals(List.of("prepare", "load"), events);
    }

    @Test
    public void objectFactoryMakesEachKind() {
        // Kind 0 yields an empty HashMap.
        assertEquals(new HashMap<>(), new ObjectFactory(0).create());
        SizeSpec size = (SizeSpec) new ObjectFactory(1).create();
        assertEquals(List.of(17, 18, 34), List.of(size.width, size.height, size.padding));
        String first = (String) new ObjectFactory(2).create();
        // Kinds 2 and -1 both yield string ids that differ from each other and are both
        // registered.
        String second = (String) new ObjectFactory(-1).create();
        assertFalse(first.equals(second));
        assertTrue(AdsGlobals.idRegistry.ids.containsAll(List.of(first, second)));
    }

    @Test
    public void touchInterceptLayoutPassesTouchesOnUnlessBlocked() {
        TouchInterceptLayout layout = new TouchInterceptLayout(RuntimeEnvironment.getApplication(), "unit", "slot", "impression");
        // The constructor's last two strings reach the touch helper as slot and impression ids.
        assertEquals("slot", layout.touchHelper.slotId);
        assertEquals("impression", layout.touchHelper.impressionId);
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0);
        assertFalse(layout.onInterceptTouchEvent(down));
        layout.blocked = true;
        assertFalse(layout.onInterceptTouchEvent(down));
        // Neither call intercepts, yet only one of the two events is counted, so the blocked flag
        // changes what reaches the helper rather than the return value.
        assertEquals(1, layout.touchHelper.touchCount);
    }

    @Test
    public void adBackgroundLoaderPostsTheWindowBackground() throws Exception {
        zzl overlay = new zzl();
        overlay.e = Robolectric.buildActivity(Activity.class).setup().get();
        new AdBackgroundLoader(overlay).zza();
        // Without an image path, nothing is posted to the main looper.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());

        File image = File.createTempFile("background", ".png");
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A 4 by 4 red PNG in a temporary file gives the loader a real image to decode.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        overlay.f.zzo.zzf = image.getPath();
        new AdBackgroundLoader(overlay).zza();
        // Before the looper runs, the background is not yet a bitmap, so it is set through a post
        // to the main thread.
        assertFalse(overlay.e.getWindow().getDecorView().getBackground() instanceof BitmapDrawable);
        shadowOf(Looper.getMainLooper()).idle();
        BitmapDrawable background = (BitmapDrawable) overlay.e.getWindow().getDecorView().getBackground();
        // After idling, the window background holds the decoded image, red at pixel (1, 1).
        assertEquals(Color.RED, background.getBitmap().getPixel(1, 1));
    }

    @Test
    public void overlayStateListenerForwardsWhileACallbackIsSet() {
        zzl overlay = new zzl();
        OverlayStateListener listener = new OverlayStateListener(overlay);
        // With no callback set, the change is dropped.
        listener.onStateChanged(true);
        overlay.g = () -> events.add("changed");
        listener.onStateChanged(true);
        listener.onStateChanged(false);
        // Both true and false are forwarded, each as one change call.
        assertEquals(List.of("changed", "changed"), events);
    }
}
