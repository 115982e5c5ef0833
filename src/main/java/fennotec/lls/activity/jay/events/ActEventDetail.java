package fennotec.lls.activity.jay.events;

import android.os.Bundle;

import fennotec.lls.model.jay.EventListEntity;
import fennotec.lls.ui.activity.tony.AtyEventDetail;

/**
 * The event detail page under the name that the message list and the push receiver open. They hand
 * the event as "eventListEntity"; its id is passed on as "typeId", the extra under which
 * AtyEventDetail fetches an event opened from a message.
 */
public class ActEventDetail extends AtyEventDetail {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		EventListEntity entity = (EventListEntity) getIntent().getSerializableExtra("eventListEntity");
		if (entity != null && getIntent().getIntExtra("typeId", 0) == 0) {
			getIntent().putExtra("typeId", (int) entity.getId());
		}
		super.onCreate(savedInstanceState);
	}
}
