/*
 * Models a response that extends BaseResponse and carries one AppSettingBean in its data field.
 * The inner bean holds three Integer values and one String, each reached through a plain getter
 * and setter.
 */
package com.dravafen.baby.bean;

import com.dravafen.net.BaseResponse;

/**
 * data stays null until setData is called, so callers must check it before reading the inner
 * values.
 */
public class AppSettingBeanResponse extends BaseResponse {
    private AppSettingBean data;

    public AppSettingBean getData() {
        return data;
    }

    public void setData(AppSettingBean data) {
        this.data = data;
    }


    /**
     * Every numeric field is a boxed Integer, so a value that was never set reads back as null;
     * unboxing it into an int throws NullPointerException.
     */
    public static class AppSettingBean {
        private Integer bind_baby;
        private Integer open_shop;
        private String shop_url;
        private Integer open_article;

        public Integer getBind_baby() {
            return bind_baby;
        }

        public void setBind_baby(Integer bind_baby) {
            this.bind_baby = bind_baby;
        }

        public Integer getOpen_shop() {
            return open_shop;
        }

        public void setOpen_shop(Integer open_shop) {
            this.open_shop = open_shop;
        }

        public String getShop_url() {
            return shop_url;
        }

        public void setShop_url(String shop_url) {
            this.shop_url = shop_url;
        }

        public Integer getOpen_article() {
            return open_article;
        }

        public void setOpen_article(Integer open_article) {
            this.open_article = open_article;
        }
    }
}
