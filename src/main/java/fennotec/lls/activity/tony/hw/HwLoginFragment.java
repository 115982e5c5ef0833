package fennotec.lls.activity.tony.hw;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvebex.handtrafficbible.R;

/**
 * 想家 page of the main screen (ActMain), shown once the calling service is logged in: opens the
 * calling contacts (HW_Contacts) or the dial pad (HW_DialActivity).
 */
public class HwLoginFragment extends Fragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hw_login_fragment, container, false);
		view.findViewById(R.id.btn_hw_contacts).setOnClickListener(this);
		view.findViewById(R.id.btn_hw_dial).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_hw_contacts:
			startActivity(new Intent(getActivity(), HW_Contacts.class));
			break;
		case R.id.btn_hw_dial:
			startActivity(new Intent(getActivity(), HW_DialActivity.class));
			break;
		default:
			break;
		}
	}
}
