/*
 * Enum singleton that drives uploading of thermometer records. uploadRecords reads the current
 * user's unuploaded records on an IO thread, sets them to status 1 in one DB transaction and
 * passes the list to RecordsQueryObserver, which queues one UploadRecordWork per record on the
 * shared pool; each work posts its record and UploadResultObserver stores status 2 or 3 from the
 * reply. shutdown stops the pool, and resetStatus resets the user's record statuses in the
 * background.
 */
package com.dravafen.baby.main2.thermometer;

import com.dravafen.baby.db.dao.ForeheadRecordDAO;
import com.dravafen.baby.db.entity.ForeheadRecordEntity;
import com.dravafen.baby.model.UserViewModel;
import com.dravafen.net.ServiceManager;
import com.dravafen.repository.db.manager.DBManagerFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public enum ThermometerRecordModel {
    INSTANCE;
    ThermometerRecordModel(){

    }
    private static final String TAG = "ThermometerRecordModel";
    /**
     * Final and created once with the enum constant, so after shutdown no new pool replaces it and
     * later uploads submit nothing.
     */
    final ExecutorService recordService = Executors.newFixedThreadPool(5);

    public void loadRecords(){



    }
    public void deleteRecords(){


    }

    public void uploadRecords(){
        // Nothing runs until subscribe; the query then runs on an IO thread because of
        // subscribeOn.
        Observable<List<ForeheadRecordEntity>> observable = getAllUnUploadRecords();
        RecordsQueryObserver observer = new RecordsQueryObserver(this);
        observable.subscribe(observer);

    }

    private Observable<List<ForeheadRecordEntity>> getAllUnUploadRecords() {
        Observable<List<ForeheadRecordEntity>> observable = Observable.create(new ObservableOnSubscribe<List<ForeheadRecordEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ForeheadRecordEntity>> emitter) throws Exception {
                ForeheadRecordEntity t = new ForeheadRecordEntity();
                t.setUserId(UserViewModel.getInstance().getUserId());
                //获取当前保存的所有的未同步的数据
                //1. 设置为未上报
                // 2. 上报
                //3 根据上报结果判定是否完成
                DBManagerFactory.getInstance().runInTx(new Runnable() {
                    @Override
                    public void run() {
                        // With no observeOn, emitter.onNext runs the subscriber on this IO thread,
                        // so its handling of the list happens while the transaction is still open.
                        ForeheadRecordDAO dao = (ForeheadRecordDAO) DBManagerFactory.getInstance().getDAO(ForeheadRecordEntity.class);
                        //1. 先获取所有的未上传成功的 记录
                       List<ForeheadRecordEntity> saving =  dao.getAllUnUploadedRecords(UserViewModel.getInstance().getUserId());
                       for(ForeheadRecordEntity entity : saving){
                           // Status 1 marks records taken by this pass; UploadResultObserver later
                           // writes 2 on success or 3 on failure.
                           entity.setStatus(1);
                       }
                       //2. 将上报状态设置为未上报状态
                        dao.update(saving);
                        //3. 将结果返回
                        emitter.onNext(saving);
                        emitter.onComplete();
                    }
                });
            }
        });
        observable = observable.subscribeOn(Schedulers.io());
        return observable;
    }

    public void shutdown() {
        // The guard makes repeated calls do nothing; shutdownNow interrupts running works, and the
        // queued ones it returns are dropped.
        if(!recordService.isShutdown() && !recordService.isTerminated()){
            recordService.shutdownNow();
        }
    }

    /**
     * A single record upload run on recordService; the record field is read back by
     * UploadResultObserver to store the outcome.
     */
    static class UploadRecordWork implements Runnable{
        final ForeheadRecordEntity record;
        private final String deviceId;

        public UploadRecordWork(ForeheadRecordEntity record, String deviceId) {
            this.record = record;
            this.deviceId = deviceId;
        }

        @Override
        public void run() {
            // Every field uses index 0, so each request carries exactly one record.
            HashMap<String,String> map = new HashMap<>();
            map.put("data[0][raw_value]", String.valueOf(record.getTemp()));
            map.put("data[0][child_id]", record.getAssignedRoleId());
            map.put("data[0][mode]", record.getMode());
            map.put("data[0][unit]", record.getUnit());
            map.put("data[0][record_time]", String.valueOf(record.getRecordTimestamp()));
            //上报
            ServiceManager.getInstance().getService(IThermometerRecordServer.class).uploadRecords(deviceId,map)
                    .subscribe(new UploadResultObserver(this));
        }
    }
    public void resetStatus(){
        // Runs the reset on an IO thread; the bare subscribe() attaches no handlers for any
        // result.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                ForeheadRecordDAO dao = (ForeheadRecordDAO) DBManagerFactory.getInstance().getDAO(ForeheadRecordEntity.class);
                dao.resetAllRecordsStatus(UserViewModel.getInstance().getUserId());
            }
        }).subscribeOn(Schedulers.io()).subscribe();

    }

}
