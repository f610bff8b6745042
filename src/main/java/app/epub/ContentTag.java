/*
 * Marks a span from startIndex to endIndex with a byte type and an offset; the three predicates
 * just compare type against the fixed values 10, 0 and 8.
 */
package app.epub;

public class ContentTag {

	public int offset;

	public byte type;

    public int startIndex;

    public int endIndex;

    public ContentTag(int startIndex, int endIndex, byte type, int offset) {
		this.startIndex = startIndex;
		this.endIndex = endIndex;
		this.type = type;
		this.offset = offset;
	}

	public boolean isTypeEnd() {
		return this.type == 10;
	}

	public boolean isTypeNormal() {
		return this.type == 0;
	}

	public boolean isTypeTitle() {
		return this.type == 8;
	}
}
