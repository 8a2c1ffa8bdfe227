package app.camera;

import android.graphics.Paint;

import com.tortario.qandateacher.baseapp.base.camera.Point;

import java.util.List;

/** Stroke helpers of the draw view. */
public final class PaintUtils {
    public static void applyRoundCap(Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    /** True when every point lies where the first one does. */
    public static boolean isSinglePoint(List<Point> points) {
        for (Point point : points) {
            if (point.x != points.get(0).x || point.y != points.get(0).y) {
                return false;
            }
        }
        return true;
    }
}
