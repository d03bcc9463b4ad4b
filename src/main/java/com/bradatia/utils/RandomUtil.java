package com.bradatia.utils;

import java.util.Random;

public class RandomUtil {
	/**
	 * @param min 最小值
	 * @param max 最大值
	 */
	public static int getRandom(int min,int max) {
		int randomResult;
		Random random = new Random();
		// max must not be below min or nextInt throws; e.g. min 3, max 5 yields 3 to 5.
		randomResult = random.nextInt(max - min + 1) + min;
		System.out.println(randomResult);
		return randomResult;
	}
}
