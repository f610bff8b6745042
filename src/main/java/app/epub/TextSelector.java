/*
 * Tracks a text selection on the reader page as a list of layout elements, with start and end
 * handles anchored on its first and last element. A press, through onDown or onPressStart, fixes
 * pressedItem as the pivot; then onScroll or onDrag ask the view for the elements between that
 * pivot and the finger and replace the selection. On release or long press, a SelectionPopup is
 * shown for the range, and a tap while a selection or popup exists clears it. A selection only
 * starts when the view reports curl animation mode.
 */
package app.epub;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.tormedex.reader.model.DzSelection;

import app.model3.LayoutChar;
import app.model3.ReaderLayoutMetrics;
import app.util.DensityUtil;
import reader.popup.ReaderContext;
import reader.popup.SelectionPopup;

import java.util.ArrayList;
import java.util.List;

public class TextSelector {
    //文字选择相关代码
    public ReaderContext view;

    public SeekHandle endHandle;
    public SeekHandle startHandle;
    public int handleSize;

    public ArrayList<LayoutChar> selectedItems;  //当前选中的项，左右手指选中时需要重新设置。

    public Vibrator vibrator;

    //文本选择的handle颜色
    public Paint handlePaint;
    //文本选择区域的背景颜色
    public Paint selectionPaint;

    public SelectionPopup popupWindowHolder;

    /**
     * Fixed end of the selection while dragging; every drag rebuilds the range from this element
     * to the finger position.
     */
    public LayoutChar pressedItem;

    public boolean dragging;//是否正在拖动

    public TextSelector(ReaderContext view) {
        this.view = view;

        vibrator = (Vibrator) view.getContext().getSystemService("vibrator");

        selectedItems = new ArrayList<>();

        // Handle size is 1 dp converted to pixels.
        handleSize = DensityUtil.dp2px(view.getContext(), 1);
        startHandle = new SeekHandle(handleSize, true);
        endHandle = new SeekHandle(handleSize, false);

        // Handles are painted in the text color and selected backgrounds in the overlay color,
        // both taken from the layout metrics.
        ReaderLayoutMetrics metrics = new ReaderLayoutMetrics(view.getContext()
                , view.getViewWidth(), view.getViewHeight());

        handlePaint = new Paint();
        handlePaint.setColor(metrics.textColor);
        handlePaint.setAntiAlias(true);
        handlePaint.setStyle(Paint.Style.FILL);

        selectionPaint = new Paint();
        selectionPaint.setColor(metrics.overlayColor);
        selectionPaint.setAntiAlias(true);
        selectionPaint.setStyle(Paint.Style.FILL);
    }

    public final synchronized void select(LayoutChar start) {
        if (start == null)
            return;

        // The single element becomes both anchors and the pivot for the drag that follows.
        selectedItems.clear();
        selectedItems.add(start);

        pressedItem = start;

        refreshHandles();
    }

    public LayoutChar getStartItem() {
        return startHandle.getAnchor();
    }

    public LayoutChar getEndItem() {
        return endHandle.getAnchor();
    }

    public boolean onClick(MotionEvent motionEvent, int offsetX, int offsetY) {
        // The first tap after a selection only clears it, and the tap is consumed.
        if (hasSelection()) {
            clearSelection();
            return true;
        }

        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        LayoutChar layoutChar = view.getCharAt(x, y);
        if (layoutChar != null && view.isCurlAnim()) {
            // Kind 11 sends its bounds, built from x, y, extent and height, and its text to the
            // listener as an image click.
            if (layoutChar.kind == 11) {
                RectF rectF = new RectF();
                rectF.left = layoutChar.x;
                rectF.right = layoutChar.getExtent();
                rectF.top = layoutChar.y;
                rectF.bottom = rectF.top + layoutChar.height;
                String src = view.getCharText(layoutChar);
                view.getReaderListener().onImageAreaClick(src, rectF);
                return true;
            } else if (layoutChar.hasBreak) {
                // An element with hasBreak opens the menu for the stored selection found at it, if
                // there is one.
                DzSelection selection = view.getSelectionAt(layoutChar);
                if (selection != null) {
                    getMenu().show(selection);
                    return true;
                }
            }
        }

        return false;
    }

    public boolean onTapUp(MotionEvent motionEvent, int offsetX, int offsetY) {
        // Releasing after a press shows the menu for the start-to-end range, or a line menu when
        // the view finds no stored selection, then drops the pivot.
        if (pressedItem != null) {
            LayoutChar startItem = getStartItem();
            LayoutChar endItem = getEndItem();
            if (startItem == null || endItem == null) {
                clearSelection();
            } else {
                DzSelection selection = view.getSelectionRange(startItem, endItem);
                if (selection != null) {
                    getMenu().show(selection);
                } else {
                    getMenu().showForLine(startItem, endItem);
                }
            }

            //完成选择了
            releasePressed();
            return true;
        }

        if (getSelectedCount() != 0) {
            clearSelection();
            return true;
        }

        return false;
    }

    public void onDown(MotionEvent motionEvent, int offsetX, int offsetY) {
        //选择开始，将选择取消
        dragging = false;

        if (isPopupShowing()) {
            dismissPopup();
        }

        // Outside curl mode a press only clears the selection; inside it, a press on an element
        // vibrates for 100 ms and selects that element alone, and errors from the vibrator are
        // ignored.
        if (view.isCurlAnim() == false) {
            clearSelection();
        } else {
            LayoutChar down = view.getCharAt(offsetX, offsetY);
            if (down != null) {
                try {
                    if (vibrator != null) vibrator.vibrate(100);
                } catch (Exception ex) {
                }

                //选择单个字符
                select(down);
            }
        }
    }

    public boolean isPopupShowing() {
        PopupWindow popup = popupWindowHolder;
        return popup != null && popup.isShowing();
    }

    public void dismissPopup() {
        PopupWindow popup = popupWindowHolder;
        if (popup != null) {
            popup.dismiss();
        }
    }

    //长按的提示
    public void onLongPress(MotionEvent e, int offsetX, int offsetY) {
        if (view.getLongPressEnabled() == false) //不允许长按弹窗，则不处理。
            return;

        if (view.isCurlAnim() == false) {
            Toast.makeText(view.getContext(), "该模式下不支持长按操作", Toast.LENGTH_SHORT).show();
            return;
        }

        // A long press only acts on a selection already begun by onDown.
        if (getSelectedCount() == 0)
            return;

        //文本模式下选择
        LayoutChar startItem = getStartItem();
        // Unless a drag has happened, the single pressed element is widened to the word the view
        // returns for it.
        if (startItem != null && dragging == false) {
            //判断手指长按的第一个字是否有效字符。若是，则选择一个词。
            List<LayoutChar> word = view.getCharsAt(startItem);
            if (word != null) {
                //选中文字
                setSelection(word);//这个地方会调用到 refreshHandles()
            }
        }

        //获取开始与结束语句。
        startItem = getStartItem();
        LayoutChar endItem = getEndItem();

        //打开浮动菜单。
        if (startItem != null && endItem != null) {
            DzSelection selection = view.getSelectionRange(startItem, endItem);
            if (selection != null) {
                getMenu().show(selection);
            } else {
                getMenu().showForLine(startItem, endItem);
            }
        }
    }

    //拖动的处理
    public void onScroll(MotionEvent motionEvent, int offsetX, int offsetY) {
        //拖动刷新提示的处理
        dragging = true;

        // dragging was set above even when this returns early, so a later long press in the same
        // gesture will not widen to a word.
        if (view.isCurlAnim() == false) {
            return;
        }

        if (pressedItem == null) {
            return;
        }

        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        List<LayoutChar> list = view.getCharsInRange(pressedItem, x, y);
        if (list != null) {
            setSelection(list);
        }
    }

    //按下处理。
    public boolean onPressStart(MotionEvent motionEvent, int offsetX, int offsetY) {
        if (isPopupShowing()) {
            dismissPopup();
        }

        //按到手柄上，则切换位置到另一个手柄。
        findHandleAt(offsetX, offsetY);

        // Consumed when a handle was hit or any selection exists.
        return pressedItem != null || getSelectedCount() != 0;
    }

    public boolean onDrag(MotionEvent motionEvent, int offsetX, int offsetY) {
        //拖动时，正着跟踪鼠标。
        if (pressedItem != null) {
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            List<LayoutChar> list = view.getCharsInRange(pressedItem, x, y);
            if (list != null) {
                setSelection(list);
            }
            return true;
        } else if (getSelectedCount() != 0) {
            return true;
        }
        return false;
    }

    public void drawSelection(Canvas canvas) {
        if (selectedItems.size() > 0) {
            for (LayoutChar item : selectedItems) {
                // Kinds 11 and 12 get no background rectangle, but the handles are still drawn.
                if (item.kind != 11 &&
                        item.kind != 12) {
                    canvas.drawRect(item.x, item.y, item.getExtent(),
                            item.y + item.height, selectionPaint);
                }
            }

            startHandle.draw(canvas, handlePaint);
            endHandle.draw(canvas, handlePaint);
        }
    }

    /**
     * Pressing the start handle makes the end anchor the pivot, and the reverse, so the handle
     * under the finger is the one that moves; a press elsewhere clears the pivot.
     */
    public LayoutChar findHandleAt(int offsetX, int offsetY) {
        if (getSelectedCount() == 0) {
            pressedItem = null;
        } else if (startHandle.hitTest(offsetX, offsetY)) {
            pressedItem = endHandle.getAnchor();
        } else if (endHandle.hitTest(offsetX, offsetY)) {
            pressedItem = startHandle.getAnchor();
        } else {
            pressedItem = null;
        }

        return pressedItem;
    }

    public int getSelectedCount() {
        return selectedItems.size();
    }

    /**
     * Leading separator elements are removed from the passed list itself before copying, so the
     * caller's list changes too; a range made only of separators leaves no selection.
     */
    public synchronized void setSelection(List<LayoutChar> range) {
        selectedItems.clear();

        LayoutChar first = null;
        if (range.size() > 0) {
            first = range.get(0);
        }

        while (first != null && first.isSeparatorKind()) {
            range.remove(first);

            if (range.size() > 0) {
                first = range.get(0);
            } else {
                first = null;
            }
        }

        selectedItems.addAll(range);
        refreshHandles();
    }

    public synchronized void clearSelection() {
        if (isPopupShowing()) {
            dismissPopup();
        }

        selectedItems.clear();

        refreshHandles();
    }

    public void refreshHandles() {
        // Anchors move only for a non-empty selection; after clearing they keep the old elements,
        // and drawSelection skips the handles because the list is empty.
        if (selectedItems.size() > 0) {
            startHandle.setAnchor(selectedItems.get(0));
            endHandle.setAnchor(selectedItems.get(selectedItems.size() - 1));
        }

        view.postInvalidate();
    }

    /**
     * Counts as a selection while the popup is open, even with no items.
     */
    public boolean hasSelection() {
        return isPopupShowing() || getSelectedCount() > 0;
    }

    //结束选择，则将按下的句柄置空。
    public void releasePressed() {
        pressedItem = null;
    }

    public SelectionPopup getMenu() {
        // Created on first use and reused afterwards.
        if (popupWindowHolder == null) {
            popupWindowHolder = new SelectionPopup(view);
        }

        return popupWindowHolder;
    }

    public List getSelectedItems() {
        return selectedItems;
    }
}
