package fennotec.lls.model.jay;

import java.io.Serializable;

public class GoodsLisEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private long id;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}
}
