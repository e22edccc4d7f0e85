package com.braneza.umanto.crypto;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {
	/** Signs content with a Base64 PKCS#8 RSA private key (SHA1WithRSA); returns the Base64 signature, or null on failure. */
	public static String sign(String content, String privateKey){
		String sign = null;
		try{
			byte[] keyBytes;
			keyBytes = Base64.decode(privateKey);
			PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			PrivateKey priKey = keyFactory.generatePrivate(keySpec);
			Signature signature = Signature.getInstance("SHA1WithRSA");

			signature.initSign(priKey);
			signature.update(content.getBytes("UTF-8"));
			byte[] signed = signature.sign();
			sign = Base64.encode(signed);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return sign;
	}
}
