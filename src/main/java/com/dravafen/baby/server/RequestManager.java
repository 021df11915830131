/*
 * Provides one shared instance, built when the class loads, that owns the app's request helpers
 * and routes their failures. Its constructor creates each helper with a back-reference to itself
 * and hands AccountReq to two of them. Static helpers build page URLs from the fixed domains and
 * app string resources. Helpers pass Volley errors to reportError, which turns authorization
 * failures into a call on the single registered ErrorListener, but only while an account is signed
 * in.
 */
package com.dravafen.baby.server;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.dravafen.baby.R;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.model.ProductType;
import com.dravafen.baby.shoe.server.ShoeReq;

public class RequestManager {
    public static final String SENSE_DOMAIN = "https://m.wearable.example/api/";
    public static final String SENSE_SMS_DOMAIN = "https://m.wearable.example/";
    public static final int MAX_SHOW_DAYS = Integer.MAX_VALUE;
    public static final long MAX_AGE = 24 * 100 * 60 * 60;

    public static final long ONE_DAY = 24 * 60 * 60;
    /**
     * Created eagerly in the static initializer, so getInstance never returns null and the
     * constructor below runs once, at class load.
     */
    private static RequestManager sInstance = new RequestManager();
    /**
     * Holds at most one listener; registering another replaces it.
     */
    private ErrorListener mErrorListener;
    private final AccountReq mAccountReq;
    private final ChartReq mChartReq;
    private final UploadReq mUploadReq;
    private final CommonReq mCommonReq;
    private final MessageReq mMessageReq;
    private final HealthReq mHealthReq;
    private final BabyReq mBabyReq;
    private final HealthKitReq mHealthKitReq;
    private final CircleReq mCircleReq;
    private final ShoeReq mShoeReq;

    public ShoeReq getmShoeReq() {
        return mShoeReq;
    }
    public HealthKitReq getmHealthKitReq() {
        return mHealthKitReq;
    }
    public BabyReq getmBabyReq() {
        return mBabyReq;
    }
    public HealthReq getmHealthReq() {
        return mHealthReq;
    }

    public MessageReq getmMessageReq() {
        return mMessageReq;
    }

    public CommonReq getmCommonReq() {
        return mCommonReq;
    }

    public UploadReq getmUploadReq() {
        return mUploadReq;
    }

    public ChartReq getmChartReq() {
        return mChartReq;
    }

    public AccountReq getmAccountReq() {
        return mAccountReq;
    }

    private RequestManager() {
        // AccountReq must be created first. UploadReq's constructor reads it back through
        // getmAccountReq, and HealthKitReq and CircleReq take it directly, so moving this line
        // lower would give them null.
        mAccountReq = new AccountReq(this);
        mChartReq = new ChartReq(this);
        mUploadReq = new UploadReq(this);
        mCommonReq = new CommonReq(this);
        mMessageReq = new MessageReq(this);
        mHealthReq = new HealthReq(this);
        mBabyReq = new BabyReq(this);
        mHealthKitReq = new HealthKitReq(this, mAccountReq);
        mCircleReq = new CircleReq(this, mAccountReq);
        mShoeReq = new ShoeReq(this);
    }

    public CircleReq getmCircleReq() {
        return mCircleReq;
    }

    public static RequestManager getInstance() {
        return sInstance;
    }

    public static String getFeedBackUrl() {
        // Appends the string resource R.string.lan as the last path segment of the contact page.
        return SENSE_SMS_DOMAIN + "site/contact/" + DravaFenApplication.INSTANCE.getResources().getString(R.string.lan);
    }

    public static String getManualUrl() {
        return SENSE_SMS_DOMAIN + "site/manual/" + DravaFenApplication.INSTANCE.getResources().getString(R.string.lan);
    }

    public static String getBuyNetURl() {
        return  DravaFenApplication.INSTANCE.getResources().getString(
                R.string.buy_url);
    }
    
    public static String helpNetUrl() {
        return  DravaFenApplication.INSTANCE.getResources().getString(
                R.string.help_url);
    }
    
    public static String hideNetUrl() {
        return  DravaFenApplication.INSTANCE.getResources().getString(
                R.string.hide_agree);
    }
    
    public static String getForgotPasswdUrl() {
        
        Context context = DravaFenApplication.INSTANCE.getApplicationContext();
        // Any language whose code is "en", ignoring case, gets the en-US page; every other locale
        // falls through to zh-CN.
        if (context.getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("en") ) {
            return SENSE_SMS_DOMAIN + "site/forget-password?lang=en-US"; 
        }
        else {
            return SENSE_SMS_DOMAIN + "site/forget-password?lang=zh-CN";
        }
        
    }

     public static String getSportHelp(int sportid, int lang) {
       // Both ids are formatted as decimal integers, e.g. sportid 3 and lang 1 give
       // SENSE_SMS_DOMAIN + "help/index?sportId=3&langId=1".
       return   String.format((SENSE_SMS_DOMAIN + "help/index?sportId=%d&" + "langId=%d"), sportid, lang);
    }
    
    public void addmErrorListener(ErrorListener mErrorListener) {
        this.mErrorListener = mErrorListener;
    }

    public void removemErrorListener() {
        this.mErrorListener = null;
    }
    
    public void addInitStack(CommonReq.InitStackListener listener) {
        // Product type 1 routes the listener to CommonReq; any other value routes it to ShoeReq,
        // matching the branch removeInitStack uses.
        if (ProductType.mCurreentProductType == 1){
            mCommonReq.addmInitStackListener(listener);
        }
        else {
            mShoeReq.addmInitStackListener(listener);
        }
    }
    
    public void removeInitStack() {
        // Type 1 unregisters from CommonReq; any other value unregisters from ShoeReq.
        if (ProductType.mCurreentProductType != 1)
            mShoeReq.removemInitStackListener();
        else 
            mCommonReq.removemInitStackListener();
    }

    /**
     * A null error is ignored. A 401 status ends handling here whether or not the listener fires;
     * other statuses, or no response at all, fall through to the message check.
     */
    public void reportError(VolleyError error) {
        if (error != null) {
           NetworkResponse networkResponse = error.networkResponse;
            if (networkResponse != null) {
                VolleyLog.e("networkResponse.statusCode="+networkResponse.statusCode);
                if (networkResponse.statusCode == 401) {
                    // The listener is only told when an account exists, so a 401 while signed out
                    // is logged and dropped.
                    if (mErrorListener != null && mAccountReq.getAccount() != null) {
                        mErrorListener.authorizedError();
                    }
                    return;
                }

            }
            String lmsg = error.getLocalizedMessage();
            // Matched against the whole localized message, ignoring case; this counts as an
            // authorization failure even when no status code is available.
            if (lmsg != null && lmsg.equalsIgnoreCase("java.io.IOException: No authentication challenges found")) {
                if (mErrorListener != null && mAccountReq.getAccount() != null) {
                    mErrorListener.authorizedError();
                }
            }
        }
    }

    /**
     * Lets callers raise the same authorization event directly, under the same listener and
     * account checks as reportError.
     */
    public void reportauthorizedError() {
        VolleyLog.e("mErrorListener="+mErrorListener);
        if (mErrorListener != null && mAccountReq.getAccount() != null) {
            mErrorListener.authorizedError();
        }
    }

    public interface ErrorListener {
        void authorizedError();
    }
}
