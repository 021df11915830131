package com.dravafen.baby.server;

import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.dfu.BleProxy;
import com.dravafen.baby.model.Account;
import com.dravafen.baby.model.PreviousUserInfo;
import com.dravafen.baby.model.ProductType;
import com.dravafen.baby.storage.DataManager;
import com.dravafen.baby.storage.DravaFenControl;

/**
 * Loads and restores the signed-in account and holds its access token for the request classes.
 */
public class AccountReq extends BaseBabyAccountReq {

	protected AccountReq(RequestManager requestManager) {
		mRequestManager = requestManager;
	}


	public Account getAccount() {
		return mAccount;
	}

	/**
	 * Loads the stored account of the current user.
	 * @return true if stored user info was found
	 */
	public boolean initAccount() { 
		boolean result = false;
		DataManager dataManager = DataManager.getInstance();
		// User info is stored per username and product type; a null result leaves mAccount as it
		// was.
		String resp = dataManager.getUserInfo(dataManager.getUsername(), ProductType.mCurreentProductType);
		if(resp!=null){
			result = true;
			mAccount = Account.parseJson(resp);
		}
		return result;
	}


	/**
	 * Restores the previously signed-in account and starts pairing with its stored device.
	 */
	public void restoreAccount() {

		final PreviousUserInfo prinfo = PreviousUserInfo.restorePref();

		if(prinfo != null && prinfo.getIdentifier() != null){

			final String username = prinfo.getIdentifier();
			DataManager mDataManager = DataManager.getInstance();
			mDataManager.setUsername(username);
			// Restored before the lookups below, since user info and the BLE address are both
			// keyed by product type.
			ProductType.mCurreentProductType = DravaFenControl.restoreBabyInt(username,1);
			String resp = mDataManager.getUserInfo(username, ProductType.mCurreentProductType);

			if(resp!=null){
				mAccount = Account.parseJson(resp);

				mAcceessToken = PreviousUserInfo.restorePref().getAccesstoken();

				final String currentbleaddress = mDataManager.getBleAddress(username, ProductType.mCurreentProductType);
				// Pairing starts only when both a stored device address and an access token exist.
				if (currentbleaddress != null
						&& mAcceessToken != null) {

					BleProxy.getInstance().getmBluetoothModule();
					try {
						// startPair is looked up by name, so renaming that method only logs a
						// NoSuchMethodException and skips pairing.
						DravaFenApplication.executeMethodOn(0,BleProxy.getInstance().getmBluetoothModule(), "startPair", currentbleaddress);
					} catch (NoSuchMethodException e) {
						e.printStackTrace();
					}
				}

			}

		}

	}
}
