package com.baidu.wifient.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import com.baidu.wifient.R
import ellanix.ApiConstants
import ellanix.BackStackListener
import ellanix.ResourceIds
import ellanix.SingleActivity
import ellanix.TitleBarHelper

class DownloadBaiduWifiActivity : SingleActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download_baiduwifi)
        // The title bar back action closes this screen with finish.
        TitleBarHelper.from(this, R.id.titlebar).setTitle("下载百度WiFi").setOnBackListener(object : BackStackListener {

            override fun onBackStack() {
                finish()
            }
        })
        findViewById<ImageView>(ResourceIds.download).setImageResource(R.drawable.download_online)
        findViewById<ImageView>(ResourceIds.download).setOnLongClickListener({
            val uri = Uri
                    .parse(ApiConstants.DOWNLOAD_URL)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
            true
        })
    }
}
