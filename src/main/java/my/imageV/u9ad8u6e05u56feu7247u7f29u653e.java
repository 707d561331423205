/*
 * Wraps a SubsamplingScaleImageView that loads an image from an http(s) address, an "assets/"
 * path, a file path or a Bitmap. createView must run first, because every other method works on
 * the view it creates. Rotation and the optional maximum edge length are kept in fields. Loading,
 * rotating or setting the limit each re-run adjustEdge, which fits the rotated image inside a
 * square of that edge. Releasing recycles the view and resets the limit and rotation.
 */
package my.imageV;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.View;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.simple.android.MainActivity;
import com.simple.android.u89c6u56fe;

public class u9ad8u6e05u56feu7247u7f29u653e extends u89c6u56fe {

    SubsamplingScaleImageView imageView;


    /**
     * Any value other than -1 turns on the edge fit in adjustEdge.
     */
    private int maxEdgeLimitLength = -1; // 最大边长限制，-1表示不限制
    private float multiplier = 1f; // 默认缩放倍数
    private int rotation = 0; // 默认不旋转
    private boolean zoomEnabled = true; // 默认启用双击缩放

    private Paint contentBoxPaint;
    private Paint indicatorTextPaint;

    @Override
    public View createView() {
        imageView = new SubsamplingScaleImageView(MainActivity.getContext());
        applyDefaultSettings();
        return imageView;
    }
    
    private void applyDefaultSettings() {
        // 设置默认配置
        imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE);
        imageView.setDoubleTapZoomScale(1.5f);  // 设置双击缩放初始缩放比例
        imageView.setPanLimit(SubsamplingScaleImageView.PAN_LIMIT_INSIDE);
        imageView.setZoomEnabled(zoomEnabled);
        imageView.setBitmapDecoderClass(UrlImageDecoder.class);
    }

    public void 设置图片路径(String imagePath) {
        // Remote images have tiling disabled, so they are decoded whole rather than in tiles.
        if (imagePath.startsWith("http://") || imagePath.startsWith("https://")) {
            imageView.setImage(ImageSource.uri(imagePath).tilingDisabled());
        } else {
            if (imagePath.startsWith("assets/")) {
                try {
                    // substring(7) drops the seven-character "assets/" prefix, so "assets/a.png"
                    // becomes "a.png".
                    imageView.setImage(ImageSource.asset(imagePath.substring(7)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (imagePath.startsWith("file://")) {
                    imagePath = imagePath.substring(7);
                }
                imageView.setImage(ImageSource.uri(imagePath));
            }
        }
        // The edge fit needs the new image's size, so it is registered again for this image.
        if(maxEdgeLimitLength!=-1){
            adjustEdge();
        }
    }

    // 设置Bitmap图片
    public void 设置图片(Bitmap bitmap) {
        // 应用旋转角度
        imageView.setOrientation(rotation);
        imageView.setImage(ImageSource.bitmap(bitmap));
        if(maxEdgeLimitLength!=-1){
            adjustEdge();
        }
    }

    public void 设置最大边(int edgeLength) {
        this.maxEdgeLimitLength = edgeLength;
        if (edgeLength != -1) {
            // With the custom scale type, the min scale that adjustEdge sets becomes the lower
            // zoom bound.
            imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
            adjustEdge();
        } else {
            imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE);
            // Clearing the listener stops later loads from reapplying the old edge fit.
            imageView.setOnImageEventListener(null);
        }
    }

    public void 配置双击缩放(boolean enable, float min, float max) {
        this.zoomEnabled = enable;
        imageView.setZoomEnabled(enable);
        imageView.setMinScale(min);
        imageView.setMaxScale(max);
        // The double-tap scale is the midpoint of the range, for example min 1 and max 3 give 2.
        imageView.setDoubleTapZoomScale((max + min) / 2f);
    }

    public void 旋转图片(int degrees) {
        // 保持角度在 0~359 之间，负角度也能正确旋转
        this.rotation = ((this.rotation + degrees / 90 * 90) % 360 + 360) % 360;
        imageView.setOrientation(this.rotation);

        if (maxEdgeLimitLength != -1) {
            adjustEdge();
        }
    }

    public void 释放资源() {
        if (imageView != null) {
            imageView.recycle();
            imageView = null;
            // The limit and angle are reset along with the view.
            maxEdgeLimitLength = -1;
            rotation = 0;
        }
    }



    private void adjustEdge() {
        // The scaling needs the source width and height: it runs at once when the image has already
        // loaded, and again at each onImageLoaded. Each call replaces the previous listener, so only
        // one adjustment is registered at a time.
        SubsamplingScaleImageView.OnImageEventListener listener = new SubsamplingScaleImageView.OnImageEventListener() {
            @Override
            public void onReady() {
                // Not used in our implementation
            }

            @Override
            public void onImageLoaded() {
                Point imageSize = new Point(imageView.getSWidth(), imageView.getSHeight());
                Point rotatedSize = computeRotatedSize(imageSize, rotation);

                // 计算适应maxEdgeLimit的缩放比例
                float targetScale = Math.min(maxEdgeLimitLength / (float) rotatedSize.x,
                        maxEdgeLimitLength / (float) rotatedSize.y);

                // 更新最小/最大缩放限制，双击缩放时会使用
                imageView.setMinScale(targetScale * 0.8f);
                // Continuing the example, zoom runs from 0.2 to 0.75.
                imageView.setMaxScale(targetScale * 3f); // 最大放大至3倍标准适应比
                // 确保图像考虑旋转角度精确适配到指定尺寸
                imageView.setScaleAndCenter(targetScale,getImageCenter());
            }

            @Override
            public void onPreviewLoadError(Exception e) {
                // Not used in our implementation
            }

            @Override
            public void onImageLoadError(Exception e) {
                // Not used in our implementation
            }

            @Override
            public void onTileLoadError(Exception e) {
                // Not used in our implementation
            }

            @Override
            public void onPreviewReleased() {
                // Not used in our implementation
            }
        };
        imageView.setOnImageEventListener(listener);
        // An image that has already loaded will not fire onImageLoaded again, so the fit is
        // applied directly.
        if (imageView.isImageLoaded()) {
            listener.onImageLoaded();
        }
    }

    private Point computeRotatedSize(Point originalSize, int rotationDegrees) {
        // Only 90 and 270 swap width and height; 0 and 180 keep the source size.
        if (rotationDegrees % 180 == 90) {
            return new Point(originalSize.y, originalSize.x);
        }
        return originalSize;
    }

    // Method to get image center point after load
    private PointF getImageCenter() {
        // The centre is in source coordinates, so it marks the same image point at any rotation.
        return new PointF(imageView.getSWidth() / 2f, imageView.getSHeight() / 2f);
    }

}
