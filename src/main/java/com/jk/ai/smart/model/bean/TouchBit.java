/*
 * Carries a PreviewEvent with a type code on top of BaseBusBean; its accessors read and write the
 * inherited Type field directly, so setType changes what getType returns.
 */
package com.jk.ai.smart.model.bean;

import com.jk.ai.smart.event.PreviewEvent;

public class TouchBit extends BaseBusBean {

    public PreviewEvent event;

    public TouchBit(int type, PreviewEvent event) {
        super(type);
        this.Type = type;
        this.event = event;
    }


    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public PreviewEvent getEvent() {
        return event;
    }

    public void setEvent(PreviewEvent event) {
        this.event = event;
    }
}
