/*
 * Static 2D helpers for JavaFX points and two-element double arrays: distances, the angle at a
 * vertex in degrees, and projection of one point onto a segment. isBetween and pointAlong share
 * that projection: sin(90 - angle at p3) equals the cosine of that angle, so the distance p3-p2
 * times it is how far along p3->p1 the foot of the perpendicular from p2 lies.
 */
package com.selrorix.ui;

import javafx.geometry.Point2D;

public final class GeometryUtil {

    /**
     * For p1=(0,0), p2=(3,4) and step 2.5 the ratio is 0.5, giving (1.5,2); steps over 5 overshoot
     * past p2, and coincident points give NaN coordinates.
     */
    public static Point2D moveTowards(Point2D p1, Point2D p2, double step) {
        double length = distance(p1, p2);
        double ratio = step / length;
        double x = p1.getX() - ratio * (p1.getX() - p2.getX());
        double y = p1.getY() - ratio * (p1.getY() - p2.getY());
        return new Point2D(x, y);
    }

    /**
     * Takes degrees, whereas sinTimes and sinTimesDistance pass radians straight to Math.sin.
     */
    public static double sideLength(Point2D p1, Point2D p2, double angleDegrees) {
        return distance(p1, p2) * Math.sin(Math.toRadians(angleDegrees));
    }

    public static double sinTimes(double angle, double factor) {
        return Math.sin(angle) * factor;
    }

    public static double sinTimesDistance(double angle, double[] p1, double[] p2) {
        return Math.sin(angle) * distance(p1, p2);
    }

    /**
     * For p3=(0,0), p1=(10,0), p2=(4,3): the angle is 36.87, side is 5*0.8=4 and ratio is
     * 4/10=0.4, so the result is true.
     */
    public static boolean isBetween(Point2D p1, Point2D p2, Point2D p3) {
        double rightAngle = 90.0d;
        Object complement = rightAngle - angle(p3, p1, p2);
        double lower = 0.0d;
        double side = sideLength(p3, p2, ((Double) complement).doubleValue());
        double ratio = divideByDistance(p3, p1, side);
        return ratio <= 1.0d && ratio >= lower;
    }

    public static double divideByDistance(Point2D p1, Point2D p2, double value) {
        return value / distance(p1, p2);
    }

    public static double distance(Point2D p1, Point2D p2) {
        return Math.sqrt(Math.pow(p2.getX() - p1.getX(), 2.0d) + Math.pow(p2.getY() - p1.getY(), 2.0d));
    }

    public static double distance(double[] p1, double[] p2) {
        return Math.sqrt(Math.pow(p2[0] - p1[0], 2.0d) + Math.pow(p2[1] - p1[1], 2.0d));
    }

    /**
     * Returns the perpendicular foot itself by moving from p3 towards p1 by the projected length;
     * the isBetween example yields (4,0).
     */
    public static Point2D pointAlong(Point2D p1, Point2D p2, Point2D p3) {
        double rightAngle = 90.0d;
        Object complement = rightAngle - angle(p3, p1, p2);
        return moveTowards(p3, p1, sideLength(p3, p2, ((Double) complement).doubleValue()));
    }

    // Angle in degrees at p1 between the segments p2-p1 and p1-p3
    public static double angle(Point2D p1, Point2D p2, Point2D p3) {
        double dx1 = p1.getX() - p2.getX();
        double dy1 = p1.getY() - p2.getY();
        double dx2 = p3.getX() - p1.getX();
        double dy2 = p3.getY() - p1.getY();
        double length1 = Math.sqrt((dx1 * dx1) + (dy1 * dy1));
        double length2 = Math.sqrt((dx2 * dx2) + (dy2 * dy2));
        double radians = Math.acos(((dx1 * dx2) + (dy1 * dy2)) / (length1 * length2));
        // acos gives the turn between the incoming and outgoing directions, so 180 minus it is the
        // angle at p1: collinear points with p1 in the middle give 180, and a zero-length side
        // gives NaN.
        double degrees = 180.0d - ((radians * 180.0d) / 3.141592653589793d);
        return degrees;
    }

}
