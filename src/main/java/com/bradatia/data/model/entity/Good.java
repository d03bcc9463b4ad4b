/*
 * Shop item with name, cover, description, price and link, all read-only strings; currency_num
 * must be parsed before any arithmetic.
 */
package com.bradatia.data.model.entity;

/**
 * 币商城商品
 */
public class Good {

    private String name;
    private String cover;
    private String description;
    private String currency_num;
    private String url;

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getDescription() {
        return description;
    }

    public String getCurrency_num() {
        return currency_num;
    }

    public String getUrl() {
        return url;
    }
}
