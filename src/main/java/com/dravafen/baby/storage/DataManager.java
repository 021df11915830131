/*
 * Keeps per-user records in a greenDAO Userinfo table, where a row is found by the pair of
 * identifier and platform type, and reads and writes that row's profile, address and target text
 * columns. Each database method is synchronized on the shared instance, opens the inherited
 * daoSession on first use through init with the application instance, queries rows matching both
 * identifier and type, and works on the first match. Most writers update that row or else insert a
 * new one holding only the identifier, the type and the one column being set. The address column
 * holds either plain text or a JSON object with address, sn and code0 to code5 keys. The target
 * column holds a JSON array that the target methods search for the entry whose sport_item item_id
 * is 3.
 */
package com.dravafen.baby.storage;

import android.util.Log;

import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.model.GpsData;
import com.dravafen.baby.storage.database.Userinfo;
import com.dravafen.baby.storage.database.UserinfoDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataManager extends UserRecordManager {

    /**
     * Created when the class loads; the private constructor stops other code making more, so all
     * callers share the inherited username and daoSession.
     */
    protected static DataManager dataBaseManager = new DataManager();

    public static DataManager getInstance()
    {
        return dataBaseManager;
    }

    private DataManager()
    {

    }

    /**
     * Returns the inherited field last set through setUsername; getUserInfoObject looks rows up by
     * this value.
     */
    public String getUsername()
    {
        return username;
    }

    /**
     * Also passes the name to the GpsData instance, so both hold the same current user after this
     * call.
     */
    public void setUsername(String user)
    {
        username = user;

        GpsData.getInstance().setmCurUser(username);
    }


    /**
     * Upserts the profile column for the (username, platfrom) row and stores jsonstr without
     * parsing it, so getJsonUserInfo later throws JSONException if the text is not valid JSON.
     */
    public synchronized void updateUserInfo(String username, String jsonstr, int platfrom )
    {
        // daoSession is opened lazily here on the first call, so callers need not set up storage
        // first; this needs DravaFenApplication.INSTANCE to be set.
        if (daoSession == null) {
            init(DravaFenApplication.INSTANCE);
        }

        // Writes the raw profile JSON to the error log under tag hu on every call.
        Log.e("hu",jsonstr);

        final UserinfoDao userinfoDao = daoSession.getUserinfoDao();

        final QueryBuilder<Userinfo> qb = userinfoDao.queryBuilder();


        // greenDAO's where ANDs both conditions, so the same identifier under another type is a
        // separate row.
        qb.where(UserinfoDao.Properties.Identifier.eq(username),UserinfoDao.Properties.Type.eq(platfrom));

        List<Userinfo> list = qb.list();

        // No matching row: insert one with only identifier, profile and type set, leaving the
        // other columns unset.
        if(list==null || list.size()==0)
        {
            Userinfo user = new Userinfo();

            user.setIdentifier(username);
            user.setProfile(jsonstr);
            user.setType(platfrom);
            userinfoDao.insert(user);
        }
        else
        {
            // If several rows match, only the first returned is changed.
            Userinfo user = list.get(0);
            user.setProfile(jsonstr);
            userinfoDao.update(user);
        }

    }

    /**
     * Stores address as plain text, replacing any JSON written by the five-argument overload;
     * unless address is itself JSON text, getBleAddress, getSnInfo and getCodeInfo then fail to
     * parse it and return null or 0.
     */
    public synchronized void updateAddress(String username, String address,int paltfrom)
    {
        if (daoSession == null) {
            init(DravaFenApplication.INSTANCE);
        }

        final UserinfoDao userinfoDao = daoSession.getUserinfoDao();

        final QueryBuilder<Userinfo> qb = userinfoDao.queryBuilder();
        qb.where(UserinfoDao.Properties.Identifier.eq(username) ,UserinfoDao.Properties.Type.eq(paltfrom));

        List<Userinfo> list = qb.list();

        if(list==null || list.size()==0)
        {
            Userinfo user = new Userinfo();

            user.setIdentifier(username);
            user.setAddress(address);
            user.setType(paltfrom);
            userinfoDao.insert(user);
        }
        else
        {
            Userinfo user = list.get(0);
            user.setAddress(address);
            userinfoDao.update(user);
        }

    }

    /**
     * Packs address, sn and the first six entries of code into one JSON object and stores its text
     * in the address column; code must have at least six elements. Example: address "A", sn "S",
     * code {1,2,3,4,5,6} gives an object with address "A", sn "S" and code0=1 through code5=6.
     */
    public synchronized void updateAddress(String username, String address,int paltfrom,int[] code,String sn)
    {
        if (daoSession == null) {
            init(DravaFenApplication.INSTANCE);
        }

        final UserinfoDao userinfoDao = daoSession.getUserinfoDao();

        final QueryBuilder<Userinfo> qb = userinfoDao.queryBuilder();
        qb.where(UserinfoDao.Properties.Identifier.eq(username),UserinfoDao.Properties.Type.eq(paltfrom));

        List<Userinfo> list = qb.list();

        JSONObject result = new JSONObject();
        String jsonstr = null;

        try
        {
            result.put("address",address);
            result.put("sn",sn);

            // Keys run from code0 to code5, the same names getCodeInfo builds from "code" plus
            // index.
            for(int i=0;i<6;i++)
            {
                result.put("code"+i,code[i]);
            }

            jsonstr = result.toString();

        }
        catch(JSONException e)
        {
            // On a JSONException jsonstr stays null, so the row's address is written as null.
            e.printStackTrace();

        }


        if(list==null || list.size()==0)
        {
            Userinfo user = new Userinfo();

            user.setIdentifier(username);
            user.setAddress(jsonstr);
            user.setType(paltfrom);
            userinfoDao.insert(user);
        }
        else
        {
            Userinfo user = list.get(0);
            user.setAddress(jsonstr);
            userinfoDao.update(user);
        }

    }

    /**
     * Sets the address column to null; when no row exists it still inserts one, so after this call
     * a row for the pair exists.
     */
    public synchronized void clearAddress(String username, int paltfrom)
    {
        if (daoSession == null) {
            init(DravaFenApplication.INSTANCE);
        }

        final UserinfoDao userinfoDao = daoSession.getUserinfoDao();

        final QueryBuilder<Userinfo> qb = userinfoDao.queryBuilder();
        qb.where(UserinfoDao.Properties.Identifier.eq(username) ,UserinfoDao.Properties.Type.eq(paltfrom));

        List<Userinfo> list = qb.list();

        if(list==null || list.size()==0)
        {
            Userinfo user = new Userinfo();

            user.setIdentifier(username);
            user.setAddress(null);
            user.setType(paltfrom);
            userinfoDao.insert(user);
        }
        else
        {
            Userinfo user = list.get(0);
            user.setAddress(null);
            userinfoDao.update(user);
        }

    }

    /**
     * Stores targetjson unparsed; getTarget, getTargetid and the long overload of updateTarget
     * later read it as a JSON array of objects carrying goal_value, id and sport_item.item_id.
     */
    public synchronized void updateTarget(String username, String targetjson,int paltfrom)
    {
        if (daoSession == null) {
            init(DravaFenApplication.INSTANCE);
        }

        final UserinfoDao userinfoDao = daoSession.getUserinfoDao();

        final QueryBuilder<Userinfo> qb = userinfoDao.queryBuilder();
        qb.where(UserinfoDao.Properties.Identifier.eq(username),UserinfoDao.Properties.Type.eq(paltfrom));

        List<Userinfo> list = qb.list();

        if(list==null || list.size()==0)
        {
            Userinfo user = new Userinfo();

            user.setIdentifier(username);
            user.setTarget(targetjson);
            user.setType(paltfrom);
            userinfoDao.insert(user);
        }
        else
        {
            Userinfo user = list.get(0);
            user.setTarget(targetjson);
            userinfoDao.update(user);
        }
    }


    /**
     * Looks up by the inherited username from setUsername, not by a parameter; returns null when
     * that name is unset or no row has this type.
     */
    public synchronized Userinfo getUserInfoObject(int type)
    {
        if (daoSession == null) {
            init(DravaFenApplication.INSTANCE);
        }

        Userinfo result = null;

        if(username!=null)
        {
            UserinfoDao userinfoDao = daoSession.getUserinfoDao();

            QueryBuilder<Userinfo> qb = userinfoDao.queryBuilder();
            qb.where(UserinfoDao.Properties.Identifier.eq(username),UserinfoDao.Properties.Type.eq(type));

            List<Userinfo> list = qb.list();


            if(list!=null)
            {
                if(list.size()>0)
                    result = list.get(0);
            }
        }

        return result;

    }

    /**
     * Returns null for a null account, no row or an unset profile; profile text that is not valid
     * JSON throws JSONException to the caller instead of being swallowed as in getAddress.
     */
    public synchronized JSONObject getJsonUserInfo(String account,int type) throws JSONException
    {
        if (daoSession == null) {
            init(DravaFenApplication.INSTANCE);
        }

        JSONObject json = null;

        // The bare block below runs only when account is non-null.
        if(account==null) return json;

        {
            UserinfoDao userinfoDao = daoSession.getUserinfoDao();

            QueryBuilder<Userinfo> qb = userinfoDao.queryBuilder();

            qb.where(UserinfoDao.Properties.Identifier.eq(account),UserinfoDao.Properties.Type.eq(type));

            List<Userinfo> list = qb.list();

            if(list!=null)
            {
                if(list.size()>0)
                {
                    Userinfo user = list.get(0);
                    if(user.getProfile()!=null)
                    {
                        json = new JSONObject(user.getProfile());

                    }
                }
            }
        }

        return json;

    }

    /**
     * Returns the raw profile text, or null for a null name, no matching row or an unset profile.
     */
    public synchronized String getUserInfo(String username,int type)
    {
        if (daoSession == null) {
            init(DravaFenApplication.INSTANCE);
        }

        String usernameData=null;

        if(username!=null)
        {
            UserinfoDao userinfoDao = daoSession.getUserinfoDao();

            QueryBuilder<Userinfo> qb = userinfoDao.queryBuilder();

            qb.where(UserinfoDao.Properties.Identifier.eq(username),UserinfoDao.Properties.Type.eq(type));

            List<Userinfo> list = qb.list();

            if(list!=null)
            {
                if(list.size()>0)
                {
                    Userinfo user = list.get(0);
                    usernameData = user.getProfile();
                }
            }
        }

        return usernameData;
    }


    /**
     * Parses the address column as a JSON object; a plain-text address from the three-argument
     * updateAddress fails to parse and gives null, and the exception is dropped without logging.
     */
    public synchronized JSONObject getAddress(String username,int type)
    {
        if (daoSession == null) {
            init(DravaFenApplication.INSTANCE);
        }

        JSONObject json=null;

        if(username!=null)
        {
            UserinfoDao userinfoDao = daoSession.getUserinfoDao();

            QueryBuilder<Userinfo> qb = userinfoDao.queryBuilder();

            qb.where(UserinfoDao.Properties.Identifier.eq(username),UserinfoDao.Properties.Type.eq(type));

            List<Userinfo> list = qb.list();

            if(list!=null)
            {
                if(list.size()>0)
                {
                    Userinfo user = list.get(0);

                    if(user.getAddress()!=null) {
                        try
                        {
                            json = new JSONObject(user.getAddress());
                        }
                        catch(JSONException e)
                        {
                        }

                    }
                }
            }
        }

        return json;

    }

    /**
     * Returns the raw target column, or null when the name is null or no row matches.
     */
    public synchronized String getTargetString(String username,int type)
    {

        if (daoSession == null) {
            init(DravaFenApplication.INSTANCE);
        }

        if(username!=null)
        {
            UserinfoDao userinfoDao = daoSession.getUserinfoDao();

            QueryBuilder<Userinfo> qb = userinfoDao.queryBuilder();

            qb.where(UserinfoDao.Properties.Identifier.eq(username),UserinfoDao.Properties.Type.eq(type));

            List<Userinfo> list = qb.list();

            if(list!=null)
            {
                if(list.size()>0)
                {
                    Userinfo user = list.get(0);
                    return user.getTarget();

                }
            }
        }

        return  null;
    }

    //ITEM_ID_WALK--3
    public synchronized int getTarget(String username,int type)
    {

        // Result is goal_value of the array entry whose sport_item.item_id is 3, parsed to int;
        // 10000 is returned for a null name, no row, a null target, no such entry or a JSON error.
        if (daoSession == null) {
            init(DravaFenApplication.INSTANCE);
        }

        if(username!=null)
        {
            UserinfoDao userinfoDao = daoSession.getUserinfoDao();

            QueryBuilder<Userinfo> qb = userinfoDao.queryBuilder();

            qb.where(UserinfoDao.Properties.Identifier.eq(username),UserinfoDao.Properties.Type.eq(type));

            List<Userinfo> list = qb.list();

            if(list!=null)
            {
                if(list.size()>0)
                {
                    Userinfo user = list.get(0);
                    String data =  user.getTarget();
                    if(data==null) return 10000;
                    try {
                        JSONArray WalkTarget=new JSONArray(data);
                        // Entries are scanned in order and the first with item_id 3 wins.
                        // goal_value is read before the id check, so an earlier entry lacking
                        // goal_value throws and ends the scan at 10000. Example:
                        // [{"goal_value":"8000","sport_item":{"item_id":3}}] returns 8000.
                        for(int i=0;i<WalkTarget.length();i++){
                            JSONObject Walk=WalkTarget.getJSONObject(i);
                            String goal= Walk.getString("goal_value");
                            int id=Walk.getJSONObject("sport_item").getInt("item_id");
                            if(id==3){
                                // goal_value is read as a string; Integer.valueOf throws
                                // NumberFormatException for non-numeric text, and the
                                // JSONException handler does not catch that.
                                return Integer.valueOf(goal);
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        }

        return  10000;
    }


    /**
     * Rewrites goal_value of the item_id 3 entry and saves the array back, returning true only
     * after that update. Unlike the String overload it never inserts a row: a null name, no row, a
     * null target, no matching entry or a JSON error all return false.
     */
    public synchronized boolean updateTarget(String username,long data,int type)
    {

        if (daoSession == null) {
            init(DravaFenApplication.INSTANCE);
        }

        if(username!=null) {
            UserinfoDao userinfoDao = daoSession.getUserinfoDao();

            QueryBuilder<Userinfo> qb = userinfoDao.queryBuilder();

            qb.where(UserinfoDao.Properties.Identifier.eq(username), UserinfoDao.Properties.Type.eq(type));

            List<Userinfo> list = qb.list();

            if(list!=null){
                if(list.size()>0){
                    Userinfo user = list.get(0);

                    String target=user.getTarget();
                    if(target==null) return false;
                    try{
                        JSONArray WalkTarget=new JSONArray(target);
                        for(int i=0;i<WalkTarget.length();i++){
                            JSONObject Walk=WalkTarget.getJSONObject(i);
                            int id=Walk.getJSONObject("sport_item").getInt("item_id");
                            if(id==3){
                                // Stored as a string, the form getTarget parses; e.g. data 12000
                                // becomes "12000", and getTarget then returns 12000.
                                Walk.put("goal_value",String.valueOf(data));
                                // list.get(0) is the same object as user, and put changed
                                // WalkTarget in place, so the whole edited array is serialized
                                // onto that row.
                                Userinfo userinfo = list.get(0);
                                userinfo.setTarget(WalkTarget.toString());
                                userinfoDao.update(userinfo);
                                return true;
                            }
                        }
                    }catch (JSONException e) {
                        return false;
                    }

                }
            }
        }
        return  false;
    }
    //ITEM_ID_WALK--3
    public synchronized int getTargetid(String username,int type)
    {

        if (daoSession == null) {
            init(DravaFenApplication.INSTANCE);
        }

        if(username!=null)
        {
            UserinfoDao userinfoDao = daoSession.getUserinfoDao();

            QueryBuilder<Userinfo> qb = userinfoDao.queryBuilder();

            qb.where(UserinfoDao.Properties.Identifier.eq(username),UserinfoDao.Properties.Type.eq(type));

            List<Userinfo> list = qb.list();

            if(list!=null)
            {
                if(list.size()>0)
                {
                    Userinfo user = list.get(0);
                    String data =  user.getTarget();
                    // Same scan as getTarget, but it returns the matching entry's id field, with 0
                    // as the fallback for every miss or JSON error.
                    if(data==null) return 0;
                    try {
                        JSONArray WalkTarget=new JSONArray(data);
                        for(int i=0;i<WalkTarget.length();i++){
                            JSONObject Walk=WalkTarget.getJSONObject(i);
                            // id is read with getString before the item check and parsed with
                            // Integer.valueOf; an earlier entry without id ends the scan at 0.
                            String goal= Walk.getString("id");
                            int id=Walk.getJSONObject("sport_item").getInt("item_id");
                            if(id==3){
                                return Integer.valueOf(goal);
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        }

        return  0;
    }

    /**
     * Reads the address key from the JSON written by the five-argument updateAddress; null when
     * the account is null, no row matches or the column is unset.
     */
    public synchronized String getBleAddress(String acount,int type)
    {

        if (daoSession == null) {
            init(DravaFenApplication.INSTANCE);
        }
        String address = null;

        if(acount!=null)
        {
            UserinfoDao userinfoDao = daoSession.getUserinfoDao();

            final QueryBuilder<Userinfo> qb = userinfoDao.queryBuilder();

            qb.where(UserinfoDao.Properties.Identifier.eq(acount),UserinfoDao.Properties.Type.eq(type));
            List<Userinfo> list = qb.list();

            if(list!=null)
            {
                if(list.size()>0)
                {
                    Userinfo user = list.get(0);
                    if(user.getAddress()!=null)
                    {
                        try{

                            JSONObject jsonObj = new JSONObject(user.getAddress());
                            if(jsonObj != null) {
                                // A missing key or non-JSON address throws JSONException, which is
                                // caught, leaving address null.
                                address = jsonObj.getString("address");

                            }

                        }
                        catch(JSONException e) {
                            e.printStackTrace();

                        }
                    }
                }
            }
        }

        return  address;
    }

    /**
     * Returns the sn key from the packed address JSON; a plain-text address or a missing key
     * prints the exception and leaves null.
     */
    public synchronized String getSnInfo(String username,int type)
    {

        if (daoSession == null) {
            init(DravaFenApplication.INSTANCE);
        }
        String sn = null;

        if(username!=null)
        {
            UserinfoDao userinfoDao = daoSession.getUserinfoDao();

            final QueryBuilder<Userinfo> qb = userinfoDao.queryBuilder();

            qb.where(UserinfoDao.Properties.Identifier.eq(username) ,UserinfoDao.Properties.Type.eq(type));
            List<Userinfo> list = qb.list();

            if(list!=null)
            {
                if(list.size()>0)
                {
                    Userinfo user = list.get(0);
                    if(user.getAddress()!=null) {
                        try {

                            JSONObject jsonObj = new JSONObject(user.getAddress());
                            if (jsonObj != null) {
                                sn = jsonObj.getString("sn");

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }
                }
            }
        }

        return  sn;
    }

    /**
     * Returns the int stored under "code" plus index, so indexes 0 to 5 read the values written by
     * the five-argument updateAddress; e.g. index 2 reads code2. Any other index, or any miss,
     * yields 0.
     */
    public synchronized int getCodeInfo(String username,int type,int index)
    {

        if (daoSession == null) {
            init(DravaFenApplication.INSTANCE);
        }
        int ret = 0;

        // A null name returns 0 at once; the bare block below is the lookup.
        if(username==null) return ret;

        {
            UserinfoDao userinfoDao = daoSession.getUserinfoDao();

            final QueryBuilder<Userinfo> qb = userinfoDao.queryBuilder();

            qb.where(UserinfoDao.Properties.Identifier.eq(username),UserinfoDao.Properties.Type.eq(type));
            List<Userinfo> list = qb.list();

            if(list!=null)
            {
                if(list.size()>0)
                {
                    Userinfo user = list.get(0);
                    if(user.getAddress()!=null)
                    {
                        try
                        {
                            JSONObject jsonObj = new JSONObject(user.getAddress());

                            if(jsonObj != null)
                            {
                                ret = jsonObj.getInt("code"+index);
                            }

                        }
                        catch(JSONException e)
                        {
                            e.printStackTrace();

                        }
                    }
                }
            }
        }

        return  ret;
    }



}
