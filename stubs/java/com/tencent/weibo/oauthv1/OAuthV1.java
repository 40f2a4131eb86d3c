package com.tencent.weibo.oauthv1;

/**
 * Stand-in for Tencent Weibo SDK's OAuth 1.0 credential holder, which no registry serves. It
 * signs nobody in: it only carries the token and secret that are set on it, as the sign-in
 * service would.
 */
public class OAuthV1 {
	private String oauthToken;
	private String oauthTokenSecret;

	public String getOauthToken() {
		return oauthToken;
	}

	public void setOauthToken(String oauthToken) {
		this.oauthToken = oauthToken;
	}

	public String getOauthTokenSecret() {
		return oauthTokenSecret;
	}

	public void setOauthTokenSecret(String oauthTokenSecret) {
		this.oauthTokenSecret = oauthTokenSecret;
	}
}
