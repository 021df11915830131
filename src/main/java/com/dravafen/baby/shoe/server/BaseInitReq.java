/*
 * Shared base for shoe data requests: it takes the account requester from the RequestManager once,
 * at construction, and holds a single init listener slot that subclasses notify; each subclass
 * supplies get_day_sportinfo.
 */
package com.dravafen.baby.shoe.server;

import com.dravafen.baby.server.AccountReq;
import com.dravafen.baby.server.CommonReq;
import com.dravafen.baby.server.RequestManager;

public abstract class BaseInitReq {

	protected final AccountReq mAccountReq;
	
	protected RequestManager mRequestManager;
	
	protected CommonReq.InitStackListener mInitStackListener;
	
	public abstract void get_day_sportinfo(String time);
	
	public BaseInitReq(RequestManager requestManager)
	{
		mRequestManager = requestManager;
		mAccountReq = mRequestManager.getmAccountReq();
	}

	public void addmInitStackListener(CommonReq.InitStackListener initStackListener) {
		mInitStackListener = initStackListener;
	}

	public void removemInitStackListener() {
		mInitStackListener = null;
	}
	
}
