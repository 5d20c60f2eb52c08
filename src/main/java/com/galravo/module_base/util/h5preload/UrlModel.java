/*
 * Serializable pair of an H5 page URL and its identity number, built by traversalBigPhrase.
 */
package com.galravo.module_base.util.h5preload;

import java.io.Serializable;

public class UrlModel implements Serializable {
    public String url;
    public int identityNum;
}
