/*
 * Pairs a type code with an ImageBean; the type goes both to BaseBusBean and into the inherited
 * Type field.
 */
package com.jk.ai.smart.model.bean;

import com.jess.baselibrary.bean.ImageBean;

public class ScanBusBean extends BaseBusBean {
    public ImageBean imageBean;

    public ScanBusBean(int type, ImageBean imageBean) {
        super(type);
        this.Type = type;
        this.imageBean = imageBean;
    }
}
