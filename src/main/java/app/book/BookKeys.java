/*
 * Holds a key, a value and an extra string, all public.
 */
package app.book;

import java.io.Serializable;

public final class BookKeys implements Serializable
{
	public String key;
	public String value;
	public String extra;
}
