/*
 * Starts the backend, signs up a new account and calls deleteRecords on the thermometer record
 * service obtained from the shared ServiceManager. TestAccounts.call yields a response whose isOK
 * must be true.
 */
package com.dravafen.baby.main2.thermometer;

import static org.junit.Assert.assertTrue;

import com.dravafen.baby.api.TestAccounts;
import com.dravafen.net.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The thermometer's record calls on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class IThermometerRecordServerTest {

    @Test
    public void deletingTheRecordsReachesTheServer() {
        Backend.start();
        TestAccounts.signUp("thermo-del@example.org", "c0ffee-del");

        IThermometerRecordServer records = ServiceManager.getInstance().getService(IThermometerRecordServer.class);
        assertTrue(TestAccounts.call(records.deleteRecords()).isOK());
    }
}
