/*
 * Area list response; the "dataList" array fills areaData with AreaData regions, each holding its
 * cities.
 */
package com.melnovex.flcpzx.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OtherAreaDataRes {
    @SerializedName("newFlag")
    public String newFlag;

    @SerializedName("dataList")
    public ArrayList<AreaData> areaData;
}
