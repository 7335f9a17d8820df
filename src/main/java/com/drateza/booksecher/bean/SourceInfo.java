/*
 * Parcelable, so it can be passed between Android components in an Intent or Bundle. writeToParcel
 * and the Parcel constructor form one wire format: name, chapter, isCheck, size, bookId, url,
 * bookName, authorl, in exactly that order. A field added to one side must go in at the same
 * position on the other, or every later read gets the wrong value.
 */
package com.drateza.booksecher.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One source of a book: the site (name), its catalogue URL, newest chapter and chapter count, and
 * whether it is the source being read.
 */
public class SourceInfo implements Parcelable {

    public String name;
    public String chapter;
    public boolean isCheck;
    public int size;
    public String bookId;
    public String url;
    public String bookName;
    public String authorl;

    public SourceInfo() {
    }

    public SourceInfo(String name, String chapter, boolean isCheck, int size, String bookId, String url, String bookName, String authorl) {
        this.name = name;
        this.chapter = chapter;
        this.isCheck = isCheck;
        this.size = size;
        this.bookId = bookId;
        this.url = url;
        this.bookName = bookName;
        this.authorl = authorl;
    }

    /**
     * Used only by CREATOR; reads must mirror writeToParcel field for field.
     */
    protected SourceInfo(Parcel in) {
        name = in.readString();
        chapter = in.readString();
        // Parcel has no boolean call here, so isCheck travels as one byte: any nonzero byte reads
        // back as true.
        isCheck = in.readByte() != 0;
        size = in.readInt();
        bookId = in.readString();
        url = in.readString();
        bookName = in.readString();
        authorl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(chapter);
        // Written as 1 for true and 0 for false, matching the read above.
        dest.writeByte((byte) (isCheck ? 1 : 0));
        dest.writeInt(size);
        dest.writeString(bookId);
        dest.writeString(url);
        dest.writeString(bookName);
        dest.writeString(authorl);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances and arrays.
     */
    public static final Creator<SourceInfo> CREATOR = new Creator<SourceInfo>() {
        @Override
        public SourceInfo createFromParcel(Parcel in) {
            return new SourceInfo(in);
        }

        @Override
        public SourceInfo[] newArray(int size) {
            return new SourceInfo[size];
        }
    };

    @Override
    public String toString() {
        // Leaves out bookId, bookName and authorl.
        return "SourceInfo{name=" + name + ", url=" + url + ", chapter=" + chapter + ", size=" + size + ", isCheck=" + isCheck + "}";
    }
}
