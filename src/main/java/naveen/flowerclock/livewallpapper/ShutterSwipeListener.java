/*
 * Turns gestures on the shutter overlay into actions; the caller feeds touch events to detector,
 * which uses this object as its listener. A double tap removes the ShutterActivity's root view and
 * finishes it. A fling that passes the distance and speed checks goes to handleSwipe as 1 up, 2
 * down, 3 left or 4 right. A confirmed single tap goes back to the activity with a changed action.
 */
package naveen.flowerclock.livewallpapper;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;

    /**
     * Gesture handler for the shutter overlay. The shutter passed in must be a ShutterActivity,
     * because double taps cast it.
     */
    public final class ShutterSwipeListener extends GestureDetector.SimpleOnGestureListener {

        public Activity activity;
        public GestureDetector detector;
        /**
         * Thresholds in pixels, and pixels per second for minVelocity: a fling must move more than
         * minDistance and faster than minVelocity along one axis, and is rejected if it moves more
         * than maxOffset on either axis.
         */
        public int minDistance = 100;
        public int maxOffset = 1050;
        public int minVelocity = 100;

        public interface ShutterCallback {
            void handleSwipe(int state);
        }

        public ShutterCallback shutter;
        /**
         * With the value 2, confirmed single taps are re-dispatched to the activity.
         */
        public int tapMode = 2;
        public boolean enabled = true;
        public boolean tapped = false;
        public WindowManager windowManager;
		public RelativeLayout rootLayout;

        public ShutterSwipeListener(
        		
				Activity activity, ShutterCallback shutter, WindowManager windowManager, RelativeLayout rootLayout) {
            detector = new GestureDetector(activity, this);
            this.shutter = shutter;
            this.activity = activity;
            this.windowManager = windowManager;
            this.rootLayout = rootLayout;
            
        }

        public boolean onDoubleTap(MotionEvent e) {
            // Uses the ShutterActivity's own windowManager and rootLayout, not this listener's
            // fields; any other ShutterCallback type throws ClassCastException here.
            ShutterActivity shutterActivity = (ShutterActivity) shutter;
            shutterActivity.windowManager.removeView(shutterActivity.rootLayout);
            shutterActivity.finish();
            return true;
        }

        public boolean onDoubleTapEvent(MotionEvent e) {

        	return true;
        }

        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            float dx = Math.abs(e1.getX() - e2.getX());
            float dy = Math.abs(e1.getY() - e2.getY());

            if (dx > maxOffset || dy > maxOffset)
            {
                return false;                // swipe distance too large
            }
                

            velocityX = Math.abs(velocityX);
            velocityY = Math.abs(velocityY);
            boolean result = false;

            // Horizontal is tested first, so a diagonal fling with dx 300, dy 300 and both speeds
            // 500 gives 3 or 4, never 1 or 2.
            if (velocityX > minVelocity && dx > minDistance) {
                if (e1.getX() > e2.getX()) {
                    result=true;
					shutter.handleSwipe(3);// pass action identify code.

                }
                else 
                {
                    result=true;
					shutter.handleSwipe(4);                      
                }
            } else if (velocityY > minVelocity && dy > minDistance) {
                if (e1.getY() > e2.getY()) {
                	shutter.handleSwipe(1);// pass action identify code.

                	result = true;

                } else {
                	shutter.handleSwipe(2);// pass action identify code.
                	result = true;


                }
                // Only vertical swipes finish the activity and remove rootLayout; horizontal
                // swipes leave the overlay in place.
                activity.finish();
            	windowManager.removeView(rootLayout);
            }
            return result;
        }

        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (tapMode == 2) {
                e.setAction(-13);
                activity.dispatchTouchEvent(e);
            }
            return false;
        }

        public boolean onSingleTapUp(MotionEvent e) {
            tapped = true;
            return false;
        }
    }
