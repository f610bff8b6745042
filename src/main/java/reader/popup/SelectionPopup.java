/*
 * Shows a bubble menu with line, share, copy and note actions over the reader view.
 * show(DzSelection) opens it for an existing selection in mode 2; showForLine opens it for freshly
 * selected characters in mode 1. The mode field, set by updateMenuText, then decides the line
 * button's label, where onClick takes its text and range, and which action code notifyPopClick
 * reports to the ReaderListener.
 */
package reader.popup;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dz.reader.R;
import com.tormedex.reader.model.AkDocInfo;
import com.tormedex.reader.model.DzSelection;
import com.tormedex.reader.widget.BubbleLinearLayout;

import java.util.List;

import app.model3.LayoutChar;

import listener.ReaderListener;

public class SelectionPopup extends PopupWindow implements View.OnClickListener {
    public ReaderContext host;
    public DzSelection selection;
    public BubbleLinearLayout bubbleLayout;

    public TextView lineButton;
    public TextView shareButton;
    public ImageView shareIcon;
    public int popupHeight;
    public int popupWidth;
    /**
     * Set by updateMenuText and read on click. The local variables called mode in show and
     * showForLine only feed this field.
     */
    public int mode;

    public SelectionPopup(ReaderContext host) {
        super(host.getContext());
        this.host = host;

        LayoutInflater inflater = LayoutInflater.from(host.getContext());
        bubbleLayout = (BubbleLinearLayout) inflater.inflate(R.layout.pop_select, null);
        // Measured before it is shown so that popupWidth and popupHeight are ready for
        // positionPopup.
        measureView(bubbleLayout);
        setContentView(bubbleLayout);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth(LayoutParams.WRAP_CONTENT);
        setHeight(LayoutParams.WRAP_CONTENT);

        lineButton = bubbleLayout.findViewById(R.id.textView_line);
        shareButton = bubbleLayout.findViewById(R.id.textView_share);
        shareIcon = bubbleLayout.findViewById(R.id.imageView_share);

        lineButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        bubbleLayout.findViewById(R.id.textView_copy).setOnClickListener(this);
        bubbleLayout.findViewById(R.id.textView_note).setOnClickListener(this);
    }

    /**
     * An UNSPECIFIED spec in both directions gives the layout its natural size, which
     * positionPopup uses to centre and place the window.
     */
    public final void measureView(View childView) {
        if(childView == null) {
            return;
        }
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        childView.measure(measureSpec, measureSpec);
        popupHeight = childView.getMeasuredHeight();
        popupWidth = childView.getMeasuredWidth();
    }

    public void show(DzSelection selection) {
        this.selection = selection;
        // showAtLocation does nothing while the window is already showing, so the popup is
        // dismissed first to make the new position take effect.
        if (isShowing()) {
            dismiss();
        }

        if(host.getReaderListener().getShareSupport()) {
            shareIcon.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
            // Hiding the share views changes the bubble's width, so it is measured again after
            // each visibility change to keep the centring right.
            measureView(bubbleLayout);
        } else {
            shareIcon.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
            measureView(bubbleLayout);
        }

        int mode = 2;
        updateMenuText(mode);

        LayoutChar[] bounds = host.getCharsOfSelection(this.selection);
        LayoutChar anchor = bounds[0];
        LayoutChar focus = bounds[1];

        positionPopup(anchor, focus);
    }

    public final void updateMenuText(int mode) {
        this.mode = mode;
        // Mode 2, an existing selection, labels the button with the clear string; any other mode
        // uses the line string.
        if(mode != 2) {
            lineButton.setText(host.getContext().getResources().getString(R.string.reader_popup_menu_line));
        } else {
            lineButton.setText(host.getContext().getResources().getString(R.string.reader_popup_menu_clear));
        }
    }

    public final void positionPopup(LayoutChar anchor, LayoutChar focus) {
        if (anchor == null || focus == null) {
            return;
        }
        // Centres the popup horizontally; for example, a view width of 1080 and a popup width of
        // 400 give x = 340.
        int x = (host.getViewWidth() - popupWidth) / 2;
        float extraHeight = popupHeight * 1.5f;
        // Places the popup below the focus when 1.5 popup heights fit under it, otherwise above
        // the anchor, otherwise at mid-height. For example, with a view height of 1000 and
        // popupHeight 100: focus 800 goes below at y 800; focus 900 with anchor 300 goes above at
        // y 200 with the arrow pointing down.
        if (focus.clipRight + extraHeight < host.getViewHeight()) {
            bubbleLayout.setArrowDown(false);
            showAtLocation(host.getMainView(), Gravity.NO_GRAVITY, x, (int) focus.clipRight);
        } else if (anchor.clipLeft - extraHeight > 0) {
            bubbleLayout.setArrowDown(true);
            showAtLocation(host.getMainView(), Gravity.NO_GRAVITY, x, (int) (anchor.clipLeft - popupHeight));
        } else {
            bubbleLayout.setArrowDown(false);
            showAtLocation(host.getMainView(), Gravity.NO_GRAVITY, x, host.getViewHeight() / 2);
        }
    }

    public void showForLine(LayoutChar anchor, LayoutChar focus) {
        if (isShowing()) {
            dismiss();
        }

        if(host.getReaderListener().getShareSupport()) {
            shareIcon.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
            measureView(bubbleLayout);
        } else {
            shareIcon.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
            measureView(bubbleLayout);
        }
        int mode = 1;
        updateMenuText(mode);
        positionPopup(anchor, focus);
    }

    @Override
    public void onClick(View v) {
        // Dismissed before any check, so the menu closes even when nothing is reported.
        dismiss();
        int id = v.getId();
        if(mode == 1) {
            // Mode 1 builds its text from the currently selected characters and takes the range
            // from the first and last timestamps. Its note is empty, and touch state is reset
            // after reporting.
            @SuppressWarnings("unchecked")
            List<LayoutChar> chars = host.getSelectedChars();
            if(chars.size() <= 0) {
                return;
            }
            LayoutChar anchor = chars.get(0);
            LayoutChar focus = chars.get(chars.size() - 1);
            StringBuilder sb = new StringBuilder();
            for (LayoutChar lc : chars) {
                lc.appendTo(sb);
            }
            notifyPopClick(id, host.getDocument(), sb.toString(), "", anchor.timestamp, focus.timestamp);
            host.resetTouch();
        } else {
            AkDocInfo doc = host.getDocument();
            // Mode 2 reports nothing when there is no document or no stored selection.
            if(doc == null || selection == null) {
                return;
            }
            notifyPopClick(id, doc, selection.text, selection.note, selection.start, selection.end);
        }
    }

    public final void notifyPopClick(int id, AkDocInfo doc, String text, String note, long start, long end) {
        ReaderListener l = host.getReaderListener();
        if (l == null) {
            return;
        }
        if (id == R.id.textView_line) {
            // Action codes: line gives 1 in mode 1 and 5 otherwise, share gives 2, copy gives 3
            // and note gives 4. Any other view id reports nothing.
            l.onPopClick(doc, text, note, start, end, mode == 1 ? 1 : 5);
        } else if (id == R.id.textView_share) {
            l.onPopClick(doc, text, note, start, end, 2);
        } else if (id == R.id.textView_copy) {
            l.onPopClick(doc, text, note, start, end, 3);
        } else if (id == R.id.textView_note) {
            l.onPopClick(doc, text, note, start, end, 4);
        }
    }
}
