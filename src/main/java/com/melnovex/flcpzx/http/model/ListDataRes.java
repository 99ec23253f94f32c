/*
 * One history row of seven strings. The "prize" key fills prizeDataRes as a String, so an array or
 * object there makes Gson fail.
 */
package com.melnovex.flcpzx.http.model;

import com.google.gson.annotations.SerializedName;

public class ListDataRes {
    @SerializedName("refernumber")
    public String refernumber;
    @SerializedName("issueno")
    public String issueno;
    @SerializedName("opendate")
    public String opendate;
    @SerializedName("number")
    public String number;

    @SerializedName("prize")
    public String prizeDataRes;

    @SerializedName("totalmoney")
    public String totalmoney;
    @SerializedName("saleamount")
    public String saleamount;
}
