/*
 * News item of four strings: the HomeDataList keys without logoFile. It is not Serializable.
 */
package com.melnovex.flcpzx.http.model;

import com.google.gson.annotations.SerializedName;

public class NewsDataList {
    @SerializedName("publishDate")
    public String publishDate;
    @SerializedName("title")
    public String title;
    @SerializedName("summary")
    public String summary;
    @SerializedName("url")
    public String url;
}
