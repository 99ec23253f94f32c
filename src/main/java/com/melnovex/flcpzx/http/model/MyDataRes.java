/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.melnovex.flcpzx.http.model;

public class MyDataRes {
}
