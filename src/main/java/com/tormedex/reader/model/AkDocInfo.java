/*
 * AkDocInfo is a Parcelable record for one stretch of a book's document. It holds the path and
 * ids, a byte range [startOffset, endOffset), the file size, page count, reading progress and the
 * user's selections. copy() and the copy constructor carry the same identity and range fields.
 * Both leave md5, progress, height, selections and updateTime at their defaults, so the copy
 * starts with an empty selection list. writeToParcel and the Parcel constructor must keep the same
 * field order. height is not parceled, so it arrives as 0.
 */
package com.tormedex.reader.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AkDocInfo implements Parcelable {
    public String docPath;

    public String bookName;
    public String bookId;
    public String chapterId;
    public String fileName;
    public String md5;
    public boolean enabled = true;

    public long startOffset;
    public long endOffset;
    public long fileSize;

    public int pageCount;
    public float progress;
    /** The laid-out height of the document, which the reading statistics report. */
    public float height;
    /**
     * 用户标注
     */
    public ArrayList<DzSelection> selections = new ArrayList<>();

    public long updateTime;

    public AkDocInfo() {
    }

    /**
     * Returns the width of the offset range. For example, startOffset 100 and endOffset 350 give
     * 250. It is negative if endOffset is below startOffset.
     */
    public long getLength() {
        return endOffset - startOffset;
    }


    public AkDocInfo copy() {
        AkDocInfo copy = new AkDocInfo();
        copy.docPath = docPath;
        copy.bookName = bookName;
        copy.bookId = bookId;
        copy.chapterId = chapterId;
        copy.fileName = fileName;
        copy.pageCount = pageCount;
        copy.enabled = enabled;
        copy.startOffset = startOffset;
        copy.endOffset = endOffset;
        copy.fileSize = fileSize;
        return copy;
    }


    /**
     * A null selection is ignored. With single set, every existing selection is dropped first, so
     * the list ends with exactly this one. Otherwise it is appended with no check for duplicates
     * or overlap.
     */
    public void addSelection(DzSelection select, boolean single) {
        if (select == null) {
            return;
        }
        if (single) {
            selections.clear();
        }
        selections.add(select);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.docPath);
        dest.writeString(this.bookName);
        dest.writeString(this.bookId);
        dest.writeString(this.chapterId);
        dest.writeString(this.fileName);
        dest.writeInt(this.pageCount);
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeLong(this.startOffset);
        dest.writeLong(this.endOffset);
        dest.writeLong(this.fileSize);
        dest.writeString(this.md5);
        dest.writeFloat(this.progress);
        dest.writeTypedList(this.selections);
        dest.writeLong(this.updateTime);
    }

    public AkDocInfo(AkDocInfo other) {
        this.docPath = other.docPath;
        this.bookName = other.bookName;
        this.bookId = other.bookId;
        this.chapterId = other.chapterId;
        this.fileName = other.fileName;
        this.pageCount = other.pageCount;
        this.enabled = other.enabled;
        this.startOffset = other.startOffset;
        this.endOffset = other.endOffset;
        this.fileSize = other.fileSize;
    }


    public AkDocInfo(Parcel in) {
        this.docPath = in.readString();
        this.bookName = in.readString();
        this.bookId = in.readString();
        this.chapterId = in.readString();
        this.fileName = in.readString();
        this.pageCount = in.readInt();
        this.enabled = in.readByte() != 0;
        this.startOffset = in.readLong();
        this.endOffset = in.readLong();
        this.fileSize = in.readLong();
        this.md5 = in.readString();
        this.progress = in.readFloat();
        // Replaces the default list with the one read from the parcel, in written order.
        this.selections = in.createTypedArrayList(DzSelection.CREATOR);
        this.updateTime = in.readLong();
    }

    public static final Parcelable.Creator<AkDocInfo> CREATOR = new Parcelable.Creator<AkDocInfo>() {
        @Override
        public AkDocInfo createFromParcel(Parcel source) {
            return new AkDocInfo(source);
        }

        @Override
        public AkDocInfo[] newArray(int size) {
            return new AkDocInfo[size];
        }
    };
}
