// Stand-in for the location SDK's fix (not served): built from Android's last known location and Geocoder addresses.
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

public class BDLocation {
    private static final int OUT_CN = 0, IN_CN = 1, UNKNOWN = 2;

    private final List<Poi> pois = new ArrayList<Poi>();
    private Address address;
    private String province;
    private int where = UNKNOWN;

    /**
     * found: the Geocoder's addresses for the fix, nearest first, or null (no fix or no address).
     */
    BDLocation(List<android.location.Address> found, boolean needPoi) {
        if (found == null || found.isEmpty()) {
            return;
        }
        android.location.Address first = found.get(0);
        String city = first.getLocality() != null ? first.getLocality() : first.getSubAdminArea();
        address = new Address(city, first.getSubLocality(), first.getThoroughfare());
        province = first.getAdminArea();
        if (first.getCountryCode() != null) {
            where = "CN".equalsIgnoreCase(first.getCountryCode()) ? IN_CN : OUT_CN;
        }
        for (int i = 0; needPoi && i < found.size(); i++) {
            if (found.get(i).getFeatureName() != null) {
                pois.add(new Poi(found.get(i).getFeatureName()));
            }
        }
    }

    public List<Poi> getPoiList() {
        return pois;
    }

    public boolean hasAddr() {
        return address != null;
    }

    public Address getAddress() {
        return address;
    }

    public int getLocationWhere() {
        return where;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return address == null ? null : address.city;
    }
}
