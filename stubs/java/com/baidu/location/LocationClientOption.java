// Stand-in for the location SDK's options (not served): GPS use, address and place list are honoured.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy
    }

    boolean openGps;
    boolean needAddress;
    boolean needPoi;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setIsNeedLocationPoiList(boolean needPoi) {
        this.needPoi = needPoi;
    }

    // The rest only tune the vendor's own service: every enabled provider is asked, coordinates stay WGS84.
    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String type) {
    }

    public void setNeedDeviceDirect(boolean need) {
    }

    public void setIsNeedLocationDescribe(boolean need) {
    }

    public void setProdName(String name) {
    }

    public void setAddrType(String type) {
    }
}
