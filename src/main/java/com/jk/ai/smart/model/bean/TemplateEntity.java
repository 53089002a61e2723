package com.jk.ai.smart.model.bean;

import java.util.List;

/**
 * A jigsaw template: one area per photo, each given as fractions (0 to 1) of the template's
 * width and height, so the template fits any size and ratio.
 */
public class TemplateEntity {

    private List<Area> areas;

    public TemplateEntity(List<Area> areas) {
        this.areas = areas;
    }

    public List<Area> getAreas() {
        return areas;
    }

    public static class Area {

        public final float left, top, right, bottom;

        public Area(float left, float top, float right, float bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }
}
