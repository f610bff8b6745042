/*
 * Holds one row of LayoutChars and its vertical measures. addElement grows marginTop2 to the
 * tallest element; the row then runs from top through marginTop and marginTop2, with marginBottom
 * and extraSpacing below, and getEnd is where the next line starts. layoutAt sets top and places
 * every element against the resulting baseline. reset and addNewElement set kind, startIndex,
 * marginBottom and height4Next, which PageLayout reads.
 */
package app.epub;

import app.model3.LayoutChar;
import app.reader.css.PageRenderer;

import java.util.ArrayList;
import java.util.Iterator;

public class TextLine {
	public float marginTop;
	public float top;
	public float marginBottom;
	public float extraSpacing;
	public byte kind;
	public ArrayList<LayoutChar> elements;
	public int startIndex;

	/**
	 * A null element leaves the list as it is; the four fields are overwritten either way.
	 */
	public void reset(LayoutChar e, byte kind, int startIndex, float marginBottom, float height4Next) {
		if (e != null) {
			this.addElement(e);
		}

		this.kind = kind;
		this.startIndex = startIndex;
		this.marginBottom = marginBottom;
		this.height4Next = height4Next;
	}
	public boolean isLastFull() {
		LayoutChar l = this.getLast();
		return l != null && l.isMarker();
	}
	public boolean endsWithSpecialBreak() {
		LayoutChar l = this.getLast();
		return l != null && l.kind == 9;
	}
	public String getText() {
		StringBuilder builder = new StringBuilder();
		Iterator iterator = this.elements.iterator();

		while (iterator.hasNext()) {
			LayoutChar element = (LayoutChar) iterator.next();
			if (element.isVisible()) {
				element.appendTo(builder);
			}
		}

		return builder.toString();
	}
	public void addNewElement(byte kind, int startIndex, float marginBottom, float height4Next) {
		this.reset(null, kind, startIndex, marginBottom, height4Next);
	}
	public float marginTop2;
	public float height4Next;

	/**
	 * With topAsNeeded the top margin is the renderer's title size, otherwise 0, which
	 * PageLayout.addLine replaces for the first line on a page.
	 */
	public TextLine(boolean topAsNeeded) {
		this.elements = new ArrayList();
		if (topAsNeeded) {
			this.marginTop = PageRenderer.getInstance().getTitleSize();
		} else {
			this.marginTop = 0.0F;
		}

	}
	public boolean isEmpty() {
		return this.elements.isEmpty();
	}
	/**
	 * PageLayout.justifyLine uses this as the largest right-edge gap it will act on.
	 */
	public float getDoubleTextHeight() {
		return this.height4Next * 2.0F;
	}
	public float getEnd() {
		return this.top + this.marginTop + this.marginTop2 + this.marginBottom + this.extraSpacing;
	}
	/**
	 * Bottom of the tallest element without marginBottom or extraSpacing; PageLayout.layoutLines
	 * measures leftover page height from here.
	 */
	public float getBottom() {
		return this.top + this.marginTop + this.marginTop2;
	}
	public float getDoubleDefaultHeight() {
		return PageRenderer.getInstance().getMarginLeft() * 2.0F;
	}
	public LayoutChar getFirst() {
		return this.elements.size() > 0 ? (LayoutChar) this.elements.get(0) : null;
	}
	public LayoutChar getLast() {
		int size = this.elements.size();
		return size > 0 ? (LayoutChar) this.elements.get(size - 1) : null;
	}
	public void addElement(LayoutChar element) {
		this.elements.add(element);
		// the line is as tall as its tallest element
		this.marginTop2 = Math.max(element.height, this.marginTop2);
	}
	public void removeLast() {
		int size = this.elements.size();
		if (size > 0) {
			this.elements.remove(size - 1);
		}

	}
	public float getTop() {
		return this.top + this.marginTop;
	}
	public void layoutAt(float top) {
		this.top = top;
		// Example: top 100, marginTop 10, tallest element 20 gives baseline 130; an element 16
		// high gets clipRight 130 and clipLeft 114, both truncated to short.
		float baseline = this.getTop() + this.marginTop2;
		Iterator iterator = this.elements.iterator();

		// every element sits on the line's baseline and reaches up by its own height
		while (iterator.hasNext()) {
			LayoutChar element = (LayoutChar) iterator.next();
			element.clipRight = (short) ((int) baseline);
			element.clipLeft = (short) ((int) (element.clipRight - element.height));
		}

	}
	/**
	 * Only y is tested, strictly between top and top plus marginTop2 and marginBottom, so a point
	 * on either edge misses.
	 */
	public boolean containsY(int x, int y) {
		float pointY = (float) y;
		float lineTop = this.top;
		return pointY > lineTop && pointY < lineTop + this.marginTop2 + this.marginBottom;
	}
};
