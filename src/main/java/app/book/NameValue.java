/*
 * Pairs a string name with an integer value, defaulting to empty and zero.
 */
package app.book;

import java.io.Serializable;

public final class NameValue implements Serializable
{
	public int value = 0;
	public String name = "";
}
