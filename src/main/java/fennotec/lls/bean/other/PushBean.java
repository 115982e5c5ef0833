package fennotec.lls.bean.other;

import java.io.Serializable;

/**
 * 推送消息：params 为推送透传的参数。
 */
public class PushBean implements Serializable {
	private static final long serialVersionUID = 1L;

	public static class ParamsBean implements Serializable {
		private static final long serialVersionUID = 1L;
		private String id;
		private String interfaceName;
		private String menuCode;
		private String pushType;
		private String pushUrl;
		private String visitCode;
		private String content;
		private long time;
		private String imageUrl;
		private String jumpType;
		private String pushTime;
		private String readState;

		public void setReadState(String readState) {
			this.readState = readState;
		}
		private String readCount;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getInterfaceName() {
			return interfaceName;
		}

		public void setInterfaceName(String interfaceName) {
			this.interfaceName = interfaceName;
		}

		public String getMenuCode() {
			return menuCode;
		}

		public void setMenuCode(String menuCode) {
			this.menuCode = menuCode;
		}

		public String getPushType() {
			return pushType;
		}

		public void setPushType(String pushType) {
			this.pushType = pushType;
		}

		public String getPushUrl() {
			return pushUrl;
		}

		public void setPushUrl(String pushUrl) {
			this.pushUrl = pushUrl;
		}

		public String getVisitCode() {
			return visitCode;
		}

		public void setVisitCode(String visitCode) {
			this.visitCode = visitCode;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public long getTime() {
			return time;
		}

		public void setTime(long time) {
			this.time = time;
		}

		public String getImageUrl() {
			return imageUrl;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public String getJumpType() {
			return jumpType;
		}

		public void setJumpType(String jumpType) {
			this.jumpType = jumpType;
		}

		public String getPushTime() {
			return pushTime;
		}

		public void setPushTime(String pushTime) {
			this.pushTime = pushTime;
		}

		public String getReadCount() {
			return readCount;
		}

		public void setReadCount(String readCount) {
			this.readCount = readCount;
		}
	}
}
