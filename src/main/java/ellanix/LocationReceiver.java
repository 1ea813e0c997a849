/*
 * Listener that handles the first location result. It stops the helper so no further results
 * arrive, then forwards the formatted location only when the fix has both a province and a city
 * and a callback is set.
 */
package ellanix;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class LocationReceiver implements BDLocationListener{

    final LocationHelper owner;

    public LocationReceiver(LocationHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLoc) {
        owner.stop();
        if (bdLoc.getLocationWhere() == 1) {
            String province = bdLoc.getProvince();
            String city = bdLoc.getCity();
            if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)
                    && owner.callback != null) {
                owner.callback.onLocationReady(LocationHelper.formatLocation(bdLoc));
            }
        }
    }

}
