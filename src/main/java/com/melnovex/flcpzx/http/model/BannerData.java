/*
 * One banner entry: title, logoFile and url, each read as a string.
 */
package com.melnovex.flcpzx.http.model;

import com.google.gson.annotations.SerializedName;

public class BannerData {
    @SerializedName("title")
    public String title;
    @SerializedName("logoFile")
    public String logoFile;
    @SerializedName("url")
    public String url;
}
