package fennotec.lls.ui.widget.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片裁剪页面: shows the picked image and, on "完成", writes its centred crop in the requested
 * aspect ratio, scaled down to the maximum size, as a JPEG to the output Uri and returns that Uri
 * (RESULT_OK). "取消" returns RESULT_CANCELED; an image that can't be read or written returns
 * UCrop.RESULT_ERROR.
 */
public class UCropActivity extends Activity implements View.OnClickListener {

    private Uri mInputUri;
    private Uri mOutputUri;
    private Bitmap mBitmap;
    private Button btnCancel;
    private Button btnDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mInputUri = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        mOutputUri = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(image, new FrameLayout.LayoutParams(-1, -1));
        LinearLayout bar = new LinearLayout(this);
        btnCancel = new Button(this);
        btnCancel.setText("取消");
        btnDone = new Button(this);
        btnDone.setText("完成");
        bar.addView(btnCancel, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(btnDone, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(bar, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        setContentView(root);
        btnCancel.setOnClickListener(this);
        btnDone.setOnClickListener(this);

        mBitmap = decode(mInputUri);
        if (mBitmap == null || mOutputUri == null) {
            setResultError();
            return;
        }
        image.setImageBitmap(mBitmap);
    }

    @Override
    public void onClick(View v) {
        if (v == btnCancel) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (v == btnDone) {
            cropAndSave();
        }
    }

    private Bitmap decode(Uri uri) {
        if (uri == null) {
            return null;
        }
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    private void cropAndSave() {
        Bundle extras = getIntent().getExtras();
        float ratioX = extras.getFloat(UCrop.EXTRA_ASPECT_RATIO_X, 0);
        float ratioY = extras.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
        int maxX = extras.getInt(UCrop.EXTRA_MAX_SIZE_X, 0);
        int maxY = extras.getInt(UCrop.EXTRA_MAX_SIZE_Y, 0);

        int w = mBitmap.getWidth();
        int h = mBitmap.getHeight();
        int cropW = w;
        int cropH = h;
        if (ratioX > 0 && ratioY > 0) {
            // the largest centred area of the wanted ratio
            if (w * ratioY > h * ratioX) {
                cropW = Math.round(h * ratioX / ratioY);
            } else {
                cropH = Math.round(w * ratioY / ratioX);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(mBitmap, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
        float scale = 1f;
        if (maxX > 0 && cropW > maxX) {
            scale = Math.min(scale, (float) maxX / cropW);
        }
        if (maxY > 0 && cropH > maxY) {
            scale = Math.min(scale, (float) maxY / cropH);
        }
        if (scale < 1f) {
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropW * scale)),
                    Math.max(1, Math.round(cropH * scale)), true);
        }

        OutputStream out = null;
        try {
            out = getContentResolver().openOutputStream(mOutputUri);
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            setResultError();
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
        Intent data = new Intent();
        data.putExtra(UCrop.EXTRA_OUTPUT_URI, mOutputUri);
        setResult(RESULT_OK, data);
        finish();
    }

    private void setResultError() {
        // no data: the caller reads an output Uri from any data it gets back
        setResult(UCrop.RESULT_ERROR);
        finish();
    }
}
