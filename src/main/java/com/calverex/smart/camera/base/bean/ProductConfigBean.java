package com.calverex.smart.camera.base.bean;

/**
 * One product's configuration as the product config request (HBusiness.getProductConfig) returns
 * it. Nothing reads its fields yet.
 */
public class ProductConfigBean {
}
