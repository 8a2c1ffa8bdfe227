/*
 * Records one committed drawing stroke as plain values: points, color, alpha, width, start
 * position and a dot flag. These values can travel in a Parcel or through Java serialization. Path
 * and Paint are transient; createPath and createPaint rebuild them from the values, both
 * constructors call these, and FreeDrawView calls them again when either is null. The Parcel
 * constructor reads fields in the same order that writeToParcel writes them.
 */
package com.tortario.qandateacher.baseapp.base.camera;

import app.camera.PaintUtils;
import app.camera.ToolUtils;

import android.graphics.Paint;
import android.graphics.Path;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;

public class HistoryPath implements Parcelable, Serializable {
    public static final long serialVersionUID = 41L;

    public ArrayList<Point> points = new ArrayList<>();
    public int color;
    public int alpha;
    public float strokeWidth;
    public float startX;
    public float startY;

    public boolean isDot;
    public transient Path path;
    public transient Paint paint;

    /**
     * points must not be empty, because the first point gives the start position; the list is
     * copied, and only color, alpha and width are read from the paint.
     */
    public HistoryPath(ArrayList<Point> points, Paint paint) {
        path = null;
        this.paint = null;

        this.points = new ArrayList<>(points);

        this.color = paint.getColor();
        this.alpha = paint.getAlpha();
        this.strokeWidth = paint.getStrokeWidth();

        this.startX = points.get(0).x;
        this.startY = points.get(0).y;
        // A stroke that PaintUtils treats as a single point is stored as a dot and later drawn as
        // a circle.
        this.isDot = PaintUtils.isSinglePoint(points);

        createPath();
        createPaint();
    }

    public final void createPaint() {
        final int color = this.color;
        final int alpha = this.alpha;
        final float stroke = this.strokeWidth;
        final boolean isDot = this.isDot;

        Paint pt = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Dots get FILL style so drawCircle gives a solid disc, and lines get PaintUtils'
        // round-cap setup; alpha is set after color so the stored alpha wins.
        if (isDot) {
            pt.setStyle(Paint.Style.FILL);
        } else {
            PaintUtils.applyRoundCap(pt);
        }
        pt.setStrokeWidth(stroke);
        pt.setColor(color);
        pt.setAlpha(alpha);

        this.paint = pt;
    }

    /**
     * Builds the path by moving to the first point and adding a line to each following one; a null
     * or empty list leaves an empty path.
     */
    public final void createPath() {
        path = new Path();

        if (points != null) {
            boolean first = true;
            for (int i = 0, pointsSize = points.size(); i < pointsSize; i++) {
                    Point point = points.get(i);
                    if (first) {
                        path.moveTo(point.x, point.y);
                        first = false;
                    } else {
                        path.lineTo(point.x, point.y);
                    }
            }
        }
    }

    @NonNull
    @Override
    public String toString() {
        return ToolUtils.newBuilder("Point: ").append(isDot).append("\n")
                .append("Points: ").append(points).append("\n")
                .append("Color: ").append(color).append("\n")
                .append("Alpha: ").append(alpha).append("\n")
                .append("Width: ").append(strokeWidth).toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor; isDot is
        // written as a byte, 1 for true.
        dest.writeTypedList(this.points);
        dest.writeInt(this.color);
        dest.writeInt(this.alpha);
        dest.writeFloat(this.strokeWidth);
        dest.writeFloat(this.startX);
        dest.writeFloat(this.startY);
        dest.writeByte(this.isDot ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<HistoryPath> CREATOR = new Parcelable.Creator<HistoryPath>() {
        public HistoryPath createFromParcel(Parcel source) {
            return new HistoryPath(source);
        }

        public HistoryPath[] newArray(int size) {
            return new HistoryPath[size];
        }
    };

    public HistoryPath(Parcel in) {
        this.path = null;
        this.paint = null;
        this.points = new ArrayList<>();
        in.readTypedList(this.points, Point.CREATOR);
        this.color = in.readInt();
        this.alpha = in.readInt();
        this.strokeWidth = in.readFloat();
        this.startX = in.readFloat();
        this.startY = in.readFloat();
        // Any non-zero byte reads back as true, which matches the 1 written for a dot.
        this.isDot = in.readByte() != 0;

        createPath();
        createPaint();
    }
}
