/*
 * Serializable home list item of five strings, with publishDate kept as unparsed text.
 * NewsDataList reads the same keys except logoFile and is not Serializable.
 */
package com.melnovex.flcpzx.http.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeDataList implements Serializable {
    @SerializedName("publishDate")
    public String publishDate;
    @SerializedName("logoFile")
    public String logoFile;
    @SerializedName("title")
    public String title;
    @SerializedName("summary")
    public String summary;
    @SerializedName("url")
    public String url;
}
