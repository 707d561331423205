/*
 * Tests the component through its view: each test calls a component method, then reads back the
 * view's source size, scale, orientation, zoom settings or image state. png writes blank PNGs of a
 * chosen size into a temporary folder, and loads sets a path, draws and asserts the decoded size.
 */
package my.imageV;

import static my.imageV.Example.draw;
import static my.imageV.Example.host;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class u9ad8u6e05u56feu7247u7f29u653eTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    u9ad8u6e05u56feu7247u7f29u653e component = new u9ad8u6e05u56feu7247u7f29u653e();
    /**
     * Field initializers run for each test method, so every test gets a fresh activity, component
     * and view.
     */
    SubsamplingScaleImageView view = host(component);

    String png(int width, int height) throws Exception {
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG ignores the quality value; only width and height matter to the assertions.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    void loads(String path, int width, int height) throws Exception {
        component.设置图片路径(path);
        // The path is the failure message, so a failing case names the input that did not load.
        assertTrue(path, draw(view));
        assertEquals(width, view.getSWidth());
        assertEquals(height, view.getSHeight());
    }

    @Test
    public void 设置图片路径_loadsPathFileAddressAssetAndHttpNotMissingFile() throws Exception {
        loads(png(400, 200), 400, 200);
        loads("file://" + png(30, 60), 30, 60);
        loads("assets/my_assets/pic.png", 6, 3);

        byte[] bytes = Files.readAllBytes(Paths.get(png(40, 20)));
        // Port 0 lets the system choose a free port, which getAddress reports before the URL is
        // built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Declaring the exact length sends a fixed-size body, so the client knows where the
            // image ends.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        loads("http://127.0.0.1:" + server.getAddress().getPort() + "/pic.png", 40, 20);
        server.stop(0);

        component.设置图片路径(folder.getRoot() + "/missing.png");
        // A missing file is expected to make draw give up after its retries and report false.
        assertFalse(draw(view));
    }

    @Test
    public void 设置图片_keepsLimitAndRotation() throws Exception {
        component.设置最大边(100);
        component.旋转图片(90);
        component.设置图片(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888));
        draw(view);
        assertEquals(90, view.getOrientation());
        // Longest side 400 with a limit of 100 gives 100/400 = 0.25, even though the limit was set
        // before the image.
        assertEquals(0.25f, view.getScale(), 0.001f);
    }

    @Test
    public void 设置最大边_beforeAfterAndOff() throws Exception {
        component.设置最大边(100);
        loads(png(400, 200), 400, 200);
        assertEquals(0.25f, view.getScale(), 0.001f);

        component.设置最大边(-1);
        loads(png(300, 600), 300, 600);
        // With -1 the limit is off, so the expected scale is the fit-inside ratio, the smaller of
        // width/300 and height/600.
        assertEquals(Math.min(view.getWidth() / 300f, view.getHeight() / 600f), view.getScale(), 0.001f);

        component.设置最大边(100);
        draw(view);
        // A limit set after loading must rescale the shown image: longest side 600, so 100/600 ≈
        // 0.167.
        assertEquals(100 / 600f, view.getScale(), 0.001f);
    }

    @Test
    public void 旋转图片_addsUpAndWraps() {
        component.旋转图片(-90);
        assertEquals(270, view.getOrientation());
        component.旋转图片(180);
        component.旋转图片(45);
        // 270 + 180 wraps to 90, and expecting 90 after adding 45 means a step that is not a right
        // angle leaves the orientation unchanged.
        assertEquals(90, view.getOrientation());
    }

    @Test
    public void 配置双击缩放_switchesZoomAndSetsMaxScale() {
        component.配置双击缩放(false, 1f, 3f);
        assertFalse(view.isZoomEnabled());
        // Delta 0 demands that the max scale equal the third argument exactly.
        assertEquals(3f, view.getMaxScale(), 0f);
    }

    @Test
    public void 释放资源_releasesTheImage() throws Exception {
        loads(png(400, 200), 400, 200);
        component.释放资源();
        assertFalse(view.hasImage());
    }
}
