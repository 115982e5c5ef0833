package fennotec.lls.bean.other;

import java.io.Serializable;

/**
 * 用户行为日志：访问编码、访问类型、访问对象、用户类型与时间。
 */
public class UserDataLog implements Serializable {
	private static final long serialVersionUID = 1L;
	private String createTime;
	private String userType;
	private String visitCode;
	private String visitId;
	private String visitType;

	public UserDataLog() {
	}

	public UserDataLog(String visitCode, String visitType, String visitId, String userType, String createTime) {
		this.visitCode = visitCode;
		this.visitType = visitType;
		this.visitId = visitId;
		this.userType = userType;
		this.createTime = createTime;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getVisitCode() {
		return visitCode;
	}

	public void setVisitCode(String visitCode) {
		this.visitCode = visitCode;
	}

	public String getVisitId() {
		return visitId;
	}

	public void setVisitId(String visitId) {
		this.visitId = visitId;
	}

	public String getVisitType() {
		return visitType;
	}

	public void setVisitType(String visitType) {
		this.visitType = visitType;
	}
}
