/*
 * Holder that groups a primary, a secondary and a tertiary signal in final fields, stored exactly
 * as passed, with no null checks.
 */
package app.ads;

public final class ConfigBundle {

    public final PrimarySignal primarySignal;
    public final SecondarySignal secondarySignal;
    public final TertiarySignal tertiarySignal;

    public ConfigBundle(PrimarySignal primary, SecondarySignal secondary, TertiarySignal tertiary) {
        this.primarySignal = primary;
        this.secondarySignal = secondary;
        this.tertiarySignal = tertiary;
    }
}
