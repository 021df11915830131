/*
 * Maps each DeviceDTO to an Observable that saves its unbound devices and fills in thermometer
 * details before re-emitting that same DTO. Inside the create block, devices of type 7 and 9 are
 * skipped and every other device is stored as a DeviceBasicInfoEntity for the current user. Then
 * the first type-9 device, if any, is looked up through ThermometerModel, and the DTO is emitted
 * only once that lookup reports back. Without a thermometer the DTO is emitted at once; a lookup
 * error is logged through ThermometerInfoErrorLogger and sent downstream as onError.
 */
package com.dravafen.baby.model;

import com.dravafen.baby.activity.appsetting.ManagerDeviceActivity;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity;
import com.dravafen.baby.db.entity.ForeheadThermometerEntity;
import com.dravafen.baby.db.service.DBCommonService;
import com.dravafen.baby.main2.thermometer.ThermometerModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.List;

class UnbindDeviceMapper
        implements Function<ManagerDeviceActivity.DeviceDTO, ObservableSource<? extends ManagerDeviceActivity.DeviceDTO>> {

    final DeviceModel outer;

    UnbindDeviceMapper(DeviceModel outer) {
        super();
        this.outer = outer;
    }

    @Override
    public ObservableSource<? extends ManagerDeviceActivity.DeviceDTO> apply(final
                                                                             ManagerDeviceActivity.DeviceDTO dto)
            throws Exception {

        // Observable.create defers all saving and lookup until subscription, so apply itself only
        // builds the source.
        return Observable
                .create(new ObservableOnSubscribe<ManagerDeviceActivity.DeviceDTO>() {
                    @Override
                    public void subscribe(ObservableEmitter<ManagerDeviceActivity.DeviceDTO> objectObservableEmitter) throws Exception {
                        // dto.unBindBabyList is used without a check; the device list it returns
                        // may be null or empty.
                        List<DeviceBean> data = dto.unBindBabyList.getNoChildDevices();
                        // Null or empty list: emit the DTO untouched and complete, with no saves
                        // and no thermometer lookup.
                        if (data == null || data.isEmpty()) {
                            objectObservableEmitter.onNext(dto);
                            objectObservableEmitter.onComplete();
                            return;
                        }

                        for (int i = 0; i < data.size(); i++) {
                            DeviceBean deviceBean = data.get(i);
                            // Types 7 and 9 are not stored as basic-info entities; type 9 is
                            // handled by the lookup below.
                            if (deviceBean.getType() == 7 || deviceBean.getType() == 9) {
                                continue;
                            }
                            DeviceBasicInfoEntity deviceBasicInfoEntity = new DeviceBasicInfoEntity();
                            deviceBasicInfoEntity.setClientId(deviceBean.getClient_id());
                            deviceBasicInfoEntity.setUuid(deviceBean.getUuid());
                            deviceBasicInfoEntity.setDevId(deviceBean.getId());
                            deviceBasicInfoEntity.setDeviceSubType(deviceBean.getSub_type());
                            deviceBasicInfoEntity.setDravafenDeviceType(deviceBean.getType());
                            // Every saved entity is tagged with the user id current at
                            // subscription time, not at apply time.
                            deviceBasicInfoEntity.setUserId(UserViewModel.getInstance().getUserId());
                            deviceBasicInfoEntity.setDeviceName(deviceBean.getName());
                            // One write per kept device; for types [1, 7, 9, 2] this saves two
                            // entities, for devices of type 1 and 2.
                            DBCommonService.INSTANCE.saveOrUpdateEntity(deviceBasicInfoEntity, DeviceBasicInfoEntity.class);
                        }
                        // blockingFirst yields the first non-null type-9 device, or a fresh empty
                        // DeviceBean when none matches, so thermometer is never null.
                        DeviceBean thermometer = Observable
                                .fromIterable(dto.unBindBabyList.getNoChildDevices())
                                .filter(new Predicate<DeviceBean>() {
                                    @Override
                                    public boolean test(DeviceBean deviceBean) throws Exception {
                                        return deviceBean != null && deviceBean.getType() == 9;
                                    }
                                })
                                .blockingFirst(new DeviceBean());
                        // 如果不存在温度枪信息，则直接释放
                        if (thermometer.getId() == null) {
                            // Reached when the fallback DeviceBean came back, because its id is
                            // null; the DTO goes on with no thermometer data.
                            objectObservableEmitter.onNext(dto);
                            objectObservableEmitter.onComplete();
                        } else {
                            // The DTO is emitted from inside these callbacks, so the outer
                            // Observable completes only after getThermometerInfo delivers a value
                            // or an error.
                            ThermometerModel.getInstance()
                                    .getThermometerInfo(String.valueOf(thermometer.getId()))
                                    .subscribe(new Consumer<ForeheadThermometerEntity>() {
                                        @Override
                                        public void accept(ForeheadThermometerEntity thermometerEntity) throws Exception {
                                            // For a null entity this callback emits nothing and
                                            // neither completes nor errors the emitter.
                                            if (thermometerEntity != null) {
                                                // Online maps to status 1 and offline to 0; status
                                                // and name are written onto the DeviceBean taken
                                                // from getNoChildDevices(), while the DTO is emitted
                                                // as is.
                                                thermometer.setStatus(thermometerEntity.isOnline() ? 1 : 0);
                                                thermometer.setName(thermometerEntity.getName());
                                                objectObservableEmitter.onNext(dto);
                                                objectObservableEmitter.onComplete();
                                            }
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            // The logger only writes a fixed message, so the
                                            // throwable is forwarded next for subscribers to see
                                            // the lookup failure.
                                            new ThermometerInfoErrorLogger().accept(throwable);
                                            objectObservableEmitter.onError(throwable);
                                        }
                                    });
                        }

                    }
                });
    }
}
