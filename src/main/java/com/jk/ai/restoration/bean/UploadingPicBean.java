package com.jk.ai.restoration.bean;

/**
 * data of the picture upload answer (AssetsService.uploadingPic). No screen reads its fields.
 */
public class UploadingPicBean {
}
