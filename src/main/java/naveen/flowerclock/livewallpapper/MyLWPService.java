/*
 * Animates a flock of sprite petals over a scaled background image as an Android live wallpaper.
 * Each engine builds the background, the petal sprite sheet and a Flock when it is constructed. A
 * Handler-driven runnable then draws a frame, schedules the next one and moves every petal by
 * flocking rules. Touches set a target point and a number of steps during which the petals are
 * pulled toward it or pushed away from it. Surface, visibility and offset callbacks redraw at once
 * and start or stop the frame loop.
 */
package naveen.flowerclock.livewallpapper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

/**
 * Live wallpaper service. The screen size is read once in onCreate into static fields, and every
 * FlowerEngine uses them to scale the background and as the flock's bounds until onSurfaceChanged
 * sets those to the surface size.
 */
public class MyLWPService extends WallpaperService {
	
	public static int screenHeight;
	public static int screenWidth;
	/**
	 * Held on the service rather than on an engine, so every FlowerEngine reads and replaces the
	 * same background and petal sheet.
	 */
	public Bitmap background = null;
    /**
     * Frames per second; drawFrame posts the next tick 1000 / fps ms later, which is 50 ms at 20.
     */
    public int fps = 20;
    public int petalCount = 30;
    public Bitmap petalBitmap = null;
    /**
     * Cell size and grid of the petal sprite sheet; the engine constructor sets them, and
     * drawFrame uses columns to turn a frame index into a cell.
     */
    public int spriteWidth = 1;
    public int spriteHeight = 1;
    public int rows = 1;
    public int columns = 1;
    @Override
    public void onCreate() {
        super.onCreate();
        // get our maximum screen dimensions in order
        // to determine where we can randomly move our creatures
        WallpaperManager wm = WallpaperManager.getInstance(getApplicationContext());
        screenWidth = wm.getDesiredMinimumWidth();
        screenHeight = wm.getDesiredMinimumHeight();
    }
    /**
     * Plain mutable float pair for a velocity or a force; it starts at zero, which the flocking
     * code relies on when it sums into a new Vector.
     */
    public class Vector
	{
	    public float x=0;
	    public float y=0;
	}
	/**
	 * Same shape as Vector, used for petal positions and the touch target.
	 */
	public class Point
	{
	    public float x=0;
	    public float y=0;
	}
	/**
	 * One sprite: its position, its velocity and the index of its current frame in the sprite
	 * sheet.
	 */
	public class Petal
	{
	    public int frame=0;
	    public int frameCount=0;
	    public Point position = new Point();
	    public Vector velocity = new Vector();
	    
	    public Petal(int frameCount)
	    {
	        this.frameCount=frameCount;
	        // Starts at a random frame from 0 to frameCount-1 so the petals don't flap in step;
	        // frameCount must be positive, because the run loop advances frame modulo frameCount.
	        this.frame=(int)(this.frameCount*Math.random());
	    }
	}
	/**
	 * Shared animation state: width and height bound the flight, target, scale, step and maxSteps
	 * describe the current touch response, and minX to maxY hold the petals' bounding box as
	 * onTouchEvent last measured it.
	 */
	public class Flock
	{
	    public int count=0;
	    public int width=0;
	    public int height=0;
	    public int frames=0;
	    public Petal[] petals = null;
	    /**
	     * While step <= maxSteps each petal steers toward target, weighted by scale, and step
	     * rises by one per tick. Starting at 5 with maxSteps 5, the first update runs one step
	     * toward target (0,0) at scale 1 before random flight takes over.
	     */
	    public int step = 5;
	    public int maxSteps = 5;
	    public Point target = new Point();
	    public float scale = 1.0f;
	    /**
	     * Overwritten by onTouchEvent before it reads them.
	     */
	    public float minX=(float)1000.0;
	    public float maxX=0;
	    public float minY=(float)1000.0;
	    public float maxY=0;
	    
	    public Flock(int count,int width,int height,int frames)
	    {
	        int i=0;
	        this.count=count;
	        this.width=width;
	        this.height=height;
	        this.frames=frames;
	        petals=null;
	        // initialize creatures
	        petals=new Petal[this.count];
	        for (i=0;i<this.count;i++)
	        {
	            petals[i]=new Petal(this.frames);
	            // Start positions fall in a fixed 200 by 300 box at the top left, truncated to
	            // whole pixels, whatever the bounds are.
	            petals[i].position.x=(int)(200.0*Math.random());
	            petals[i].position.y=(int)(300.0*Math.random());
	            // (int)(24*random) - 12 gives a whole number from -12 to 11; a draw such as random
	            // 0.52 gives 12 - 12 = 0 and would leave the petal still on that axis, so the loop
	            // draws again until the value is nonzero.
	            while (0.0f==petals[i].velocity.x)
	            {
	            	 petals[i].velocity.x=(int)(24.0f*Math.random())-12.0f;
	            }
	            while (0.0f==petals[i].velocity.y)
	            {
	                petals[i].velocity.y=(int)(24.0f*Math.random())-12.0f;
	            }
	        }
	    }
	}
	
	public class FlowerEngine extends Engine {
        public final Handler handler = new Handler();
        public boolean visible;
        public float offsetX=0;
 
        Paint paint = new Paint();
        public Flock flock = null;
       
        /**
         * One animation tick: drawFrame draws the positions from the previous tick and posts the
         * next run, then every petal's velocity and position are updated for the following frame.
         */
        public final Runnable frameRunnable = new Runnable() {
            @Override
            public void run() {
            	drawFrame();
                if (null!=flock)
                {
                    int i=0;
                    // animate creatures
                    for (i=0;i<flock.count;i++)
                    {
                    	// Target mode while steps remain: steer toward or away from the touch
                    	// point, plus alignment. Otherwise the petal flies freely by cohesion,
                    	// separation and alignment.
                    	if((flock.step<=flock.maxSteps)&&(null!=flock.target))
                        {
                            Vector v1=new Vector();
                            // Attraction is scale times the offset to the target; 0.5 pulls toward
                            // the touch and -0.5 pushes away. Example: a target 100 px to the
                            // right at scale 0.5 adds 50 to vx, which the speed limit then caps.
                            v1.x=flock.scale*(flock.target.x-flock.petals[i].position.x);
                            v1.y=flock.scale*(flock.target.y-flock.petals[i].position.y);
                            // v2 stays zero in this branch, so only attraction and alignment
                            // change the velocity.
                            Vector v2=new Vector();

                            Vector v = new Vector();
		                    int n = 0;
		                    float x = 0.0f;
		                    float y = 0.0f;
		                    // Alignment: the average velocity of the other petals minus this
		                    // petal's own, of which one eighth is added.
		                    for (n = 0; n < flock.count; n++) if (n != i) {
		                        x += flock.petals[n].velocity.x;
		                        y += flock.petals[n].velocity.y;
		                    }
		                    // Division is skipped for counts 1 and 2, where count-1 would be 0 or
		                    // 1; with a single petal the sum simply stays 0.
		                    if (flock.count > 2) {
		                        x /= (flock.count - 1);
		                        y /= (flock.count - 1);
		                    }
		                    x -= flock.petals[i].velocity.x;
		                    y -= flock.petals[i].velocity.y;
		                    v.x = x * 1.0f/8.0f;
		                    v.y = y * 1.0f/8.0f;
                            
                            flock.petals[i].velocity.x+=(v1.x*1.0f+v2.x*1.0f+v.x*1.0f);
                            flock.petals[i].velocity.y+=(v1.y*1.0f+v2.y*1.0f+v.y*1.0f);

                         // limit speed
                            float speed = (float)Math.sqrt(flock.petals[i].velocity.x * flock.petals[i].velocity.x + flock.petals[i].velocity.y * flock.petals[i].velocity.y);
                            // Caps speed at 12 and keeps the direction; e.g. (12, 9) has speed 15
                            // and becomes (9.6, 7.2).
                            if (speed>12.0f)
                            {
                            	flock.petals[i].velocity.x = flock.petals[i].velocity.x/speed * 12;
                            	flock.petals[i].velocity.y = flock.petals[i].velocity.y/speed * 12;
                            }
                        }
                        else
                        { // random flight
                            // Cohesion: 5% of the offset from this petal to the centre of the
                            // others.
                            Vector v1=new Vector();
                            int n=0;
                            for (n=0;n<flock.count;n++)
                                if (n!=i)
                                {
                                    v1.x+=flock.petals[n].position.x;
                                    v1.y+=flock.petals[n].position.y;
                                }
                            if (flock.count>2)
                            {
                                v1.x/=(flock.count-1);
                                v1.y/=(flock.count-1);
                            }
                            v1.x=(v1.x-flock.petals[i].position.x)*0.05f;
                            v1.y=(v1.y-flock.petals[i].position.y)*0.05f;
                            
                            Vector v2=new Vector();
                            for (n=0;n<flock.count;n++)
                                if (n!=i)
                                {
                                    // Separation: each other petal closer than 50 in Manhattan
                                    // distance (|dx| + |dy|) pushes this one away by their full
                                    // offset.
                                    if ((Math.abs(flock.petals[i].position.x-flock.petals[n].position.x)+Math.abs(flock.petals[i].position.y-flock.petals[n].position.y))<50.0f)
                                    {
                                        v2.x-=(flock.petals[n].position.x - flock.petals[i].position.x);
                                        v2.y-=(flock.petals[n].position.y - flock.petals[i].position.y);
                                    }
                                }
                            
                            Vector v = new Vector();
		                    float x = 0.0f;
		                    float y = 0.0f;
		                    for (n = 0; n < flock.count; n++) if (n != i) {
		                        x += flock.petals[n].velocity.x;
		                        y += flock.petals[n].velocity.y;
		                    }
		                    if (flock.count > 2) {
		                        x /= (flock.count - 1);
		                        y /= (flock.count - 1);
		                    }
		                    x -= flock.petals[i].velocity.x;
		                    y -= flock.petals[i].velocity.y;
		                    v.x = x * 1.0f/8.0f;
		                    v.y = y * 1.0f/8.0f;

                            flock.petals[i].velocity.x+=(v1.x*1.0f+v2.x*1.0f+v.x*1.0f);
                            flock.petals[i].velocity.y+=(v1.y*1.0f+v2.y*1.0f+v.y*1.0f);
                            // limit speed
                            float speed = (float)Math.sqrt(flock.petals[i].velocity.x * flock.petals[i].velocity.x + flock.petals[i].velocity.y * flock.petals[i].velocity.y);
                            if (speed>12.0f)
                            {
                            	flock.petals[i].velocity.x = flock.petals[i].velocity.x/speed * 12;
                            	flock.petals[i].velocity.y = flock.petals[i].velocity.y/speed * 12;
                            }
                        }
                        
                        // move
                        flock.petals[i].position.x+=flock.petals[i].velocity.x;
                        // Position moves by the whole velocity once per tick, so velocity is in
                        // pixels per frame.
                        flock.petals[i].position.y+=flock.petals[i].velocity.y;
                        // check for  bounds
                        float randomVelocity=(float)(8.4f*Math.random()+3.6000001f);
                        // A petal past x < 10 or x > width-20 (or y < 10 or y > height-50) gets a
                        // new speed in [3.6, 12.0) pointed back inside. Position isn't clamped, so
                        // a petal can stay past the line for a frame.
                        if (flock.petals[i].position.x<10.0f) flock.petals[i].velocity.x=randomVelocity;
                        else if (flock.petals[i].position.x>flock.width-20.0f) flock.petals[i].velocity.x=-randomVelocity;
                        
                        if (flock.petals[i].position.y<(10.0f)) flock.petals[i].velocity.y=randomVelocity;
                        else if (flock.petals[i].position.y>flock.height-50.0f) flock.petals[i].velocity.y=-randomVelocity;
                        
                        // advance the sprite frame
                        flock.petals[i].frame=(flock.petals[i].frame+1)%flock.petals[i].frameCount;
                    }
                    // step stops at maxSteps+1, which ends target mode until a touch resets step.
                    if (flock.step<=flock.maxSteps) flock.step+=1;
                }
                
                try{
                Thread.sleep(50);
            }
            	catch (Exception e)
            	{}
        }
    };
    
    /**
     * Loads both bitmaps and builds the flock; it runs from onCreateEngine, before the engine has
     * a surface.
     */
    public FlowerEngine()
    {    	
    	Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.n30);
        
        // background is the service's field, so a bitmap left by an earlier engine is recycled
        // here before being replaced.
        if (null!=background)
        {
        	background.recycle();
        	background=null;
        }
        Matrix matrix = new Matrix();
        // Scales the image to exactly screenWidth by screenHeight, the wallpaper's desired minimum
        // size, with filtering; the aspect ratio isn't kept.
        matrix.setScale((float)screenWidth/b.getWidth(),(float)screenHeight/b.getHeight());
        background = Bitmap.createBitmap(b,0,0,b.getWidth(),b.getHeight(),matrix,true);
        b.recycle();
        b=null;
        
        petalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.alw3);
        spriteWidth = 100;
        spriteHeight=50;
        // The grid comes from integer division, which drops partial cells; e.g. a 400 by 150 sheet
        // gives 3 rows, 4 columns and 12 frames, the count every Petal cycles through.
        rows = petalBitmap.getHeight()/spriteHeight;
        columns = petalBitmap.getWidth()/spriteWidth;
        flock = new Flock(petalCount,screenWidth,screenHeight,rows*columns);
    }

    /**
     * Draws one frame if a canvas can be locked, then reschedules frameRunnable while visible;
     * several callbacks call it, so it also serves as the start of the loop.
     */
    public void drawFrame() 
    {
        final SurfaceHolder holder = getSurfaceHolder();
        
        Canvas c = null;
        try {
            // lockCanvas returns null when the surface isn't ready; nothing is drawn then, but the
            // loop still reschedules.
            c = holder.lockCanvas();
            if (c != null) {
                // draw the background
                c.drawBitmap(background, offsetX, 0.0f , null);
                if ((null!=flock)&&(null!=petalBitmap)){
                    Petal[] petals = flock.petals;
                    // animate creatures
                    for (int i=0;i<flock.count;i++)
                    {
                        // Maps the frame index to a sheet cell row by row: with 4 columns, frame 6
                        // is row 1, column 2, source rect (200,50)-(300,100).
                        int row = petals[i].frame/columns;
                        int col = petals[i].frame%columns;
                        Rect src = new Rect(col * spriteWidth, row * spriteHeight, col * spriteWidth + spriteWidth, row * spriteHeight + spriteHeight);
                        // Drawn unscaled with its top-left corner at the petal's position,
                        // truncated to whole pixels.
                        Rect dst = new Rect((int) petals[i].position.x, (int) petals[i].position.y, (int) petals[i].position.x + spriteWidth, (int) petals[i].position.y + spriteHeight);
                        c.drawBitmap(petalBitmap, src, dst, null);
                    }
                }
            }
        } finally {
            if (c != null) holder.unlockCanvasAndPost(c);
        }
        // Removing any pending run first keeps at most one queued, so calls from onOffsetsChanged
        // or onSurfaceChanged don't add extra ticks per frame.
        handler.removeCallbacks(frameRunnable);
        if (visible) {
            handler.postDelayed(frameRunnable, 1000 / fps);
        }
    }
    
    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        super.onSurfaceCreated(holder);
    }
 
    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        super.onSurfaceDestroyed(holder);
        // Clearing visible stops drawFrame from posting another tick for a surface that is gone.
        visible = false;
        handler.removeCallbacks(frameRunnable);
    }
 
    @Override
    public void onVisibilityChanged(boolean visible) {
        // Becoming visible draws at once, which also posts the first tick; hiding cancels the
        // pending one.
        this.visible = visible;
        if (visible) {
            drawFrame();
        } else {
            handler.removeCallbacks(frameRunnable);
        }
    }
 
    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {
        super.onSurfaceChanged(holder, format, width, height);
        // The petals fly within the visible surface, which can be narrower than the background.
        flock.width = width;
        flock.height = height;
        drawFrame();
    }
 
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(frameRunnable);
    }
    
    @Override
    public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
        super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
        // Only the background follows the home-screen scroll; petal positions stay in surface
        // coordinates.
        offsetX = 1.0f * xPixelOffset;
       
        drawFrame();
    }
    
    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        // Without this the engine receives no onTouchEvent calls.
        setTouchEventsEnabled(true);
    }
    
    @Override
    public void onTouchEvent(MotionEvent e) {
        int i=0;
        // Down and move both retarget, so dragging keeps steering the flock.
        if ((e.getAction()==MotionEvent.ACTION_MOVE)||(e.getAction()==MotionEvent.ACTION_DOWN))
        {
        		 float x = e.getX();
        	        float y = e.getY();
        	        flock.target.x = x;
        	        flock.target.y = y;
        	        // The box starts inverted, from (width, height) to (0, 0), so the loop narrows
        	        // it to the petals' extent.
        	        flock.minX=flock.width;
        	        flock.maxX=0;
        	        flock.minY=flock.height;
        	        flock.maxY=0;
        	        for (i=0;i<flock.count;i++)
        	        {
        	            if (flock.petals[i].position.x<flock.minX) flock.minX=flock.petals[i].position.x;
        	            if (flock.petals[i].position.x>flock.maxX) flock.maxX=flock.petals[i].position.x;
        	            if (flock.petals[i].position.y<flock.minY) flock.minY=flock.petals[i].position.y;
        	            if (flock.petals[i].position.y>flock.maxY) flock.maxY=flock.petals[i].position.y;
        	        }
        	        // A touch inside the box pushes the petals away for 51 ticks (step 0 to 50) at
        	        // scale -0.5.
        	        if ((x>=flock.minX)&&(x<=flock.maxX)&&(y>=flock.minY)&&(y<=flock.maxY))
        	        { // inside, move out
        	            flock.scale=-0.5f;
        	            flock.step=0;
        	            flock.maxSteps=50;
        	        }
        	        else 
        	        { // outside, move in
        	            flock.scale=0.5f;
        	            flock.step=0;
        	            // A touch outside pulls them in for as many ticks as the Manhattan
        	            // distance from the box centre to the touch; e.g. centre (300,400) and
        	            // touch (100,500) give 200 + 100 = 300.
        	            flock.maxSteps=(int)(Math.abs((flock.minX+flock.maxX)/2.0f-x)+Math.abs((flock.minY+flock.maxY)/2.0f-y));
        	        }
        }
        else
        {
        	// Any other action, such as lifting the finger, cuts a pull short to its last 11 ticks
        	// (maxSteps-10 to maxSteps); a push keeps its full count.
        	if (flock.scale>0.0f) flock.step=flock.maxSteps-10;
        }
        super.onTouchEvent(e);
    }
}

@Override
public void onDestroy() {
  super.onDestroy();
}

@Override
public Engine onCreateEngine() {
    // Each engine, whether preview or home screen, loads its own bitmaps and flock through the
    // constructor.
    return new FlowerEngine();
}
}
