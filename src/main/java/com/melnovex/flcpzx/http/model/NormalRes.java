/*
 * Response read down to a single string field, code.
 */
package com.melnovex.flcpzx.http.model;

import com.google.gson.annotations.SerializedName;

public class NormalRes {
    @SerializedName("code")
    public String code;
}
