package fennotec.lls.util;

import android.content.Context;
import android.media.MediaPlayer;

import com.dalvebex.handtrafficbible.R;

/**
 * 播放短音效（金币掉落、旺财叫声）；资源号为 0 时播放默认的金币音效
 */
public class MediaUtils {

    private static MediaUtils instance;
    private final Context context;
    private MediaPlayer player;

    private MediaUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized MediaUtils getInstance(Context context) {
        if (instance == null) {
            instance = new MediaUtils(context);
        }
        return instance;
    }

    public void loadingMp3(int resId) {
        release();
        player = MediaPlayer.create(context, resId == 0 ? R.raw.gold_drop : resId);
        if (player == null) {
            return;
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                release();
            }
        });
        player.start();
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
