/*
 * Plane-geometry helpers: point distances, and the nearest point on a segment, found through the
 * projection fraction t.
 */
package com.selrorix.ui;

import javafx.geometry.Point2D;

public final class GeomUtils {
    /**
     * Reads only indices 0 and 1 of each array, as x and y.
     */
    public static double distanceBetween(double[] a, double[] b) {
        return Math.hypot(a[0] - b[0], a[1] - b[1]);
    }

    public static double pointDistance(Point2D a, Point2D b) {
        return a.distance(b);
    }

    // Where the point falls on the segment from start to end, as a fraction of the segment.
    private static double projection(Point2D start, Point2D point, Point2D end) {
        Point2D segment = end.subtract(start);
        double length = segment.dotProduct(segment);
        // A zero-length segment gives t = 0, so nearestPoint returns start.
        if (length == 0) {
            return 0;
        }
        return point.subtract(start).dotProduct(segment) / length;
    }

    public static Point2D nearestPoint(Point2D start, Point2D point, Point2D end) {
        // Clamping keeps the result on the segment: start (0,0), end (10,0) and point (15,3) give
        // t = 1.5, clamped to 1, so the result is (10,0).
        double t = MathUtils.clampDouble(projection(start, point, end), 0, 1);
        return start.add(end.subtract(start).multiply(t));
    }

    /**
     * Uses the unclamped t, so the (15,3) example gives 1.5 and returns false.
     */
    public static boolean isWithinSegment(Point2D start, Point2D point, Point2D end) {
        double t = projection(start, point, end);
        return t >= 0 && t <= 1;
    }
}
