/*
 * One region: qyName plus its cities, read from JSON key "city" into cityData.
 */
package com.melnovex.flcpzx.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AreaData {
    @SerializedName("qyName")
    public String qyName;

    @SerializedName("city")
    public ArrayList<CityData> cityData;
}
