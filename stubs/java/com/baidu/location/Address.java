// Stand-in for the location SDK's address (not served); missing parts are empty strings.
package com.baidu.location;

public class Address {
    public final String city;
    public final String district;
    public final String street;

    public Address(String city, String district, String street) {
        this.city = city == null ? "" : city;
        this.district = district == null ? "" : district;
        this.street = street == null ? "" : street;
    }
}
