/*
 * Lets the user choose interest tags and switch personalised push on or off. onCreate binds a grid
 * over the tag names and queues two requests, one for the user's saved tags and one for the push
 * setting; grid taps queue an add or delete request and the switch queues its new state. refresh
 * applies each reply, picking a branch by the map's errorCode and changing checks, list or the
 * switch icon, with notifyDataSetChanged after each change to checks.
 */
package com.dalvebex.handtrafficbible.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.handtrafficbible.R;
import com.dalvebex.handtrafficbible.application.HandApplication;
import com.dalvebex.handtrafficbible.application.ParentActivity;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @ClassName HobbyActivity
 * @Description 爱好
 * 
 */
public class HobbyActivity extends ParentActivity {
	
	/**
	 * Parallel to checks, 16 entries each: checks[i] says whether hobbys[i] is selected, and the
	 * adapter draws from both.
	 */
	String[]hobbys = new String[] {"吃货","驴友","淘客","动漫迷","80后","90后","00后",
			"新闻控","宅男","体育症候群","腐女","音乐爱好者","游戏达人","饮食狂人","阅读范儿","保健一族"};
	Boolean[]checks = new Boolean[] {false,false,false,false,false,false,false,
			false,false,false,false,false,false,false,false,false};
	private GridView gridView;
	ImageView switch_invilidation;
	private com.dalvebex.handtrafficbible.d.DialogFactory dialogFactory;
	com.dalvebex.handtrafficbible.adapter.HobbyAdapter adapter;
	com.dalvebex.handtrafficbible.d.AccountUtil accountUtil;
	/**
	 * Server ids of the selected tags, filled by the saved-tags reply and by each successful add;
	 * a delete looks its id up here by name.
	 */
	ArrayList<Hobby> list;
	private HandApplication application;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hobby_kj);
		
		com.dalvebex.handtrafficbible.d.ActivityStack.getAppManager();
		com.dalvebex.handtrafficbible.d.ActivityStack.addActivity(this);
		
		dialogFactory = new com.dalvebex.handtrafficbible.d.DialogFactory(this);
		application = (HandApplication) getApplication();
		accountUtil = new com.dalvebex.handtrafficbible.d.AccountUtil(this);
		
		list = new ArrayList<Hobby>();
		
		
		findViewById(R.id.top_back).setOnClickListener(new View.OnClickListener(){
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		((TextView) findViewById(R.id.top_title)).setText("我的爱好");
		gridView = (GridView) findViewById(R.id.gridview);
		adapter = new com.dalvebex.handtrafficbible.adapter.HobbyAdapter(this, hobbys, checks);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(clickListener);
		
		switch_invilidation = (ImageView) findViewById(R.id.switch_invilidation);
		switch_invilidation.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The state is flipped and the icon changed at once, before any reply; the new
				// value is sent as the string "true" or "false".
				if (acceptNewsState) {
					//切换到off,就要关闭个性化推送
					acceptNewsState = false;
					com.dalvebex.handtrafficbible.c.RequestTask.add(new com.dalvebex.handtrafficbible.c.ab(HobbyActivity.this,
							"/addIndividuation/{token}", "individuationPush", acceptNewsState + ""));
					switch_invilidation.setImageResource(R.drawable.hobby_off);
				}else{
					//切换到on
					acceptNewsState = true;
					com.dalvebex.handtrafficbible.c.RequestTask.add(new com.dalvebex.handtrafficbible.c.ab(HobbyActivity.this,
							"/addIndividuation/{token}", "individuationPush", acceptNewsState + ""));
					switch_invilidation.setImageResource(R.drawable.hobby_on);
				}
			}
		});
		
		com.dalvebex.handtrafficbible.c.RequestTask.add(new com.dalvebex.handtrafficbible.c.HobbyListTask(this, accountUtil.getUserModel().getToken()));
		
		com.dalvebex.handtrafficbible.c.RequestTask.add(new com.dalvebex.handtrafficbible.c.QueryIndividuationTask(this,accountUtil.getUserModel().getToken()));
		
		
	}
	
	/**
	 * false until the query reply sets it, so a tap before that reply sends true.
	 */
	boolean acceptNewsState;
	
	/**
	 * Position of the last delete tap, read by the "16" reply; a second tap before the reply
	 * replaces it.
	 */
	protected int deleteLine;

	/**
	 * Position of the last add tap, read by the "15" reply to set checks and name the new Hobby.
	 */
	protected int addLine;

	AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, final int position,long arg3) {
			String method = "";
			if (checks[position]) {
				//删除某个爱好
				method = "/deleteIndividuation/{token}";
				//根据爱好名称查找对应的id
				int id = 0;
				for (Hobby item : list) {
					if(item.name.equals(hobbys[position])){
						id = item.id;
						break;
					}
				}
				com.dalvebex.handtrafficbible.c.RequestTask.add(new com.dalvebex.handtrafficbible.c.DeleteIndividuationTask(HobbyActivity.this, method, id));
				// The loading dialog shown here is dismissed at the start of refresh.
				dialogFactory.getLoadingDialog().show();
				//保存某行
				deleteLine = position;
			}else{
				//增加某个爱好，要专门换个接口
				method = "/addIndividuation/{token}";
				com.dalvebex.handtrafficbible.c.RequestTask.add(new com.dalvebex.handtrafficbible.c.AddIndividuationTask(HobbyActivity.this, method, "individuation",
						hobbys[position]));
				dialogFactory.getLoadingDialog().show();
				//保存某行
				addLine = position;
			}
		}
	};
	
	@SuppressWarnings("unchecked")
	@Override
	public void refresh(Object... param) {
		Map<String, String> map = (Map<String, String>) param[0];
		String errorCode;
		String returnMsg;
		// Dismissed first, so every reply, including a null map, closes the loading dialog.
		dialogFactory.dismissLoadingDialog();
		if (map == null) {
			Toast.makeText(this, "获取数据出错", Toast.LENGTH_SHORT).show();
		}else{
			errorCode = map.get("errorCode");
			returnMsg = map.get("returnMsg");
			if (errorCode.equals("15")) {
				//添加爱好
				try {
					JSONObject obj = new JSONObject(returnMsg);
					// Any code other than "99" counts as success; the new id arrives in "message"
					// as a number, so 42 becomes "42" and then 42 in hobby.id.
					if(!obj.getString("code").equals("99")){
						//返回了数据
						Hobby hobby = new Hobby(HobbyActivity.this);
						String code = obj.getInt("message") + "";
						hobby.id = Integer.parseInt(code);
						hobby.name = hobbys[addLine];
						list.add(hobby);
						checks[addLine] = true;
						adapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
					makeToast(HobbyActivity.this, "提交失败");
				}
			}else if(errorCode.equals("16")){
				//删除爱好
				try {
					JSONObject obj = new JSONObject(returnMsg);
					if(!obj.getString("code").equals("99")){
						checks[deleteLine] = false;
						adapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
					makeToast(HobbyActivity.this, "删除失败");
				}
			}else if(errorCode.equals("18")){
				//设置个性化推送
				try {
					JSONObject obj = new JSONObject(returnMsg);
					if(!obj.getString("code").equals("99")){
						makeToast(HobbyActivity.this, "设置成功");
					}
				} catch (Exception e) {
					makeToast(HobbyActivity.this, "设置失败");
				}
				
			}else if(errorCode.equals("/queryIndividuation/{token}")){
				//取得个性化推送开关
				try {
					// This branch is chosen by the request path string rather than a numeric code;
					// a parse failure is ignored and leaves the switch as it was.
					JSONObject object = new JSONObject(returnMsg);
					if(!object.getString("code").equals("99")){
						// This compares the message field of the parsed object.
						if("true".equals(object.optString("message"))){
							//on
							acceptNewsState = true;
							switch_invilidation.setImageResource(R.drawable.hobby_on);
							
						}else{
							//off
							acceptNewsState = false;
							switch_invilidation.setImageResource(R.drawable.hobby_off);
						}
					}
				} catch (Exception e) {
					
				}
			}else if(errorCode.equals("17")){
				//获取自己的爱好
				try {
					// The reply is an array of objects with "id" and "hobby"; each is added to
					// list and every matching name sets its checks entry, so {"id":5,"hobby":"宅男"}
					// sets checks[8]. Names not in hobbys are kept in list but mark nothing.
					JSONArray array = new JSONArray(returnMsg);
					JSONObject obj = null;
					for (int i = 0; i < array.length(); i++) {
						obj = array.getJSONObject(i);
						Hobby old = new Hobby(HobbyActivity.this);
						old.id = obj.getInt("id");
						old.name = obj.getString("hobby");
						list.add(old);
						for (int j = 0; j < hobbys.length; j++) {
							if(old.name.equals(hobbys[j])){
								checks[j] = true;
							}
						}
					}
					adapter.notifyDataSetChanged();
				} catch (JSONException e) {
					// Only JSONException is caught here; list may already hold the entries parsed
					// before the failure, while the grid is not refreshed.
					makeToast(HobbyActivity.this, "获取数据出错");
					e.printStackTrace();
				}
			}
		}
	}
}
