/*
 * Holds heat map data as a plain bean: a list of areas, each pairing a numeric center array with a
 * string value, one hint that pairs string content with a numeric coordinate array, and a radius.
 * It has no logic and no Parcel support.
 */
package com.rallevex.bdtool.entity;

import java.util.List;

public class HeatMapDetail {
    private List<Area> areas;
    private Hint hint;
    /**
     * The radius is kept as text, and nothing here parses it.
     */
    private String radius;


    public List<Area> getAreas() {
        return areas;
    }

    public Hint getHint() {
        return hint;
    }

    public String getRadius() {
        return radius;
    }

    public void setAreas(List<Area> areas) {
        this.areas = areas;
    }

    public void setHint(Hint hint) {
        this.hint = hint;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }


    public static class Area {
        /**
         * Arrays are stored and returned by reference, and so are the hint's arrays, so edits made
         * through a getter's result change this object.
         */
        private double[] center;
        private String value;

        public double[] getCenter() {
            return center;
        }

        public String getValue() {
            return value;
        }

        public void setCenter(double[] center) {
            this.center = center;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }


    public static class Hint {
        private String[] content;
        private double[] coordinates;

        public String[] getContent() {
            return content;
        }

        public double[] getCoordinates() {
            return coordinates;
        }

        public void setContent(String[] content) {
            this.content = content;
        }

        public void setCoordinates(double[] coordinates) {
            this.coordinates = coordinates;
        }
    }

}
