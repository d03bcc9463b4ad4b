/*
 * Finds or replaces characters not allowed in file names with one precompiled pattern: slash,
 * backslash, colon, *, ?, double quote, angle brackets, pipe and control characters.
 */
package com.bradatia.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileNameValidator {

    // 非法字符的正则表达式
    private static final String ILLEGAL_CHAR_REGEX = "[/\\\\:*?\"<>|\\x00-\\x1F\\x7F]";

    // 非法字符的模式
    private static final Pattern ILLEGAL_CHAR_PATTERN = Pattern.compile(ILLEGAL_CHAR_REGEX);

    /**
     * 检查字符串中是否包含非法字符
     * @param input 输入的字符串
     * @return 如果包含非法字符，返回true；否则返回false
     */
    public static boolean containsIllegalCharacters(String input) {
        // Input must not be null; find stops at the first illegal character.
        Matcher matcher = ILLEGAL_CHAR_PATTERN.matcher(input);
        return matcher.find();
    }

    /**
     * 替换字符串中的所有非法字符为下划线
     * @param input 输入的字符串
     * @return 替换后的字符串
     */
    public static String replaceIllegalCharacters(String input) {
        Matcher matcher = ILLEGAL_CHAR_PATTERN.matcher(input);
        // Each illegal character becomes one underscore, e.g. "a/b:c" gives "a_b_c".
        return matcher.replaceAll("_");
    }
}
