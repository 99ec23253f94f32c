/*
 * Serializable item holding one string, mname, from each "mlist" element.
 */
package com.melnovex.flcpzx.http.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DoubleBallMList implements Serializable {
    @SerializedName("mname")
    public String mname;
}
