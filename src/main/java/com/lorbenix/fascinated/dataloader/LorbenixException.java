/*
 * Checked exception that carries only a message, such as a server errmsg.
 */
package com.lorbenix.fascinated.dataloader;

public class LorbenixException extends Exception {

	public LorbenixException(String msg) {
		super(msg);
	}
}
