package fennotec.lls.ui.aty;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.dalvebex.handtrafficbible.R;
import com.dalvebex.handtrafficbible.databinding.AtyAppNoticeBinding;

import fennotec.lls.bean.app.AppNoticeModel;

/**
 * 应用公告: shows the notice handed in as the "noticeModel" extra (title and message of its
 * result); its only button leaves the whole app.
 */
public class AppNoticeAty extends Activity {

    private AtyAppNoticeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.setContentView(this, R.layout.aty_app_notice);
        binding.setNoticeModel((AppNoticeModel) getIntent().getSerializableExtra("noticeModel"));
        // The notice is not one that can be skipped, so there is no "don't show again" box.
        binding.setVisibility(View.GONE);
        binding.setOnClickListener(new AppExitClickListener(this));
        binding.executePendingBindings();
    }

    /**
     * Back does not get past the notice: the button is the way out.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
