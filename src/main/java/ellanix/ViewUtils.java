package ellanix;

import android.view.View;

public class ViewUtils {

    public static void setBackgroundColor(View view, int color) {
        view.setBackgroundColor(color);
    }
}
