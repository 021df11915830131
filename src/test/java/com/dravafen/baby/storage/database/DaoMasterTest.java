/*
 * Exercises the generated greenDAO schema on a Robolectric SQLite file. One test inserts a user
 * row and queries it by identifier and type. The other drops a table and runs the open helper's
 * upgrade from version 1 to the current schema version.
 */
package com.dravafen.baby.storage.database;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DaoMasterTest {

    @Test
    public void aStoredUserRowIsFoundByIdentifierAndType() {
        SQLiteDatabase db = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "users.db", null)
                .getWritableDatabase();
        UserinfoDao dao = new DaoMaster(db).newSession().getUserinfoDao();
        Userinfo user = new Userinfo();
        user.setIdentifier("parent@example.com");
        user.setType(1);
        user.setBattery(80);
        dao.insert(user);

        // The two where conditions are joined with AND, so the same identifier with another type
        // finds nothing.
        List<Userinfo> sameType = dao.queryBuilder().where(UserinfoDao.Properties.Identifier.eq("parent@example.com"),
                UserinfoDao.Properties.Type.eq(1)).list();
        List<Userinfo> otherType = dao.queryBuilder().where(UserinfoDao.Properties.Identifier.eq("parent@example.com"),
                UserinfoDao.Properties.Type.eq(2)).list();

        assertEquals(Integer.valueOf(80), sameType.get(0).getBattery());
        assertEquals(0, otherType.size());
        db.close();
    }

    @Test
    public void anUpgradeKeepsStoredRowsAndOnlyAddsMissingTables() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "upgrade.db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        UpLoadRecord record = new UpLoadRecord();
        record.setUid("u1");
        record.setJsonstr("{}");
        new DaoMaster(db).newSession().getUpLoadRecordDao().insert(record);
        // Dropping the notice table gives a database that lacks one table before the upgrade.
        NoticeDao.dropTable(db, false);

        // Going from version 1 to SCHEMA_VERSION must recreate the missing table and keep the
        // existing rows.
        helper.onUpgrade(db, 1, DaoMaster.SCHEMA_VERSION);

        DaoSession session = new DaoMaster(db).newSession();
        // The upload row inserted before the upgrade is still there.
        assertEquals(1, session.getUpLoadRecordDao().count());
        // The notice table exists again, empty.
        assertEquals(0, session.getNoticeDao().count());
        helper.close();
    }
}
