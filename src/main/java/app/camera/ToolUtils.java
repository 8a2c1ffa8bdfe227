package app.camera;

/** Small helpers of the paint tools. */
public final class ToolUtils {
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Width level (1 thin, 2 mid, 3 thick) to a stroke width in dp; level 1 is the view's 4dp default. */
    public static float widthToDp(int level) {
        return level * 4f;
    }
}
