/*
 * Wraps a StringBuilder with a chainable append. of() is the same as the constructor, and toString
 * returns the text so far without clearing it.
 */
package text;

/**
 * Builds a string from a first part and the parts appended to it.
 */
public final class TextBuilder {
    public final StringBuilder builder;

    public TextBuilder(String text) {
        this.builder = new StringBuilder(text);
    }

    public static TextBuilder of(String text) {
        return new TextBuilder(text);
    }

    public final TextBuilder append(String text) {
        builder.append(text);
        return this;
    }

    @Override
    public final String toString() {
        return builder.toString();
    }
}
