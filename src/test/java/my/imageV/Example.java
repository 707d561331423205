/*
 * Drives the component the way a host would under Robolectric, then prints whether the image named
 * by the image system property loaded. host builds MainActivity, asks the component for its view
 * and shows it, and draw keeps drawing until loading finishes. The test class imports host and
 * draw, so run is a manual example and asserts nothing.
 */
package my.imageV;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.simple.android.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** 示例：像宿主一样启动组件并显示 -Dimage 指定的图片（不属于默认测试）。 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    // 宿主的部分：启动 MainActivity，调用 createView()，把视图放到屏幕上
    static SubsamplingScaleImageView host(u9ad8u6e05u56feu7247u7f29u653e component) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SubsamplingScaleImageView view = (SubsamplingScaleImageView) component.createView();
        activity.setContentView(view);
        // Runs posted main-thread work so the view gets its width and height; draw sizes its
        // bitmap from them, and createBitmap rejects zero.
        ShadowLooper.idleMainLooper();
        return view;
    }

    // 加载是异步的，由绘制驱动：绘制有限次数，直到图片加载完成
    static boolean draw(SubsamplingScaleImageView view) throws InterruptedException {
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        // At most 200 rounds of 20 ms each, about 4 seconds plus drawing time; the loop stops
        // early once isImageLoaded is true.
        for (int i = 0; i < 200 && !view.isImageLoaded(); i++) {
            ShadowLooper.idleMainLooper();
            view.draw(canvas);
            Thread.sleep(20);
        }
        // A last idle and draw applies any work posted after the final check, and the return value
        // then reports the state after it.
        ShadowLooper.idleMainLooper();
        view.draw(canvas);
        return view.isImageLoaded();
    }

    @Test
    public void run() throws InterruptedException {
        u9ad8u6e05u56feu7247u7f29u653e component = new u9ad8u6e05u56feu7247u7f29u653e();
        SubsamplingScaleImageView view = host(component);
        // getProperty returns null when -Dimage is not given, and that null is passed on
        // unchanged.
        component.设置图片路径(System.getProperty("image"));
        System.out.println(draw(view) ? "loaded " + view.getSWidth() + "x" + view.getSHeight() + ", scale "
                + view.getScale() : "the image did not load: " + System.getProperty("image"));
    }
}
