/*
 * Renders a lite protobuf message as indented text by reflecting over its declared methods.
 * toDebugString writes a "# name" header. appendFields then decides which accessors count as
 * fields and passes each value to appendField. appendField prints one line per scalar and recurses
 * two spaces deeper into nested messages and map entries. Field names are accessor names converted
 * to snake case, and fields appear in alphabetical order of their getter names.
 */
package ads.identifier.util;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

final class TextFormatPrinter {
	
	static String toDebugString(MessageLite message, String message_name) {
		StringBuilder debug = new StringBuilder();
		debug.append("# ");
		debug.append(message_name);
		appendFields(message, debug, 0);
		return debug.toString();
	}
	
	/**
	 * Puts an underscore before each uppercase letter and lowercases it, so "userId" becomes
	 * "user_id". Callers lowercase the first letter beforehand, so no leading underscore appears.
	 */
	private static String toSnakeCase(String input) {
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < input.length(); i++) {
			char letter = input.charAt(i);
			if (Character.isUpperCase(letter))
				result.append("_");
			result.append(Character.toLowerCase(letter));
		}
		return result.toString();
	}
	
	private static void appendFields(MessageLite message, StringBuilder builder, int indent_level) {
		Method[] methods = message.getClass().getDeclaredMethods();
		Map<String, Method> getters_map = new HashMap<String, Method>();
		Map<String, Method> setters_map = new HashMap<String, Method>();
		Set<String> getters_set = new TreeSet<String>();

		// setters_map records every declared method by name, not only setters, and only one method
		// per name survives an overload. getters_map keeps only methods without parameters. The
		// TreeSet sets the alphabetical output order.
		for (Method method : methods) {
			setters_map.put(method.getName(), method);
			if (method.getParameterTypes().length == 0) {
				getters_map.put(method.getName(), method);
				if (method.getName().startsWith("get"))
					getters_set.add(method.getName());
			}
		}

		for (String getter : getters_set) {
			String pretty_name;
			Method method;
			String getter_suffix = getter.replaceFirst("get", "");
			// A getter such as getItemsList becomes the field "items" when it returns exactly
			// java.util.List. getFooOrBuilderList and a bare getList are excluded, and a getter
			// with any other return type falls through to the checks below.
			if ((getter_suffix.endsWith("List")) && !getter_suffix.endsWith("OrBuilderList")
					&& !getter_suffix.equals("List")) {
				String complete_name = String.valueOf(getter_suffix.substring(0, 1).toLowerCase());
				String suffix = String.valueOf(getter_suffix.substring(1, getter_suffix.length() - "List".length()));
				complete_name = suffix.length() != 0 ? complete_name.concat(suffix) : new String(complete_name);
				method = (Method) getters_map.get(getter);
				if ((method != null) && method.getReturnType().equals(List.class)) {
					appendField(builder, indent_level, toSnakeCase(complete_name),
							GeneratedMessageLite.invokeGetter(method, message));
					continue;
				}
			}
			// Map getters are named the same way, but they must also be public and not marked
			// @Deprecated.
			if (getter_suffix.endsWith("Map") && !getter_suffix.equals("Map")) {
				String complete_name = String.valueOf(getter_suffix.substring(0, 1).toLowerCase());
				String suffix = String.valueOf(getter_suffix.substring(1, getter_suffix.length() - "Map".length()));
				complete_name = suffix.length() != 0 ? complete_name.concat(suffix) : new String(complete_name);
				method = (Method) getters_map.get(getter);
				if ((method != null) && method.getReturnType().equals(Map.class)
						&& !method.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(method.getModifiers())) {
					appendField(builder, indent_level, toSnakeCase(complete_name),
							GeneratedMessageLite.invokeGetter(method, message));
					continue;
				}
			}
			String setter_name = String
					.valueOf(getter_suffix.length() != 0 ? "set".concat(getter_suffix) : new String("set"));
			// Any other getter counts as a field only if a method named set plus the same suffix
			// was declared; getFoo without setFoo is ignored.
			if (setters_map.get(setter_name) == null)
				continue;
			if (getter_suffix.endsWith("Bytes")) {
				// a "...Bytes" accessor is skipped when the plain getter exists
				String substring = String.valueOf(getter_suffix.substring(0, getter_suffix.length() - 5));
				substring = substring.length() != 0 ? "get".concat(substring) : new String("get");
				if (getters_map.containsKey(substring)) 
					continue;
			}
			
			pretty_name = String.valueOf(getter_suffix.substring(0, 1).toLowerCase());
			String temp = String.valueOf(getter_suffix.substring(1));

			pretty_name = temp.length() != 0 ? pretty_name.concat(temp) : new String(pretty_name);
			Method getter_method = (Method) getters_map.get(String
					.valueOf(getter_suffix.length() != 0 ? "get".concat(getter_suffix) : new String("get")));
			Method hasser_method = (Method) getters_map.get(String
					.valueOf(getter_suffix.length() != 0 ? "has".concat(getter_suffix) : new String("has")));
			if (getter_method != null) {
				boolean found_hasser = false;
				Object maybe_value = GeneratedMessageLite.invokeGetter(getter_method, message);
				// Without a has method, a value equal to its type's default is left out: false, 0,
				// 0.0, "", an empty ByteString, the identical default instance, or ordinal 0.
				// found_hasser is true in exactly those cases. Types not listed, such as Long, are
				// always printed.
				if (hasser_method == null) {
					if ((maybe_value instanceof Boolean)) {
						found_hasser = !((Boolean) maybe_value).booleanValue();
					} else if ((maybe_value instanceof Integer)) {
						found_hasser = ((Integer) maybe_value).intValue() == 0;
					} else if ((maybe_value instanceof Float)) {
						found_hasser = ((Float) maybe_value).floatValue() == 0.0F;
					} else if ((maybe_value instanceof Double)) {
						found_hasser = ((Double) maybe_value).doubleValue() == 0.0D;
					} else if ((maybe_value instanceof String)) {
						found_hasser = maybe_value.equals("");
					} else if ((maybe_value instanceof ByteString)) {
						found_hasser = maybe_value.equals(ByteString.EMPTY);
					} else if ((maybe_value instanceof MessageLite)) {
						found_hasser = maybe_value == ((MessageLite) maybe_value).getDefaultInstanceForType();
					} else if ((maybe_value instanceof Enum)) {
						found_hasser = ((Enum) maybe_value).ordinal() == 0;
					}
					if (found_hasser)
						continue;
				} else {
					// With a has method, its Boolean result alone decides whether the field is
					// printed, even when the value is a default.
					boolean is_set = ((Boolean) GeneratedMessageLite.invokeGetter(hasser_method, message))
							.booleanValue();
					if (!(is_set))
						continue;
				}
				appendField(builder, indent_level, toSnakeCase(pretty_name), maybe_value);
			}
		}
		if ((message instanceof GeneratedMessageLite.ExtensionContainer))
		{
			Iterator object = ((GeneratedMessageLite.ExtensionContainer) message).extensions.iterator();
			if (object.hasNext()) {
				((Map.Entry) object.next()).getKey();
				throw new NoSuchMethodError();
			}
		}
		// The message must be an GeneratedMessageLite here, or this cast throws.
		UnknownFieldSet unknowns = ((GeneratedMessageLite) message).unknownFields;
		// Unknown fields are appended at the current indent, after all named fields.
		if (unknowns != null)
			unknowns.appendTo(builder, indent_level);
	}

	static final void appendField(StringBuilder builder, int indent, String pretty_name, Object value) {
		// A List or Map is never printed as a whole. Each element or entry is printed under the
		// same name, so a three-item list yields three lines.
		if ((value instanceof List)) {
			Iterator<Object> object = ((List) value).iterator();
			while (object.hasNext())
				appendField(builder, indent, pretty_name, object.next());
			return;
		}
		if ((value instanceof Map)) {
			Iterator<Map.Entry<Object, Object>> object = ((Map) value).entrySet().iterator();
			while (object.hasNext())
				appendField(builder, indent, pretty_name, object.next());
			return;
		}
		
		// Each field starts on a new line indented by indent spaces; appendField(b, 2, "count", 5)
		// adds a newline, two spaces and "count: 5".
		builder.append('\n');
		
		int i = 0;
		while (i < indent) {
			builder.append(' ');
			i++;
		}

		builder.append(pretty_name);

		if ((value instanceof String)) {
			builder.append(": \"");
			// Strings are turned into UTF-8 bytes and escaped by TextEscaper, the same path
			// ByteString values take.
			builder.append(TextEscaper.escapeBytes(ByteString.copyFromUtf8(((String) value))));
			builder.append('\"');
		} else if ((value instanceof ByteString)) {
			builder.append(": \"");
			builder.append(TextEscaper.escapeBytes((ByteString) value));
			builder.append('\"');
		} else if ((value instanceof GeneratedMessageLite)) {
			builder.append(" {");
			// Nested messages recurse with indent plus 2, and the closing brace goes back to the
			// outer indent.
			appendFields((GeneratedMessageLite) value, builder, indent + 2);
			builder.append("\n");
			
			 i = 0;
			while (i < indent) {
				builder.append(' ');
				i++;
			}
			builder.append("}");
		} else if ((value instanceof Map.Entry)) {
			 Map.Entry<Object, Object> entry = (Map.Entry<Object, Object>) value;
			builder.append(" {");
			// A map entry prints as a block with "key" and "value" children, each passed through
			// the full appendField rules.
			appendField(builder, indent + 2, "key", entry.getKey());
			appendField(builder, indent + 2, "value", entry.getValue());
			builder.append("\n");
			
			 i = 0;
			while (i < indent) {
				builder.append(' ');
				i++;
			}
			builder.append("}");
		} else {
			// Everything else prints via toString, including numbers, enums and MessageLite values
			// that are not GeneratedMessageLite. A null value reaches this branch and throws
			// NullPointerException.
			builder.append(": ");
			builder.append(value.toString());
		}
	}

}
