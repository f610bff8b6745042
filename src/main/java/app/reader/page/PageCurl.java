/*
 * Draws a page-turn curl on an Android Canvas from a single touch point. setTouchPoint, or
 * onTouchMove, clamps each drag position and stores it in touchX and touchY. The first call after
 * construction or reset also runs initDrag, which fixes the peeled corner, the edge coordinates
 * and the flags. drawPage then calls buildFold, which rebuilds every geometry point and Path from
 * the stored touch point, and paints the two page bitmaps and the shadow gradients through those
 * Paths. Drags on the left half are mirrored into the right-side cases by the reversed flag, and
 * getDirection maps them back.
 */
package app.reader.page;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import reader.popup.ReaderContext;
import app.util3.ThrowableUtil;

public class PageCurl {



    /**
     * Midpoint between the touch point and the peeled corner. buildFold replaces it and every
     * other float[] point below on each frame, so they only hold meaningful values after a
     * drawPage.
     */
    public float[] anchorPoint = new float[2];
    public float[] pivotPoint = new float[2];
    public float[] edgePoint = new float[2];
    public float[] controlA = new float[2];
  public float[] controlB = new float[2];
  public float[] cornerTopPoint = new float[2];
  public float[] cornerBottomPoint = new float[2];
  public float[] controlTop = new float[2];
  public float[] controlBottom = new float[2];
  public float[] crossPoint = new float[2];
  public float[] shadowCtrl1 = new float[2];
  public float[] shadowCtrl2 = new float[2];
  public float[] shadowEnd1 = new float[2];
  public float[] gradientStart = new float[2];
  public float[] foldCorner = new float[2];
  public float[] gradientEnd1 = new float[2];
  public float[] gradientEnd2 = new float[2];
  /**
   * Last clamped touch position. drawPage folds from it, and onTouchMove compares against it to
   * skip moves of under one pixel.
   */
  public float touchX;
  public float touchY;
  /**
   * Angle in degrees from computeFoldAngle. drawFoldBitmap uses it to rotate the mirrored bitmap
   * on the flap.
   */
  public float foldAngle;
  /**
   * The corner being peeled is (rightEdgeX, bottomEdgeY), and leftEdgeX/topEdgeY are the opposite
   * page edges. initDrag sets all four for the chosen direction.
   */
  public float rightEdgeX = 0.0F;
  public float bottomEdgeY = 0.0F;
  public float leftEdgeX = 0.0F;
  public float topEdgeY = 0.0F;
  /**
   * Black at alpha 230, 80 and 100. Each shadow gradient fades from one of these to transparent.
   */
  public static final int strongShadowColor = Color.argb(230, 0, 0, 0);
  public static final int lightShadowColor = Color.argb(80, 0, 0, 0);
  public static final int mediumShadowColor = Color.argb(100, 0, 0, 0);
  public Path pageBackPath;
  public Paint gradientPaint;
  public Path pageFrontPath;
  public Path frontShadowPath;
  /**
   * Bound Lines stay null until the first clamp call that needs them. They are then built from the
   * page size at that moment and reused afterwards.
   */
  public Line topBoundOuter = null;
  public Paint shadowPaint;
  public Line touchLine = null;
  public Line foldLine = null;
  public Line frontCurve = null;
  public Line backCurve = null;
  public Line cornerCurveA = null;
  public Line cornerCurveB = null;
  public Line tailCurveA = null;
  public Line tailCurveB = null;
  public Line leftBoundOuter = null;
  public Line rightBoundInner = null;
  public Line leftBoundInner = null;
  public Line topBoundInner = null;
  public Line bottomBoundOuter = null;
  public Line bottomBoundInner = null;
  public Line rightBoundOuter = null;
  /**
   * While true, the next setTouchPoint that is not from a view position starts a new drag through
   * initDrag.
   */
  public boolean needsInit = true;
  // 0: bottom right, 1: top right, 2: bottom left, 3: top left
  public int direction = -1;
  /**
   * When set, setTouchPoint pins y 10 pixels from the corner's horizontal edge. Left-side drags
   * and starts in the middle third of the page height set it.
   */
  public boolean nearEdge = false;
  /**
   * True when a left-corner drag is being handled as its right-corner mirror. It changes the x
   * shift, the bitmap roles in drawPage and getDirection's result.
   */
  public boolean reversed;
  public ReaderContext view;
  public Path foldPath;
  public Path foldLeftPath;
  public Path foldRightPath;
  public Path foldCornerPath;
  /**
   * drawPage keeps the old-page bitmap here on reversed drags.
   */
  public Bitmap reversedBitmap = null;
  public Matrix bitmapMatrix;
  public Paint bitmapPaint;
  /**
   * Lines with the touch line's slope, through pivotPoint and edgePoint. buildFold crosses them
   * with frontCurve and backCurve.
   */
  public Line pivotCurveA = null;
  public Line pivotCurveB = null;

  /**
   * Fields are reset to their drag-start values, and initPaths runs here so the Paths exist before
   * buildFold resets and refills them.
   */
  public PageCurl(ReaderContext view) {
    super();
    this.needsInit = true;
    this.direction = -1;
    this.nearEdge = false;
    this.reversedBitmap = null;
    this.bitmapMatrix = new Matrix();
    this.bitmapPaint = new Paint();
    this.view = view;
    initPaths();
  }

  /**
   * Caps y from above, piecewise by x, using a sloped inner line, a flat cap at W/2 and a sloped
   * outer line. Example with W=600: the inner Line is built from (200, 300) and (0, 0); x=100
   * takes its cap from that Line; x=400 falls in the middle band and any y above 300 becomes 300;
   * x=700 uses the outer Line built from (600, 300) and (1200, 0).
   */
  public final float clampToLeftBound(float x, float y) {
    float voffset = (float) this.getPageWidth();
    float HOFFSET = (float) this.getPageWidth() * (float) 2.0F;
    if(this.leftBoundInner == null) {
      this.leftBoundInner = new Line((float) this.getPageWidth() / 3.0F, (float) this.getPageWidth() / (float) 2.0F * (float) 1.0F, 0.0F, 0.0F);
    }

    if(this.leftBoundOuter == null) {
      this.leftBoundOuter = new Line(voffset, (float) this.getPageWidth() / (float) 2.0F * (float) 1.0F, HOFFSET, 0.0F);
    }

    float bestY;
    if(x < (float) this.getPageWidth() / 3.0F) {
      bestY = this.leftBoundInner.yAt(x);
      if(y > bestY) {
        y = bestY;
      }
    } else if(x < voffset) {
      if(y > (float) this.getPageWidth() / (float) 2.0F * (float) 1.0F) {
        y = (float) this.getPageWidth() / (float) 2.0F * (float) 1.0F;
      }
    } else {
      bestY = this.leftBoundOuter.yAt(x);
      if(y > bestY) {
        y = bestY;
      }
    }

    return y;
  }

  /**
   * Mirror of clampToLeftBound for the right corner. For x in (-W, 0) the outer Line caps y. Below
   * W - W/3 the cap is W/2. Otherwise the inner Line built from (2W/3, W/2) and (W, 0) is used.
   * With W=600, x=500 takes its cap from the Line through (400, 300) and (600, 0).
   */
  public final float clampToRightBound(float x, float y) {
    float voffset = -(this.getPageWidth());
    if(this.rightBoundInner == null) {
      this.rightBoundInner = new Line((float) this.getPageWidth() - (float) this.getPageWidth() / 3.0F, (float) this.getPageWidth() / (float) 2.0F * (float) 1.0F, (float) this.getPageWidth(), 0.0F);
    }

    if(this.rightBoundOuter == null) {
      this.rightBoundOuter = new Line(0.0F, (float) this.getPageWidth() / (float) 2.0F * (float) 1.0F, voffset, 0.0F);
    }

    float bestY;
    if(x < 0.0F && x > voffset) {
      bestY = this.rightBoundOuter.yAt(x);
      if(y > bestY) {
        y = bestY;
      }
    } else if(x < (float) this.getPageWidth() - (float) this.getPageWidth() / 3.0F) {
      if(y > (float) this.getPageWidth() / (float) 2.0F * (float) 1.0F) {
        y = (float) this.getPageWidth() / (float) 2.0F * (float) 1.0F;
      }
    } else {
      bestY = this.rightBoundInner.yAt(x);
      if(y > bestY) {
        y = bestY;
      }
    }

    return y;
  }

  /**
   * Same shape as clampToLeftBound but as a floor measured from the bottom: y is raised to at
   * least the bound. With W=600 and H=1000, the middle band between x=200 and x=600 forces y to at
   * least 1000 - 300 = 700.
   */
  public final float clampToTopBound(float x, float y) {
    float voffset = (float) this.getPageWidth();
    float HOFFSET = (float) this.getPageWidth() * (float) 2.0F;
    if(this.topBoundInner == null) {
      this.topBoundInner = new Line((float) this.getPageWidth() / 3.0F, (float) this.getPageHeight() - (float) this.getPageWidth() / (float) 2.0F * (float) 1.0F, 0.0F, (float) this.getPageHeight());
    }

    if(this.topBoundOuter == null) {
      this.topBoundOuter = new Line(voffset, (float) this.getPageHeight() - (float) this.getPageWidth() / (float) 2.0F * (float) 1.0F, HOFFSET, (float) this.getPageHeight());
    }

    float bestY;
    if(x < (float) this.getPageWidth() / 3.0F) {
      bestY = this.topBoundInner.yAt(x);
      if(y < bestY) {
        y = bestY;
      }
    } else if(x < voffset) {
      if(y < (float) this.getPageHeight() - (float) this.getPageWidth() / (float) 2.0F * (float) 1.0F) {
        y = (float) this.getPageHeight() - (float) this.getPageWidth() / (float) 2.0F * (float) 1.0F;
      }
    } else {
      bestY = this.topBoundOuter.yAt(x);
      if(y < bestY) {
        y = bestY;
      }
    }

    return y;
  }

  /**
   * Floor counterpart of clampToRightBound near the bottom edge. x in (-W, 0) uses the outer Line,
   * x below 2W/3 gets the flat floor H - W/2, and larger x uses the inner Line ending at (W, H).
   */
  public final float clampToBottomBound(float x, float y) {
    float voffset = -(float) this.getPageWidth();
    if(this.bottomBoundInner == null) {
      this.bottomBoundInner = new Line((float) this.getPageWidth() - (float) this.getPageWidth() / 3.0F, (float) this.getPageHeight() - (float) this.getPageWidth() / (float) 2.0F * (float) 1.0F, (float) this.getPageWidth(), (float) this.getPageHeight());
    }

    if(this.bottomBoundOuter == null) {
      this.bottomBoundOuter = new Line(0.0F, (float) this.getPageHeight() - (float) this.getPageWidth() / (float) 2.0F * (float) 1.0F, voffset, (float) this.getPageHeight());
    }

    float bestY;
    if(x < 0.0F && x > voffset) {
      bestY = this.bottomBoundOuter.yAt(x);
      if(y < bestY) {
        y = bestY;
      }
    } else if(x < (float) this.getPageWidth() - (float) this.getPageWidth() / 3.0F) {
      if(y < (float) this.getPageHeight() - (float) this.getPageWidth() / (float) 2.0F * (float) 1.0F) {
        y = (float) this.getPageHeight() - (float) this.getPageWidth() / (float) 2.0F * (float) 1.0F;
      }
    } else {
      bestY = this.bottomBoundInner.yAt(x);
      if(y < bestY) {
        y = bestY;
      }
    }

    return y;
  }

  /**
   * atan2 takes dx first, so the angle is measured from the y axis. It is then offset by 90 or 180
   * degrees depending on the corner. Example for direction 0: old (300, 900) and new (300, 1000)
   * give atan2(0, 100) = 0, so the result is 90. An unmatched direction returns 0.
   */
  public final float computeFoldAngle(float oldX, float oldY, float newX, float newY) {
    double angle = 0.0D;
    switch(this.direction) {
      case 1:
        angle = (double) 180.0F - Math.atan2((double) (newX - oldX), (double) (newY - oldY)) * (double) 180.0F / 3.141592653589793D;
        break;
      case 0:
        angle = (double) 90.0F - Math.atan2((double) (newX - oldX), (double) (newY - oldY)) * (double) 180.0F / 3.141592653589793D;
        break;
      case 2:
        angle = (double) 180.0F - Math.atan2((double) (newX - oldX), (double) (newY - oldY)) * (double) 180.0F / 3.141592653589793D;
        break;
      case 3:
        angle = (double) 90.0F - Math.atan2((double) (newX - oldX), (double) (newY - oldY)) * (double) 180.0F / 3.141592653589793D;
    }

    return (float) angle;
  }

  /**
   * The upper half of the page picks a top corner (1 or 3), the lower half a bottom corner (0 or
   * 2). A non-negative lastX chooses left when the finger has moved right of lastX. A negative
   * lastX, such as the -1 passed by onTouchMove, chooses by which side of the vertical midline x
   * lies. Example with W=600 and H=1000: (450, 800, -1) is bottom half and x >= 300, so direction
   * 0.
   */
  public final void computeDirection(float x, float y, float lastX) {
    boolean isTop = false;
    if(y < (float) this.getPageHeight() / (float) 2.0F) {
      isTop = true;
    } else {
      isTop = false;
    }

    if(isTop) {
      if(lastX >= 0.0F) {
        if(lastX < x) {
          this.direction = 3;
        } else {
          this.direction = 1;
        }
      } else if(x < (float) this.getPageWidth() / (float) 2.0F) {
        this.direction = 3;
      } else {
        this.direction = 1;
      }
    } else if(lastX >= 0.0F) {
      if(lastX < x) {
        this.direction = 2;
      } else {
        this.direction = 0;
      }
    } else if(x < (float) this.getPageWidth() / (float) 2.0F) {
      this.direction = 2;
    } else {
      this.direction = 0;
    }

  }

  /**
   * Only exact 0 and exact W are nudged inward by one pixel. Otherwise x is kept inside the open
   * range (-W, 2W): x <= -W becomes -W+1 and x >= 2W becomes 2W-1. A value such as 0.5 passes
   * unchanged.
   */
  public final float clampToWidth(float x) {
    if(x == 0.0F) {
      x = 1.0F;
    } else if(x == (float) this.getPageWidth()) {
      x = (float) this.getPageWidth() - 1.0F;
    } else if(x > -(float) this.getPageWidth()) {
      if(x >= (float) this.getPageWidth() * (float) 2.0F) {
        x = (float) this.getPageWidth() * (float) 2.0F - 1.0F;
      }
    } else {
      x = -(float) this.getPageWidth() + 1.0F;
    }

    return x;
  }

  /**
   * Values at or above H become H-1 and values at or below 0 become 1. Anything strictly between
   * passes unchanged.
   */
  public final float clampToHeight(float y) {
    if(y >= (float) this.getPageHeight()) {
      y = (float) this.getPageHeight() - 1.0F;
    } else if(y <= 0.0F) {
      y = 1.0F;
    }

    return y;
  }

  /**
   * Must run before buildFold, since it sets the edge coordinates every geometry step depends on.
   * It clears needsInit so later moves keep the same corner.
   */
  public final void initDrag(float x, float y, float lastX) {
    this.reversed = false;
    this.nearEdge = false;
    this.direction = -1;
    this.computeDirection(x, y, lastX);
    // Left-side drags are handled as mirrored right-side drags
    if(this.direction == 2 || this.direction == 3) {
      this.reversed = true;
      this.nearEdge = true;
      this.direction -= 2;
    }

    // Direction 0 peels corner (W, H) and direction 1 peels corner (W, 0). The opposite edges
    // become leftEdgeX and topEdgeY.
    switch(this.direction) {
      case 0:
        this.rightEdgeX = (float) this.getPageWidth();
        this.bottomEdgeY = (float) this.getPageHeight();
        this.leftEdgeX = 0.0F;
        this.topEdgeY = 0.0F;
        break;
      case 2:
        this.rightEdgeX = 0.0F;
        this.bottomEdgeY = (float) this.getPageHeight();
        this.leftEdgeX = (float) this.getPageWidth();
        this.topEdgeY = 0.0F;
        break;
      case 3:
        this.rightEdgeX = 0.0F;
        this.bottomEdgeY = 0.0F;
        this.leftEdgeX = (float) this.getPageWidth();
        this.topEdgeY = (float) this.getPageHeight();
        break;
      case 1:
        this.rightEdgeX = (float) this.getPageWidth();
        this.bottomEdgeY = 0.0F;
        this.leftEdgeX = 0.0F;
        this.topEdgeY = (float) this.getPageHeight();
    }

    // A start strictly inside the middle third of the height (for H=1000, 333.3 to 666.7) switches
    // on the pinned-y mode.
    if(y > (float) this.getPageHeight() / 3.0F && y < (float) this.getPageHeight() / 3.0F * (float) 2.0F) {
      this.nearEdge = true;
    }

    this.needsInit = false;
  }

  /**
   * Rebuilds all fold geometry for touch point (x, y) and refills the six Paths. Example with
   * W=600, H=1000, direction 0 and touch (400, 800): anchorPoint is (500, 900), its distance to
   * the corner (600, 1000) is about 141.4, so offset is about 47.1, offset2 about 94.3, and the
   * tail curves sit about 15.7 away.
   */
  public final void buildFold(float x, float y) {
    if(this.direction == 0) {
      // Each branch is the midpoint of the touch point and the corner. For direction 1,
      // bottomEdgeY is 0, so the midpoint's y reduces to y/2.
      this.anchorPoint = new float[]{x + (this.rightEdgeX - x) / 2.0F, y + (this.bottomEdgeY - y) / 2.0F};
    } else if(this.direction == 1) {
      this.anchorPoint = new float[]{x + (this.rightEdgeX - x) / 2.0F, y / 2.0F};
    } else if(this.direction == 2) {
      this.anchorPoint = new float[]{x / 2.0F, y + (this.bottomEdgeY - y) / 2.0F};
    } else if(this.direction == 3) {
      this.anchorPoint = new float[]{x / 2.0F, y / 2.0F};
    }

    this.touchLine = new Line(x, y, this.rightEdgeX, this.bottomEdgeY);
    // The fold line passes through anchorPoint at right angles to the touch line. Its crossings
    // with the corner's horizontal edge (bottomEdgeY) and vertical edge (rightEdgeX) give
    // pivotPoint and edgePoint.
    this.foldLine = this.touchLine.perpendicular(this.anchorPoint[0], this.anchorPoint[1]);
    this.pivotPoint = new float[]{this.foldLine.xAt(this.bottomEdgeY), this.bottomEdgeY};
    this.edgePoint = new float[]{this.rightEdgeX, this.foldLine.yAt(this.rightEdgeX)};
    double offset = Line.distance(this.anchorPoint[0], this.anchorPoint[1], this.rightEdgeX, this.bottomEdgeY) / 3.0;
    double offset2 = offset * 2.0;
    this.cornerCurveA = new Line(x, y, this.pivotPoint[0], this.pivotPoint[1]);
    this.cornerCurveB = new Line(x, y, this.edgePoint[0], this.edgePoint[1]);
    // The boolean passed to offsetParallel picks which side the curves are shifted to, and it is
    // tied to whether the corner is a bottom or a top one.
    if(this.direction != 0 && this.direction != 2) {
      if(this.direction == 1 || this.direction == 3) {
        this.frontCurve = this.foldLine.offsetParallel(offset, true);
        this.backCurve = this.foldLine.offsetParallel(offset2, true);
        this.tailCurveB = this.cornerCurveB.offsetParallel(offset / 3.0, true);
      }
    } else {
      this.frontCurve = this.foldLine.offsetParallel(offset, false);
      this.backCurve = this.foldLine.offsetParallel(offset2, false);
      this.tailCurveB = this.cornerCurveB.offsetParallel(offset / 3.0, false);
    }

    // The side for tailCurveA also depends on the sign of cornerCurveA's slope k.
    if(this.direction != 0 && this.direction != 1) {
      if(this.direction == 2 || this.direction == 3) {
        this.tailCurveA = this.cornerCurveA.offsetParallel(offset / 3.0, this.cornerCurveA.k < 0.0F);
      }
    } else {
      this.tailCurveA = this.cornerCurveA.offsetParallel(offset / 3.0, this.cornerCurveA.k > 0.0F);
    }

    this.pivotCurveA = new Line(this.touchLine.k, this.pivotPoint[0], this.pivotPoint[1]);
    this.pivotCurveB = new Line(this.touchLine.k, this.edgePoint[0], this.edgePoint[1]);
    // The angle is taken from the touch point toward pivotPoint, where the fold meets the corner's
    // horizontal edge.
    this.foldAngle = this.computeFoldAngle(x, y, this.pivotPoint[0], this.pivotPoint[1]);
    this.controlA = Line.intersect(this.pivotCurveA, this.frontCurve);
    this.controlB = Line.intersect(this.pivotCurveB, this.frontCurve);
    this.cornerTopPoint = new float[]{this.backCurve.xAt(this.bottomEdgeY), this.bottomEdgeY};
    this.cornerBottomPoint = new float[]{this.rightEdgeX, this.backCurve.yAt(this.rightEdgeX)};
    this.controlTop = new float[]{this.frontCurve.xAt(this.bottomEdgeY), this.bottomEdgeY};
    this.controlBottom = new float[]{this.rightEdgeX, this.frontCurve.yAt(this.rightEdgeX)};
    this.crossPoint = Line.intersect(this.cornerCurveA, this.frontCurve);
    this.shadowCtrl1 = Line.intersect(this.cornerCurveB, this.frontCurve);
    this.shadowCtrl2 = Line.intersect(this.cornerCurveA, this.backCurve);
    this.shadowEnd1 = Line.intersect(this.cornerCurveB, this.backCurve);
    this.gradientStart = Line.intersect(this.pivotCurveA, this.backCurve);
    this.gradientEnd1 = Line.intersect(this.cornerCurveB, this.tailCurveA);
    this.gradientEnd2 = Line.intersect(this.cornerCurveA, this.tailCurveB);
    this.foldCorner = Line.intersect(this.tailCurveA, this.tailCurveB);
    // The Paths are reused every frame, so each is reset before new contours are appended.
    this.pageBackPath.reset();
    this.pageFrontPath.reset();
    this.frontShadowPath.reset();
    this.foldPath.reset();
    this.foldLeftPath.reset();
    this.foldRightPath.reset();
    // pageBackPath runs along the far edges, through the curved fold boundary, out to the touch
    // point and back. drawPage fills it with the page that shows outside the front region.
    this.pageBackPath.moveTo(this.leftEdgeX, this.topEdgeY);
    this.pageBackPath.lineTo(this.leftEdgeX, this.bottomEdgeY);
    this.pageBackPath.lineTo(this.cornerTopPoint[0], this.cornerTopPoint[1]);
    this.pageBackPath.quadTo(this.controlTop[0], this.controlTop[1], this.controlA[0], this.controlA[1]);
    this.pageBackPath.quadTo(this.crossPoint[0], this.crossPoint[1], this.shadowCtrl2[0], this.shadowCtrl2[1]);
    this.pageBackPath.lineTo(x, y);
    this.pageBackPath.lineTo(this.shadowEnd1[0], this.shadowEnd1[1]);
    this.pageBackPath.quadTo(this.shadowCtrl1[0], this.shadowCtrl1[1], this.controlB[0], this.controlB[1]);
    this.pageBackPath.quadTo(this.controlBottom[0], this.controlBottom[1], this.cornerBottomPoint[0], this.cornerBottomPoint[1]);
    this.pageBackPath.lineTo(this.rightEdgeX, this.topEdgeY);
    this.pageBackPath.close();
    // pageFrontPath stops at the straight controlA–controlB segment instead of reaching the touch
    // point. drawPage paints frontPageBmp inside it.
    this.pageFrontPath.moveTo(this.rightEdgeX, this.bottomEdgeY);
    this.pageFrontPath.lineTo(this.leftEdgeX, this.bottomEdgeY);
    this.pageFrontPath.lineTo(this.cornerTopPoint[0], this.cornerTopPoint[1]);
    this.pageFrontPath.quadTo(this.controlTop[0], this.controlTop[1], this.controlA[0], this.controlA[1]);
    this.pageFrontPath.lineTo(this.controlB[0], this.controlB[1]);
    this.pageFrontPath.quadTo(this.controlBottom[0], this.controlBottom[1], this.cornerBottomPoint[0], this.cornerBottomPoint[1]);
    this.pageFrontPath.lineTo(this.rightEdgeX, this.topEdgeY);
    this.pageFrontPath.close();
    // Same outline as pageFrontPath but starting at pivotPoint and closing through edgePoint. The
    // strong shadow gradient is clipped to it.
    this.frontShadowPath.moveTo(this.pivotPoint[0], this.pivotPoint[1]);
    this.frontShadowPath.lineTo(this.leftEdgeX, this.bottomEdgeY);
    this.frontShadowPath.lineTo(this.cornerTopPoint[0], this.cornerTopPoint[1]);
    this.frontShadowPath.quadTo(this.controlTop[0], this.controlTop[1], this.controlA[0], this.controlA[1]);
    this.frontShadowPath.lineTo(this.controlB[0], this.controlB[1]);
    this.frontShadowPath.quadTo(this.controlBottom[0], this.controlBottom[1], this.cornerBottomPoint[0], this.cornerBottomPoint[1]);
    this.frontShadowPath.lineTo(this.rightEdgeX, this.topEdgeY);
    this.frontShadowPath.lineTo(this.edgePoint[0], this.edgePoint[1]);
    this.frontShadowPath.close();
    // The flap itself, from the touch point through both curved edges. drawPage fills it with a
    // sampled color and the faint mirrored bitmap.
    this.foldPath.moveTo(x, y);
    this.foldPath.lineTo(this.shadowCtrl2[0], this.shadowCtrl2[1]);
    this.foldPath.quadTo(this.crossPoint[0], this.crossPoint[1], this.controlA[0], this.controlA[1]);
    this.foldPath.lineTo(this.controlB[0], this.controlB[1]);
    this.foldPath.quadTo(this.shadowCtrl1[0], this.shadowCtrl1[1], this.shadowEnd1[0], this.shadowEnd1[1]);
    this.foldPath.close();
    // foldLeftPath and foldRightPath split the area around the flap at foldCorner along the two
    // sides of the touch point. Each gets its own light gradient.
    this.foldLeftPath.moveTo(this.foldCorner[0], this.foldCorner[1]);
    this.foldLeftPath.lineTo(x, y);
    this.foldLeftPath.lineTo(this.shadowCtrl2[0], this.shadowCtrl2[1]);
    this.foldLeftPath.quadTo(this.crossPoint[0], this.crossPoint[1], this.controlA[0], this.controlA[1]);
    this.foldLeftPath.quadTo(this.controlTop[0], this.controlTop[1], this.cornerTopPoint[0], this.cornerTopPoint[1]);
    this.foldLeftPath.close();
    this.foldRightPath.moveTo(this.foldCorner[0], this.foldCorner[1]);
    this.foldRightPath.lineTo(x, y);
    this.foldRightPath.lineTo(this.shadowEnd1[0], this.shadowEnd1[1]);
    this.foldRightPath.quadTo(this.shadowCtrl1[0], this.shadowCtrl1[1], this.controlB[0], this.controlB[1]);
    this.foldRightPath.quadTo(this.controlBottom[0], this.controlBottom[1], this.cornerBottomPoint[0], this.cornerBottomPoint[1]);
    this.foldRightPath.close();
  }

  /**
   * The bitmap is mirrored about its centre: horizontally for directions 0 and 1, vertically for 2
   * and 3. It is then rotated by the fold angle and translated so its anchor corner lands at
   * (cornerTopX, cornerTopY). drawPage passes the touch point there.
   */
  public final void drawFoldBitmap(Canvas canvas, Bitmap bitmap, float cornerTopX, float cornerTopY, float angle) {
    this.bitmapMatrix.reset();
    if(this.direction != 0 && this.direction != 1) {
      if(this.direction == 2 || this.direction == 3) {
        this.bitmapMatrix.postScale(1.0F, -1.0F, (float) bitmap.getWidth() / 2.0F, (float) bitmap.getHeight() / 2.0F);
      }
    } else {
      this.bitmapMatrix.postScale(-1.0F, 1.0F, (float) bitmap.getWidth() / 2.0F, (float) bitmap.getHeight() / 2.0F);
    }

    if(this.direction != 0) {
      if(this.direction == 1 || this.direction == 2) {
        this.bitmapMatrix.postRotate(angle - 90.0F, 0.0F, 0.0F);
        this.bitmapMatrix.postTranslate(cornerTopX, cornerTopY);
      } else if(this.direction == 3) {
        // Rotating about (0, height) and shifting up by the height places the bitmap's bottom-left
        // corner, not its top-left, at the given point.
        this.bitmapMatrix.postRotate(angle, 0.0F, (float) bitmap.getHeight());
        this.bitmapMatrix.postTranslate(cornerTopX, -((float) bitmap.getHeight()) + cornerTopY);
      }
    } else {
      this.bitmapMatrix.postRotate(angle, 0.0F, (float) bitmap.getHeight());
      this.bitmapMatrix.postTranslate(cornerTopX, -((float) bitmap.getHeight()) + cornerTopY);
    }

    // Alpha 51 of 255 leaves the mirrored content at about a fifth of full opacity over the flap's
    // fill color.
    this.bitmapPaint.setAlpha(51);
    canvas.drawBitmap(bitmap, this.bitmapMatrix, this.bitmapPaint);
  }

  /**
   * Creates the paints and the six Paths that buildFold resets and refills.
   */
  public final void initPaths() {
    this.gradientPaint = new Paint();
    this.shadowPaint = new Paint();
    this.shadowPaint.setAlpha(40);
    this.foldPath = new Path();
    this.pageBackPath = new Path();
    this.pageFrontPath = new Path();
    this.frontShadowPath = new Path();
    this.foldLeftPath = new Path();
    this.foldRightPath = new Path();
  }

  /**
   * Undoes initDrag's mapping: on a reversed drag, 0 reports as 2 and 1 as 3, matching the corner
   * numbering noted on direction.
   */
  public int getDirection() {
    if(this.reversed) {
      if(this.direction == 0) {
        return 2;
      }

      if(this.direction == 1) {
        return 3;
      }
    }

    return this.direction;
  }

  public int getPageWidth() {
    return this.view.getViewWidth() ;
  }

  public int getPageHeight() {
    return this.view.getViewHeight() ;
  }

  public void onTouchMove(float x, float y) {
    if(this.reversed) {
      // Left-side drags shift x further left by 30% of its distance from the right edge. With
      // W=600, x=200 becomes 200 - 0.3 * 400 = 80.
      x -= ((float) this.getPageWidth() - x) * 0.3F;
    }

    // Moves under one pixel on both axes leave the stored point unchanged. lastDx of -1 makes a
    // new drag choose its side by the page midline.
    if(Math.abs(x - this.touchX) >= 1.0F || Math.abs(y - this.touchY) >= 1.0F) {
      this.setTouchPoint(x, y, -1.0F, -1.0F, false);
    }

  }

  public void onTouchEnd() {
  }

  /**
   * Clamps into the page range, starts a new drag on the first call, then applies the chosen
   * corner's bound and the nearEdge pin. For a reversed start, the 30% shift is applied here once,
   * because onTouchMove has not shifted this first point.
   */
  public void setTouchPoint(float newX, float newY, float lastDx, float lastDy, boolean fromviewpos) {
    newY = this.clampToHeight(newY);
    newX = this.clampToWidth(newX);
    if(this.needsInit && !fromviewpos) {
      this.initDrag(newX, newY, lastDx);
      if(this.reversed) {
        newX -= ((float) this.getPageWidth() - newX) * 0.3F;
      }
    }

    if(this.direction == 1) {
      newY = this.clampToRightBound(newX, newY);
    } else if(this.direction == 0) {
      newY = this.clampToBottomBound(newX, newY);
    } else if(this.direction == 2) {
      newY = this.clampToTopBound(newX, newY);
    } else if(this.direction == 3) {
      newY = this.clampToLeftBound(newX, newY);
    }

    // Pinned y is 10 pixels above the bottom edge for direction 0 and 10 pixels below the top edge
    // for direction 1.
    if(this.nearEdge) {
      if(this.direction != 0 && this.direction != 2) {
        if(this.direction == 1 || this.direction == 3) {
          newY = 10.0F;
        }
      } else {
        newY = (float) this.getPageHeight() - 10.0F;
      }
    }

    this.touchX = newX;
    this.touchY = newY;
  }

  /**
   * Call after setTouchPoint has run at least once, because buildFold needs the direction and
   * edges from initDrag. On reversed drags the roles of pageOld and pageNew swap. If the bitmap
   * painted in the front region is null, nothing is drawn.
   */
  public void drawPage(Canvas canvas, Bitmap pageOld, Bitmap pageNew) {
    try {
      Bitmap frontPageBmp;
      Bitmap bitmapFront;
      if(this.reversed) {
        frontPageBmp = pageOld;
        this.reversedBitmap = pageOld;
        bitmapFront = pageNew;
      } else {
        frontPageBmp = pageNew;
        bitmapFront = pageOld;
      }

      if(frontPageBmp == null) {
        return;
      }
      float newX = this.touchX;
      float newY = this.touchY;
      this.buildFold(newX, newY);
      // Each save/restore pair scopes one clip so the next layer starts unclipped. The order is
      // front page, its shadow, the back page with the two flap-side gradients, then the flap.
      canvas.save();
      canvas.clipPath(this.pageFrontPath);
      canvas.drawBitmap(frontPageBmp, 0.0F, 0.0F, (Paint) null);
      canvas.restore();
      canvas.save();
      canvas.clipPath(this.frontShadowPath);
      LinearGradient gradient = new LinearGradient(this.gradientStart[0], this.gradientStart[1], this.pivotPoint[0], this.pivotPoint[1], strongShadowColor, Color.TRANSPARENT, Shader.TileMode.CLAMP);
      this.gradientPaint.setShader(gradient);
      canvas.drawPaint(this.gradientPaint);
      canvas.restore();
      if(bitmapFront != null) {
        canvas.save();
        canvas.clipPath(this.pageBackPath);
        canvas.drawBitmap(bitmapFront, 0.0F, 0.0F, (Paint) null);
        canvas.restore();
        canvas.save();
        canvas.clipPath(this.foldLeftPath);
        gradient = new LinearGradient(newX, newY, this.gradientEnd1[0], this.gradientEnd1[1], lightShadowColor, Color.TRANSPARENT, Shader.TileMode.CLAMP);
        this.gradientPaint.setShader(gradient);
        canvas.drawPaint(this.gradientPaint);
        canvas.restore();
        canvas.save();
        canvas.clipPath(this.foldRightPath);
        gradient = new LinearGradient(newX, newY, this.gradientEnd2[0], this.gradientEnd2[1], lightShadowColor, Color.TRANSPARENT, Shader.TileMode.CLAMP);
        this.gradientPaint.setShader(gradient);
        canvas.drawPaint(this.gradientPaint);
        canvas.restore();
      }

      canvas.save();
      canvas.clipPath(this.foldPath);
      if(bitmapFront != null) {
        // The flap is filled with the color of pixel (10, 3) of the back bitmap. A bitmap smaller
        // than 11 by 4 makes getPixel throw, which the catch below logs, ending the frame there.
        canvas.drawColor(bitmapFront.getPixel(10, 3));
        this.drawFoldBitmap(canvas, bitmapFront, newX, newY, this.foldAngle);
      } else {
        // -1 is opaque white as an ARGB int.
        canvas.drawColor(-1);
      }

      // Darkens the flap from controlA toward gradientStart.
      gradient = new LinearGradient(this.controlA[0], this.controlA[1], this.gradientStart[0], this.gradientStart[1], mediumShadowColor, Color.TRANSPARENT, Shader.TileMode.CLAMP);
      this.gradientPaint.setShader(gradient);
      canvas.drawPaint(this.gradientPaint);
      canvas.restore();
    } catch (Exception ex) {
      ThrowableUtil.printThrowable(ex);
    }
  }

  /**
   * Makes the next setTouchPoint start a fresh drag. nearEdge and the edge coordinates are left as
   * they are until initDrag overwrites them.
   */
  public void reset() {
    this.direction = -1;
    this.reversed = false;
    this.needsInit = true;
  }


}
