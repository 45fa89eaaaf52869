/*
 * Holds one private bank name string, with no accessors and only the default constructor.
 */
package com.garvirex.mobqrpos.pojo;

public class BankPojo {
    private String bank_name;
}
