/*
 * Pairs a key string with its list of DataItem entries.
 */
package com.daldato.wifimgr.model;

import java.util.List;

public class CrowdItem {
    public String key;
    public List<DataItem> value;
}
