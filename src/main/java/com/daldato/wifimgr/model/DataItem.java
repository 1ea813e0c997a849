/*
 * Orders entries by ascending rate; a null rate on either side throws NullPointerException.
 */
package com.daldato.wifimgr.model;

public class DataItem implements Comparable<DataItem> {
    public String item;
    public Float rate;

    @Override
    public int compareTo(DataItem another) {
        return rate.compareTo(another.rate);
    }
}
