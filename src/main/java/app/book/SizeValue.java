/*
 * Wraps a single double value in a serializable holder.
 */
package app.book;

import java.io.Serializable;

public final class SizeValue implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	public double value;
}
