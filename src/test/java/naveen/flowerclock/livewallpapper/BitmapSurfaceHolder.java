/*
 * Gives tests a surface holder whose frames land in one in-memory bitmap that can be read back
 * pixel by pixel. It also counts how many frames the engine posts.
 */
package naveen.flowerclock.livewallpapper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;

import com.android.internal.view.BaseSurfaceHolder;

import java.lang.reflect.Field;

/**
 * A wallpaper surface whose canvas draws into a Bitmap. Robolectric gives an engine no surface of
 * its own, so attach() also puts this holder in the engine's place for getSurfaceHolder().
 */
final class BitmapSurfaceHolder extends BaseSurfaceHolder {
    /**
     * Every lockCanvas wraps this same bitmap, so each frame draws over the last one and the
     * bitmap always holds the latest.
     */
    final Bitmap bitmap;
    /**
     * Goes up by one on each unlockCanvasAndPost. Tests compare it before and after idling to
     * measure the frame rate.
     */
    int posts;

    BitmapSurfaceHolder(int width, int height) {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        setSurfaceFrameSize(width, height);
    }

    static BitmapSurfaceHolder attach(WallpaperService.Engine engine, int width, int height)
            throws ReflectiveOperationException {
        BitmapSurfaceHolder holder = new BitmapSurfaceHolder(width, height);
        // Uses reflection on the engine's private field. If the platform names the field
        // differently, getDeclaredField throws and the test fails at attach.
        Field field = WallpaperService.Engine.class.getDeclaredField("mSurfaceHolder");
        field.setAccessible(true);
        field.set(engine, holder);
        return holder;
    }

    @Override
    public Canvas lockCanvas() {
        return new Canvas(bitmap);
    }

    @Override
    public Canvas lockCanvas(Rect dirty) {
        // The dirty rectangle is ignored, so the whole bitmap can always be drawn.
        return lockCanvas();
    }

    @Override
    public void unlockCanvasAndPost(Canvas canvas) {
        posts++;
    }

    @Override
    public Rect getSurfaceFrame() {
        return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    public void onUpdateSurface() {
    }

    @Override
    public void onRelayoutContainer() {
    }

    @Override
    public boolean onAllowLockCanvas() {
        return true;
    }

    @Override
    public boolean isCreating() {
        return false;
    }

    @Override
    public void setKeepScreenOn(boolean screenOn) {
    }
}
