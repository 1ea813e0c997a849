package com.baidu.wifient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.wifient.ui.HomeActivity;
import com.daldato.wifimgr.WifiApplication;
import com.daldato.wifimgr.activity.ShopApplyActivity;
import com.daldato.wifimgr.activity.ShopApplyGuideActivity;
import com.daldato.wifimgr.activity.ShopInfoActivity;
import com.daldato.wifimgr.model.ShopInfo;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ShopApplyTest extends ShopTestBase {

    @Test
    public void applyForShop() throws Exception {
        inRange("baidu-cafe", "02:00:00:00:10:01", "[WPA2-PSK-CCMP][ESS]",
                "baidu-cafe", "02:00:00:00:10:02", "[WPA2-PSK-CCMP][ESS]",
                "open-net", "02:00:00:00:10:03", "[ESS]");
        locatedAt("北京市", "北京市", "海淀区", "上地十街", "百度大厦");
        HomeActivity home = startApp();
        signIn(home, "owner1");
        home.findViewById(R.id.managerShop).performClick();
        ShopApplyGuideActivity guide = next(home);
        guide.findViewById(R.id.btn_ok).performClick();
        assertTrue(guide.isFinishing());
        ShopApplyActivity form = next(guide);
        idle(1000);
        System.out.println(texts(form.getWindow().getDecorView()));

        form.findViewById(R.id.spn_wifi).performClick();
        chooseInDialog("baidu-cafe");
        ((EditText) form.findViewById(R.id.edt_wifi_psd)).setText("cafe-pass-1");
        ((Spinner) form.findViewById(R.id.spn_shop_type)).setSelection(3);
        ((EditText) form.findViewById(R.id.edt_shop_name)).setText("小熊咖啡");
        ((EditText) form.findViewById(R.id.edt_shop_mobile)).setText("01062345678");
        form.findViewById(R.id.line1).performClick();
        pickImage(form);
        System.out.println(ShadowToast.getTextOfLatestToast());
        System.out.println(texts(form.getWindow().getDecorView()));

        form.findViewById(R.id.btn_submit).performClick();
        idle(200);
        deviceJoins("baidu-cafe", "02:00:00:00:10:01", "cafe-pass-1");
        idle(3500);
        System.out.println(ShadowToast.getTextOfLatestToast());
        ShopInfoActivity info = next(form);
        System.out.println(texts(info.getWindow().getDecorView()));
        ShopInfo shop = WifiApplication.getApp().shopList.get(0);
        assertEquals(ShopInfo.STATUS_SUBMITTED, shop.getStatus());
        JsonObject stored = server.shops.get(shop.getShopId());
        System.out.println(stored);
    }
}
