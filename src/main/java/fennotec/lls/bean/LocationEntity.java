package fennotec.lls.bean;

import java.io.Serializable;

public class LocationEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private int errorCode;
	private int gpsStatusCode;
	private double latitude;
	private double longitude;

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getGpsStatusCode() {
		return gpsStatusCode;
	}

	public void setGpsStatusCode(int gpsStatusCode) {
		this.gpsStatusCode = gpsStatusCode;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
