/*
 * Banner list response; the "dataList" array fills bannerData, which stays null when the key is
 * missing.
 */
package com.melnovex.flcpzx.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BannerRes {
    @SerializedName("newFlag")
    public String newFlag;

    @SerializedName("dataList")
    public ArrayList<BannerData> bannerData;
}
