/*
 * Describes a template as an ordered list of layers, each with a type, an integer position list,
 * width, height and path.
 */
package com.jk.ai.smart.model.bean;

import java.io.Serializable;
import java.util.List;

public class TemplateLayoutBean implements Serializable {

    public List<Layer> layers;

    public static class Layer {
        public String type;
        public List<Integer> position;
        public int width;
        public int height;
        public String path;
    }
}
