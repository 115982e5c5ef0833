package com.dalvebex.handtrafficbible.activity;

/**
 * HobbyActivity的一个爱好: 服务器给的id和名称.
 */
final class Hobby {

	int id;

	String name;

	Hobby(HobbyActivity activity) {
	}
}
