/*
 * Lazily created single table of the program's texts, filled once in the constructor; getString
 * looks a key up and gives null for any key not put here.
 */
package unnamed;

import java.util.Hashtable;

/**
 * The program's user-facing texts by key; English is the only, and default, locale.
 */
public final class Resources {
	private static Resources instance;

	private Hashtable strings = new Hashtable();

	private Resources() {
		this.strings.put("RATE_ME_TITLE", "Rate Xpress Pizza Chain");
		this.strings.put("RATE_ME_MESSAGE", "Enjoying the game? Please take a moment to rate it.");
		this.strings.put("RATE_ME_NOW", "Rate now");
		this.strings.put("RATE_ME_LATER", "Later");
		this.strings.put("RATE_ME_CANCEL", "No thanks");
		this.strings.put("RATE_ERROR_TITLE", "Error");
		this.strings.put("RATE_ERROR_MESSAGE", "The rating page could not be opened.");
		this.strings.put("XpressPizzaChain", "Xpress Pizza Chain");
		this.strings.put("LABEL", "Xpress Pizza Chain");
		this.strings.put("CONTENT", "Deliver the pizzas and gifts before the gate!");
	}

	/**
	 * @param locale null for the default locale
	 */
	public static Resources getInstance(final String locale) {
		// The locale argument is not read, so every call returns the same instance whatever it
		// names.
		if (instance == null) {
			instance = new Resources();
		}
		return instance;
	}

	public final String getString(final String key) {
		// The cast holds because the constructor puts only strings into the private table.
		return (String) this.strings.get(key);
	}
}
