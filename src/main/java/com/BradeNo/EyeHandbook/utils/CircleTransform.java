package com.BradeNo.EyeHandbook.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Crops a Picasso image to its centred square and then masks that square to a circle.
 */
public class CircleTransform implements Transformation {
    @Override
    public Bitmap transform(Bitmap source) {
        // [1] Set the bitmap width and height
        int size = Math.min(source.getWidth(), source.getHeight());

        // [2] Get the margin to locate and crop the image
        int x = (source.getWidth() - size) / 2;
        // For example, 300x200 gives size 200, x 50 and y 0. Odd margins round down, so a width of
        // 301 also gives x 50.
        int y = (source.getHeight() - size) / 2;

        // [1] [2] Create a new squared bitmap with the calculated size and margin
        Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);

        // createBitmap can hand back source itself when the crop covers the whole image, and
        // recycling it then would destroy the pixels still in use.
        if (squaredBitmap != source) {
            source.recycle();
        }

        // [3] Create a new bitmap with same size to draw on
        Bitmap bitmap = Bitmap.createBitmap(size, size, squaredBitmap.getConfig());

        // [4] Create a Canvas object on which we will draw
        Canvas canvas = new Canvas(bitmap);

        // [5] Initialize a Paint object
        Paint paint = new Paint();

        // [6] Set the BitmapShader for the paint to make a circular picture
        paint.setShader(new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        // [7] Set the anti-alias
        paint.setAntiAlias(true);

        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        // Recycling has to wait until after drawCircle, because the shader reads squaredBitmap
        // while drawing.
        squaredBitmap.recycle();
        return bitmap;
    }

    @Override
    public String key() {
        // Picasso caches results by this key, so the key must change if the output shape changes.
        return "circle";
    }
}
