/*
 * Turns a raw touch stream into drag, fling and pinch-scale callbacks on a GestureListener. Each
 * event from onTouchEvent goes first to a ScaleGestureDetector, whose onScale forwards finite
 * scale factors with the focus point. It then goes to handleTouch, which follows one active
 * pointer. handleTouch keeps the last position, a drag flag and a VelocityTracker between events,
 * so events must arrive in stream order starting with a down. After each event it refreshes
 * activePointerIndex, which getActiveX and getActiveY read.
 */
package gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class TouchGestureDetector
{
  public GestureListener listener;
  /**
   * Both thresholds come from ViewConfiguration scaled for screen density; minFlingVelocity is in
   * pixels per second, matching computeCurrentVelocity(1000) below.
   */
  public final float minFlingVelocity;
  public final float touchSlop;
  public final ScaleGestureDetector scaleDetector;
  public VelocityTracker velocityTracker;
  
  public int activePointerId = -1;
  public float lastY;
  public float lastX;
  public boolean dragging;
  public int activePointerIndex = 0;
  
  public TouchGestureDetector(Context paramContext, GestureListener paramGestureListener)
  {
    ViewConfiguration localViewConfiguration = ViewConfiguration.get(paramContext);
    this.minFlingVelocity = localViewConfiguration.getScaledMinimumFlingVelocity();
    this.touchSlop = localViewConfiguration.getScaledTouchSlop();
    this.listener = paramGestureListener;
    ScaleGestureDetector.OnScaleGestureListener local1 = new ScaleGestureDetector.OnScaleGestureListener()
    {
      public boolean onScale(ScaleGestureDetector paramAnonymousScaleGestureDetector)
      {
        float f = paramAnonymousScaleGestureDetector.getScaleFactor();
        // A non-finite factor is dropped and false returned, so the listener's onScale receives
        // only finite values.
        if ((Float.isNaN(f)) || (Float.isInfinite(f))) {
            return false;
        }
        TouchGestureDetector.this.listener.onScale(f, paramAnonymousScaleGestureDetector.getFocusX(), paramAnonymousScaleGestureDetector.getFocusY());
        return true;
      }
      
      public boolean onScaleBegin(ScaleGestureDetector paramAnonymousScaleGestureDetector)
      {
        return true;
      }
      
      public void onScaleEnd(ScaleGestureDetector paramAnonymousScaleGestureDetector) {}
    };
    this.scaleDetector = new ScaleGestureDetector(paramContext, local1);
  }
  
  public boolean isScaleInProgress()
  {
    return this.scaleDetector.isInProgress();
  }
  
  /**
   * If activePointerIndex is out of range for this event, for example -1, the indexed lookup
   * throws and the first pointer's Y is used instead.
   */
  public final float getActiveY(MotionEvent paramMotionEvent)
  {
    try
    {
      return paramMotionEvent.getY(this.activePointerIndex);
    }
    catch (Exception localException) {}
    return paramMotionEvent.getY();
  }
  
  /**
   * An IllegalArgumentException from the scale detector or handleTouch is swallowed, and the event
   * is still reported as consumed.
   */
  public boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    try
    {
      this.scaleDetector.onTouchEvent(paramMotionEvent);
      return handleTouch(paramMotionEvent);
    }
    catch (IllegalArgumentException localIllegalArgumentException) {}
    return true;
  }
  
  public final boolean handleTouch(MotionEvent paramMotionEvent)
  {
    // The low byte is the masked action code: 0 down, 2 move, 1 up, 3 cancel, 6 a non-primary
    // pointer lifting; other codes only refresh the pointer index.
    switch (paramMotionEvent.getAction() & 0xFF)
    {
    case 0: 
      this.activePointerId = paramMotionEvent.getPointerId(0);
      this.velocityTracker = VelocityTracker.obtain();
      if (null != this.velocityTracker) {
        this.velocityTracker.addMovement(paramMotionEvent);
      }
      this.lastX = getActiveX(paramMotionEvent);
      this.lastY = getActiveY(paramMotionEvent);
      this.dragging = false;
      break;
    case 2: 
      float f1 = getActiveX(paramMotionEvent);
      float f2 = getActiveY(paramMotionEvent);
      float f3 = f1 - this.lastX;
      float f4 = f2 - this.lastY;
      // Until dragging starts, lastX and lastY stay at the down point, so the slop test measures
      // total travel; with touchSlop 8, offsets of 6 and 6 give sqrt(72) ≈ 8.49 and start the
      // drag.
      if (!this.dragging) {
        this.dragging = (Math.sqrt(f3 * f3 + f4 * f4) >= this.touchSlop);
      }
      if (this.dragging)
      {
        // While dragging, each move reports the offset since the previous reported position and
        // then advances it; moves reach the tracker only in this state.
        this.listener.onDrag(f3, f4);
        this.lastX = f1;
        this.lastY = f2;
        if (null != this.velocityTracker) {
          this.velocityTracker.addMovement(paramMotionEvent);
        }
      }
      break;
    case 1: 
      this.activePointerId = -1;
      if ((this.dragging) && (null != this.velocityTracker))
      {
        this.lastX = getActiveX(paramMotionEvent);
        this.lastY = getActiveY(paramMotionEvent);
        
        this.velocityTracker.addMovement(paramMotionEvent);
        // Velocity is in pixels per second, and a fling fires when either axis reaches the
        // threshold; velocities of -1200 and 300 against 100 call onFling with 1200 and -300.
        this.velocityTracker.computeCurrentVelocity(1000);
        float f5 = this.velocityTracker.getXVelocity();
        float f6 = this.velocityTracker.getYVelocity();
        if (Math.max(Math.abs(f5), Math.abs(f6)) >= this.minFlingVelocity) {
          this.listener.onFling(this.lastX, this.lastY, -f5, -f6);
        }
      }
      if (null != this.velocityTracker)
      {
        this.velocityTracker.recycle();
        this.velocityTracker = null;
      }
      break;
    case 3: 
      this.activePointerId = -1;
      if (null != this.velocityTracker)
      {
        this.velocityTracker.recycle();
        this.velocityTracker = null;
      }
      break;
    case 6: 
      int i = MotionEventUtils.getPointerIndex(paramMotionEvent.getAction());
      int j = paramMotionEvent.getPointerId(i);
      // Tracking hands over only when the tracked finger lifts: to index 1 if index 0 lifted, else
      // to index 0, with the last position moved there so the next move has no jump.
      if (j == this.activePointerId)
      {
        int k = i == 0 ? 1 : 0;
        this.activePointerId = paramMotionEvent.getPointerId(k);
        this.lastX = paramMotionEvent.getX(k);
        this.lastY = paramMotionEvent.getY(k);
      }
      break;
    }
    // With no active id, pointer id 0 is looked up; findPointerIndex returns -1 when the id is
    // absent, which the coordinate getters turn into a first-pointer fallback.
    this.activePointerIndex = paramMotionEvent.findPointerIndex(-1 != this.activePointerId ? this.activePointerId : 0);
    return true;
  }
  
  public boolean isDragging()
  {
    return this.dragging;
  }
  
  public final float getActiveX(MotionEvent paramMotionEvent)
  {
    try
    {
      return paramMotionEvent.getX(this.activePointerIndex);
    }
    catch (Exception localException) {}
    return paramMotionEvent.getX();
  }
}
