/*
 * Holds one protocol-buffer message whose boxed scalar and string fields use null to mean absent,
 * beside repeated message arrays, an int array and a nested message. mergeFrom reads tagged values
 * from a NanoCodedInput into these fields. computeSerializedSize adds up the encoded length of
 * each present field, and writeTo emits the same fields in the same ascending field-number order,
 * so the byte count and the output stay in step. equals and hashCode cover the same fields and
 * treat a null extension map and an empty one alike. Scalars keep the last value parsed, while
 * repeated fields grow by copying into a larger array, so parsing more input appends rather than
 * replaces.
 */
package ads.identifier.util;

import java.io.IOException;

/**
 * Being final, no subclass can add state that the field-by-field equals and hashCode would miss.
 */
public final class KeywordOptions extends ExtendableMessage<KeywordOptions> {

	/**
	 * Zero-length array created lazily and shared by every caller of emptyArray; volatile, so a
	 * thread that reads it as non-null also sees a fully constructed array.
	 */
	private static volatile KeywordOptions[] emptyCache;
	/**
	 * Field 1, int32. Like every boxed field here, null means absent: it adds no size, is not
	 * written, and equals only another null.
	 */
	public Integer id = null;
	/**
	 * Field 2, repeated message. It starts as the shared empty array, yet every method still
	 * tolerates a null array and skips null elements.
	 */
	public NestedType[] nestedTypes = NestedType.emptyArray();
	public FieldOption[] fieldOptions = FieldOption.emptyArray();
	/**
	 * Fields 4 to 7 and 26 are int64 values held as Long; nativeCount is declared here but carries
	 * field 26, so declaration order is not wire order.
	 */
	public Long interfaceCount = null;
	public Long ifCount = null;
	public Long throwsCount = null;
	public Long nativeCount = null;
	public Long finalCount = null;
	public String switchName = null;
	public String elseName = null;
	public String importName = null;
	public String shortName = null;
	public Integer voidCount = null;
	public String extendsName = null;
	public String finallyName = null;
	public String continueName = null;
	public Long defaultCount = null;
	public Long newCount = null;
	public String abstractName = null;
	public Boolean floatFlag = null;
	public String longName = null;
	public Long throwCount = null;
	public Integer constCount = null;
	public String protectedName = null;
	public String breakName = null;
	public Boolean superFlag = null;
	/**
	 * Field 29, repeated message, handled with the same append and skip-null rules as fields 2 and
	 * 3.
	 */
	public WhileOption[] whileOptions = WhileOption.emptyArray();
	public String volatileName = null;
	public Integer strictfpCount = null;
	/**
	 * Private like staticCount, instanceofName and charCount, yet still parsed, sized, written,
	 * compared and hashed, here as field 32.
	 */
	private Integer intCount = null;
	private Integer staticCount = null;
	public String forName = null;
	public Long tryCount = null;
	public Long synchronizedCount = null;
	public String transientName = null;
	private String instanceofName = null;
	public Integer returnCount = null;
	public String catchName = null;
	/**
	 * Field 44. It is parsed through a DeviceSettings parser and builder rather than a nano
	 * readMessage, and a later occurrence is merged into the held value.
	 */
	public DeviceSettings deviceSettings = null;
	/**
	 * Field 45, repeated int32. It is accepted in unpacked (tag 360) and packed (tag 362) form but
	 * always written unpacked.
	 */
	public int[] implementsIds = WireFormat.EMPTY_INT_ARRAY;
	private Long charCount = null;

	/**
	 * Starts with no extension map and memoizedSize at -1, a value no real byte count can take.
	 */
	public KeywordOptions() {
		this.extensions = null;
		this.memoizedSize = -1;
	}

	/**
	 * Double-checked locking: the unlocked read is the fast path, and the second check under the
	 * lock stops two threads that both saw null from each building an array. The lock object
	 * belongs to ArrayUtils, not to this class.
	 */
	public static KeywordOptions[] emptyArray() {
		if (emptyCache == null) {
			synchronized (ArrayUtils.LOCK) {
				if (emptyCache == null) {
					emptyCache = new KeywordOptions[0];
				}
			}
		}
		return emptyCache;
	}

	/**
	 * Adds up the bytes writeTo will emit. Each branch here must match a branch in writeTo with
	 * the same null test and field number, or the total and the real output disagree.
	 */
	@Override
	protected final int computeSerializedSize() {
		// Starts from the base class's size, which writeTo matches by calling super.writeTo last;
		// each present field then adds its tag plus its encoded value.
		int size = super.computeSerializedSize();
		if (this.id != null) {
			size += CodedOutput.computeInt32Size(1, this.id.intValue());
		}

		// Null elements are skipped here exactly as writeTo skips them, keeping the count equal to
		// the bytes written; a null or empty array adds nothing.
		if (this.nestedTypes != null && this.nestedTypes.length > 0) {
			for (int i = 0; i < this.nestedTypes.length; i++) {
				NestedType nestedType = this.nestedTypes[i];
				if (nestedType != null) {
					size += CodedOutput.computeMessageSize(2, nestedType);
				}
			}
		}

		if (this.fieldOptions != null && this.fieldOptions.length > 0) {
			for (int i = 0; i < this.fieldOptions.length; i++) {
				FieldOption l = this.fieldOptions[i];
				if (l != null) {
					size += CodedOutput.computeMessageSize(3, l);
				}
			}
		}

		if (this.interfaceCount != null) {
			size += CodedOutput.computeInt64Size(4, this.interfaceCount.longValue());
		}

		if (this.ifCount != null) {
			size += CodedOutput.computeInt64Size(5, this.ifCount.longValue());
		}

		if (this.throwsCount != null) {
			size += CodedOutput.computeInt64Size(6, this.throwsCount.longValue());
		}

		if (this.finalCount != null) {
			size += CodedOutput.computeInt64Size(7, this.finalCount.longValue());
		}

		if (this.switchName != null) {
			size += CodedOutput.computeStringSize(8, this.switchName);
		}

		if (this.elseName != null) {
			size += CodedOutput.computeStringSize(9, this.elseName);
		}

		if (this.importName != null) {
			size += CodedOutput.computeStringSize(10, this.importName);
		}

		if (this.shortName != null) {
			size += CodedOutput.computeStringSize(11, this.shortName);
		}

		if (this.voidCount != null) {
			size += CodedOutput.computeInt32Size(12, this.voidCount.intValue());
		}

		if (this.extendsName != null) {
			size += CodedOutput.computeStringSize(13, this.extendsName);
		}

		if (this.finallyName != null) {
			size += CodedOutput.computeStringSize(14, this.finallyName);
		}

		// The field number jumps from 14 to 16 here; it must match the tag in mergeFrom, where
		// field 16 with wire type 2 gives 16*8+2 = 130.
		if (this.continueName != null) {
			size += CodedOutput.computeStringSize(16, this.continueName);
		}

		if (this.defaultCount != null) {
			size += CodedOutput.computeInt64Size(17, this.defaultCount.longValue());
		}

		if (this.newCount != null) {
			size += CodedOutput.computeInt64Size(18, this.newCount.longValue());
		}

		if (this.abstractName != null) {
			size += CodedOutput.computeStringSize(19, this.abstractName);
		}

		if (this.floatFlag != null) {
			// The tag of field 20 plus the one-byte varint holding the boolean value, as
			// writeBool(20, ...) emits.
			size += CodedOutput.computeTagSize(20) + 1;
		}

		if (this.longName != null) {
			size += CodedOutput.computeStringSize(21, this.longName);
		}

		if (this.throwCount != null) {
			size += CodedOutput.computeInt64Size(22, this.throwCount.longValue());
		}

		if (this.constCount != null) {
			size += CodedOutput.computeInt32Size(23, this.constCount.intValue());
		}

		if (this.protectedName != null) {
			size += CodedOutput.computeStringSize(24, this.protectedName);
		}

		if (this.breakName != null) {
			size += CodedOutput.computeStringSize(25, this.breakName);
		}

		// nativeCount is sized as field 26, after field 25, in the same place writeTo writes it.
		if (this.nativeCount != null) {
			size += CodedOutput.computeInt64Size(26, this.nativeCount.longValue());
		}

		// Field 28 is a bool counted the same way as floatFlag above: its tag plus one value byte.
		if (this.superFlag != null) {
			size += CodedOutput.computeTagSize(28) + 1;
		}

		if (this.whileOptions != null && this.whileOptions.length > 0) {
			for (int i = 0; i < this.whileOptions.length; i++) {
				WhileOption com = this.whileOptions[i];
				if (com != null) {
					size += CodedOutput.computeMessageSize(29, com);
				}
			}
		}
		if (this.volatileName != null) {
			size += CodedOutput.computeStringSize(30, this.volatileName);
		}

		if (this.strictfpCount != null) {
			size += CodedOutput.computeInt32Size(31, this.strictfpCount.intValue());
		}

		if (this.intCount != null) {
			size += CodedOutput.computeInt32Size(32, this.intCount.intValue());
		}

		if (this.staticCount != null) {
			size += CodedOutput.computeInt32Size(33, this.staticCount.intValue());
		}

		if (this.forName != null) {
			size += CodedOutput.computeStringSize(34, this.forName);
		}

		if (this.tryCount != null) {
			size += CodedOutput.computeInt64Size(35, this.tryCount.longValue());
		}

		if (this.synchronizedCount != null) {
			size += CodedOutput.computeInt64Size(36, this.synchronizedCount.longValue());
		}

		if (this.transientName != null) {
			size += CodedOutput.computeStringSize(37, this.transientName);
		}

		if (this.instanceofName != null) {
			size += CodedOutput.computeStringSize(38, this.instanceofName);
		}

		if (this.returnCount != null) {
			size += CodedOutput.computeInt32Size(39, this.returnCount.intValue());
		}

		if (this.catchName != null) {
			size += CodedOutput.computeStringSize(41, this.catchName);
		}

		// Sized as field 44 with computeMessageSize, while writeTo emits it with writeLiteMessage;
		// the two must agree on the byte count for the total to hold.
		if (this.deviceSettings != null) {
			size += CodedOutput.computeMessageSize(44, this.deviceSettings);
		}

		// The two-byte tag follows from 45*8+0 = 360, which is 128 or more and so needs two varint
		// bytes. Example: for {1, 300} the values take 1 and 2 bytes, giving dataSize 3, plus 2*2
		// tag bytes, for 7 in all.
		if (this.implementsIds != null && this.implementsIds.length > 0) {
			int dataSize = 0;
			for (int i = 0; i < this.implementsIds.length; i++) {
				dataSize += CodedOutput.computeInt32SizeNoTag(this.implementsIds[i]);
			}

			size += dataSize;
			// each element carries a two-byte tag for field 45
			size += (1 * this.implementsIds.length) * 2;
		}

		if (this.charCount != null) {
			size += CodedOutput.computeInt64Size(46, this.charCount.longValue());
		}

		return size;
	}

	/**
	 * Reads tags until the input is used up (tag 0) or the base class refuses an unknown tag, and
	 * returns this in both cases. Each tag is field number * 8 + wire type, so case 8 is field 1
	 * as a varint and case 18 is field 2 length-delimited. Scalars are overwritten on each
	 * occurrence; arrays and deviceSettings build on what is already held, across occurrences and
	 * across calls.
	 */
	@Override
	public final NanoMessage mergeFrom(NanoCodedInput input) throws IOException {
		while (true) {
			int tag = input.readTag();
			switch (tag) {
				// readTag gives 0 when no input is left, which is the normal way out of the loop.
				case 0:
					return this;
				case 8:
					this.id = input.readInt32();
					break;
				// The count from getRepeatedFieldArrayLength sets how many elements this case
				// reads, and the new array holds the old elements followed by the new ones.
				case 18: {
					int arrCopySize;
					int arrLength = WireFormat.getRepeatedFieldArrayLength(input, 18);
					arrCopySize = this.nestedTypes == null ? 0 : this.nestedTypes.length;
					NestedType[] newArr = new NestedType[(arrLength + arrCopySize)];
					if (arrCopySize != 0) {
						System.arraycopy(this.nestedTypes, 0, newArr, 0, arrCopySize);
					}

					// All but the last element are followed by readTag, which consumes the
					// repeated tag before the next element. The last is read after the loop
					// without it, so the outer loop's readTag sees whatever follows. Example: 2
					// held elements and arrLength 3 give 5 slots; the loop fills slots 2 and 3,
					// and slot 4 is read below.
					for (; (arrCopySize < (newArr.length - 1)); arrCopySize++) {
						newArr[arrCopySize] = new NestedType();
						input.readMessage(newArr[arrCopySize]);
						input.readTag();
					}
					newArr[arrCopySize] = new NestedType();
					input.readMessage(newArr[arrCopySize]);
					this.nestedTypes = newArr;
					break;
				}
				// Field 3 (3*8+2 = 26), appended to the held array in the same way as field 2.
				case 26: {
					int arrLength;
					int arrCopySize;
					arrLength = WireFormat.getRepeatedFieldArrayLength(input, 26);
					arrCopySize = this.fieldOptions == null ? 0 : this.fieldOptions.length;
					FieldOption[] newArr = new FieldOption[(arrLength + arrCopySize)];
					if (arrCopySize != 0) {
						System.arraycopy(this.fieldOptions, 0, newArr, 0, arrCopySize);
					}

					for (; arrCopySize < (newArr.length - 1); arrCopySize++) {
						newArr[arrCopySize] = new FieldOption();
						input.readMessage(newArr[arrCopySize]);
						input.readTag();
					}
					newArr[arrCopySize] = new FieldOption();
					input.readMessage(newArr[arrCopySize]);
					this.fieldOptions = newArr;
					break;
				}
				case 32:
					this.interfaceCount = input.readInt64();
					break;
				case 40:
					this.ifCount = input.readInt64();
					break;
				case 48:
					this.throwsCount = input.readInt64();
					break;
				case 56:
					this.finalCount = input.readInt64();
					break;
				case 66:
					this.switchName = input.readString();
					break;
				case 74:
					this.elseName = input.readString();
					break;
				case 82:
					this.importName = input.readString();
					break;
				case 90:
					this.shortName = input.readString();
					break;
				case 96:
					this.voidCount = input.readInt32();
					break;
				case 106:
					this.extendsName = input.readString();
					break;
				case 114:
					this.finallyName = input.readString();
					break;
				// Field 16, string: 16*8+2 = 130. From field 16 upward the tag no longer fits in
				// one varint byte.
				case 130:
					this.continueName = input.readString();
					break;
				case 136:
					this.defaultCount = input.readInt64();
					break;
				case 144:
					this.newCount = input.readInt64();
					break;
				case 154:
					this.abstractName = input.readString();
					break;
				// Field 20, bool: 20*8+0 = 160, the counterpart of the tag plus one byte counted
				// in computeSerializedSize.
				case 160:
					this.floatFlag = input.readBool();
					break;
				case 170:
					this.longName = input.readString();
					break;
				case 176:
					this.throwCount = input.readInt64();
					break;
				case 184:
					this.constCount = input.readInt32();
					break;
				case 194:
					this.protectedName = input.readString();
					break;
				case 202:
					this.breakName = input.readString();
					break;
				case 208:
					this.nativeCount = input.readInt64();
					break;
				case 224:
					this.superFlag = input.readBool();
					break;
				// Field 29 (29*8+2 = 234), appended the same way as fields 2 and 3.
				case 234: {
					int arrLength = WireFormat.getRepeatedFieldArrayLength(input, 234);
					int arrCopySize = this.whileOptions == null ? 0 : this.whileOptions.length;
					WhileOption[] newArr = new WhileOption[(arrLength + arrCopySize)];
					if (arrCopySize != 0) {
						System.arraycopy(this.whileOptions, 0, newArr, 0, arrCopySize);
					}

					for (; arrCopySize < (newArr.length - 1); arrCopySize++) {
						newArr[arrCopySize] = new WhileOption();
						input.readMessage(newArr[arrCopySize]);
						input.readTag();
					}

					newArr[arrCopySize] = new WhileOption();
					input.readMessage(newArr[arrCopySize]);
					this.whileOptions = newArr;
					break;
				}
				case 242:
					this.volatileName = input.readString();
					break;
				case 248:
					this.strictfpCount = input.readInt32();
					break;
				case 256:
					this.intCount = input.readInt32();
					break;
				case 264:
					this.staticCount = input.readInt32();
					break;
				case 274:
					this.forName = input.readString();
					break;
				case 280:
					this.tryCount = input.readInt64();
					break;
				case 288:
					this.synchronizedCount = input.readInt64();
					break;
				case 298:
					this.transientName = input.readString();
					break;
				case 306:
					this.instanceofName = input.readString();
					break;
				case 312:
					this.returnCount = input.readInt32();
					break;
				case 330:
					this.catchName = input.readString();
					break;
				// Field 44 (44*8+2 = 354). The value is read through the DeviceSettings parser
				// rather than into a fresh nano object.
				case 354: {
					DeviceSettings deviceSettings = input.readLiteMessage(DeviceSettings.parser());
					MessageLite existing = this.deviceSettings;
					// merge into an already present value instead of replacing it
					if (existing != null) {
						// The held value is turned into a builder, the newly read value is merged
						// into it, and a new instance is built, which then replaces the field.
						MessageBuilder builder = (DeviceSettings.Builder) existing.toBuilder();
						builder.mergeFrom(deviceSettings);
						deviceSettings = (DeviceSettings) ((DeviceSettings.Builder) builder).build();
					}
					this.deviceSettings = deviceSettings;
					break;
				}
				// Field 45 unpacked: each value has its own tag 360. It is read like the repeated
				// message fields, with readInt32 in place of readMessage, and appended to the held
				// ids.
				case 360: {
					int arrLength;
					int arrCopySize;
					arrLength = WireFormat.getRepeatedFieldArrayLength(input, 360);
					arrCopySize = this.implementsIds == null ? 0 : this.implementsIds.length;

					int[] newArr = new int[(arrLength + arrCopySize)];
					if (arrCopySize != 0) {
						System.arraycopy(this.implementsIds, 0, newArr, 0, arrCopySize);
					}

					for (; arrCopySize < (newArr.length - 1); arrCopySize++) {
						newArr[arrCopySize] = input.readInt32();
						input.readTag();
					}

					newArr[arrCopySize] = input.readInt32();
					this.implementsIds = newArr;
					break;
				}
				// Field 45 packed: tag 362 (45*8+2) is followed by a byte length, then values back
				// to back with no tags.
				case 362: {
					// pushLimit bounds reads to the packed payload and returns the earlier limit,
					// which popLimit puts back at the end.
					int limit = input.pushLimit(input.readInt32());
					int count = 0;

					// A first pass only counts the values up to the limit, so the array can be
					// sized exactly; rewindToPosition then returns to the first value for a second
					// pass that stores them. Example: a payload holding 1 and 300 counts 2, so
					// with 1 held id the new array has 3 slots.
					int fence = input.getPosition();
					while (input.getBytesUntilLimit() > 0) {
						input.readInt32();
						count++;
					}

					input.rewindToPosition(fence);

					int arrCopySize = this.implementsIds == null ? 0 : this.implementsIds.length;

					int[] newArray = new int[(count + arrCopySize)];

					if (arrCopySize != 0) {
						System.arraycopy(this.implementsIds, 0, newArray, 0, arrCopySize);
					}

					while (arrCopySize < newArray.length) {
						newArray[arrCopySize] = input.readInt32();
						arrCopySize++;
					}
					this.implementsIds = newArray;
					// The outer limit must be put back before the next tag is read; otherwise
					// reads would stay bounded by the end of the packed payload.
					input.popLimit(limit);
					break;
				}
				case 368:
					this.charCount = input.readInt64();
					break;
				// Any other tag goes to the base class; a false result ends parsing at once and
				// returns this.
				default:
					if (!super.parseUnknownField(input, tag)) {
						return this;
					}
					break;
			}
		}
	}

	/**
	 * Writes each present field in ascending field-number order, skipping nulls and null array
	 * elements exactly where computeSerializedSize skips them, so the bytes written match its
	 * total.
	 */
	@Override
	public final void writeTo(CodedOutput output) throws EncodeException {
		if (this.id != null) {
			output.writeInt32(1, this.id.intValue());
		}

		if (this.nestedTypes != null && this.nestedTypes.length > 0) {
			for (int i = 0; i < this.nestedTypes.length; i++) {
				NestedType nestedType = this.nestedTypes[i];
				if (nestedType != null) {
					output.writeMessage(2, nestedType);
				}

			}

		}

		if (this.fieldOptions != null && this.fieldOptions.length > 0) {
			for (int i = 0; i < this.fieldOptions.length; i++) {
				FieldOption l = this.fieldOptions[i];
				if (l != null) {
					output.writeMessage(3, l);
				}
			}
		}
		if (this.interfaceCount != null) {
			output.writeInt64(4, this.interfaceCount.longValue());
		}

		if (this.ifCount != null) {
			output.writeInt64(5, this.ifCount.longValue());
		}

		if (this.throwsCount != null) {
			output.writeInt64(6, this.throwsCount.longValue());
		}

		if (this.finalCount != null) {
			output.writeInt64(7, this.finalCount.longValue());
		}

		if (this.switchName != null) {
			output.writeString(8, this.switchName);
		}

		if (this.elseName != null) {
			output.writeString(9, this.elseName);
		}

		if (this.importName != null) {
			output.writeString(10, this.importName);
		}

		if (this.shortName != null) {
			output.writeString(11, this.shortName);
		}

		if (this.voidCount != null) {
			output.writeInt32(12, this.voidCount.intValue());
		}

		if (this.extendsName != null) {
			output.writeString(13, this.extendsName);
		}

		if (this.finallyName != null) {
			output.writeString(14, this.finallyName);
		}

		if (this.continueName != null) {
			output.writeString(16, this.continueName);
		}

		if (this.defaultCount != null) {
			output.writeInt64(17, this.defaultCount.longValue());
		}

		if (this.newCount != null) {
			output.writeInt64(18, this.newCount.longValue());
		}

		if (this.abstractName != null) {
			output.writeString(19, this.abstractName);
		}

		if (this.floatFlag != null) {
			output.writeBool(20, this.floatFlag.booleanValue());
		}

		if (this.longName != null) {
			output.writeString(21, this.longName);
		}

		if (this.throwCount != null) {
			output.writeInt64(22, this.throwCount.longValue());
		}

		if (this.constCount != null) {
			output.writeInt32(23, this.constCount.intValue());
		}

		if (this.protectedName != null) {
			output.writeString(24, this.protectedName);
		}

		if (this.breakName != null) {
			output.writeString(25, this.breakName);
		}

		// Field 26 is written after 25 although nativeCount is declared near the other counts;
		// output follows field numbers, not declaration order.
		if (this.nativeCount != null) {
			output.writeInt64(26, this.nativeCount.longValue());
		}

		if (this.superFlag != null) {
			output.writeBool(28, this.superFlag.booleanValue());
		}

		if (this.whileOptions != null && this.whileOptions.length > 0) {
			for (int i = 0; i < this.whileOptions.length; i++) {
				WhileOption com = this.whileOptions[i];
				if (com != null) {
					output.writeMessage(29, com);
				}
			}
		}
		if (this.volatileName != null) {
			output.writeString(30, this.volatileName);
		}

		if (this.strictfpCount != null) {
			output.writeInt32(31, this.strictfpCount.intValue());
		}

		if (this.intCount != null) {
			output.writeInt32(32, this.intCount.intValue());
		}

		if (this.staticCount != null) {
			output.writeInt32(33, this.staticCount.intValue());
		}

		if (this.forName != null) {
			output.writeString(34, this.forName);
		}

		if (this.tryCount != null) {
			output.writeInt64(35, this.tryCount.longValue());
		}

		if (this.synchronizedCount != null) {
			output.writeInt64(36, this.synchronizedCount.longValue());
		}

		if (this.transientName != null) {
			output.writeString(37, this.transientName);
		}

		if (this.instanceofName != null) {
			output.writeString(38, this.instanceofName);
		}

		if (this.returnCount != null) {
			output.writeInt32(39, this.returnCount.intValue());
		}

		if (this.catchName != null) {
			output.writeString(41, this.catchName);
		}

		// deviceSettings is handled as a MessageLite in mergeFrom, and here it goes out through
		// writeLiteMessage rather than writeMessage.
		if (this.deviceSettings != null) {
			output.writeLiteMessage(44, this.deviceSettings);
		}

		// Always the unpacked form: a tag 360 (field 45, wire type 0) before each value. A null or
		// empty array writes nothing, and parsing the result leaves the field at its initial empty
		// array.
		if (this.implementsIds != null && this.implementsIds.length > 0) {
			for (int i = 0; i < this.implementsIds.length; i++) {
				output.writeTag(45, 0);
				output.writeInt32NoTag(this.implementsIds[i]);
			}
		}

		if (this.charCount != null) {
			output.writeInt64(46, this.charCount.longValue());
		}

		// The base class writes last, after field 46; computeSerializedSize counts that part
		// through its super call.
		super.writeTo(output);
	}

	/**
	 * Compares every field: boxed fields and deviceSettings with null-safe equals, and the message
	 * arrays and implementsIds through ArrayUtils helpers. An object of another class, or null,
	 * gives false.
	 */
	@Override
	public final boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof KeywordOptions)) {
			return false;
		}
		KeywordOptions ko = (KeywordOptions) obj;
		// A null field equals only another null. For example, id null against id 0 is unequal,
		// just as one of them writes field 1 and the other does not.
		if (this.id == null) {
			if (ko.id != null) {
				return false;
			}
		} else if (!this.id.equals(ko.id)) {
			return false;
		}
		// Arrays are compared through ArrayUtils rather than by reference, so two separately
		// parsed instances with matching elements can compare equal.
		if (!ArrayUtils.equalsObjectArray(this.nestedTypes, ko.nestedTypes)) {
			return false;
		}
		if (!ArrayUtils.equalsObjectArray(this.fieldOptions, ko.fieldOptions)) {
			return false;
		}
		if (this.interfaceCount == null) {
			if (ko.interfaceCount != null) {
				return false;
			}
		} else if (!this.interfaceCount.equals(ko.interfaceCount)) {
			return false;
		}
		if (this.ifCount == null) {
			if (ko.ifCount != null) {
				return false;
			}
		} else if (!this.ifCount.equals(ko.ifCount)) {
			return false;
		}
		if (this.throwsCount == null) {
			if (ko.throwsCount != null) {
				return false;
			}
		} else if (!this.throwsCount.equals(ko.throwsCount)) {
			return false;
		}
		if (this.nativeCount == null) {
			if (ko.nativeCount != null) {
				return false;
			}
		} else if (!this.nativeCount.equals(ko.nativeCount)) {
			return false;
		}
		if (this.finalCount == null) {
			if (ko.finalCount != null) {
				return false;
			}
		} else if (!this.finalCount.equals(ko.finalCount)) {
			return false;
		}
		if (this.switchName == null) {
			if (ko.switchName != null) {
				return false;
			}
		} else if (!this.switchName.equals(ko.switchName)) {
			return false;
		}
		if (this.elseName == null) {
			if (ko.elseName != null) {
				return false;
			}
		} else if (!this.elseName.equals(ko.elseName)) {
			return false;
		}
		if (this.importName == null) {
			if (ko.importName != null) {
				return false;
			}
		} else if (!this.importName.equals(ko.importName)) {
			return false;
		}
		if (this.shortName == null) {
			if (ko.shortName != null) {
				return false;
			}
		} else if (!this.shortName.equals(ko.shortName)) {
			return false;
		}
		if (this.voidCount == null) {
			if (ko.voidCount != null) {
				return false;
			}
		} else if (!this.voidCount.equals(ko.voidCount)) {
			return false;
		}
		if (this.extendsName == null) {
			if (ko.extendsName != null) {
				return false;
			}
		} else if (!this.extendsName.equals(ko.extendsName)) {
			return false;
		}
		if (this.finallyName == null) {
			if (ko.finallyName != null) {
				return false;
			}
		} else if (!this.finallyName.equals(ko.finallyName)) {
			return false;
		}
		if (this.continueName == null) {
			if (ko.continueName != null) {
				return false;
			}
		} else if (!this.continueName.equals(ko.continueName)) {
			return false;
		}
		if (this.defaultCount == null) {
			if (ko.defaultCount != null) {
				return false;
			}
		} else if (!this.defaultCount.equals(ko.defaultCount)) {
			return false;
		}
		if (this.newCount == null) {
			if (ko.newCount != null) {
				return false;
			}
		} else if (!this.newCount.equals(ko.newCount)) {
			return false;
		}
		if (this.abstractName == null) {
			if (ko.abstractName != null) {
				return false;
			}
		} else if (!this.abstractName.equals(ko.abstractName)) {
			return false;
		}
		if (this.floatFlag == null) {
			if (ko.floatFlag != null) {
				return false;
			}
		} else if (!this.floatFlag.equals(ko.floatFlag)) {
			return false;
		}
		if (this.longName == null) {
			if (ko.longName != null) {
				return false;
			}
		} else if (!this.longName.equals(ko.longName)) {
			return false;
		}
		if (this.throwCount == null) {
			if (ko.throwCount != null) {
				return false;
			}
		} else if (!this.throwCount.equals(ko.throwCount)) {
			return false;
		}
		if (this.constCount == null) {
			if (ko.constCount != null) {
				return false;
			}
		} else if (!this.constCount.equals(ko.constCount)) {
			return false;
		}
		if (this.protectedName == null) {
			if (ko.protectedName != null) {
				return false;
			}
		} else if (!this.protectedName.equals(ko.protectedName)) {
			return false;
		}
		if (this.breakName == null) {
			if (ko.breakName != null) {
				return false;
			}
		} else if (!this.breakName.equals(ko.breakName)) {
			return false;
		}
		if (this.superFlag == null) {
			if (ko.superFlag != null) {
				return false;
			}
		} else if (!this.superFlag.equals(ko.superFlag)) {
			return false;
		}
		if (!ArrayUtils.equalsObjectArray(this.whileOptions, ko.whileOptions)) {
			return false;
		}
		if (this.volatileName == null) {
			if (ko.volatileName != null) {
				return false;
			}
		} else if (!this.volatileName.equals(ko.volatileName)) {
			return false;
		}
		if (this.strictfpCount == null) {
			if (ko.strictfpCount != null) {
				return false;
			}
		} else if (!this.strictfpCount.equals(ko.strictfpCount)) {
			return false;
		}
		if (this.intCount == null) {
			if (ko.intCount != null) {
				return false;
			}
		} else if (!this.intCount.equals(ko.intCount)) {
			return false;
		}
		if (this.staticCount == null) {
			if (ko.staticCount != null) {
				return false;
			}
		} else if (!this.staticCount.equals(ko.staticCount)) {
			return false;
		}
		if (this.forName == null) {
			if (ko.forName != null) {
				return false;
			}
		} else if (!this.forName.equals(ko.forName)) {
			return false;
		}

		if (this.tryCount == null) {
			if (ko.tryCount != null) {
				return false;
			}
		} else if (!this.tryCount.equals(ko.tryCount)) {
			return false;
		}

		if (this.synchronizedCount == null) {
			if (ko.synchronizedCount != null) {
				return false;
			}
		} else if (!this.synchronizedCount.equals(ko.synchronizedCount)) {
			return false;
		}

		if (this.transientName == null) {
			if (ko.transientName != null) {
				return false;
			}
		} else if (!this.transientName.equals(ko.transientName)) {
			return false;
		}

		if (this.instanceofName == null) {
			if (ko.instanceofName != null) {
				return false;
			}
		} else if (!this.instanceofName.equals(ko.instanceofName)) {
			return false;
		}

		if (this.returnCount == null) {
			if (ko.returnCount != null) {
				return false;
			}
		} else if (!this.returnCount.equals(ko.returnCount)) {
			return false;
		}

		if (this.catchName == null) {
			if (ko.catchName != null) {
				return false;
			}
		} else if (!this.catchName.equals(ko.catchName)) {
			return false;
		}

		if (this.deviceSettings == null) {
			if (ko.deviceSettings != null) {
				return false;
			}
		} else if (!this.deviceSettings.equals(ko.deviceSettings)) {
			return false;
		}

		if (!ArrayUtils.equalsIntArray(this.implementsIds, ko.implementsIds)) {
			return false;
		}

		if (this.charCount == null) {
			if (ko.charCount != null) {
				return false;
			}
		} else if (!this.charCount.equals(ko.charCount)) {
			return false;
		}
		// A null extension map and an empty one count as the same in both directions: when this
		// side has none, the other must be null or empty.
		if (!(this.extensions == null || this.extensions.isEmpty())) {
			return this.extensions.equals(ko.extensions);
		}
		return ko.extensions == null || ko.extensions.isEmpty();
	}

	/**
	 * Folds the fields into the hash in the same order equals checks them, each step being
	 * result*31 plus the field's hash, with 0 for null. Objects that equals accepts therefore hash
	 * alike.
	 */
	@Override
	public final int hashCode() {
		int hashCode;
		int i = 0;
		// Seed: 17*31 = 527 plus the hash of the class name, so another message class whose fields
		// hold the same values still tends to hash differently.
		int result = 17 * 31 + getClass().getName().hashCode();
		hashCode = this.id == null ? 0 : this.id.hashCode();
		// Several fields are folded in one expression; some statements end with a *31 that the
		// next statement relies on, so moving a term changes every hash produced.
		result = ((((((((result * 31) + hashCode) * 31) + ArrayUtils.hashObjectArray(this.nestedTypes)) * 31) + ArrayUtils.hashObjectArray(this.fieldOptions)) * 31) + (this.interfaceCount == null ? 0 : this.interfaceCount.hashCode())) * 31;
		hashCode = this.ifCount == null ? 0 : this.ifCount.hashCode();
		result = ((((((result + hashCode) * 31) + (this.throwsCount == null ? 0 : this.throwsCount.hashCode())) * 31) + (this.nativeCount == null ? 0 : this.nativeCount.hashCode())) * 31) + (this.finalCount == null ? 0 : this.finalCount.hashCode());
		hashCode = this.switchName == null ? 0 : this.switchName.hashCode();
		result = ((result * 31) + hashCode) * 31;
		hashCode = this.elseName == null ? 0 : this.elseName.hashCode();
		result = ((result + hashCode) * 31) + (this.importName == null ? 0 : this.importName.hashCode());
		result = ((((((result * 31) + (this.shortName == null ? 0 : this.shortName.hashCode())) * 31) + (this.voidCount == null ? 0 : this.voidCount.hashCode())) * 31) + (this.extendsName == null ? 0 : this.extendsName.hashCode())) * 31;
		hashCode = this.finallyName == null ? 0 : this.finallyName.hashCode();
		result = ((((((result + hashCode) * 31) + (this.continueName == null ? 0 : this.continueName.hashCode())) * 31) + (this.defaultCount == null ? 0 : this.defaultCount.hashCode())) * 31) + (this.newCount == null ? 0 : this.newCount.hashCode());
		hashCode = this.abstractName == null ? 0 : this.abstractName.hashCode();
		result = ((((((((((((((((((((result * 31) + hashCode) * 31) + (this.floatFlag == null ? 0 : this.floatFlag.hashCode())) * 31) + (this.longName == null ? 0 : this.longName.hashCode())) * 31) + (this.throwCount == null ? 0 : this.throwCount.hashCode())) * 31) + (this.constCount == null ? 0 : this.constCount.hashCode())) * 31) + (this.protectedName == null ? 0 : this.protectedName.hashCode())) * 31) + (this.breakName == null ? 0 : this.breakName.hashCode())) * 31) + (this.superFlag == null ? 0 : this.superFlag.hashCode())) * 31) + ArrayUtils.hashObjectArray(this.whileOptions)) * 31) + (this.volatileName == null ? 0 : this.volatileName.hashCode()));
		hashCode = this.strictfpCount == null ? 0 : this.strictfpCount.hashCode();
		result = (((((((((((((((((((result * 31) + hashCode) * 31) + (this.intCount == null ? 0 : this.intCount.hashCode())) * 31) + (this.staticCount == null ? 0 : this.staticCount.hashCode())) * 31) + (this.forName == null ? 0 : this.forName.hashCode())) * 31) + (this.tryCount == null ? 0 : this.tryCount.hashCode())) * 31) + (this.synchronizedCount == null ? 0 : this.synchronizedCount.hashCode())) * 31) + (this.transientName == null ? 0 : this.transientName.hashCode())) * 31) + (this.instanceofName == null ? 0 : this.instanceofName.hashCode())) * 31) + (this.returnCount == null ? 0 : this.returnCount.hashCode())) * 31) + (this.catchName == null ? 0 : this.catchName.hashCode());
		hashCode = this.deviceSettings == null ? 0 : this.deviceSettings.hashCode();
		// deviceSettings uses its own hashCode, and implementsIds goes through
		// ArrayUtils.hashIntArray, the counterpart of the equalsIntArray check.
		result = (((result * 31) + hashCode) * 31) + ArrayUtils.hashIntArray(this.implementsIds);
		hashCode = this.charCount == null ? 0 : this.charCount.hashCode();
		// The closing *31 makes room for the extension hash added on return.
		result = ((result * 31) + hashCode) * 31;
		// i stays 0 for a null or empty extension map, matching equals, which treats those two
		// alike.
		if (!(this.extensions == null || this.extensions.isEmpty())) {
			i = this.extensions.hashCode();
		}
		return result + i;
	}
}
