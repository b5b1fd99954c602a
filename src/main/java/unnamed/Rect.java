/*
 * Mutable rectangle stored as two corners.
 */
package unnamed;

class Rect {

    int x1;
    int y1;
    int x2;
    int y2;

    Rect(int x1, int y1, int x2, int y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    /**
     * Strict comparisons mean touching edges do not count. For example, (0,0,10,10) against
     * (10,0,20,10) fails because 10 > 10 is false.
     */
    boolean intersects(int ax1, int ay1, int ax2, int ay2) {
        return this.x1 < ax2 && this.x2 > ax1 && this.y1 < ay2 && this.y2 > ay1;
    }

    /**
     * Grows the rectangle to the bounding box of itself and the given corners.
     */
    void expand(int ax1, int ay1, int ax2, int ay2) {
        x1 = Math.min(x1, ax1);
        y1 = Math.min(y1, ay1);
        x2 = Math.max(x2, ax2);
        y2 = Math.max(y2, ay2);
    }

    /**
     * Prints x, y, width and height, with width and height taken from the corner differences.
     */
    public String toString() {
        return (new StringBuffer())
                .append(x1).append(" ").append(y1).append(" ").append(x2 - x1).append(" ").append(y2 - y1).toString();
    }
}
