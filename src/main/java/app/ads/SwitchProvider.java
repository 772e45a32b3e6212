/*
 * get ignores source for index 0 and otherwise casts it to the type that index expects: AppContext
 * for 1, ScopeHolder for 2, AdConfigHolder for any other value. A source of the wrong type raises
 * ClassCastException.
 */
package app.ads;

/**
 * Returns one of several values, chosen by index.
 */
public final class SwitchProvider implements ProviderRef {

	public final Object source;
	public final int index;

	public SwitchProvider(Object source, int index) {
		this.source = source;
		this.index = index;
	}

	@Override
	public final Object get() {
		switch (index) {
			case 0 -> {
				return services.ServiceRegistry.INSTANCE.defaultSettings;
			}
			case 1 -> {
				AppContext ctx = ((AppContext) source);
				return ctx.appInfo;
			}
			case 2 -> {
				ScopeHolder context = ((ScopeHolder) source);
				Scope address = context.scope;
				return address != null ? address.getIdentifier() : null;
			}
			// Every index except 0, 1 and 2, negatives included, ends here and returns the
			// config's appData after a null check.
			default -> {
				AdConfigHolder home = ((AdConfigHolder) source);
				AdConfig config = (AdConfig) home.config;
				final String appData = config.appData;
				util.Checks.checkNotNull(appData);
				return appData;
			}
		}
	}
}
