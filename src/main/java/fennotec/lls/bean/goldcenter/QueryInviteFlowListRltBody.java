/*
 * Body of the invitation list response, holding the entries as an ArrayList of QueryInviteFlowList
 * that the setter stores as given and that reads null until set.
 */
package fennotec.lls.bean.goldcenter;

import java.io.Serializable;
import java.util.ArrayList;

public class QueryInviteFlowListRltBody implements Serializable {

    private static final long serialVersionUID = -6481878320739385217L;
	private ArrayList<QueryInviteFlowList> invitedList ;

    public ArrayList<QueryInviteFlowList> getInvitedList() {
        return invitedList;
    }

    public void setInvitedList(ArrayList<QueryInviteFlowList> invitedList) {
        this.invitedList = invitedList;
    }

}
