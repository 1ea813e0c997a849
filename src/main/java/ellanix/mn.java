package ellanix;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Short chain for a Glide load: a(context), then a(url), then a(imageView).
 */
public class mn {
    final RequestManager manager;
    DrawableTypeRequest<String> request;

    mn(RequestManager manager) {
        this.manager = manager;
    }

    public static mn a(Context context) {
        return new mn(Glide.with(context));
    }

    public mn a(String url) {
        request = manager.load(url);
        return this;
    }

    public void a(ImageView view) {
        request.into(view);
    }
}
