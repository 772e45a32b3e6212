/*
 * Keeps one shared default instance, created and handed to la2.o in the static initializer, and
 * answers requests through u by an integer code.
 */
package app.ads;

public final class ProtoMessage extends la2 implements sb2 {
	private static final ProtoMessage defaultInstance;
	private int bitField0;
	private long memoizedHash = -1L;

	static {
		ProtoMessage instance = new ProtoMessage();
		defaultInstance = instance;
		la2.o(ProtoMessage.class, instance);
	}

	public static ProtoMessage getDefaultInstance() {
		return defaultInstance;
	}

	@Override
	public final Object u(int i, Object obj) {
		// Dispatches on i minus one: 1 gives byte 1, 2 gives null, 3 a cc2 built on the default
		// instance, 4 a new message, 5 a new builder, 6 the default instance, and any other value
		// gives null.
		switch (i - 1) {
			case 0 -> {
				return (byte) 1;
			}
			case 1 -> {
				return null;
			}
			case 2 -> {
				return new cc2(defaultInstance, "", new Object[]{"", ""});
			}
			case 3 -> {
				return new ProtoMessage();
			}
			case 4 -> {
				return new ProtoMessageBuilder();
			}
			case 5 -> {
				return defaultInstance;
			}
			default -> {
				return null;
			}
		}
	}
}
