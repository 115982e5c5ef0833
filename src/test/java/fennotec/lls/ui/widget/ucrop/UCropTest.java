package fennotec.lls.ui.widget.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The avatar crop that the user-info screen starts: UCrop's request, UCropActivity's result. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UCropTest {

    private Intent request(Uri source, Uri dest) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UCrop.of(source, dest).withAspectRatio(1, 1).withMaxResultSize(80, 60)
                .withTargetActivity(UCropActivity.class).start(host);
        org.robolectric.shadows.ShadowActivity.IntentForResult started =
                shadowOf(host).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, started.requestCode);
        return started.intent;
    }

    private Button button(Activity aty, int index) {
        FrameLayout root = (FrameLayout) aty.findViewById(android.R.id.content);
        LinearLayout bar = (LinearLayout) ((FrameLayout) root.getChildAt(0)).getChildAt(1);
        return (Button) bar.getChildAt(index);
    }

    @Test
    public void doneWritesTheCentredSquareScaledToTheMaximumSize() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File src = new File(dir, "src.png");
        FileOutputStream out = new FileOutputStream(src);
        Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        File dest = new File(dir, "crop.jpg");

        Activity crop = Robolectric.buildActivity(UCropActivity.class,
                request(Uri.fromFile(src), Uri.fromFile(dest))).setup().get();
        button(crop, 1).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertEquals(Uri.fromFile(dest),
                shadowOf(crop).getResultIntent().getParcelableExtra("android.support.compat.OutputUri"));
        byte[] jpeg = java.nio.file.Files.readAllBytes(dest.toPath());
        Bitmap result = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(60, result.getWidth());
        assertEquals(60, result.getHeight());
    }

    @Test
    public void anUnreadableImageReturnsTheErrorCodeWithoutData() {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        Activity crop = Robolectric.buildActivity(UCropActivity.class,
                request(Uri.fromFile(new File(dir, "missing.png")), Uri.fromFile(new File(dir, "c.jpg")))).setup().get();
        assertEquals(UCrop.RESULT_ERROR, shadowOf(crop).getResultCode());
        assertNull(shadowOf(crop).getResultIntent());
    }
}
