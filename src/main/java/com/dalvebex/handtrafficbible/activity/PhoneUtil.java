package com.dalvebex.handtrafficbible.activity;

/**
 * 注册页的输入检查: 手机号格式和密码强度.
 */
public class PhoneUtil {

	private PhoneUtil() {
	}

	/** 是否为11位、以1开头的手机号. */
	public static boolean judgePhoneFormat(String phone) {
		return phone != null && phone.matches("1\\d{10}");
	}

	/**
	 * 密码强度: 0 长度不在6到16位; 1 只有数字; 2 缺数字或缺字母; 3 数字加字母并带其他符号;
	 * 4 只由数字和字母组成且两者都有.
	 */
	public static int checkPassword(String pwd) {
		if (pwd == null || pwd.length() < 6 || pwd.length() > 16) {
			return 0;
		}
		boolean digit = false, letter = false, other = false;
		for (int k = 0; k < pwd.length(); k++) {
			char c = pwd.charAt(k);
			if (c >= '0' && c <= '9') {
				digit = true;
			} else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
				letter = true;
			} else {
				other = true;
			}
		}
		if (digit && !letter && !other) {
			return 1;
		}
		if (!digit || !letter) {
			return 2;
		}
		return other ? 3 : 4;
	}
}
