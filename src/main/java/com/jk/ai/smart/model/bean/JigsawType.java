/*
 * Nine layout kinds, named by photo count from one to nine.
 */
package com.jk.ai.smart.model.bean;

public enum JigsawType {
    ONE_PHOTO,
    TWO_PHOTO,
    THREE_PHOTO,
    FOUR_PHOTO,
    FIVE_PHOTO,
    SIX_PHOTO,
    SEVEN_PHOTO,
    EIGHT_PHOTO,
    NINE_PHOTO
}
