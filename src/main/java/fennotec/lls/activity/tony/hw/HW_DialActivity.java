/*
 * Lets the user type a number and opens HW_MainActivity with it as "callee_number". It also
 * forwards the "is_video_call" flag from its own intent, which defaults to false when absent.
 */
package fennotec.lls.activity.tony.hw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dalvebex.handtrafficbible.R;

public class HW_DialActivity extends Activity {

	private EditText numberEdit ;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hw_dial);
		initViews();
	}

	private void initViews() {
		numberEdit = (EditText) findViewById(R.id.call_edt_callee_number);
	}

	public void onClick_Call(View view) {
		Intent it = new Intent(this, HW_MainActivity.class);
		it.putExtra("is_video_call",this.getIntent().getBooleanExtra("is_video_call", false));
		// The text is sent exactly as typed, an empty string if nothing was entered; no check is
		// made here.
		it.putExtra("callee_number", this.numberEdit.getText().toString());
		startActivity(it);
	}

}
