/*
 * A parcelable record of an app update check: the download URL, whether the update is forced, the
 * notes text, whether an update exists, and the current version number. Its fields are reached
 * only through plain getters and setters. The parcel constructor must read the fields in the same
 * order writeToParcel writes them.
 */
package com.tellavel.tuyue.driver.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateModel implements Parcelable{

    private String current_url;
    private boolean is_enforce;
    private String contents;
    private boolean is_update;
    private double current_version;

    /**
     * Reads back in write order: URL, forced flag, contents, update flag, version.
     */
    protected UpdateModel(Parcel in) {
        current_url = in.readString();
        // Parcel has no boolean type in this scheme, so each flag travels as one byte and any
        // non-zero byte reads back as true.
        is_enforce = in.readByte() != 0;
        contents = in.readString();
        is_update = in.readByte() != 0;
        current_version = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(current_url);
        dest.writeByte((byte) (is_enforce ? 1 : 0));
        dest.writeString(contents);
        dest.writeByte((byte) (is_update ? 1 : 0));
        dest.writeDouble(current_version);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild UpdateModel instances, and arrays of them, from a parcel.
     */
    public static final Creator<UpdateModel> CREATOR = new Creator<UpdateModel>() {
        @Override
        public UpdateModel createFromParcel(Parcel in) {
            return new UpdateModel(in);
        }

        @Override
        public UpdateModel[] newArray(int size) {
            return new UpdateModel[size];
        }
    };

    public void setCurrent_url(String current_url) {
        this.current_url = current_url;
    }

    public String getCurrent_url() {
        return current_url;
    }

    public void setIs_enforce(boolean is_enforce) {
        this.is_enforce = is_enforce;
    }

    public boolean getIs_enforce() {
        return is_enforce;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getContents() {
        return contents;
    }

    public void setIs_update(boolean is_update) {
        this.is_update = is_update;
    }

    public boolean getIs_update() {
        return is_update;
    }

    public void setCurrent_version(double current_version) {
        this.current_version = current_version;
    }

    public double getCurrent_version() {
        return current_version;
    }
}
