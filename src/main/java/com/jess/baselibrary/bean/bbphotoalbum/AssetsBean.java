package com.jess.baselibrary.bean.bbphotoalbum;

/**
 * Offline package information answered by AssetsService.loadAssetsInfo. No screen reads its
 * fields.
 */
public class AssetsBean {
}
