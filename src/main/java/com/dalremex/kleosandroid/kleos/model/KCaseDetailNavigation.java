package com.dalremex.kleosandroid.kleos.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One case of the list the case detail steps through with previous and next: its id, its
 * position in the list and the title shown. Arrays of it travel in the activity intent.
 */
public class KCaseDetailNavigation implements Parcelable {

    public static final Parcelable.Creator<KCaseDetailNavigation> CREATOR =
            new Parcelable.Creator<KCaseDetailNavigation>() {
                @Override
                public KCaseDetailNavigation createFromParcel(Parcel in) {
                    KCaseDetailNavigation navigation = new KCaseDetailNavigation();
                    navigation.id = in.readLong();
                    navigation.position = in.readInt();
                    navigation.title = in.readString();
                    return navigation;
                }

                @Override
                public KCaseDetailNavigation[] newArray(int size) {
                    return new KCaseDetailNavigation[size];
                }
            };

    private long id;
    private int position;
    private String title;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(position);
        dest.writeString(title);
    }
}
