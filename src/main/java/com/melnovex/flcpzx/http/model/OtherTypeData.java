/*
 * One entry of six string fields read under the same keys as CityOpenData, so either class can
 * parse the same rows.
 */
package com.melnovex.flcpzx.http.model;

import com.google.gson.annotations.SerializedName;

public class OtherTypeData {
    @SerializedName("kjznum")
    public String kjznum;
    @SerializedName("kjtnum")
    public String kjtnum;
    @SerializedName("kjdate")
    public String kjdate;
    @SerializedName("kjIssue")
    public String kjIssue;
    @SerializedName("czname")
    public String czname;
    @SerializedName("czId")
    public String czId;
}
