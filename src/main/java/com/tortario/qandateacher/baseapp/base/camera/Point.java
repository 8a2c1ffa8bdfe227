/*
 * Holds a single touch coordinate that can travel in a Parcel, for example inside HistoryPath's
 * typed list, or through Java serialization. The no-argument constructor leaves x and y at -1. The
 * Parcel constructor reads x and then y, the same order writeToParcel writes them, so the two must
 * stay in step.
 */
package com.tortario.qandateacher.baseapp.base.camera;

import app.camera.ToolUtils;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class Point implements Parcelable, Serializable {
    public static final long serialVersionUID = 42L;

    /**
     * -1 marks a point whose coordinates have not been set yet.
     */
    public float x = -1, y = -1;

    @NonNull
    @Override
    public String toString() {
        return ToolUtils.newBuilder("")
                .append(x).append(" : ")
                .append(y).append(" - ").toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.x);
        dest.writeFloat(this.y);
    }

    public static final Parcelable.Creator<Point> CREATOR = new Parcelable.Creator<Point>() {
        public Point createFromParcel(Parcel source) {
            return new Point(source);
        }

        public Point[] newArray(int size) {
            return new Point[size];
        }
    };

    public Point(Parcel in) {
        this.x = in.readFloat();
        this.y = in.readFloat();
    }

    public Point() {
    }
}
