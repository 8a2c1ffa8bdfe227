/*
 * Grid of bytes addressed as (x, y) and stored row by row as grid[y][x], with a text form that
 * prints each cell as " 0", " 1" or two spaces. The (width, height) constructor builds a
 * byte[height][width] grid in mode 0. The no-argument constructor makes a 16-slot Object array in
 * mode 1, whose toString falls back to Object's. The accessors cast grid to byte[][], so they work
 * only in mode 0.
 */
package app.util.bytes;

public final class ByteGrid {

    // 0 for a width x height byte grid, 1 for the untyped default instance.
    public final int mode;
    public Object[] grid;
    public int width;
    public int height;

    public void setByte(int x, int y, int value) {
        byte[][] grid = (byte[][]) this.grid;
        grid[y][x] = (byte) value;
    }

    public byte getByte(int x, int y) {
        byte[][] grid = (byte[][]) this.grid;
        return grid[y][x];
    }

    /**
     * The parameter order is (x, value, y), unlike setByte. It stores 1 for true and 0 for false.
     */
    public void setFlag(int x, boolean value, int y) {
        byte[][] grid = (byte[][]) this.grid;
        grid[y][x] = (byte) (value ? 1 : 0);
    }


    public ByteGrid() {
        mode = 1;
        grid = new Object[16];
    }

    public ByteGrid(int width, int height) {
        mode = 0;
        grid = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        if (mode != 0) {
            return super.toString();
        }

        byte[][] grid = (byte[][]) this.grid;
        int width = this.width;
        int height = this.height;

        // For example, width 3 and height 2 give stride 6 and capacity 2*6+2 = 14, exactly the 12
        // cell characters plus 2 newlines.
        int stride = 2 * width;
        StringBuilder result = new StringBuilder(height * stride + 2);
        for (int y = 0; y < height; y++) {
            byte[] rowBits = grid[y];
            for (int x = 0; x < width; x++) {
                switch (rowBits[x]) {
                    case 0:

                        result.append(" 0");
                        break;
                    case 1:

                        result.append(" 1");
                        break;
                    // Any value other than 0 or 1 prints as blank while keeping the two-character
                    // column width.
                    default:
                        result.append("  ");
                        break;
                }
            }
            result.append('\n');
        }
        return result.toString();
    }
}
