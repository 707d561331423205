/*
 * Adds one override to the library's Skia decoder; the scheme check alone decides whether a Uri is
 * fetched over the network or decoded as before.
 */
package my.imageV;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.davemorrissey.labs.subscaleview.decoder.SkiaImageDecoder;

import java.io.InputStream;
import java.net.URL;

// 网络图片解码器：http/https 地址用 URL 读取，其他地址交给库的 SkiaImageDecoder
public class UrlImageDecoder extends SkiaImageDecoder {
    @Override
    public Bitmap decode(Context context, Uri uri) throws Exception {
        if (!"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme())) {
            return super.decode(context, uri);
        }
        // The stream is closed whether decoding ends or throws, and decodeStream returns null when
        // the bytes are not an image.
        try (InputStream in = new URL(uri.toString()).openStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
