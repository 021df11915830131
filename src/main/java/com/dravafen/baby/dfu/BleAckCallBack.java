package com.dravafen.baby.dfu;

/**
 * Interface definition for a callback to be invoked when need to operator.
 * 
 *
 */
public interface BleAckCallBack {
	
	/**
	 * Invoked on a positive acknowledgement; ackFailure covers the negative case.
	 */
	public void ackSuccess();

	public void ackFailure();
}
