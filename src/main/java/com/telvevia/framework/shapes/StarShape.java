/*
 * Builds a star path sized from the smaller side of the bounds: outer points are spaced evenly
 * starting straight up, inner points sit halfway between them, and the path alternates outer and
 * inner. Odd point counts are shifted to centre the star's extents in the bounds.
 */
package com.telvevia.framework.shapes;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.GeneralPath;

public class StarShape implements ShapeProvider {

    /**
     * Radii are fractions of half the smaller bounds side, so 100x60 bounds with these defaults
     * give an outer radius of 30 and an inner one of 16.5.
     */
    private int numPoints = 5;
    private double innerRadius = .55;
    private double outterRadius = 1.0;

    @Override
    public Shape getShape(Rectangle bounds) {
        double verticalShift = 0;
        double horizontalShift = 0;
        double minY = bounds.getCenterY();
        double maxY = bounds.getCenterY();
        double minX = bounds.getCenterX();
        double maxX = bounds.getCenterX();
        // Five points give 72-degree steps; starting at -90 puts the first point straight up,
        // since screen y grows downward.
        double angle = 360d / numPoints;
        double startAngle = -90;
        double centerX = bounds.getCenterX();
        double centerY = bounds.getCenterY();
        double outterRadiusDistance = this.outterRadius * Math.min(bounds.getWidth(), bounds.getHeight()) / 2.0;
        double innerRadiusDistance = this.innerRadius * Math.min(bounds.getWidth(), bounds.getHeight()) / 2.0;
        double[] xInnerPoints = new double[numPoints];
        double[] yInnerPoints = new double[numPoints];
        double[] xOutterPoints = new double[numPoints];
        double[] yOutterPoints = new double[numPoints];
        // Records each outer vertex and widens the extents, which start at the centre.
        for (int n = 0; n != numPoints; n++) {
            double x = outterRadiusDistance * Math.cos(Math.toRadians(startAngle + angle * n)) + centerX;
            double y = outterRadiusDistance * Math.sin(Math.toRadians(startAngle + angle * n)) + centerY;
            xOutterPoints[n] = x;
            yOutterPoints[n] = y;
            minY = Math.min(minY, y);
            maxY = Math.max(maxY, y);
            minX = Math.min(minX, x);
            maxX = Math.max(maxX, x);
        }
        // Inner points are offset by half a step, 36 degrees for five points, so each lies between
        // two outer points.
        startAngle += angle / 2d;
        for (int n = 0; n != numPoints; n++) {
            double x = innerRadiusDistance * Math.cos(Math.toRadians(startAngle + angle * n)) + centerX;
            double y = innerRadiusDistance * Math.sin(Math.toRadians(startAngle + angle * n)) + centerY;
            xInnerPoints[n] = x;
            yInnerPoints[n] = y;
            minY = Math.min(minY, y);
            maxY = Math.max(maxY, y);
            minX = Math.min(minX, x);
            maxX = Math.max(maxX, x);
        }
        // An odd star is not symmetric top to bottom: with five points the top reaches the full
        // radius but the lowest outer points only about 0.81 of it, so the path moves down by half
        // that difference to centre it.
        if (numPoints % 2 != 0) {
            verticalShift = ((bounds.getCenterY() - minY) - (maxY - bounds.getCenterY())) / 2.0;
            horizontalShift = ((bounds.getCenterX() - minX) - (maxX - bounds.getCenterX())) / 2.0;
        }
        // Goes outer point n, then inner point n toward outer n+1, and closes back at the first
        // outer point.
        GeneralPath path = new GeneralPath();
        path.moveTo(xOutterPoints[0] + horizontalShift, yOutterPoints[0] + verticalShift);
        for (int n = 0; n != numPoints; n++) {
            path.lineTo(xOutterPoints[n] + horizontalShift, yOutterPoints[n] + verticalShift);
            path.lineTo(xInnerPoints[n] + horizontalShift, yInnerPoints[n] + verticalShift);
        }
        path.lineTo(xOutterPoints[0] + horizontalShift, yOutterPoints[0] + verticalShift);
        return path;
    }

    public int getNumPoints() {
        return numPoints;
    }

    public void setNumPoints(int numPoints) {
        this.numPoints = numPoints;
    }

    public double getInnerRadius() {
        return innerRadius;
    }

    public void setInnerRadius(double innerRadius) {
        this.innerRadius = innerRadius;
    }

    public double getOutterRadius() {
        return outterRadius;
    }

    public void setOutterRadius(double outterRadius) {
        this.outterRadius = outterRadius;
    }

    public static StarShape createRoundedStarShape() {
        StarShape star = new StarShape();
        star.setInnerRadius(.5);
        star.setOutterRadius(1d);
        star.setNumPoints(5);
        return star;
    }

    /**
     * Same five-point star with a smaller inner ratio than the rounded variant, giving narrower
     * arms.
     */
    public static StarShape createSharpStarShape() {
        StarShape star = new StarShape();
        star.setInnerRadius(.382d);
        star.setOutterRadius(1d);
        star.setNumPoints(5);
        return star;
    }

}
