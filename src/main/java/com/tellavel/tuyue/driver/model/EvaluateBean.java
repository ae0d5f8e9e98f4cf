/*
 * Carries a rating between components in a Parcel. writeToParcel writes the stars and then the
 * text, and the parcel constructor, reached through CREATOR, reads them back in the same order.
 * Any added field must follow that order in both places.
 */
package com.tellavel.tuyue.driver.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The passenger's rating of a finished order: whole stars and a comment.
 */
public class EvaluateBean implements Parcelable {
    private int stars;
    private String text;

    public int getStars() {
        return stars;
    }

    public String getText() {
        return text;
    }

    protected EvaluateBean(Parcel in) {
        stars = in.readInt();
        text = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(stars);
        dest.writeString(text);
    }

    public static final Creator<EvaluateBean> CREATOR = new Creator<EvaluateBean>() {
        @Override
        public EvaluateBean createFromParcel(Parcel in) {
            return new EvaluateBean(in);
        }

        @Override
        public EvaluateBean[] newArray(int size) {
            return new EvaluateBean[size];
        }
    };
}
