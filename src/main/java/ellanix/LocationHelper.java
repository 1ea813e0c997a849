/*
 * Wraps the Baidu location client for a one-shot lookup. The constructor configures the client and
 * registers a LocationReceiver, and start requests a fix. The receiver then calls stop and passes
 * formatted text to the callback. stop sets the client to null, so start must not be called again
 * on the same helper afterwards; create a new helper instead.
 */
package ellanix;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.location.Poi;

import java.util.List;

public class LocationHelper {

    private LocationClient client;
    private Context context;
    LocationCallback callback;

    public LocationHelper(Context context) {
        this.context = context;
        if(client == null){
            client = new LocationClient(context);
            setupOption(client);
            client.registerLocationListener(new LocationReceiver(this));
        }
    }

    private void setupOption(LocationClient locationClient) {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setNeedDeviceDirect(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setProdName("Tracker");
        option.setIsNeedAddress(true);
        option.setAddrType("all");
        option.setOpenGps(true);

        locationClient.setLocOption(option);
    }

    /**
     * start location
     */
    public void start(){
        client.start();
        client.requestLocation();
    }

    /**
     * stop location task
     */
    public void stop(){
        if(client != null){
            client.stop();
            client = null;
        }
    }

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

	public static String formatLocation(BDLocation bdLoc) {
        String poi = "";
        List<Poi> pois = bdLoc.getPoiList();
        if (pois != null && pois.size() != 0) {
            // Only the first POI name is used, with two leading spaces to separate it from the
            // address.
            poi = "  " + pois.get(0).getName();
        }
        String where = "";
        // City, district and street are joined with no separator, and the POI part follows. Either
        // part may be empty, so the result can be an empty string.
        if (bdLoc.hasAddr()) {
            where = bdLoc.getAddress().city + bdLoc.getAddress().district
                    + bdLoc.getAddress().street;
        }
        return where + poi;
    }
}
