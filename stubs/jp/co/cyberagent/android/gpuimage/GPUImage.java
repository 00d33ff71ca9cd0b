/*
 * Stand-in for the GPU renderer of jp.co.cyberagent.android.gpuimage (GPUImage), which cannot run
 * here: it needs OpenGL ES/EGL, which neither Robolectric nor the build machines have. This class
 * returns the photo unfiltered, as a fresh copy, without running the filter's shader.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

public class GPUImage {

    /** Receives one rendered result. */
    public interface ResponseListener<T> {
        void response(T item);
    }

    private GPUImageFilter filter;
    private Bitmap image;

    public GPUImage(Context context) {
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public void setImage(Bitmap bitmap) {
        this.image = bitmap;
    }

    /** Returns a new copy of the image that was set; the filter's shader is not run. */
    public Bitmap getBitmapWithFilterApplied() {
        return copyOf(image);
    }

    /** Calls listener.response once per filter, in list order, each time with a new copy of bitmap. */
    public static void getBitmapForMultipleFilters(Bitmap bitmap, List<GPUImageFilter> filters,
            ResponseListener<Bitmap> listener) {
        for (int n = 0; n < filters.size(); n++) {
            listener.response(copyOf(bitmap));
        }
    }

    private static Bitmap copyOf(Bitmap source) {
        if (source == null) {
            return null;
        }
        Bitmap.Config config = source.getConfig();
        return source.copy(config != null ? config : Bitmap.Config.ARGB_8888, true);
    }
}
