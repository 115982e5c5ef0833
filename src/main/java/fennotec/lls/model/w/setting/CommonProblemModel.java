package fennotec.lls.model.w.setting;

import com.dalvebex.handtrafficbible.model.Faq;
import java.io.Serializable;
import java.util.List;

public class CommonProblemModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<Faq> faq;

	public List<Faq> getFaq() {
		return faq;
	}

	public void setFaq(List<Faq> faq) {
		this.faq = faq;
	}
}
