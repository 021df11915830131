/*
 * Builds a DeviceBean from a GroupBean so that the group can be handled like a device. It looks up
 * the ProductBean by product id and version through the device plugin. When that product has no
 * standard schema, it builds one from the cached ProductStandardConfig and sets it on the product.
 * The group's fields are then copied onto the bean, and the bean is always marked online.
 */
package com.calverex.smart.panelcaller.utils;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.businessinject.BusinessInjectManager;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.sdk.bean.ProductBean;
import com.calverex.smart.sdk.bean.ProductStandardConfig;
import com.calverex.smart.sdk.bean.StandSchema;

import java.util.ArrayList;
import java.util.List;

public final class DevUtils {

    private DevUtils() {
    }

    public static DeviceBean getDeviceBeanIntance(GroupBean data) {
        DeviceBean bean = new DeviceBean();

        // With a null product id, the product lookup is skipped and the bean carries only the
        // copied group fields.
        if (data.getProductId() != null) {
            IThingDevicePlugin devicePlugin = PluginManager.service(IThingDevicePlugin.class);
            // When the device plugin service is absent, productBean is null and no product or
            // panel config is set.
            ProductBean productBean = devicePlugin != null
                    ? devicePlugin.getThingSmartDeviceInstance().getProductBeanByVer(data.getProductId(), data.getProductVer())
                    : null;
            if (productBean != null) {
                bean.setProductBean(productBean);
                bean.setPanelConfig(productBean.getPanelConfig());

                // The schema is filled only when it is missing, so an existing schema is never
                // replaced. The ProductBean returned by the lookup is modified in place.
                if (productBean.getsSchema() == null) {
                    ProductStandardConfig mStandardProductConfig = BusinessInjectManager.getInstance().getDeviceCoreCache().getStandardProductConfig(productBean.getId());

                    if (mStandardProductConfig != null) {
                        List<ProductStandardConfig.FunctionSchemaBean> functionSchemaList = mStandardProductConfig.functionSchemaList;
                        List<ProductStandardConfig.StatusSchemaBean> statusSchemaList = mStandardProductConfig.statusSchemaList;
                        StandSchema standSchema = new StandSchema();
                        // A null function list leaves the schema's function list unset, while an
                        // empty list gives an empty one.
                        if (functionSchemaList != null) {
                            List<StandSchema.FunctionSchemaListBean> functionSchemaListBeanList = new ArrayList<>();
                            // Copies each entry field by field; function entries carry a
                            // standardCode, and status entries further down carry a dpCode.
                            for (ProductStandardConfig.FunctionSchemaBean schemaBean : functionSchemaList) {
                                StandSchema.FunctionSchemaListBean functionSchemaListBean = new StandSchema.FunctionSchemaListBean();
                                functionSchemaListBean.setStandardCode(schemaBean.standardCode);
                                functionSchemaListBean.setStandardType(schemaBean.standardType);
                                functionSchemaListBean.setStrategyCode(schemaBean.strategyCode);
                                functionSchemaListBean.setStrategyValue(schemaBean.strategyValue);
                                functionSchemaListBeanList.add(functionSchemaListBean);
                            }
                            standSchema.setFunctionSchemaList(functionSchemaListBeanList);
                        }
                        // As with the function list, a null status list leaves the schema's status
                        // list unset.
                        if (statusSchemaList != null) {
                            List<StandSchema.StatusSchemaListBean> statusSchemaListBeanList = new ArrayList<>();
                            for (ProductStandardConfig.StatusSchemaBean statusSchemaBean : statusSchemaList) {
                                StandSchema.StatusSchemaListBean statusSchemaListBean = new StandSchema.StatusSchemaListBean();
                                statusSchemaListBean.setDpCode(statusSchemaBean.dpCode);
                                statusSchemaListBean.setStandardType(statusSchemaBean.standardType);
                                statusSchemaListBean.setStrategyCode(statusSchemaBean.strategyCode);
                                statusSchemaListBean.setStrategyValue(statusSchemaBean.strategyValue);
                                statusSchemaListBeanList.add(statusSchemaListBean);
                            }
                            standSchema.setStatusSchemaList(statusSchemaListBeanList);
                        }
                        productBean.setsSchema(standSchema);
                    }
                }

            }
        }

        // The group id is converted to a string, so 1234 becomes "1234".
        bean.setDevId(data.getId() + "");
        bean.setDps(data.getDps());
        bean.setIsShare(data.isShare());
        bean.setLocalKey(data.getLocalKey());
        bean.setProductId(data.getProductId());
        bean.setProductVer(data.getProductVer());
        bean.setTime(data.getTime());
        bean.setPv(data.getPv());
        // The bean is set online without reading any status from the group.
        bean.setIsOnline(true);
        bean.setName(data.getName());
        bean.setIconUrl(data.getIconUrl());

        return bean;
    }
}
