package com.jess.baselibrary.bean;

import com.jess.baselibrary.http.ApiService;

/**
 * Shared constants of the base library.
 */
public class Constant {

    /**
     * Address of the API server, ending in "/" (ApiService's, as it is when this class loads).
     * Template and photo URLs under it are named in the local cache by the part after it.
     */
    public static final String BASE_URL = ApiService.BASE_URL;
}
