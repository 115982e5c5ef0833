package com.dalvebex.handtrafficbible.activity;

/**
 * HobbyActivity的一个爱好: 服务器给的id(a)和名称(b).
 */
final class i {

	int a;

	String b;

	i(HobbyActivity activity) {
	}
}
