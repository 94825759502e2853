/*
 * Holds a single static int counter, starting at zero, shared across the package.
 */
package roid.spikesroid.quick_file_transfer;

public class Counters 
{
	public static int count = 0;
}
