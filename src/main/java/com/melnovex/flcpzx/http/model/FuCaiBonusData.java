/*
 * Serializable bonus row of three strings, shared by FuCaiOpenHistoryData and
 * DoubleBallHistoryData; money stays text.
 */
package com.melnovex.flcpzx.http.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FuCaiBonusData implements Serializable {
    @SerializedName("money")
    public String money;
    @SerializedName("zname")
    public String zname;
    @SerializedName("znum")
    public String znum;
}
