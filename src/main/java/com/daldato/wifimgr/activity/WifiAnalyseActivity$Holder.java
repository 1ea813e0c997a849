package com.daldato.wifimgr.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.wifient.R;
import com.daldato.wifimgr.model.WifiStatisItem;

public class WifiAnalyseActivity$Holder {

        final WifiAnalyseActivity activity;

        View rootView;

        @Bind(R.id.date)
        TextView date;

        @Bind(R.id.once_count)
        TextView once;

        @Bind(R.id.three_count)
        TextView three;

        /**
         * The binding is done once here, and the holder is stored as the root view's tag, so a
         * recycled view can hand back its holder.
         */
        public WifiAnalyseActivity$Holder(WifiAnalyseActivity activity, View view) {
            this.activity = activity;
            this.rootView = view;
            ButterKnife.bind(this, rootView);
            rootView.setTag(this);
        }

        public void bind(WifiStatisItem item, int position) {
            // Rows alternate two opaque greys: even positions use 0xFFFAFAFA, odd positions use
            // 0xFFF3F3F3.
            if (position % 2 == 0) {
                rootView.setBackgroundColor(0xFFFAFAFA);
            } else {
                rootView.setBackgroundColor(0xFFF3F3F3);
            }

            date.setText(item.date);
            // The cast to long drops any fraction toward zero, so 12.9 would show as "12".
            once.setText("" + (long) item.wifi_conn);
            three.setText("" + (long) item.wifi_3conn);
        }
    }
