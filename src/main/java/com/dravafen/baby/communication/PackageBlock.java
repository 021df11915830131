/*
 * Wraps one received data chunk as a task that hands the chunk and its uuid to the protocol parser
 * chosen by type.
 */
package com.dravafen.baby.communication;

import com.android.framework.gcd.ICBlock;

public class PackageBlock implements ICBlock {
	
	private ReceiveProtocol receiveProtocol;
	private byte[] data;
	private String uuid;
	private int type;
	
	public PackageBlock(ReceiveProtocol receiveProtocol, byte[] data, String uuid, int type) {
		this.receiveProtocol = receiveProtocol;
		this.data = data;
		this.uuid = uuid;
		this.type = type;
	}

	@Override
	public void run() {
		// type 1 selects the baby parser; any other value uses the general one.
		if (type == 1) {
			receiveProtocol.parseBabyConnectionCharactistic(data, uuid);
		} else {
			receiveProtocol.parseConnectionCharactistic(data, uuid);
		}
		
	}

	/**
	 * Always reports not stopped, and setStop ignores its argument.
	 */
	@Override
	public boolean isStop() {
		return false;
	}

	@Override
	public void setStop(boolean stop) {
		
	}

}
