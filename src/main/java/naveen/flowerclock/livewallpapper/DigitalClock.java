/*
 * A text view that shows the current time and refreshes itself once per second while attached to a
 * window. init creates the calendar, the settings observer and the first format. Attaching
 * registers the observer, reads the 12/24-hour setting again, creates the handler and starts the
 * ticker. The ticker posts through that handler, so it cannot run before the view is attached.
 * Each tick formats the time with mFormat and reposts for the next whole second, and detaching
 * stops the loop through the detached flag and removeCallbacks.
 */
package naveen.flowerclock.livewallpapper;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Calendar;

public class DigitalClock  extends TextView {

    /**
     * Reused for every tick; only its time is reset.
     */
    public Calendar mCalendar;
    /**
     * Pattern chosen from the system 12/24-hour setting; the 12-hour pattern adds an AM/PM marker.
     */
    public String mFormat;

    public boolean detached = false;
    public Handler handler;


    public SettingsObserver mFormatChangeObserver;
    public final class SettingsObserver extends ContentObserver {
        public SettingsObserver() {
            // The Handler binds to the looper of the thread that creates the observer, so onChange
            // is delivered on that thread.
            super(new Handler());
        }

        @Override
        public void onChange(boolean selfChange) {
            // Any change under Settings.System triggers this, not only the time-format setting, so
            // the format is simply read again each time.
            updateFormat(DigitalClock.this);
        }
    }

    public final void init(Context cntxt) {

        // Both constructors call init; the null check keeps a calendar that already exists. The
        // observer is only created here and is registered later, on attach.
        if (mCalendar == null) {
            mCalendar = Calendar.getInstance();
        }


        mFormatChangeObserver = new SettingsObserver();

        mFormat = get24HourMode() ? "k:mm" : "h:mm aa";
    }

    private boolean get24HourMode() {
        return android.text.format.DateFormat.is24HourFormat(getContext());
    }

    public static void updateFormat(DigitalClock clock) {
        {
            clock.mFormat = (clock.get24HourMode()) ? "k:mm"
                    : "h:mm aa";
        }

    }

    @Override
    public void onAttachedToWindow() {
        detached = false;
        super.onAttachedToWindow();
        // Listens for 12/24-hour changes only while attached (onDetachedFromWindow unregisters),
        // so the format is read again here.
        getContext().getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI, true,
                mFormatChangeObserver);
        updateFormat(this);

        handler = new Handler();
        // Runs the first tick at once, so the text is set without waiting for the next second.
        ticker.run();

    }

    /**
     * Detaches the clock instance from the window.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().getContentResolver().unregisterContentObserver(mFormatChangeObserver);

        // Stops the ticker: the callback already posted is removed, so a reattach runs one ticker.
        detached = true;
        handler.removeCallbacks(ticker);
    }

    public Runnable ticker = new Runnable() {
        public void run() {
            // If the timer has been canceled, shouldnt continue running

            if (detached) {
                return;
            }
            mCalendar.setTimeInMillis(System.currentTimeMillis());
            setText(DateFormat.format(mFormat, mCalendar));
            invalidate();
            long now = SystemClock.uptimeMillis();
            // Rounds up to the next whole second of uptime: now 12345 gives 12345 + 655 = 13000,
            // and at exactly 13000 the next tick is 14000.
            long next = now + (1000 - now % 1000);
            handler.postAtTime(ticker, next);
        }
    };

    public DigitalClock(Context context) {
        super(context);
        init(context);
    }

    public DigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
}
