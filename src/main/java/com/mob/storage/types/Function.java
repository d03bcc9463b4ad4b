/*
 * Builds text expressions for the mob_array_*, mob_pointer, mob_json_attr and mob_json_condition
 * calls, and wraps each one in a Function through the private constructor, which passes the text
 * on to Expression. Each typed public array overload wraps its argument in the matching literal
 * and hands it to a private builder. The builder reads the literal's value, single-quotes it only
 * when it is a String, and splices it next to the array name. Array, map and field names are
 * inserted exactly as given, without quoting.
 */
package com.mob.storage.types;

import com.mob.tools.proguard.PublicMemberKeeper;

import java.util.Date;

/**
 * 表达式
 */
public class Function extends Expression<String> implements PublicMemberKeeper {

	/**
	 * Private, so instances come only from the static factories, each of which supplies finished
	 * expression text.
	 */
	private Function(String e) {
		super(e);
	}

	/**
	 * Wraps the value in single quotes and doubles any inner quote, so O'Brien becomes 'O''Brien';
	 * a null value throws NullPointerException from replace.
	 */
	private static String quote(String value) {
		return "'" + value.replace("'", "''") + "'";
	}

	/**
	 * The array argument is inserted raw, and a value that is not a String goes in through its
	 * string form with no quotes, so array tags with number 3 gives mob_array_append(tags, 3).
	 */
	private static Function buildArrayAppend(String array, Literal item) {
		Object value = item.value();
		if (item.value() instanceof String) {
			value = quote((String) value);
		}
		String expression = "mob_array_append(" + array + ", " + value + ")";
		return new Function(expression);
	}

	public static Function arrayAppend(String array, Number number) {
		return buildArrayAppend(array, NumberLiteral.of(number));
	}

	public static Function arrayAppend(String array, boolean b) {
		return buildArrayAppend(array, BooleanLiteral.of(b));
	}

	public static Function arrayAppend(String array, String str) {
		return buildArrayAppend(array, StringLiteral.of(str));
	}

	public static Function arrayAppend(String array, Date date) {
		return buildArrayAppend(array, DateLiteral.of(date));
	}

	/**
	 * The argument order is reversed here: the value comes before the array, so tags with string a
	 * gives mob_array_prepend('a', tags).
	 */
	private static Function buildArrayPrepend(String array, Literal item) {
		Object value = item.value();
		if (item.value() instanceof String) {
			value = quote((String) value);
		}
		String expression = "mob_array_prepend(" + value + ", " + array + ")";
		return new Function(expression);
	}

	public static Function arrayPrepend(String array, Number number) {
		return buildArrayPrepend(array, NumberLiteral.of(number));
	}

	public static Function arrayPrepend(String array, boolean b) {
		return buildArrayPrepend(array, BooleanLiteral.of(b));
	}

	public static Function arrayPrepend(String array, String str) {
		return buildArrayPrepend(array, StringLiteral.of(str));
	}

	public static Function arrayPrepend(String array, Date date) {
		return buildArrayPrepend(array, DateLiteral.of(date));
	}

	/**
	 * Uses the same quoting rule as buildArrayAppend, emitting mob_array_remove(array, value).
	 */
	private static Function buildArrayRemove(String array, Literal item) {
		Object value = item.value();
		if (item.value() instanceof String) {
			value = quote((String) value);
		}
		String expression = "mob_array_remove(" + array + ", " + value + ")";
		return new Function(expression);
	}

	public static Function arrayRemove(String array, Number number) {
		return buildArrayRemove(array, NumberLiteral.of(number));
	}

	public static Function arrayRemove(String array, boolean b) {
		return buildArrayRemove(array, BooleanLiteral.of(b));
	}

	public static Function arrayRemove(String array, String str) {
		return buildArrayRemove(array, StringLiteral.of(str));
	}

	public static Function arrayRemove(String array, Date date) {
		return buildArrayRemove(array, DateLiteral.of(date));
	}

	/**
	 * Uses the same quoting rule as buildArrayAppend, emitting mob_array_contains(array, value).
	 */
	private static Function buildArrayContains(String array, Literal item) {
		Object value = item.value();
		if (item.value() instanceof String) {
			value = quote((String) value);
		}
		String expression = "mob_array_contains(" + array + ", " + value + ")";
		return new Function(expression);
	}

	public static Function arrayContains(String array, Number number) {
		return buildArrayContains(array, NumberLiteral.of(number));
	}

	public static Function arrayContains(String array, boolean b) {
		return buildArrayContains(array, BooleanLiteral.of(b));
	}

	public static Function arrayContains(String array, String str) {
		return buildArrayContains(array, StringLiteral.of(str));
	}

	public static Function arrayContains(String array, Date date) {
		return buildArrayContains(array, DateLiteral.of(date));
	}

	/**
	 * With no field names, the list defaults to *; otherwise the names are joined with ", " into
	 * one quoted string. For example, map m, pointer p and fields a, b give mob_pointer(m, 'a, b',
	 * 'p'), with fields and pointer inserted as given.
	 */
	public static Function pointerToMap(String map, String pointer, String... fieldsInArray) {
		if (fieldsInArray.length == 0) {
			fieldsInArray = new String[]{"*"};
		}
		StringBuilder stringBuilder = new StringBuilder();
		for (String f : fieldsInArray) {
			if (stringBuilder.length() > 0) {
				stringBuilder.append(", ");
			}
			stringBuilder.append(f);
		}
		String fields = "'" + stringBuilder.toString() + "'";
		String expression = "mob_pointer(" + map + ", " + fields + ", '" + pointer + "')";
		return new Function(expression);
	}

	/**
	 * @param map   map保存字段
	 * @param field map中具体的字段
	 * @param path  map中json路径
	 * @return mob_json_attr(map, 'path1, path2', 'field')
	 */
	public static Function getFieldInMap(String map, String field, String... path) {
		// Joins the path segments with ", " into one quoted argument, as pointerToMap does, but
		// with no * default when no segments are passed.
		StringBuilder stringBuilder = new StringBuilder();
		for (String p : path) {
			if (stringBuilder.length() > 0) {
				stringBuilder.append(", ");
			}
			stringBuilder.append(p);
		}
		String expression = "mob_json_attr(" + map + ", '" + stringBuilder + "', '" + field + "')";
		return new Function(expression);
	}

	/**
	 * @param properties json字段
	 * @param expr       key = 'key1' and int_value>1
	 * @return mob_json_condition(properties, 'key = ''key1'' and int_value>1')
	 */
	public static Function getFieldInMapForQuery(String properties, String expr) {
		// Unlike getFieldInMap, the whole argument goes through quote, so any single quotes inside
		// the condition are doubled before wrapping.
		String expression = "mob_json_condition(" + properties + ", " + quote(expr) + ")";
		return new Function(expression);
	}

}
