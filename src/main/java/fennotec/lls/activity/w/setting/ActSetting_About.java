/*
 * Shows the installed app's version name under an "About" title, and the left title button goes
 * back. The activity also registers itself with AppManager before setting its layout.
 */
package fennotec.lls.activity.w.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.base.BaseActivity2;
import fennotec.lls.util.AppManager;
import fennotec.lls.util.VersionHelper;

/**
 * @描述 版本信息 提供查看当前应用的版本
 */
public class ActSetting_About extends  BaseActivity2 {
	/**
     * 定义了显示应用版本的TextView
     */
	TextView versionView;
	/**
     * 重写父类方法，创建活动
     * @param savedInstanceState 上一次活动的数据
     */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//绑定视图
		initViews();
		//初始化标题栏
		initTitleViews();
		//设置标题栏
		setupTitleBar();
	}
	/**
	 * 绑定视图
	 */
	private void initViews(){
		//加入活动管理
		AppManager.getInstance().addActivity(this);
		//绑定布局文件
		setContentView(R.layout.act_setting_about);
		//获取应用版本TextView组件
		versionView = (TextView) findViewById(R.id.cl_tv_app_version);
		//实例化版本工具类
		VersionHelper msgUtil = new VersionHelper(this);
		String verSionName = "";
		try {
			// Index 1 of getVersionInfo is shown as the version name. If reading it throws, the
			// text is just "version " with nothing after it.
			verSionName = msgUtil.getVersionInfo()[1];
		} catch (Exception e) {
		}
		//在TextView中显示软件的版本
		versionView.setText("version "+verSionName);
	}
	/**
	 * 设定标题栏
	 */
	private void setupTitleBar() {
		
		titleText.setText("关于");
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}
}
