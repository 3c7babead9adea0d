/*
 * One petal in an animated scene, holding a randomly scaled copy of a bitmap, a random speed and a
 * sideways drift. advance moves it one step per call and wraps it back to its start column at
 * either edge. sway pushes it away from a point with a step that decays. updateAlpha fades the
 * paint that all petals share, according to the petal's height.
 */
package app.promo;

import android.graphics.Bitmap;
import android.graphics.Paint;

import java.util.Random;

public final class Petal {
  /**
   * The paint is static, so every petal writes the same alpha, and the last petal updated decides
   * it.
   */
  public static Paint paint=new Paint();
  public Bitmap bitmap;
  public float posX;
  public float posY;
  public int bottom;
  public float swingX;     // swing horizontal
  public float startX;     // starting position of pettal
  public float speed;     // speed of falling
  public boolean ifFallDown;
  public float swingStep;
  public boolean ifRepainting;

  public int width;

  public Petal(Bitmap bitmap, int bottom, int areaWidth) {

    Random r = new Random();
    // Speed lies in [1, 4) pixels per advance call.
    speed=r.nextFloat()*3f+1f;

    float scale=r.nextFloat()*0.5f;

    // Scale lies in [0, 0.5); a value at or below 0.01 becomes 0.1, so a 200 px bitmap ends up 20
    // px.
    if(scale<=0.01){
      scale=0.1f;
    }
    // At least 1 px each way, as a bitmap under 100 px would otherwise round to 0 and not scale.
    width=Math.max(1, (int)(bitmap.getWidth()*scale));
    int height=Math.max(1, (int)(bitmap.getHeight()*scale));

    try {
      this.bitmap=Bitmap.createScaledBitmap(bitmap, width, height, true);
    }catch (Exception e){}
    // Start x lies in [0, areaWidth).
    posX = startX = r.nextFloat() * areaWidth;
    // Starting one height above the top hides a new petal until it moves into view.
    this.posY = -this.bitmap.getHeight();
    // bottom is extended by the petal's height so the petal fully leaves view before it wraps.
    this.bottom = this.bitmap.getHeight() + bottom;
    this.swingStep = 8;

    this.ifRepainting = false;
    float swingXLower = 3f;
    this.swingX = swingXLower * r.nextFloat() - 0.0f;
    // swingX starts in [0, 3), and values of 1.5 or more drop by 3, so 2.4 becomes -0.6 and the
    // drift ends up in [-1.5, 1.5).
    if (this.swingX >= swingXLower / 2) {
      this.swingX -= swingXLower;
    }
    paint.setAlpha(255);
  }
  // push the petal away from the given point
  public void sway(float x, float y) {
    // A centre right of x moves right and a centre below y moves down; otherwise the petal moves
    // left or up.
    if (posX+bitmap.getWidth()/2f > x) {
      posX += swingStep;
      posY = posY+ bitmap.getHeight()/2f > y? posY +swingStep: posY -swingStep;
    } else {
      posX -= swingStep;
      posY = posY + bitmap.getHeight()/2f > y ? posY + swingStep: posY - swingStep;
    }
    updateAlpha();

    // slowly reduce the swing step, then reset it
    this.swingStep = (float) (swingStep * 0.9);
    if (this.swingStep < 1.0f) {
      this.swingStep = 8.0f;
      this.ifRepainting = false;
    }

  }
  public void advance(boolean ifFallDown) {
    this.ifFallDown = ifFallDown;
    //fall down
    if (ifFallDown) {
      this.posY += this.speed;
      this.posX += this.swingX;
      updateAlpha();
      // Each wrap restores startX, so drift never builds up across passes.
      if (this.posY >= this.bottom) {
        this.posY = -this.bitmap.getHeight();
        this.posX = startX;
      }
    }
    // move up
    else {
      this.posY -= this.speed;
      this.posX += this.swingX;
      updateAlpha();
      if (this.posY <= -this.bitmap.getHeight()) {
        this.posY = bottom;
        this.posX = startX;
      }
    }

  }
  // update alpha in movement
  public void updateAlpha() {
    // With bottom 900 and integer division, a falling petal is opaque down to y 450, at 220 down
    // to 600, and transparent beyond 800.
    if (this.ifFallDown) {
      if (this.posY <= (this.bottom / 2)) {
        paint.setAlpha(255);
      } else if (this.posY > (this.bottom / 2) && this.posY <= (this.bottom * 2 / 3)) {
        paint.setAlpha(220);
      } else if (this.posY > (this.bottom * 2 / 3) && this.posY <= (this.bottom * 3 / 4)) {
        paint.setAlpha(190);
      } else if (this.posY > (this.bottom * 3 / 4) && this.posY <= (this.bottom * 4 / 5)) {
        paint.setAlpha(160);
      } else if (this.posY > (this.bottom * 4 / 5) && this.posY <= (this.bottom * 5 / 6)) {
        paint.setAlpha(140);
      } else if (this.posY > (this.bottom * 5 / 6) && this.posY <= (this.bottom * 6 / 7)) {
        paint.setAlpha(120);
      } else if (this.posY > (this.bottom * 6 / 7) && this.posY <= (this.bottom * 7 / 8)) {
        paint.setAlpha(90);
      } else if (this.posY > (this.bottom * 7 / 8) && this.posY <= (this.bottom * 8 / 9)) {
        paint.setAlpha(25);
      } else {
        paint.setAlpha(0);
      }
    } else {
      // With bottom 900, a rising petal stays at 255 down to y 450, drops to 220 by 300, and
      // reaches 0 below 90.
      if (this.posY >= (this.bottom / 2)) {
        paint.setAlpha(255);
      } else if (this.posY < (this.bottom / 2) && this.posY >= (this.bottom / 3)) {
        paint.setAlpha(220);
      } else if (this.posY < (this.bottom / 3) && this.posY >= (this.bottom / 4)) {
        paint.setAlpha(190);
      } else if (this.posY < (this.bottom / 4) && this.posY >= (this.bottom / 5)) {
        paint.setAlpha(160);
      } else if (this.posY < (this.bottom / 5) && this.posY >= (this.bottom / 6)) {
        paint.setAlpha(140);
      } else if (this.posY < (this.bottom / 6) && this.posY >= (this.bottom / 7)) {
        paint.setAlpha(120);
      } else if (this.posY < (this.bottom / 7) && this.posY >= (this.bottom / 8)) {
        paint.setAlpha(100);
      } else if (this.posY < (this.bottom / 8) && this.posY >= (this.bottom / 9)) {
        paint.setAlpha(80);
      } else if (this.posY < (this.bottom / 9) && this.posY >= (this.bottom / 10)) {
        paint.setAlpha(25);
      } else {
        paint.setAlpha(0);
      }
    }
  }

}
