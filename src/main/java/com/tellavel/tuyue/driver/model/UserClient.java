/*
 * Parcels the passenger shown on an order and gives read access to the avatar, name and phone.
 * writeToParcel and the parcel constructor behind CREATOR must keep the order avatar, privateName,
 * privatePhone. Because all three are strings, a mismatch would not throw; it would show, for
 * example, the phone number in place of the name.
 */
package com.tellavel.tuyue.driver.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The passenger of an order, as the order's "user".
 */
public class UserClient implements Parcelable {
    private String avatar;
    private String privateName;
    private String privatePhone;

    public String getAvatar() {
        return avatar;
    }

    public String getPrivateName() {
        return privateName;
    }

    public String getPrivatePhone() {
        return privatePhone;
    }

    /**
     * Being protected, this constructor is reachable only from the package and subclasses, so
     * other code gets instances through CREATOR.
     */
    protected UserClient(Parcel in) {
        avatar = in.readString();
        privateName = in.readString();
        privatePhone = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatar);
        dest.writeString(privateName);
        dest.writeString(privatePhone);
    }

    public static final Creator<UserClient> CREATOR = new Creator<UserClient>() {
        @Override
        public UserClient createFromParcel(Parcel in) {
            return new UserClient(in);
        }

        @Override
        public UserClient[] newArray(int size) {
            return new UserClient[size];
        }
    };
}
