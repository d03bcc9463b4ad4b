/*
 * Provides RSA helpers that work on Base64 key strings. genKeyPair creates a 1024-bit pair and
 * stores both encoded keys in keyMap, while the encrypt and decrypt methods rebuild a key from its
 * Base64 form on every call. encrypt(String) splits UTF-8 text into 117-byte pieces and encrypts
 * each one with the built-in public key AD_CACHE_RSA through encrypt(byte[], String). The decrypt
 * methods take one Base64 block per call and build the plaintext String with the platform default
 * charset.
 */
package com.briretra.baselibrary.utils;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

import org.apache.commons.codec.binary.Base64;

public class RsaUtil {
    private static final String TAG = "RsaUtil";
	private static final String AD_FLAG = "___LH";
	/**
	 * Written only by genKeyPair, which overwrites both entries on each call: index 0 holds the
	 * Base64 public key and index 1 the Base64 private key.
	 */
	private static Map<Integer, String> keyMap = new HashMap<Integer, String>();
	/** 默认公钥 **/
	public static String AD_CACHE_RSA = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC5N9fAmIriz/PFQZqK911oEoXjrwFMlxlIxatP5bOgJsufG4pohHklRVNo47uEqjDWObWuiiTEhyJAZJ7VaNu8KReoZZyEBG02NmdKKvzJzJZQEGxGz9IsCKe0HtQfzobpwKhfmq/oloXVoHbsXvRJqm5Pl4IdJFiJ7U+yduJFiQIDAQAB";
	/**
	 * 生成密钥对
	 *
	 * @throws NoSuchAlgorithmException
	 */
	public static void genKeyPair() throws NoSuchAlgorithmException {
		// KeyPairGenerator类用于生成公钥和私钥对,基于RSA算法生成对象
		KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance("RSA");
		// 初始化密钥对生成器，密钥大小为1024位
		keyPairGen.initialize(1024, new SecureRandom());
		// 生成一个密钥对，保存在keyPair中
		KeyPair keyPair = keyPairGen.generateKeyPair();
		// 得到私钥
		RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();
		// 得到公钥
		RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
		// 得到公钥字符串
		String publicKeyString = new String(Base64.encodeBase64(publicKey.getEncoded()));
		// 得到私钥字符串
		String privateKeyString = new String((Base64.encodeBase64(privateKey.getEncoded())));
		// 将生成的公钥和私钥存入map
		keyMap.put(0, publicKeyString);
		keyMap.put(1, privateKeyString);
	}
	/**
	 * Input of 117 bytes or less comes back as one Base64 block with no separator, while longer
	 * input gives one block per chunk, each followed by AD_FLAG; e.g. 300 bytes gives times = 2
	 * and chunks of 117, 117 and 66 bytes, so the result is block+"___LH" three times.
	 */
	public static String encrypt(String data)throws Exception{
		byte[] needData = data.getBytes("UTF-8");
		// 1024位密钥每次最多加密117字节，超出时分段加密并以AD_FLAG分隔
		int len = needData.length;
		int times = len / 117;
		if(needData.length <=117){
			return encrypt(needData,AD_CACHE_RSA);
		}
		StringBuilder builder = new StringBuilder();

		byte[] subArray;
		for(int i = 0; i <= times; ++i) {
			if (i != times) {
				subArray = new byte[117];
				System.arraycopy(needData, i * 117, subArray, 0, subArray.length);
			} else {
				// The last chunk takes whatever remains after i*117 bytes.
				subArray = new byte[needData.length - i * 117];
				System.arraycopy(needData, i * 117, subArray, 0, subArray.length);
			}
			builder.append(encrypt(subArray,AD_CACHE_RSA));
			builder.append(AD_FLAG);
		}
		return builder.toString();
	}
	/**
	 * RSA公钥加密
	 *
	 * @param needData
	 *            加密字节数组
	 * @param key
	 *            公钥
	 * @return
	 * @throws Exception
	 */
	public static String encrypt(byte[] needData , String key) throws Exception {
		// 通过X509编码的Key指令获得公钥对象
		byte[] keyBytes = org.apache.commons.codec.binary.Base64.decodeBase64(key);
		// key must be a Base64 X.509 public key; a malformed one throws InvalidKeySpecException to
		// the caller.
		X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		RSAPublicKey publicKey = (RSAPublicKey) keyFactory.generatePublic(x509KeySpec);
		// 对数据加密; PKCS#1 padding, which the 117-byte chunks allow for
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);

		byte[] encValue = cipher.doFinal(needData);

		// PKCS#1 v1.5 encryption padding is random, so encrypting the same bytes twice gives
		// different Base64 text.
		return org.apache.commons.codec.binary.Base64.encodeBase64String(encValue);
	}

	/**
	 * RSA私钥加密
	 *
	 * @param data
	 *            加密字节数组
	 * @param key
	 *            私钥
	 * @return
	 * @throws Exception
	 */
	public static String encryptPrivate(byte[] data, String key) throws Exception {
		// 通过PKCS#8编码的Key指令获得私钥对象
		byte[] keyBytes = Base64.decodeBase64(key);
		PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		RSAPrivateKey privateKey = (RSAPrivateKey) keyFactory.generatePrivate(pkcs8KeySpec);
		// 对数据加密
		Cipher chiper = Cipher.getInstance(keyFactory.getAlgorithm());
		chiper.init(Cipher.ENCRYPT_MODE, privateKey);
		return Base64.encodeBase64String(chiper.doFinal(data));
	}

	/**
	 * RSA公钥解密
	 *
	 * @param str
	 *            加密字符串
	 * @param key
	 *            公钥
	 * @return 明文
	 * @throws Exception
	 *             解密过程中的异常信息
	 */
	public static String decryptPublic(String str, String key) throws Exception {
		// 64位解码加密后的字符串
		byte[] inputByte = Base64.decodeBase64(str.getBytes("UTF-8"));
		// base64编码的公钥
		byte[] decoded = Base64.decodeBase64(key);
		RSAPublicKey pubKey = (RSAPublicKey) KeyFactory.getInstance("RSA")
				.generatePublic(new X509EncodedKeySpec(decoded));
		// RSA解密
		Cipher cipher = Cipher.getInstance("RSA");
		cipher.init(Cipher.DECRYPT_MODE, pubKey);
		// This recovers bytes that were encrypted with the matching private key, as encryptPrivate
		// produces them.
		String outStr = new String(cipher.doFinal(inputByte));
		return outStr;
	}

	/**
	 * RSA私钥解密
	 *
	 * @param str
	 *            加密字符串
	 * @param key
	 *            私钥
	 * @return 明文
	 * @throws Exception
	 *             解密过程中的异常信息
	 */
	public static String decrypt(String str, String key) throws Exception {
		// 64位解码加密后的字符串
		byte[] decoded = Base64.decodeBase64(str.getBytes("UTF-8"));
		// key must be a Base64 PKCS#8 private key, and str must be a single Base64 block, so the
		// AD_FLAG-joined output of encrypt(String) has to be split before each part is passed
		// here.
		byte[] privateKey = Base64.decodeBase64(key);
		RSAPrivateKey priKey = (RSAPrivateKey) KeyFactory.getInstance("RSA")
				.generatePrivate(new PKCS8EncodedKeySpec(privateKey));
		// RSA解密
		Cipher cipher = Cipher.getInstance("RSA");
		cipher.init(Cipher.DECRYPT_MODE, priKey);
		String outStr = new String(cipher.doFinal(decoded));
		return outStr;
	}
}
