/*
 * A Glide transformation that returns a square bitmap the size of the source's shorter side,
 * whatever outWidth and outHeight ask for. It centres the source and clips it to a circle by
 * painting through a shader.
 */
package ellanix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Crops the image to the centred square and draws it as a round icon.
 */
public class IconTransformation extends BitmapTransformation {

    public IconTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // Tries Glide's pool first to reuse a bitmap of this size and config; null means none is
        // free.
        Bitmap icon = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (icon == null) {
            icon = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix centre = new Matrix();
        // Shifts the shader so the centre of the source lands at the centre of the square: a
        // 200x100 source gives size 100 and a shift of (-50, 0).
        centre.setTranslate((size - source.getWidth()) / 2f, (size - source.getHeight()) / 2f);
        shader.setLocalMatrix(centre);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        float radius = size / 2f;
        // Anti-aliasing smooths the circle's edge, and the corners outside it are not drawn.
        new Canvas(icon).drawCircle(radius, radius, radius, paint);
        return icon;
    }

    @Override
    public String getId() {
        // Glide uses this id in its cache key, so the one fixed class name lets cached results be
        // reused across instances.
        return IconTransformation.class.getName();
    }
}
