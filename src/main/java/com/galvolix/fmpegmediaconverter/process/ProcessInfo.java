/*
 * Holds the state of one conversion job (id, title, progress counters, status, output path and
 * result data) and carries it between Android components as a Parcelable. The parcel constructor
 * must read fields in exactly the order writeToParcel writes them. Status travels as its enum
 * ordinal, with -1 standing for null. copy makes a shallow field-by-field duplicate.
 */
package com.galvolix.fmpegmediaconverter.process;

import android.os.Parcel;
import android.os.Parcelable;

import app.shell.StringListParcel;

public class ProcessInfo implements Parcelable {
    public int id;
    public String title;
    public int max;
    public int progress;
    public ProcessStatus status;
    public String filePath;
    public StringListParcel resultInfo;

    public enum ProcessStatus {
        SUCCESS, FAIL, NO_LEFT_SPACE_ERROR, CANCEL, RUNNING, PENDING
    }

    public ProcessInfo() { }

    /**
     * Returns null for null input; otherwise a new object whose fields are assigned one by one, so
     * resultInfo is the same StringListParcel reference as in the source, not a duplicate.
     */
    public static ProcessInfo copy(ProcessInfo processInfo) {
        if (processInfo == null) return null;
        ProcessInfo copy = new ProcessInfo();
        copy.status = processInfo.status;
        copy.max = processInfo.max;
        copy.progress = processInfo.progress;
        copy.id = processInfo.id;
        copy.resultInfo = processInfo.resultInfo;
        copy.filePath = processInfo.filePath;
        copy.title = processInfo.title;

        return copy;
    }


    /**
     * Reads resultInfo, filePath, max, progress, title, id, status in the same order writeToParcel
     * writes them; changing the order on one side only would make every later field read the wrong
     * bytes.
     */
    protected ProcessInfo(Parcel in) {
        resultInfo = in.readParcelable(StringListParcel.class.getClassLoader());
        filePath = in.readString();
        max = in.readInt();
        progress = in.readInt();
        title = in.readString();
        id = in.readInt();
        int tmpStatus = in.readInt();
        // -1 restores a null status; any other value indexes values(), so with the current order 4
        // reads back as RUNNING, and reordering the constants changes which status an ordinal maps
        // to.
        status = tmpStatus == -1 ? null : ProcessStatus.values()[tmpStatus];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(resultInfo, flags); // Use writeParcelable for Parcelable
        dest.writeString(filePath);
        dest.writeInt(max);
        dest.writeInt(progress);
        dest.writeString(title);
        dest.writeInt(id);
        // Writes the ordinal rather than the name, for example PENDING as 5 and a null status as
        // -1.
        dest.writeInt(status == null ? -1 : status.ordinal());
    }

    public static final Creator<ProcessInfo> CREATOR = new Creator<ProcessInfo>() {
        @Override
        public ProcessInfo createFromParcel(Parcel in) {
            return new ProcessInfo(in);
        }

        @Override
        public ProcessInfo[] newArray(int size) {
            return new ProcessInfo[size];
        }
    };
}
