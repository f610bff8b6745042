/*
 * Splits a page of the given size into full-height left, center and right tap strips and tests
 * which strip a point falls in. computeAreas must run first, since before that every strip is
 * empty.
 */
package reader.pager;

import android.graphics.RectF;

public class TouchAreas {
    public RectF leftArea = new RectF();
    public RectF rightArea = new RectF();
    public RectF centerArea = new RectF();


    public boolean inLeftArea(float x, float y) {
        return leftArea.contains(x, y);
    }

    public boolean inRightArea(float x, float y) {
        return rightArea.contains(x, y);
    }

    public boolean inCenterArea(float x, float y) {
        return centerArea.contains(x, y);
    }

    public void computeAreas(int width, int height){
        //三等分宽度, 按整数除法取整
        float _3dPartWidth = width / 3;

        // With width 100, left spans 0 to 33, center 33 to 66 and right 66 to 100; RectF.contains
        // excludes the right edge, so x = 33 counts as center.
        leftArea.left = 0f;
        leftArea.right = _3dPartWidth;
        leftArea.top = 0f;
        leftArea.bottom = height;

        centerArea.left = _3dPartWidth;
        centerArea.right = width * 2 / 3;
        centerArea.top = 0f;
        centerArea.bottom = height;

        rightArea.left = width * 2 / 3;
        rightArea.right = width;
        rightArea.top = 0f;
        rightArea.bottom = height;

    }

}
